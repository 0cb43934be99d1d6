/*
 * Loads the courses attached to a task one page at a time, and deletes a single course from that
 * task, passing every outcome to the view. Each operation checks connectivity first, then
 * subscribes to an observable from the model and registers the subscription through addSubscribe.
 * The view and model are the inherited mView and mModel fields, set once in the constructor before
 * any call. Paged loading treats page 1 differently from later pages: a failure on page 1 replaces
 * the screen state, while a failure on a later page only shows a message and sets the load flag.
 */
package ly.rrnjnx.com.module_task.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.CourseListBean;
import ly.rrnjnx.com.module_task.mvp.contranct.SelectCourseListContranct;
import ly.rrnjnx.com.module_task.mvp.model.SelectCourseListModel;

import rx.Observer;
import rx.Subscription;

/**
 * 描述：作业选择课程
 */
public class SelectCourseListPresenter extends SelectCourseListContranct.SelectCourseListPresenter {

    /**
     * A new SelectCourseListModel is created for each presenter rather than passed in; only the
     * view comes from the caller.
     */
    public SelectCourseListPresenter(SelectCourseListContranct.SelectCourseListView iView){
        mModel = new SelectCourseListModel();
        mView = iView;
    }
    @Override
    public void getSelectCourseList(String task_id, final int page) {
        // With no connection, no request is made. Page 1 shows the no-network state; later pages
        // show the network text and pass false to isLoadData.
        if (!NetUtil.isConnected(Utils.getContext())) {
            if (page == 1){
                mView.NoNetWork();
            }else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
            return;
        }
        // mModel is cast to the contract's model type to reach getSelectCourseList. page is final
        // so the anonymous observer can read it.
        Subscription subscription = ((SelectCourseListContranct.SelectCourseListModel)mModel).getSelectCourseList(task_id,page).subscribe(new Observer<Result<CourseListBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A stream error on page 1 is shown as the no-data state, not as a network error.
                if (page == 1){
                    mView.NoData();
                }else {
                    mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                    mView.isLoadData(false);
                }
            }

            @Override
            public void onNext(Result<CourseListBean> teacherTaskListBeanResult) {
                // The null check must come before the getData calls in the next branch.
                if (teacherTaskListBeanResult == null){
                    if (page == 1){
                        mView.ErrorData();
                    }else {
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                    return;
                }else if (teacherTaskListBeanResult.getData().getCourse_list() != null && teacherTaskListBeanResult.getData().getCourse_list().size() != 0){
                    mView.SuccessData(teacherTaskListBeanResult.getData().getCourse_list());
                    // A page with fewer than 10 items passes true, so 7 items gives
                    // isLoadData(true) and exactly 10 gives false.
                    if (teacherTaskListBeanResult.getData().getCourse_list().size() < 10){
                        mView.isLoadData(true);
                    }else {
                        mView.isLoadData(false);
                    }
                }else {
                    // A missing or empty list on page 1 shows no data. On any later page, say page
                    // 3, it shows a fixed message and passes true, the same as a short page.
                    if (page == 1){
                        mView.NoData();
                    }else {
                        mView.showErrorMsg("已是最后数据！");
                        mView.isLoadData(true);
                    }
                }
            }

        });
        addSubscribe(subscription);
    }

    @Override
    public void delectSelectCourse(String task_id, String course_id,final int postion) {
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        // The loading view opens before subscribing and is closed in both onSuccess and onFail.
        mView.showLoadView("删除中...");
        Subscription subscription = ((SelectCourseListContranct.SelectCourseListModel)mModel).delectSelectCourse(task_id,course_id).subscribe(new BaseObserver<Result>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result result) {
                // The server's own message is shown, then postion tells the view which row to
                // remove.
                mView.showErrorMsg(result.getMsg());
                mView.closeLoadView();
                mView.SuccessDelect(postion);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadView();
                mView.showErrorMsg(e.getMessage());
            }
        });
        addSubscribe(subscription);
    }
}
