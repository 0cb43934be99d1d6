/*
 * Presenter for changing the account phone number in two steps: sendSmsCode asks the server to
 * send a code, and updatePhone then submits the new phone with the new and old codes. Both
 * requests build a key-value map, pass it through ObjectUtils.sortMapByKey, and report back to the
 * view held in mView. Both handle responses the same way: a null body, a success status or a
 * server-supplied message, with error code 501 mapped to the exception message. Neither request is
 * registered through addSubscribe.
 */
package ly.rrnjnx.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiErrorCode;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.BaseBean;
import ly.rrnjnx.com.module_basic.mvp.contract.ProfileContract;
import ly.rrnjnx.com.module_basic.mvp.model.ProfileModel;

public class UpdatePhonePresenter extends ProfileContract.UpdatePhonePresenter {


    public UpdatePhonePresenter(ProfileContract.UpdatePhoneView iView) {
        mView = iView;
        mModel = new ProfileModel();
    }

    @Override
    public void sendSmsCode(String phone) {
        // Only emptiness is checked here. The phone format is not validated, and no loading view
        // is shown for this request.
        if (phone == null || phone.equals("")) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_null));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The code request is sent with type backPwd.
        map.put("type", "backPwd");
        Map<String, String> targetMap = ObjectUtils.sortMapByKey(map);
        BasicsApiEngine.getInstance()
                .getApiService()
                .getSmSCodeUrl(targetMap)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<BaseBean>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // A null body shows the try-later text. Status ApiErrorCode.SUCCUSE_CLIENT
                        // passes the server message to getSmsCodeSuccess, and any other status
                        // shows that message as an error.
                        if (baseBean == null) {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        } else if (baseBean.getStatus() == ApiErrorCode.SUCCUSE_CLIENT) {
                            mView.getSmsCodeSuccess(baseBean.getMsg());
                        } else {
                            mView.showErrorMsg(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Error code 501 keeps the exception's message, and any other code becomes
                        // the generic try-later text.
                        if (e.getErrorCode() == 501) {
                            mView.showErrorMsg(e.getMessage());
                        } else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }
                    }
                });
    }

    @Override
    public void updatePhone(String new_phone, String new_code, String old_code) {
        // Only the new code is required. new_phone and old_code are sent as given, null or empty
        // included.
        if (new_code == null || new_code.equals("")) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_sms_code_null));
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The key phone carries the new number, next to new_code and old_code.
        map.put("phone", new_phone);
        map.put("new_code", new_code);
        map.put("old_code", old_code);
        Map<String, String> targetMap = ObjectUtils.sortMapByKey(map);
        BasicsApiEngine.getInstance()
                .getApiService()
                .updatePhoneUrl(targetMap)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<BaseBean>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Both callbacks close the loading view before they report to the view.
                        mView.closeLoadView();
                        if (baseBean == null) {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        } else if (baseBean.getStatus() == ApiErrorCode.SUCCUSE_CLIENT) {
                            // setNewPhoneSuccess receives the server message only when the status
                            // equals ApiErrorCode.SUCCUSE_CLIENT.
                            mView.setNewPhoneSuccess(baseBean.getMsg());
                        } else {
                            mView.showErrorMsg(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadView();
                        // As in sendSmsCode, code 501 shows the exception's message and any other
                        // code shows the try-later text.
                        if (e.getErrorCode() == 501) {
                            mView.showErrorMsg(e.getMessage());
                        } else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }
                    }
                });
    }
}
