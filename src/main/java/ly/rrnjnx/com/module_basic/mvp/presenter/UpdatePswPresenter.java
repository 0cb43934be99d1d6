/*
 * Checks the phone, SMS-code and password input of a password-reset screen. It then sends either a
 * code request or a password-change request through BasicsApiEngine and reports back through the
 * view. Each public method checks its input in a fixed order and stops at the first failure,
 * showing one error message. Both requests send the type "backPwd", and both read the reply the
 * same way. A status equal to ApiErrorCode.SUCCUSE_CLIENT counts as success, any other status
 * shows the server's message, and a null reply shows a generic retry message.
 */
package ly.rrnjnx.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiErrorCode;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.BaseBean;
import ly.rrnjnx.com.module_basic.mvp.contract.UpdatePswContract;
import ly.rrnjnx.com.module_basic.mvp.model.UpdatePswModel;
import rx.Subscription;

public class UpdatePswPresenter extends UpdatePswContract.UpdatePswPresenter {

    /**
     * Fills the mView and mModel fields inherited from the contract's presenter base; the
     * callbacks below read mView.
     */
    public UpdatePswPresenter(UpdatePswContract.UpdatePswView iView) {
        mView = iView;
        mModel = new UpdatePswModel();
    }

    @Override
    public void senSmsCode(String phone) {
        if (phone == null) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_null));
            return;
        }
        if (!PhoneUtils.isMobileNO(phone)) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_error));
            return;
        }
        if (!NetUtil.isConnected(Utils.getContext())) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_network_no));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", "backPwd");
        Map<String, String> targetMap = ObjectUtils.sortMapByKey(map);

        BasicsApiEngine.getInstance().getApiService().getSmSCodeUrl(targetMap)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<BaseBean>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(BaseBean data) {
                        if (data == null) {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        } else {
                            // On success, the server's own message text is passed to
                            // getSmsCodeSuccess, not a fixed string.
                            if (data.getStatus() == ApiErrorCode.SUCCUSE_CLIENT) {
                                mView.getSmsCodeSuccess(data.getMsg());
                            } else {
                                mView.showErrorMsg(data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A 501 error shows the exception's own message; any other error code gets
                        // the generic retry text.
                        if (e.getErrorCode() == 501) {
                            mView.showErrorMsg(e.getMessage());
                        } else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }
                    }
                });
    }

    @Override
    public void updatePswSuccess(String phone,String sms_code,String new_password1,String new_password2) {
        if (phone == null || phone.equals("")){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_null));
            return;
        }
        if (!PhoneUtils.isMobileNO(phone)){
            mView.showErrorMsg(Utils.getContext().getString(R.string.main_phone_error));
            return;
        }
        if (sms_code == null || sms_code.equals("")){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_sms_code_null));
            return;
        }
        if (new_password1 == null || new_password1.equals("") || new_password2 == null || new_password2.equals("")){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_pwd_null));
            return;
        }
        if (!new_password1.equals(new_password2)){
            mView.showErrorMsg("两次输入密码不一致！");
            return;
        }
        // Shown only after every check has passed; onSuccess and onFail both close it first, so no
        // outcome leaves it open.
        mView.showLoadView("修改中...");
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("sms_code", sms_code);
        map.put("new_password1", new_password1);
        map.put("new_password2", new_password2);
        map.put("type", "backPwd");
        Map<String, String> targetMap = ObjectUtils.sortMapByKey(map);

        Subscription subscription = BasicsApiEngine.getInstance().getApiService().updatePswUrl(targetMap)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<BaseBean>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(BaseBean data) {
                        mView.closeLoadView();
                        if (data == null){
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }else {
                            if (data.getStatus() == ApiErrorCode.SUCCUSE_CLIENT){
                                // Passes the phone back with a fixed success text instead of the
                                // server message.
                                mView.updatePswSuccess(phone,"修改成功");
                            }else {
                                mView.showErrorMsg(data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadView();
                        // Same 501 rule as in senSmsCode.
                        if (e.getErrorCode() == 501) {
                            mView.showErrorMsg(e.getMessage());
                        } else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }
                    }
                });
        // Unlike the code request, this subscription is handed to addSubscribe.
        addSubscribe(subscription);
    }
}
