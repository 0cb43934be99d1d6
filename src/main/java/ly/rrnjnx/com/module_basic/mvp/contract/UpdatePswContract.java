/*
 * Declares the contract for resetting a password with an SMS code. The presenter requests a code
 * and then submits phone, code, new password and name. The view is told when the code arrives and
 * when the update succeeds.
 */
package ly.rrnjnx.com.module_basic.mvp.contract;

import com.wb.baselib.base.BaseModel;
import com.wb.baselib.base.BasePreaenter;
import com.wb.baselib.base.BaseView;

public interface UpdatePswContract {

    abstract static class UpdatePswPresenter extends BasePreaenter<UpdatePswView,UpdatePswModel>{

        public abstract void senSmsCode(String mobile);

        public abstract void updatePswSuccess(String mobile,
                                              String sms_code,String password,
                                              String child_name);
    }

    interface UpdatePswView extends BaseView{

        void getSmsCodeSuccess(String message);

        void updatePswSuccess(String phone,String msg);

    }

    /**
     * Declares no calls of its own; ProfileContranct's ProfileModel builds on it.
     */
    interface UpdatePswModel extends BaseModel{

    }
}
