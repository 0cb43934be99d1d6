/*
 * Loads one page of a course list for a given fenyuan_id through FenYuanListModel and drives a
 * paged list view. Outcomes for page 1 use whole-screen view states (NoNetWork, ErrorData,
 * NoData). Later pages show a short message and report through isLoadData. The caller supplies the
 * page number each time; the presenter keeps no paging state of its own.
 */
package ly.rrnjnx.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.CourseListBean;
import ly.rrnjnx.com.module_basic.mvp.contract.FenYuanListContranct;
import ly.rrnjnx.com.module_basic.mvp.model.FenYuanListModel;

import rx.Subscription;

public class FenYuanListPresenter extends FenYuanListContranct.FenYuanListPresenter{
    public FenYuanListPresenter(FenYuanListContranct.FenYuanListView iView) {
        this.mView = iView;
        this.mModel = new FenYuanListModel();
    }
    @Override
    public void getFenYuanList(String fenyuan_id, final int page){
        if(!NetUtil.isConnected(Utils.getContext())){
            // When offline no request is made. For example, page 1 shows NoNetWork, while page 3
            // shows the network_no string and calls isLoadData(false).
            if (page == 1) {
                mView.NoNetWork();
            }
            else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
            return;
        }
        Subscription rxSubscriber = ((FenYuanListContranct.FenYuanListModel)mModel)
                .getFenYuanList(fenyuan_id,page).subscribe(new BaseObserver <Result<CourseListBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess( Result<CourseListBean> chooseQuestTestBeanResult) {
                        // A null Result is handled the same way as a failed request.
                        if (chooseQuestTestBeanResult == null) {
                            if (page == 1) {
                                mView.ErrorData();
                            }
                            else {
                                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                                mView.isLoadData(false);
                            }
                        }
                        else if (chooseQuestTestBeanResult.getData().getCourse_list() == null || chooseQuestTestBeanResult.getData().getCourse_list().size() == 0) {
                            if (page == 1) {
                                mView.NoData();
                            }
                            else {
                                mView.showErrorMsg("已是最后数据！");
                                mView.isLoadData(true);
                            }
                        }
                        else {
                            mView.SuccessData(chooseQuestTestBeanResult.getData().getCourse_list());
                            // A page counts as full at 10 items, checked after SuccessData has
                            // delivered the list. For example, 7 items give isLoadData(true), and
                            // 10 or more give isLoadData(false).
                            if(chooseQuestTestBeanResult.getData().getCourse_list().size()<10){
                                mView.isLoadData(true);
                            }else{
                                mView.isLoadData(false);
                            }

                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Like the offline and null-reply paths, a later-page failure here sends
                        // isLoadData(false).
                        if (page == 1) {
                            // A first-page failure shows ErrorData, the same state as a null reply
                            // on page 1.
                            mView.ErrorData();
                        }
                        else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                            mView.isLoadData(false);
                        }
                    }
                });
        addSubscribe(rxSubscriber);
    }
}
