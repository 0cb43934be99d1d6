/*
 * Handles a teacher's task list: fetching a page, deleting a task, and posting a task. The listing
 * takes page and page size as strings from the caller, while delete and post each send only a
 * task_id map; all three pass their map through ObjectUtils.sortMapByKey and compose the API
 * service Observable with RxSchedulers.switchThread().
 */
package ly.rrnjnx.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_task.api.TaskApiEngine;
import ly.rrnjnx.com.module_task.bean.TeacherTaskListBean;
import ly.rrnjnx.com.module_task.mvp.contranct.TeacherTaskListContranct;

import rx.Observable;

public class TeacherTaskListModel implements TeacherTaskListContranct.TeacherTaskListModel {
    /**
     * page and page_count arrive as strings and are stored unchanged, so here the caller sets the
     * page size rather than it being fixed at ten.
     */
    @Override
    public Observable<Result<TeacherTaskListBean>> getTeacherTaskList(String page, String page_count) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("page_count", page_count);
        return TaskApiEngine.getInstance().getApiService().getTeacherTaskList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<TeacherTaskListBean>>switchThread());
    }

    /**
     * Builds the same single task_id map as postTask; only the endpoint differs, so a key change
     * must be made in both.
     */
    @Override
    public Observable<Result> deleteTask(String taskId) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", taskId);
        return TaskApiEngine.getInstance().getApiService().deleteTask(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result>switchThread());
    }

    @Override
    public Observable<Result> postTask(String taskId) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", taskId);
        return TaskApiEngine.getInstance().getApiService().postTask(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result>switchThread());
    }
}
