/*
 * Supports the task editor: submitting a task either as new or as an edit, loading the classes a
 * task can be assigned to, and loading the classes already chosen for a task. The submit path
 * converts the whole AddTaskBean with ObjectUtils.objectToMapToken instead of building a map by
 * hand, while the lookups send an empty map or a task_id map. Every call returns the API service
 * Observable composed with RxSchedulers.switchThread().
 */
package ly.rrnjnx.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_task.api.TaskApiEngine;
import ly.rrnjnx.com.module_task.bean.AddTaskBean;
import ly.rrnjnx.com.module_task.bean.AddTeacherTaskClassBean;
import ly.rrnjnx.com.module_task.bean.TaskinfoClassBean;
import ly.rrnjnx.com.module_task.mvp.contranct.TeacherAddTaskContranct;

import rx.Observable;

public class TeacherAddTaskModel implements TeacherAddTaskContranct.TeacherAddTaskModel {
    @Override
    public Observable<Result> addTask(AddTaskBean addTaskBean, boolean is) {
        // true sends the bean to the edit endpoint and false to the create endpoint; both use the
        // same conversion, so the bean must already hold whatever fields the chosen endpoint
        // needs.
        if (is) {
            return TaskApiEngine.getInstance().getApiService().editTeacherAddTask(ObjectUtils.objectToMapToken(addTaskBean))
                    .compose(RxSchedulers.<Result>switchThread());
        } else {
            return TaskApiEngine.getInstance().getApiService().teacherAddTask(ObjectUtils.objectToMapToken(addTaskBean))
                    .compose(RxSchedulers.<Result>switchThread());
        }
    }

    @Override
    public Observable<Result<AddTeacherTaskClassBean>> getAddClassList() {
        // An empty parameter map is passed, so this request carries no filters.
        return TaskApiEngine.getInstance().getApiService().getAddTaskClassList(new HashMap<String, String>())
                .compose(RxSchedulers.<Result<AddTeacherTaskClassBean>>switchThread());
    }

    @Override
    public Observable<Result<TaskinfoClassBean>> getTaskInfoClas(String task_id) {
        Map<String, String> map = new HashMap<>();
        // Only task_id is sent, unlike addTask, which converts the whole bean.
        map.put("task_id", task_id);
        return TaskApiEngine.getInstance().getApiService().getTaskInfoSelectClass(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<TaskinfoClassBean>>switchThread());
    }
}
