/*
 * Loads a paged list of MyselfClassesData entries and reports each outcome to the view.
 * Connectivity is checked before the model is called; offline, the view is told directly. Online,
 * a BaseObserver decides between whole-screen states for page 1 and a message plus isLoadData for
 * later pages, and the subscription is passed to addSubscribe.
 */
package ly.rrnjnx.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.MyselfClassesData;
import ly.rrnjnx.com.module_basic.mvp.contract.MyselfClassesContract;
import ly.rrnjnx.com.module_basic.mvp.model.MyselfClassesModel;

import rx.Subscription;

public class MyselfClassesPresenter extends MyselfClassesContract.MyselfClassesPresenter {
    /**
     * Assigns the inherited view and model fields before getMyClassData can use them.
     */
    public MyselfClassesPresenter(MyselfClassesContract.MyselfClassesView iView) {
        mView = iView;
        mModel = new MyselfClassesModel();
    }

    @Override
    public void getMyClassData(int page) {
        if (NetUtil.isConnected(Utils.getContext())) {
            // The page argument is captured by the observer so its callbacks can branch on page 1.
            Subscription subscription = ((MyselfClassesContract.MyselfClassesModel) mModel).getMyClassData(page).subscribe(new BaseObserver<Result<MyselfClassesData>>(Utils.getContext()) {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onSuccess(Result<MyselfClassesData> chooseQuestTestBeanResult) {
                    // A null result on page 1 shows the error state; on later pages a
                    // network-error message is shown with isLoadData(false).
                    if (chooseQuestTestBeanResult == null) {
                        if(page == 1){
                            mView.ErrorData();
                        }else{
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                            mView.isLoadData(false);
                        }
                    } else {
                        // A full page is 10 items: 10 gives isLoadData(false), 6 gives
                        // isLoadData(true), matching the empty-later-page case.
                        if(chooseQuestTestBeanResult.getData().getList() !=null && chooseQuestTestBeanResult.getData().getList().size()!=0){
                            mView.loadDataSuccess(chooseQuestTestBeanResult.getData().getList());
                            if(chooseQuestTestBeanResult.getData().getList().size() < 10){
                                mView.isLoadData(true);
                            }else{
                                mView.isLoadData(false);
                            }
                        }else {
                            // An empty first page shows the empty state; an empty later page shows
                            // a fixed end-of-list message.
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
                    // A failed first page shows NoData, unlike the null-result branch, which shows
                    // ErrorData.
                    if(page == 1){
                        mView.NoData();
                    }else{
                        mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }
            });

            addSubscribe(subscription);
        } else {
            // Offline, page 1 gets the no-network state, later pages a network_no message.
            if(page == 1){
                mView.NoNetWork();
            }else{
                //加载更多提示语句
                mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_no));
                mView.isLoadData(false);
            }
        }
    }
}
