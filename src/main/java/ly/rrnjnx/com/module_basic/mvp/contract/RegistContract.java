/*
 * Declares the registration contract. The presenter sends an SMS code, submits the registration
 * form and loads the grade list, while the model returns the network calls as Observables. The
 * view hears of a sent code, a successful registration with the user and a message, and grades to
 * choose from.
 */
package ly.rrnjnx.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.BaseView;

import java.util.List;

import ly.rrnjnx.com.module_basic.bean.BaseBean;
import ly.rrnjnx.com.module_basic.bean.GradeBean;
import ly.rrnjnx.com.module_basic.bean.LoginBean;

import rx.Observable;

public interface RegistContract {

    interface RegistView extends BaseView{

        void showGradleSelectDialog(List<GradeBean> mData);

        void registSuccess(LoginBean.UserBean user, String msg);

        void getCodeSuccess();
    }

    abstract static class RegistPresenter extends BasePreaenter<RegistView,RegistModel>{

        /**
         * 发送手机验证码
         * @param phone 手机号码
         */
        public abstract void sendSmsCode(String phone);

        /**
         * 注册
         * @param mobile 手机号码
         * @param sms_code sms验证码
         * @param password 密码
         * @param child_name 学生姓名
         * @param grade_id 学生年级id
         * @param level_string 学生等列
         *
         */
        public abstract void regist(String mobile,String sms_code,
                                    String password,String child_name,
                                    String grade_id,String level_string);

        /***
         * 获取年级列表
         */
        public abstract void getGradleInfo();

    }

    interface RegistModel extends BaseModel{

        /**
         * Unlike the presenter's one-argument sendSmsCode, this call also takes a key, so the
         * presenter implementation has to supply that value itself.
         */
        Observable<BaseBean> sendSmsCode(String key,String phone);

        /**
         * Takes the same six form fields as the presenter's regist, in the same order, and returns
         * the result wrapped in BaseBean around a LoginBean.
         */
        Observable<BaseBean<LoginBean>> regist(String mobile,String sms_code,
                                              String password,String child_name,
                                              String grade_id,String level_string);

    }

}
