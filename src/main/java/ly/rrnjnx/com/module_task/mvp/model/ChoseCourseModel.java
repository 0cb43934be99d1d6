/*
 * Builds request parameter maps for two course operations and hands each to the task module's API
 * service, returning the resulting Observable composed with RxSchedulers.switchThread(). The
 * listing call gathers its filter strings and paging into one map, while the add/remove call uses
 * a boolean to choose between two endpoints. Both maps go through ObjectUtils.sortMapByKey before
 * the service call, and the class holds no fields, so calls share no state.
 */
package ly.rrnjnx.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_task.api.TaskApiEngine;
import ly.rrnjnx.com.module_task.bean.ChoseListBean;
import ly.rrnjnx.com.module_task.mvp.contranct.ChoseCourseContranct;

import rx.Observable;

public class ChoseCourseModel implements ChoseCourseContranct.ChoseCourseModel {
    /**
     * Each filter argument is put into the map as given, and HashMap accepts nulls, so a null
     * filter is stored as a null value rather than left out.
     */
    @Override
    public Observable<Result<ChoseListBean>> getChoseCourse(String xueduan_id, String xueke_id, String nianji_id, String knowledge_point_id, int page, String course_type, String is_free, String list_type) {
        Map<String, String> map = new HashMap<>();
        map.put("xueduan_id", xueduan_id);
        map.put("xueke_id", xueke_id);
        map.put("nianji_id", nianji_id);
        map.put("knowledge_point_id", knowledge_point_id);
        // The int page becomes its decimal string, e.g. page 2 gives "2"; zero or negative values
        // are passed on unchecked.
        map.put("page", "" + page);
        // Page size is fixed at ten here, so callers of this method cannot change it.
        map.put("page_count", "10");
        map.put("course_type", course_type);
        map.put("is_free", is_free);
        map.put("list_type", list_type);
        // A constant entry added to every listing request whatever the arguments.
        map.put("task","renwu");
        return TaskApiEngine.getInstance().getApiService().userChoseCourseList(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result<ChoseListBean>>switchThread());
    }

    @Override
    public Observable<Result> userAddOrDelectCourse(String task_id, String course_ids, boolean add) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", task_id);
        map.put("course_ids", course_ids);
        // The same task_id/course_ids map serves both branches; only the service method called
        // differs.
        if (add) {
            return TaskApiEngine.getInstance().getApiService().uswerAddTask(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result>switchThread());
        }
        return TaskApiEngine.getInstance().getApiService().uswerDelectTask(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result>switchThread());
    }
}
