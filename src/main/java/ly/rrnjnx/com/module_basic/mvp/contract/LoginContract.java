/*
 * Defines the login MVP contract. The presenter's login takes a context, phone, password, captcha
 * and app version, and getCaptcha fetches a captcha. The model's login takes only context, phone
 * and password and returns nothing. The view receives the logged-in user, the captcha image
 * string, and two navigation callbacks for the certificate states.
 */
package ly.rrnjnx.com.module_basic.mvp.contract;

import android.content.Context;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.BaseView;

import ly.rrnjnx.com.module_basic.bean.LoginBean;

public interface LoginContract {

    abstract class LoginPresenter extends
            BasePreaenter<LoginView, LoginModel> {
        public abstract void login(Context context, String phone, String password, String captcha, String appVersion);

        public abstract void getCaptcha();
    }


    interface LoginModel extends BaseModel {
        void login(Context context, String phone, String password);
    }

    interface LoginView extends BaseView {
        void loginSuccess(LoginBean.UserBean data);
        void successCaptcha(String imgCaptcha);

        void gotoCertificate();

        void gotoCertificating();
    }
}
