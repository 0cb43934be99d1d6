/*
 * Loads one student's report for a task and course, using the same pattern as the overall
 * statistics presenter: check connectivity, subscribe to the model's request, then forward the
 * payload or an error state to the view. The four strings are passed to the model unchanged, so
 * their order must match the model's getData signature.
 */
package ly.rrnjnx.com.module_count.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_count.bean.StudentCourseReportBean;
import ly.rrnjnx.com.module_count.mvp.contranct.StudentCourseReportContranct;
import ly.rrnjnx.com.module_count.mvp.model.StudentCourseReportModel;

import rx.Subscription;

public class StudentCourseReportPresenter extends StudentCourseReportContranct.StudentCourseReportPresenter {


    /**
     * Each presenter builds its own StudentCourseReportModel, and the view passed in receives
     * every callback.
     */
    public StudentCourseReportPresenter(StudentCourseReportContranct.StudentCourseReportView iView){
        mView = iView;
        mModel = new StudentCourseReportModel();
    }
    @Override
    public void getData(String task_id, String course_id, String student_id, String type) {
        if(!NetUtil.isConnected(Utils.getContext())){
            mView.NoNetWork();
            return;
        }
        Subscription subscription = mModel.getData(task_id, course_id, student_id, type).subscribe(new BaseObserver<Result<StudentCourseReportBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<StudentCourseReportBean> studentCourseReportBeanResult) {
                // Only getData() of the Result wrapper is forwarded; nothing else in the wrapper
                // reaches the view.
                mView.SuccessData(studentCourseReportBeanResult.getData());
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }
        });
        // The subscription is kept with the base presenter through addSubscribe rather than being
        // dropped after subscribe returns.
        addSubscribe(subscription);
    }
}
