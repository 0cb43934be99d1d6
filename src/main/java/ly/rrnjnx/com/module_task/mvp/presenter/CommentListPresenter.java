/*
 * Loads pages of comments for a task and turns each page or failure into view calls. It subscribes
 * with a plain rx Observer, so failures arrive in onError as any Throwable and data arrives in
 * onNext. Offline calls return without a request. Page 1 gets full-screen states, while later
 * pages get messages and isLoadData.
 */
package ly.rrnjnx.com.module_task.mvp.presenter;

import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.CommentListBean;
import ly.rrnjnx.com.module_task.mvp.contranct.CommentListContranct;
import ly.rrnjnx.com.module_task.mvp.model.CommentListModel;

import rx.Observer;
import rx.Subscription;

public class CommentListPresenter extends CommentListContranct.CommentListPresenter {

    public CommentListPresenter(CommentListContranct.CommentListView iView) {
        mView = iView;
        mModel = new CommentListModel();
    }

    /**
     * 获取评论列表
     * @param task_id
     * @param page
     */
    @Override
    public void getCommentList(String task_id, final int page) {
        // Offline on page 1 shows the no-network state; later pages show a message and call
        // isLoadData(false).
        if (!NetUtil.isConnected(Utils.getContext())){
            if(page == 1){
                mView.NoNetWork();
            }else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
            return;
        }
        // The task id and page go straight to the model.
        Subscription subscription = ((CommentListContranct.CommentListModel)mModel).getCommentList(task_id,page).
                subscribe(new Observer<Result<CommentListBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Any Throwable lands here, and its own message is not shown; the fixed
                    // network error text is used instead.
                    @Override
                    public void onError(Throwable e) {
                        // A failed first page shows the empty state. Later pages show a
                        // message and finish the pull-up load.
                        if(page == 1){
                            mView.NoData();
                        }else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                            mView.isLoadData(false);
                        }
                    }

                    @Override
                    public void onNext(Result<CommentListBean> teacherTaskListBeanResult) {
                        // A null result is a data error on page 1 and a network error message on
                        // later pages.
                        if(teacherTaskListBeanResult == null){
                            if(page == 1){
                                mView.ErrorData();
                            }else {
                                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                                mView.isLoadData(false);
                            }
                        }else if(teacherTaskListBeanResult.getData().getComment_list() == null || teacherTaskListBeanResult.getData().getComment_list().size() == 0){
                            // No comments on page 1 shows the empty state; none on a later page
                            // means the end was reached, so true is passed.
                            if(page == 1){
                                mView.NoData();
                            }else {
                                mView.showErrorMsg("已是最后数据！");
                                mView.isLoadData(true);
                            }
                        }else {
                            mView.SuccessData(teacherTaskListBeanResult.getData().getComment_list());
                            // Assumes 10 comments per page: a page of 6 passes true, a page of 10
                            // passes false.
                            if(teacherTaskListBeanResult.getData().getComment_list().size() < 10){
                                mView.isLoadData(true);
                            }else {
                                mView.isLoadData(false);
                            }
                        }
                    }
                });
        // Registers the subscription with the base presenter.
        addSubscribe(subscription);
    }
}
