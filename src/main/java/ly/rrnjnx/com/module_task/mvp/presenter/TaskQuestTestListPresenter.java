/*
 * Loads one page of a paper's question list and turns each outcome into view calls, treating the
 * first page differently from later ones. getTaskQuestion checks connectivity, subscribes to the
 * model's observable, and sends null results, empty lists, short or full pages and failures to
 * separate view methods. On page 1 a problem swaps the whole screen to a state view (NoNetWork,
 * ErrorData or NoData). On a later page it only shows a message and sets isLoadData. A non-empty
 * page hands its list to SuccessChooseList.
 */
package ly.rrnjnx.com.module_task.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.ChooseQuestTestBean;
import ly.rrnjnx.com.module_task.mvp.contranct.TaskQuestTestListContranct;
import ly.rrnjnx.com.module_task.mvp.model.TaskQuestTestListModel;

import rx.Subscription;

public class TaskQuestTestListPresenter extends TaskQuestTestListContranct.TaskQuestTestListPresenter {
    /**
     * Fills the mView and mModel fields inherited from the contract base class, which
     * getTaskQuestion reads on every call and inside its observer.
     */
    public TaskQuestTestListPresenter(TaskQuestTestListContranct.TaskQuestTestListView iView) {
        this.mView = iView;
        this.mModel = new TaskQuestTestListModel();
    }

    @Override
    public void getTaskQuestion(String paper_id, final int page) {
        if (NetUtil.isConnected(Utils.getContext())) {
            // page is final because the anonymous observer reads it after the reply arrives, to
            // tell the first page from later ones.
            Subscription subscription = mModel.getTaskQuestion(paper_id, page).subscribe(new BaseObserver<Result<ChooseQuestTestBean>>(Utils.getContext()) {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onSuccess(Result<ChooseQuestTestBean> chooseQuestTestBeanResult) {

                    if (chooseQuestTestBeanResult == null) {
                        if (page == 1) {
                            mView.ErrorData();
                        } else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                            mView.isLoadData(false);
                        }

                    } else {
                        // A non-null Result is expected to carry data here. Only the question list
                        // itself may be null or empty, and either case falls to the else branch.
                        if (chooseQuestTestBeanResult.getData().getQuestion_list() != null && chooseQuestTestBeanResult.getData().getQuestion_list().size() != 0) {
                            mView.SuccessChooseList(chooseQuestTestBeanResult.getData().getQuestion_list());
                            // A page shorter than ten items sets isLoadData(true), the same value
                            // the empty later-page branch uses. For example, 7 questions give
                            // true, while 10 give false, which leaves room for another page.
                            if (chooseQuestTestBeanResult.getData().getQuestion_list().size() < 10) {
                                mView.isLoadData(true);
                            } else {
                                mView.isLoadData(false);
                            }
                        } else {
                            // An empty first page shows the NoData state. An empty later page
                            // keeps the list, shows a fixed end-of-list message and sets
                            // isLoadData(true).
                            if (page == 1) {
                                mView.NoData();
                            } else {
                                mView.showErrorMsg("已是最后数据！");
                                mView.isLoadData(true);
                            }

                        }

                    }
                }

                @Override
                public void onFail(ApiException e) {
                    // Only page 1 switches to NoData here. A later page gets a message and
                    // isLoadData(false).
                    if (page == 1) {
                        mView.NoData();
                    } else {
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }
            });
            // The subscription is registered through the inherited addSubscribe, as every request
            // in these presenters is.
            addSubscribe(subscription);
        } else {
            // When offline, page 1 shows the no-network state. A later page shows the no-network
            // string with isLoadData(false), the same flag value used for failures.
            if (page == 1) {
                mView.NoNetWork();
            } else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
        }
    }

}
