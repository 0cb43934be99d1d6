/*
 * Loads a paged list of saved courses and removes a saved course, routing every result to the
 * view. Each call checks connectivity first and, when offline, reports to the view without
 * touching the model. Online, the model's observable is subscribed with a BaseObserver and the
 * subscription goes to addSubscribe. List results use whole-screen states for page 1 and a message
 * plus isLoadData for later pages; cancellation closes the loading view and reports back the row
 * position it was given.
 */
package ly.rrnjnx.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.SaveCourseBean;
import ly.rrnjnx.com.module_basic.mvp.contract.MySaveCourseContranct;
import ly.rrnjnx.com.module_basic.mvp.model.MySaveCourseModel;

import rx.Subscription;

public class MySaveCoursePresenter extends MySaveCourseContranct.MySaveCoursePresenter {
    /**
     * Sets the inherited view and model fields that both request methods use.
     */
    public MySaveCoursePresenter(MySaveCourseContranct.MySaveCourseView iView) {
        mView = iView;
        mModel = new MySaveCourseModel();
    }

    @Override
    public void getSaveCourseList(int page) {
        if (NetUtil.isConnected(Utils.getContext())) {
            // mModel is cast to the contract's model interface to call getSaveCourseList with the
            // page unchanged.
            Subscription subscription = ((MySaveCourseContranct.MySaveCourseModel) mModel).getSaveCourseList(page).subscribe(new BaseObserver<Result<SaveCourseBean>>(Utils.getContext()) {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onSuccess(Result<SaveCourseBean> chooseQuestTestBeanResult) {
                    // A null result on page 1 shows the error state; a later page keeps the screen
                    // and only shows a network-error message.
                    if (chooseQuestTestBeanResult == null) {
                        if(page == 1){
                            mView.ErrorData();
                        }else{
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                            mView.isLoadData(false);
                        }
                    } else {
                        // Non-empty course lists go to SuccessData; 10 entries give
                        // isLoadData(false), fewer, such as 3, give isLoadData(true).
                        if(chooseQuestTestBeanResult.getData().getCourse_list() !=null && chooseQuestTestBeanResult.getData().getCourse_list().size()!=0){
                            mView.SuccessData(chooseQuestTestBeanResult.getData().getCourse_list());
                            if(chooseQuestTestBeanResult.getData().getCourse_list().size() < 10){
                                mView.isLoadData(true);
                            }else{
                                mView.isLoadData(false);
                            }
                        }else {
                            // Empty on page 1 means no saved courses; empty on a later page shows
                            // a fixed end-of-list message with isLoadData(true).
                            if(page == 1){
                                mView.NoData();
                            }else{
                                mView.showErrorMsg("已是最后数据！");
                                mView.isLoadData(true);
                            }
                        }


                    }
                }

                @Override
                public void onFail(ApiException e) {
                    // On a later page a failure shows a message and resets the load-more state.
                    if(page == 1){
                        // On page 1 a failure shows the empty state rather than the error state.
                        mView.NoData();
                    }else{
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }
            });

            addSubscribe(subscription);
        } else {
            // Offline, page 1 shows the no-network state instead of calling the model.
            if(page == 1){
                mView.NoNetWork();
            }else{
                //加载更多提示语句
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
        }
    }

    @Override
    public void cancelCourse(String course_id,final int postion) {
        if (NetUtil.isConnected(Utils.getContext())) {
            // The model call is cancelSaveCourse while this method is cancelCourse; only course_id
            // is sent to the model.
            Subscription subscription = ((MySaveCourseContranct.MySaveCourseModel) mModel).cancelSaveCourse(course_id).subscribe(new BaseObserver<Result>(Utils.getContext()) {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onSuccess(Result result) {
                    // Both callbacks close the loading view first, so it is dismissed whichever
                    // way the request ends.
                    mView.closeLoadView();
                    mView.showErrorMsg("取消成功！");
                    mView.cancelData(postion);
                }

                @Override
                public void onFail(ApiException e) {
                    mView.closeLoadView();
                    // The failure message comes straight from the ApiException.
                    mView.showErrorMsg(e.getMessage());
                }
            });

            addSubscribe(subscription);
        } else {
            // When offline only a message is shown and closeLoadView is not called.
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
        }
    }
}
