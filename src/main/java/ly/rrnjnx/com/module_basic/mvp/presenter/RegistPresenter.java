/*
 * Presenter for the registration screen: it requests a registration SMS code through RegistModel,
 * submits the registration form, and loads a grade list for a selection dialog. Each request
 * checks its inputs in a fixed order and stops at the first failure with a localized message, so
 * at most one validation error shows per call. Grade data is cached in gradleList the same way as
 * on the profile screen. All three requests are registered through addSubscribe.
 */
package ly.rrnjnx.com.module_basic.mvp.presenter;

import com.wb.baselib.api.exception.ApiErrorCode;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.NetUtil;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.BaseBean;
import ly.rrnjnx.com.module_basic.bean.GradeBean;
import ly.rrnjnx.com.module_basic.bean.RegistBean;
import ly.rrnjnx.com.module_basic.bean.StudentGradeData;
import ly.rrnjnx.com.module_basic.mvp.contract.RegistContract;
import ly.rrnjnx.com.module_basic.mvp.model.RegistModel;

import rx.Subscription;

public class RegistPresenter extends RegistContract.RegistPresenter {

    /**
     * Cached grade list: null until a fetch succeeds, then reused while it is non-empty.
     */
    private List<GradeBean> gradleList;

    public RegistPresenter(RegistContract.RegistView iView){
        mView = iView;
        mModel = new RegistModel();
    }

    @Override
    public void sendSmsCode(String phone) {
        // The checks run in order: empty, then phone format, then connectivity. The first one that
        // fails shows its message and ends the call.
        if (phone == null || phone.equals("")){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_null));
            return;
        }
        if (!PhoneUtils.isMobileNO(phone)){
            mView.showErrorMsg(Utils.getContext().getString(R.string.main_phone_error));
            return;
        }
        if (!NetUtil.isConnected(Utils.getContext())){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_network_no));
            return;
        }
        // The model is asked for a code with the type value register.
        Subscription subscription = ((RegistContract.RegistModel)mModel).sendSmsCode(phone,"register")
                .subscribe(new BaseObserver<BaseBean>(Utils.getContext()){

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // A null body gets the generic try-later message. A status equal to
                        // ApiErrorCode.SUCCUSE_CLIENT means success, and any other status shows
                        // the server's own msg.
                        if (baseBean == null) {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        } else if (baseBean.getStatus() == ApiErrorCode.SUCCUSE_CLIENT) {
                            mView.getCodeSuccess();
                        } else {
                            mView.showErrorMsg(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Error code 501 shows the exception's own message. Any other code is
                        // replaced by the generic try-later text.
                        if (e.getErrorCode() == 501) {
                            mView.showErrorMsg(e.getMessage());
                        } else {
                            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_try_later));
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void regist(String phone, String sms_code, String name, String pwd, String invite_code,String type) {
        // Validation runs in order: phone empty, phone format, name, SMS code, password. The
        // invite code and type are not checked.
        if (phone == null || phone.equals("")) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_null));
            return;
        }
        if (!PhoneUtils.isMobileNO(phone)){
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_phone_error));
            return;
        }
        if (name == null || name.equals("")) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_name_null));
            return;
        }
        if (sms_code == null || sms_code.equals("")) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_sms_code_null));
            return;
        }
        if (pwd == null || pwd.equals("")) {
            mView.showErrorMsg(Utils.getContext().getResources().getString(R.string.main_pwd_null));
            return;
        }
        // A null invite code becomes an empty string, so the map always holds that key with a
        // string value.
        if (invite_code == null || invite_code.equals("")){
            invite_code = "";
        }
        // Loading starts only after every check passes, so an early return never leaves it open.
        mView.showLoadView(Utils.getContext().getResources().getString(R.string.main_registering));
        // The form fields go out under the keys phone, name, password, code, type and invite_code.
        HashMap<String,String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("name",name);
        map.put("password",pwd);
        map.put("code",sms_code);
        map.put("type",type);
        map.put("invite_code",invite_code);

        Subscription subscription = BasicsApiEngine.getInstance()
                .getApiService()
                .registUser(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<RegistBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<RegistBean> result) {
                        // On success the loading view closes, the success text is shown through
                        // showErrorMsg, and then all stored user info is cleared through
                        // UserInfoUtils.
                        mView.closeLoadView();
                        mView.showErrorMsg("注册成功");
                        result.getData().getUser_info().getToken();
                        UserInfoUtils.getInstance().clearAllInfo();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failure closes the loading view and shows the exception's message
                        // unchanged, unlike sendSmsCode, which maps error codes.
                        mView.closeLoadView();
                        mView.showErrorMsg(e.getMessage());
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 获取年级列表信息
     */
    @Override
    public void getGradleInfo() {
        // Same cache rule as the profile screen: a non-empty list opens the dialog at once,
        // otherwise the list is fetched.
        if (gradleList != null && gradleList.size() > 0) {
            showGradleSelectView();
            return;
        }

        Subscription subscription = BasicsApiEngine.getInstance()
                .getApiService()
                .getGradleInfo()
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<StudentGradeData>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<StudentGradeData> listResult) {
                        gradleList = listResult.getData().getData();
                        showGradleSelectView();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadView();
                        mView.showErrorMsg(e.getMessage());
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * mView is cast to RegistView to reach the grade dialog method.
     */
    private void showGradleSelectView() {
        ((RegistContract.RegistView)mView).showGradleSelectDialog(gradleList);
    }

}
