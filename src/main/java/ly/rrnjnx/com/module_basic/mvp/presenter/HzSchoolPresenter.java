/*
 * Loads one page of sub-banner entries through HzSchoolModel and feeds a paged view. Results for
 * page 1 use the view's whole-screen states; later pages show a message and call isLoadData. The
 * page number comes from the caller on each call, and nothing about paging is stored here.
 */
package ly.rrnjnx.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.SubBannerBean;
import ly.rrnjnx.com.module_basic.mvp.contract.HzSchoolContranct;
import ly.rrnjnx.com.module_basic.mvp.model.HzSchoolModel;

import rx.Subscription;

public class HzSchoolPresenter extends HzSchoolContranct.HzSchoolPresenter{
    public HzSchoolPresenter(HzSchoolContranct.HzSchoolView iView) {
        this.mView = iView;
        this.mModel = new HzSchoolModel();
    }
    @Override
    public void getSchool(final int page){
        // No request is sent while offline. Page 1 shows NoNetWork; any later page shows
        // network_no and calls isLoadData(false).
        if(!NetUtil.isConnected(Utils.getContext())){
            if (page == 1) {
                mView.NoNetWork();
            }
            else {
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
            return;
        }
        Subscription rxSubscriber = ((HzSchoolContranct.HzSchoolModel)mModel)
                .getSchool(page).subscribe(new BaseObserver <Result<SubBannerBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess( Result<SubBannerBean> chooseQuestTestBeanResult) {
                        // On a later page, a null Result shows network_error and calls
                        // isLoadData(false), the same as a failed request.
                        if (chooseQuestTestBeanResult == null) {
                            if (page == 1) {
                                mView.ErrorData();
                            }
                            else {
                                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                                mView.isLoadData(false);
                            }
                        }
                        else if (chooseQuestTestBeanResult.getData().getSub_banner_list()== null || chooseQuestTestBeanResult.getData().getSub_banner_list().size() == 0) {
                            if (page == 1) {
                                mView.NoData();
                            }
                            else {
                                mView.showErrorMsg("已是最后数据！");
                                mView.isLoadData(true);
                            }
                        }
                        else {
                            mView.SuccessData(chooseQuestTestBeanResult.getData().getSub_banner_list());
                            // The threshold is 10 entries, checked after SuccessData. For example,
                            // 4 entries send isLoadData(true), and 12 send isLoadData(false).
                            if(chooseQuestTestBeanResult.getData().getSub_banner_list().size()<10){
                                mView.isLoadData(true);
                            }else{
                                mView.isLoadData(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        if (page == 1) {
                            // A first-page failure shows NoData rather than ErrorData, so a failed
                            // first page and an empty one reach the view through the same call.
                            mView.NoData();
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
