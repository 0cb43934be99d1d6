/*
 * Backs a screen that lists questions and lets the user add a question to, or remove it from, the
 * item identified by pId. getChooseQtList pages through questions from ChoseQuestTestModel.
 * userChoseQuestion and userChoseQuestDelect each post a single change and report it through the
 * same SuccessAdd callback, told apart by its boolean. Every method checks connectivity first and
 * returns without a request when offline, and each request's subscription is registered with
 * addSubscribe. The list follows the same paging rules as the course list: full-screen states for
 * page 1, messages plus isLoadData for later pages.
 */
package ly.rrnjnx.com.module_task.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.ChooseQuestTestBean;
import ly.rrnjnx.com.module_task.mvp.contranct.ChoseQuestTestContranct;
import ly.rrnjnx.com.module_task.mvp.model.ChoseQuestTestModel;

import rx.Subscription;

public class ChoseQuestTestPresenter extends ChoseQuestTestContranct.ChoseQuestTestPresenter {

    /**
     * Stores the view and creates the model in the inherited fields that every method reads.
     */
    public ChoseQuestTestPresenter(ChoseQuestTestContranct.ChoseQuestTestView iView) {
        mView = iView;
        mModel = new ChoseQuestTestModel();
    }

    /**
     * 获取问题列表
     *
     * @param xueduan_id
     * @param xueke_id
     * @param nianji_id
     * @param knowledge_point_id
     * @param page
     */
    @Override
    public void getChooseQtList(String xueduan_id, String xueke_id, String nianji_id, String knowledge_point_id, final int page) {
        // Offline on page 1 shows the no-network state; on a later page only a message is shown
        // and isLoadData(false) ends loading.
        if (!NetUtil.isConnected(Utils.getContext())) {
            if (page == 1) {
                mView.NoNetWork();
            } else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
            return;
        }
        // The page is captured as final so the callbacks below can branch on it after the request
        // returns.
        Subscription subscription = ((ChoseQuestTestContranct.ChoseQuestTestModel) mModel).getChooseQtList(xueduan_id, xueke_id, nianji_id, knowledge_point_id, page)
                .subscribe(new BaseObserver<Result<ChooseQuestTestBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Result<ChooseQuestTestBean> chooseQuestTestBeanResult) {
                        // A null result is a data error on page 1 and a network error message on
                        // later pages.
                        if (chooseQuestTestBeanResult == null) {
                            if (page == 1) {
                                mView.ErrorData();
                            } else {
                                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                                mView.isLoadData(false);
                            }
                        } else if (chooseQuestTestBeanResult.getData().getQuestion_list() == null || chooseQuestTestBeanResult.getData().getQuestion_list().size() == 0) {
                            // An empty or null question list on page 1 means nothing matched; on a
                            // later page it means the end was reached, so true is passed.
                            if (page == 1) {
                                mView.NoData();
                            } else {
                                mView.showErrorMsg("已是最后数据！");
                                mView.isLoadData(true);
                            }
                        } else {
                            mView.SuccessChooseList(chooseQuestTestBeanResult.getData().getQuestion_list());
                            // With 10 questions per page assumed, a page of 4 passes true and a
                            // full page of 10 passes false.
                            if (chooseQuestTestBeanResult.getData().getQuestion_list().size() < 10) {
                                mView.isLoadData(true);
                            } else {
                                mView.isLoadData(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failed first page shows the empty state. On later pages a message
                        // is shown and loading is reset with isLoadData(false).
                        if (page == 1) {
                            mView.NoData();
                        } else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                            mView.isLoadData(false);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 添加问题
     *
     * @param pId
     * @param qId
     * @param postion
     */
    @Override
    public void userChoseQuestion(String pId, String qId, final int postion) {
        // Unlike the list, going offline here only shows a message; there is no isLoadData call
        // because no paging is involved.
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        // The indicator opens only after the checks pass, so each path past this point closes it
        // in onSuccess or onFail.
        mView.showLoadView("增添中...");
        Subscription subscription = ((ChoseQuestTestContranct.ChoseQuestTestModel) mModel).userChoseQuestion(pId, qId).
                subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Result result) {
                        mView.closeLoadView();
                        // true marks an add; userChoseQuestDelect reports through the same
                        // callback with false, so an add at position 2 arrives as (2, true).
                        mView.SuccessAdd(postion, true);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadView();
                        // The ApiException message is shown unchanged.
                        mView.showErrorMsg(e.getMessage());
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 删除问题
     *
     * @param pId
     * @param qId
     * @param postion
     */
    @Override
    public void userChoseQuestDelect(String pId, String qId, final int postion) {
        // Mirrors userChoseQuestion and differs only in the model call, the indicator text and the
        // flag given to SuccessAdd.
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        mView.showLoadView("删除中...");
        Subscription subscription = ((ChoseQuestTestContranct.ChoseQuestTestModel) mModel).userChoseQuestDelect(pId, qId).
                subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(Result result) {
                        mView.closeLoadView();
                        // false tells the view that the question at this position was removed.
                        mView.SuccessAdd(postion, false);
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
