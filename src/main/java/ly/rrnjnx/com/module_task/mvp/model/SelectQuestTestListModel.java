/*
 * Lists the papers attached to a task page by page and removes one paper from a task. Each method
 * fills a fresh map, passes it through ObjectUtils.sortMapByKey and returns the API service
 * Observable composed with RxSchedulers.switchThread().
 */
package ly.rrnjnx.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_task.api.TaskApiEngine;
import ly.rrnjnx.com.module_task.bean.PaperListBean;
import ly.rrnjnx.com.module_task.mvp.contranct.SelectQuestTestListContranct;

import rx.Observable;

public class SelectQuestTestListModel implements SelectQuestTestListContranct.SelectQuestTestListModel {
    @Override
    public Observable<Result<PaperListBean>> getQuestionTestList(String task_id, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", task_id);
        // Unlike the other paged requests in this package, no page_count entry is added, so page
        // size is left to the endpoint.
        map.put("page", "" + page);
        return TaskApiEngine.getInstance().getApiService().getTaskQuestionList(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result<PaperListBean>>switchThread());
    }

    @Override
    public Observable<Result> delectPaper(String task_id, String paper_id) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", task_id);
        // The pair of ids names which paper to detach from which task; neither is checked for null
        // or empty here.
        map.put("paper_id", paper_id);
        return TaskApiEngine.getInstance().getApiService().delectPaper(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result>switchThread());
    }
}
