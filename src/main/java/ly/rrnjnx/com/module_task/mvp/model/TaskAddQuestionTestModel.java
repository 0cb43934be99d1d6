/*
 * Adds a named question set to a task in one request: the task id and name go into a map that
 * passes through ObjectUtils.sortMapByKey to the API service, and the Observable is composed with
 * RxSchedulers.switchThread().
 */
package ly.rrnjnx.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_task.api.TaskApiEngine;
import ly.rrnjnx.com.module_task.mvp.contranct.TaskAddQuestionTestContranct;

import rx.Observable;

public class TaskAddQuestionTestModel implements TaskAddQuestionTestContranct.TaskAddQuestionTestModel {
    @Override
    public Observable<Result> addTaskQuestionTest(String task_id, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", task_id);
        // The name is forwarded as given; an empty or repeated name is not rejected here.
        map.put("name", name);
        return TaskApiEngine.getInstance().getApiService().addTaskQuestionTest(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result>switchThread());
    }

}
