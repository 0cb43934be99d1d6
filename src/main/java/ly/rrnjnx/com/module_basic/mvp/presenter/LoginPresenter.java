/*
 * Handles sign-in and captcha requests through BasicsApiEngine's API service and reports to the
 * login view. login checks the phone, password and captcha locally, shows a loading view, and
 * posts four fields. On a reply it either passes the user data to loginSuccess or, based on status
 * or error code, shows a message or opens a certification screen. getCaptcha requests a captcha
 * stamped with the current time and reports either success or a message.
 */
package ly.rrnjnx.com.module_basic.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.wb.baselib.api.exception.ApiErrorCode;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.BaseBean;
import ly.rrnjnx.com.module_basic.bean.LoginBean;
import ly.rrnjnx.com.module_basic.mvp.contract.LoginContract;
import ly.rrnjnx.com.module_basic.mvp.model.LoginModel;
import rx.Subscription;

public class LoginPresenter extends LoginContract.LoginPresenter {
    private static final String TAG = "LoginPresenter";

    public LoginPresenter(LoginContract.LoginView iView) {
        this.mView = iView;
        this.mModel = new LoginModel();
    }

    @Override
    public void login(Context context, String phone, String pwd, String captcha, String currentTime) {
        if (phone == null || phone.equals("")) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_null));
            return;
        }
        if (!PhoneUtils.isMobileNO(phone)) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_error));
            return;
        }
        if (pwd == null || pwd.equals("")) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_pwd_null));
            return;
        }
        if (TextUtils.isEmpty(captcha)) {
            mView.showErrorMsg("验证码不能为空");
            return;
        }
        // The loading view is shown only after every check passes, which is why the early returns
        // need no closeLoadView.
        mView.showLoadView(Utils.getContext().getResources().getString(R.string.main_logining));
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", pwd);
        map.put("img_code",captcha);
        // currentTime is not checked, so whatever the caller passes, null included, is put under
        // key d.
        map.put("d",currentTime);
        Map<String, String> targetMap = ObjectUtils.sortMapByKey(map);

        Subscription subscription = BasicsApiEngine.getInstance().getApiService()
                .loginUser(targetMap)
                .compose(RxSchedulers.< BaseBean < LoginBean >>switchThread())
                .subscribe(new BaseObserver < BaseBean < LoginBean >>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(BaseBean < LoginBean > baseBean) {
                        // Both callbacks close the loading view first, so every outcome that
                        // reaches them dismisses it.
                        mView.closeLoadView();
                       // A null reply shows the generic main_try_later message.
                       if (baseBean == null) {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        } else {
                            if (baseBean.getStatus() == ApiErrorCode.SUCCUSE_CLIENT) {

                                // On a success status, only the nested UserBean from the reply's
                                // data is handed to the view.
                                LoginBean.UserBean data = baseBean.getData().getUserBean();
                                mView.loginSuccess(data);
                            } else {
                                mView.showErrorMsg(baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadView();
                        e.printStackTrace();
                        // Error codes are handled as follows: 501 shows the exception message, 202
                        // opens the certification screen, 203 opens the pending-certification
                        // screen, and any other code shows the generic main_try_later text. For
                        // example, code 500 gets main_try_later.
                        if (e.getErrorCode() == 501) {
                            mView.showErrorMsg(e.getMessage());
                        }else if (e.getErrorCode() == 202) {//未认证
                            mView.gotoCertificate();
                        }else if (e.getErrorCode() == 203) {//认证中
                            mView.gotoCertificating();
                        }
                        else {

                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }
                    }
                });
        addSubscribe(subscription);
    }



    @Override
    public void getCaptcha() {
        // The timestamp is the current epoch time in milliseconds, written as a decimal string,
        // and is the captcha request's only argument.
        String currentTime = String.valueOf(System.currentTimeMillis());
        BasicsApiEngine.getInstance().getApiService()
                .getCaptcha(currentTime)
                .compose(RxSchedulers.< BaseBean < Object >>switchThread())
                .subscribe(new BaseObserver < BaseBean < Object >>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onSuccess(BaseBean < Object > baseBean) {
                        mView.closeLoadView();
                        if (baseBean == null) {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        } else {
                            // A success status calls successCaptcha; any other status shows the
                            // reply's msg.
                            if (baseBean.getStatus() == ApiErrorCode.SUCCUSE_CLIENT) {

                                mView.successCaptcha("o.getData().getUrl()");
                            } else {
                                mView.showErrorMsg(baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadView();
                        e.printStackTrace();
                        // As in login, 501 shows the exception message and every other code shows
                        // main_try_later; codes 202 and 203 get no special handling here.
                        if (e.getErrorCode() == 501) {
                            mView.showErrorMsg(e.getMessage());
                        } else {

                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }
                    }
                });

    }
}
