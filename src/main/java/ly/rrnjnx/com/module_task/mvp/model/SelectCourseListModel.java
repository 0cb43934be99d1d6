/*
 * Backs a paged list of the courses attached to a task and the removal of one course from it. Both
 * methods put the task id plus either paging values or a course id into a new map, pass it through
 * ObjectUtils.sortMapByKey, and return the API service Observable composed with
 * RxSchedulers.switchThread(); the class keeps no state.
 */
package ly.rrnjnx.com.module_task.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_task.api.TaskApiEngine;
import ly.rrnjnx.com.module_task.bean.CourseListBean;
import ly.rrnjnx.com.module_task.mvp.contranct.SelectCourseListContranct;

import rx.Observable;

public class SelectCourseListModel implements SelectCourseListContranct.SelectCourseListModel {
    @Override
    public Observable<Result<CourseListBean>> getSelectCourseList(String task_id, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", task_id);
        map.put("page", "" + page);
        // Page size is fixed at ten; page 3 is sent as "3".
        map.put("page_count", "10");
        return TaskApiEngine.getInstance().getApiService().getSelectCourseList(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result<CourseListBean>>switchThread());
    }

    @Override
    public Observable<Result> delectSelectCourse(String task_id, String course_id) {
        Map<String, String> map = new HashMap<>();
        map.put("task_id", task_id);
        // A single course_id key is sent here, unlike the course_ids key that ChoseCourseModel
        // sends.
        map.put("course_id", course_id);
        return TaskApiEngine.getInstance().getApiService().delectSelectCourse(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result>switchThread());
    }
}
