/*
 * Groups two profile presenters that share ProfileModel, which declares no methods of its own.
 * UpdateNickPresenter changes the nickname and reports it to UpdateNickView. UpdatePhonePresenter
 * sends an SMS code to a phone and then updates the phone using the SMS code, phone and captcha,
 * reporting each step to UpdatePhoneView with the phone number.
 */
package ly.rrnjnx.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.BaseView;

public interface ProfileContract {


    abstract class UpdateNickPresenter extends BasePreaenter<UpdateNickView, ProfileModel> {
        public abstract void updateNick(String nick);
    }

    abstract class UpdatePhonePresenter extends BasePreaenter<UpdatePhoneView, ProfileModel> {
        public abstract void updatePhone(String smsCode, String phone, String captcha);

        public abstract void sendSmsCode(String phone);
    }


    interface ProfileModel extends BaseModel {

    }

    interface UpdateNickView extends BaseView {
        void updateNickSuccess(String nick);
    }

    interface UpdatePhoneView extends BaseView {
        void getSmsCodeSuccess(String phone);

        void setNewPhoneSuccess(String phone);
    }

}
