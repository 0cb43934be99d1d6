/*
 * Fetches one page of per-student entries for a task by building a map of page, a fixed page size
 * of ten and the task id, passing it through ObjectUtils.sortMapByKey and composing the API
 * service Observable with RxSchedulers.switchThread().
 */
package ly.rrnjnx.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_task.api.TaskApiEngine;
import ly.rrnjnx.com.module_task.bean.StuTaskListBean;
import ly.rrnjnx.com.module_task.mvp.contranct.StuTaskListContranct;

import rx.Observable;

public class StuTaskListModel implements StuTaskListContranct.StuTaskListModel {
    @Override
    public Observable<Result<StuTaskListBean>> getStuTaskInfoList(String task_id, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("page_count", "10");
        // Concatenating with "" means a null task_id is sent as the string "null" rather than as a
        // null value.
        map.put("task_id", "" + task_id);
        return TaskApiEngine.getInstance().getApiService().getStuTaskInfoList(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result<StuTaskListBean>>switchThread());
    }
}
