/*
 * Loads the papers of a task page by page and deletes one paper, forwarding each result to the
 * view. Both methods return early when there is no network, otherwise subscribe to the model's
 * observable and hand the subscription to addSubscribe. Page 1 failures switch the view into a
 * full-screen state such as NoNetWork, NoData or ErrorData. Failures on later pages show a message
 * and pass false to isLoadData. The list rules match those of the course list: fewer than 10
 * papers, or an empty later page, pass true.
 */
package ly.rrnjnx.com.module_task.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_task.R;
import ly.rrnjnx.com.module_task.bean.PaperListBean;
import ly.rrnjnx.com.module_task.mvp.contranct.SelectQuestTestListContranct;
import ly.rrnjnx.com.module_task.mvp.model.SelectQuestTestListModel;

import rx.Observer;
import rx.Subscription;

public class SelectQuestTestListPresenter extends SelectQuestTestListContranct.SelectQuestTestListPresenter {

    /**
     * The view is stored before the model is created; neither is used until a request method runs.
     */
    public SelectQuestTestListPresenter(SelectQuestTestListContranct.SelectQuestTestListView iview){
        mView = iview;
        mModel = new SelectQuestTestListModel();
    }

    @Override
    public void getQuestionTestList(String task_id, final int page) {
        // Offline on page 1 means NoNetWork; on later pages the loaded items stay and only the
        // message and flag change.
        if (!NetUtil.isConnected(Utils.getContext())) {
            if (page == 1){
                mView.NoNetWork();
            }else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
            return;
        }
        // page is final so the observer callbacks can branch on it after the request returns.
        Subscription subscription = ((SelectQuestTestListContranct.SelectQuestTestListModel)mModel).getQuestionTestList(task_id,page).subscribe(new Observer<Result<PaperListBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On page 1 an error shows NoData; later pages show the network error text
                // instead.
                if (page == 1){
                    mView.NoData();
                }else {
                    mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                    mView.isLoadData(false);
                }
            }

            @Override
            public void onNext(Result<PaperListBean> teacherTaskListBeanResult) {
                if (teacherTaskListBeanResult == null){
                    if (page == 1){
                        mView.ErrorData();
                    }else {
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                    return;
                }else if (teacherTaskListBeanResult.getData().getPaper_list() != null && teacherTaskListBeanResult.getData().getPaper_list().size() != 0){
                    mView.SuccessList(teacherTaskListBeanResult.getData().getPaper_list());
                    // For example, 4 papers give isLoadData(true) and 10 give false.
                    if (teacherTaskListBeanResult.getData().getPaper_list().size() < 10){
                        mView.isLoadData(true);
                    }else {
                        mView.isLoadData(false);
                    }
                }else {
                    // An empty page after the first shows a fixed message and passes true.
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
    public void delectPaper(String task_id, String paper_id, final int postion) {
        // Offline deletion only shows the no-network text; no list state changes.
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
            return;
        }
        Subscription subscription = ((SelectQuestTestListContranct.SelectQuestTestListModel) mModel).delectPaper(task_id, paper_id).subscribe(new BaseObserver<Result>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result result) {
                // closeLoadView runs in both callbacks. postion reaches SuceessDelect only after
                // the server reports success.
                mView.closeLoadView();
                mView.showErrorMsg(result.getMsg());
                mView.SuceessDelect(postion);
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
