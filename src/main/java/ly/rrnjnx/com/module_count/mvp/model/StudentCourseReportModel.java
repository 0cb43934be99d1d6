/*
 * Fetches one student's report. type selects the course or paper endpoint, and three ids go into a
 * form map. The map is passed through ObjectUtils.sortMapByKey, and RxSchedulers.switchThread is
 * composed onto the returned Observable.
 */
package ly.rrnjnx.com.module_count.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_count.api.CountApiEngine;
import ly.rrnjnx.com.module_count.bean.StudentCourseReportBean;
import ly.rrnjnx.com.module_count.mvp.contranct.StudentCourseReportContranct;

import rx.Observable;

public class StudentCourseReportModel implements StudentCourseReportContranct.StudentCourseReportModel {
    @Override
    public Observable<Result<StudentCourseReportBean>> getData(String task_id, String course_id, String student_id, String type) {
        // Only the exact string "0" selects the course endpoint; every other string selects the
        // paper endpoint. A null type throws NullPointerException.
        if (type.equals("0")) {
            Map<String, String> map = new HashMap<>();
            map.put("task_id", task_id);
            map.put("course_id", course_id);
            map.put("student_id", student_id);
            return CountApiEngine.getInstance().getApiService().getStuCommonQuestionParseList(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result<StudentCourseReportBean>>switchThread());
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("task_id", task_id);
            // The paper endpoint receives the course_id argument under the key paper_id, while
            // task_id and student_id keep their names in both branches.
            map.put("paper_id", course_id);
            map.put("student_id", student_id);
            // The Observable is returned without subscribing, so the caller decides when the
            // request is sent.
            return CountApiEngine.getInstance().getApiService().getStuTestQuestionParseList(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.<Result<StudentCourseReportBean>>switchThread());
        }
    }
}
