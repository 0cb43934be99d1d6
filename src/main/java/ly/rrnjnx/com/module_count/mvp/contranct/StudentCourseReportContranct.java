/*
 * Groups the model, view and presenter types for one student's report. The model returns an
 * Observable for a task, course, student and type. The view receives a StudentCourseReportBean
 * through SuccessData. The presenter's abstract getData mirrors the model's four arguments.
 */
package ly.rrnjnx.com.module_count.mvp.contranct;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.MvpView;
import com.wb.baselib.bean.Result;

import ly.rrnjnx.com.module_count.bean.StudentCourseReportBean;

import rx.Observable;

public interface StudentCourseReportContranct {
    interface StudentCourseReportModel extends BaseModel {
        /**
         * StudentCourseReportModel sends course_id under the key course_id when type is "0", and
         * under paper_id otherwise; student_id is added in both cases.
         */
        Observable<Result<StudentCourseReportBean>> getData(String task_id, String course_id, String student_id, String type);
    }

    interface StudentCourseReportView extends MvpView {
        void SuccessData(StudentCourseReportBean bean);
    }

    abstract class StudentCourseReportPresenter extends BasePreaenter<StudentCourseReportView, StudentCourseReportModel> {
        public abstract void getData(String task_id, String course_id, String student_id, String type);
    }
}
