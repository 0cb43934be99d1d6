/*
 * Loads one class's detail through ClassDetailModel and passes the result's data to the view's
 * SuccessData, or calls ErrorData when the request fails. With no network it calls NoData and
 * sends no request.
 */
package ly.rrnjnx.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.Utils;

import ly.rrnjnx.com.module_basic.bean.ClassDetailBean;
import ly.rrnjnx.com.module_basic.mvp.contract.ClassDetailContract;
import ly.rrnjnx.com.module_basic.mvp.model.ClassDetailModel;

import rx.Subscription;

public class ClassDetailPresenter extends ClassDetailContract.ClassDetailPresenter {
    public ClassDetailPresenter(ClassDetailContract.ClassDetailView iView) {
        this.mView = iView;
        this.mModel = new ClassDetailModel();
    }
    @Override
    public void getClassDataData(String classId){
        // Being offline is reported through NoData here, not through a separate network state.
        if(!NetUtil.isConnected(Utils.getContext())){
            mView.NoData();
            return;
        }
        Subscription rxSubscriber = ((ClassDetailContract.ClassDetailModel)mModel)
                .getClassDataData(classId).subscribe(new BaseObserver <Result< ClassDetailBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess( Result<ClassDetailBean> classDetailResult) {

                        // Only the payload from getData() reaches the view; no other field of the
                        // Result is read.
                        mView.SuccessData(classDetailResult.getData());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Any ApiException, whatever its code, maps to ErrorData.
                        mView.ErrorData();
                    }
                });
        addSubscribe(rxSubscriber);
    }
}
