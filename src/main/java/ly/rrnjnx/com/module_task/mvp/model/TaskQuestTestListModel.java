/*
 * Loads one page of questions belonging to a paper, sending paper_id, page and a fixed page size
 * of ten through ObjectUtils.sortMapByKey to the API service, and returns its Observable composed
 * with RxSchedulers.switchThread().
 */
package ly.rrnjnx.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_task.api.TaskApiEngine;
import ly.rrnjnx.com.module_task.bean.ChooseQuestTestBean;
import ly.rrnjnx.com.module_task.mvp.contranct.TaskQuestTestListContranct;

import rx.Observable;

public class TaskQuestTestListModel implements TaskQuestTestListContranct.TaskQuestTestListModel {
    @Override
    public Observable<Result<ChooseQuestTestBean>> getTaskQuestion(String paper_id, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("paper_id", paper_id);
        map.put("page", "" + page);
        // Pinned at "10" like the other fixed-size listings; page 2 is sent as "2".
        map.put("page_count", "10");
        return TaskApiEngine.getInstance().getApiService().getTaskQustionList(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result<ChooseQuestTestBean>>switchThread());
    }
}
