/*
 * Loads a paged news list and records, in shared preferences under max_news_id, the id of the
 * first item on page 1. Connectivity is checked first; offline, the view is told directly and the
 * stored id is left alone. Online, a BaseObserver maps the result to view calls, page 1 to
 * whole-screen states and later pages to a message plus isLoadData, and the subscription goes to
 * addSubscribe. A null or empty first page resets max_news_id to an empty string.
 */
package ly.rrnjnx.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.bean.NewMessageListBean;
import ly.rrnjnx.com.module_basic.bean.NewsListBean;
import ly.rrnjnx.com.module_basic.mvp.contract.NewMessageListContranct;
import ly.rrnjnx.com.module_basic.mvp.model.NewMessageListModel;

import rx.Subscription;

public class NewMessageListPresenter extends NewMessageListContranct.NewMessageListPresenter {
    /**
     * Assigns the inherited view and model fields used by getNewMessageList.
     */
    public NewMessageListPresenter(NewMessageListContranct.NewMessageListView iView) {
        mView = iView;
        mModel = new NewMessageListModel();
    }

    @Override
    public void getNewMessageList(int page) {
        if (NetUtil.isConnected(Utils.getContext())) {
            // mModel is cast to the contract's model interface to call getNewMessageList with the
            // page unchanged.
            Subscription subscription = ((NewMessageListContranct.NewMessageListModel) mModel).getNewMessageList(page).subscribe(new BaseObserver<Result<NewMessageListBean>>(Utils.getContext()) {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onSuccess(Result<NewMessageListBean> chooseQuestTestBeanResult) {
                    if (chooseQuestTestBeanResult == null) {
                        if(page == 1){
                            // A null first page clears the stored max_news_id to an empty string
                            // before showing the error state.
                            SharedPrefsUtil.putValue(Utils.getContext(),"max_news_id","max_news_id","");
                            mView.ErrorData();
                        }else{
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.network_error));
                            mView.isLoadData(false);
                        }
                    } else {
                        if(chooseQuestTestBeanResult.getData().getNews_list() !=null && chooseQuestTestBeanResult.getData().getNews_list().size()!=0){
                            // The list is shown before max_news_id is written, so the view gets
                            // the data even if reading the id fails.
                            mView.loadDataSuccess(chooseQuestTestBeanResult.getData().getNews_list());
                            if(page == 1 ){
                                // Only page 1 updates max_news_id, using the first entry of the
                                // list, read through a cast to NewsListBean.
                                SharedPrefsUtil.putValue(Utils.getContext(),"max_news_id","max_news_id",((NewsListBean) chooseQuestTestBeanResult.getData().getNews_list().get(0)).getId());
                            }
                            // Ten items count as a full page: 10 gives isLoadData(false), 2 gives
                            // isLoadData(true).
                            if(chooseQuestTestBeanResult.getData().getNews_list().size() < 10){
                                mView.isLoadData(true);
                            }else{
                                mView.isLoadData(false);
                            }

                        }else {
                            if(page == 1){
                                // An empty first page also clears max_news_id before showing the
                                // empty state.
                                SharedPrefsUtil.putValue(Utils.getContext(),"max_news_id","max_news_id","");
                                mView.NoData();
                            }else{
                                // An empty later page leaves max_news_id as it is and shows a
                                // fixed end-of-list message.
                                mView.showErrorMsg("已是最后数据！");
                                mView.isLoadData(true);
                            }
                        }

                    }
                }

                @Override
                public void onFail(ApiException e) {
                    // A failed first page leaves max_news_id untouched, unlike the null and empty
                    // cases, and shows the empty state.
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
            // Offline, page 1 shows the no-network state; later pages show a network_no message
            // with isLoadData(false).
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
