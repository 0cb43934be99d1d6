/*
 * Drives a teacher's paged task list and the per-item delete and post actions. getTeacherTaskList
 * shows state views on the first page and a message plus isLoadData on later pages. It sets
 * isLoadData(true) once a page returns fewer than ten tasks. deleteTask and postTask share one
 * shape: refuse when offline, call the model with the task id, then close the loader and show
 * either the server message or the error text. On success each passes the list position it was
 * given back to the view through deleteSuccess or postSuccess.
 */
package ly.rrnjnx.com.module_task.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.TeacherTaskListBean;
import ly.rrnjnx.com.module_task.mvp.contranct.TeacherTaskListContranct;
import ly.rrnjnx.com.module_task.mvp.model.TeacherTaskListModel;

import rx.Observer;
import rx.Subscription;

public class TeacherTaskListPresenter extends TeacherTaskListContranct.TeacherTaskListPresenter {
    public TeacherTaskListPresenter(TeacherTaskListContranct.TeacherTaskListView iView) {
        mModel = new TeacherTaskListModel();
        mView = iView;
    }

    @Override
    public void getTeacherTaskList(int page, String page_count) {
        if (NetUtil.isConnected(Utils.getContext())) {
            // The page number is sent as a string, so page 3 goes out as "3", while page_count is
            // passed through as given.
            Subscription subscription = ((TeacherTaskListContranct.TeacherTaskListModel) mModel).getTeacherTaskList(page + "",page_count).subscribe(new Observer<Result<TeacherTaskListBean>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A page 1 error swaps to NoData; a later page gets a message and
                    // isLoadData(false).
                    if (page == 1) {
                        mView.NoData();
                    } else {
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }

                @Override
                public void onNext(Result<TeacherTaskListBean> teacherTaskListBeanResult) {
                    // A null result on page 1 shows ErrorData, which differs from the NoData used
                    // for an empty first page or an error.
                    if (teacherTaskListBeanResult == null) {
                        if (page == 1) {
                            mView.ErrorData();
                        } else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                            mView.isLoadData(false);
                        }

                    } else {
                        // A non-null Result is expected to carry data. Only the task list may be
                        // null or empty.
                        if (teacherTaskListBeanResult.getData().getTask_list()!=null && teacherTaskListBeanResult.getData().getTask_list().size() != 0) {
                            mView.SuccessTeacherTaskList(teacherTaskListBeanResult.getData().getTask_list());
                            // Fewer than ten tasks sets isLoadData(true), the value also used when
                            // a later page comes back empty, while a full page of ten sets false.
                            // The threshold is fixed at ten whatever page_count says. For example,
                            // 4 tasks give true.
                            if (teacherTaskListBeanResult.getData().getTask_list().size() < 10) {
                                mView.isLoadData(true);
                            } else {
                                mView.isLoadData(false);
                            }
                        } else {
                            if (page == 1) {
                                mView.NoData();
                            } else {
                                mView.showErrorMsg("已是最后数据！");
                                mView.isLoadData(true);

                            }
                        }
                    }
                }
            });
            addSubscribe(subscription);
        } else {
            // When offline, page 1 shows the no-network state. A later page shows the no-network
            // string and sets isLoadData(false).
            if (page == 1) {
                mView.NoNetWork();
            } else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
        }
    }

    /**
     * postion is final so the observer can hand it to deleteSuccess after the server replies. It
     * is not checked against any list size here.
     */
    @Override
    public void deleteTask(String task_id,final int postion) {
        if (!NetUtil.isConnected(Utils.getContext())){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
       Subscription subscription=((TeacherTaskListContranct.TeacherTaskListModel)mModel).deleteTask(task_id).subscribe(new BaseObserver<Result>(Utils.getContext()) {
           @Override
           public void onCompleted() {

           }

           @Override
           public void onSuccess(Result result) {
               // closeLoadView runs on both outcomes, though this method never calls showLoadView
               // itself.
               mView.closeLoadView();
               // On success the server's own message is shown through showErrorMsg before the view
               // learns which position was deleted.
               mView.showErrorMsg(result.getMsg());
               mView.deleteSuccess(postion);
           }

           @Override
           public void onFail(ApiException e) {
               mView.closeLoadView();
               mView.showErrorMsg(e.getMessage());
           }
       });
        addSubscribe(subscription);
    }

    /**
     * Follows the same steps as deleteTask but calls the model's postTask and reports through
     * postSuccess with the given position.
     */
    @Override
    public void postTask(String task_id,final int postion) {
        if (!NetUtil.isConnected(Utils.getContext())){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        Subscription subscription=((TeacherTaskListContranct.TeacherTaskListModel)mModel).postTask(task_id).subscribe(new BaseObserver<Result>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result result) {
                mView.closeLoadView();
                mView.showErrorMsg(result.getMsg());
                mView.postSuccess(postion);
            }

            @Override
            public void onFail(ApiException e) {
                // A failed post only closes the loader and shows the exception message.
                // postSuccess is not called, so the view keeps that row as it was.
                mView.closeLoadView();
                mView.showErrorMsg(e.getMessage());
            }
        });
        addSubscribe(subscription);
    }
}
