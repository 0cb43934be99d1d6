/*
 * Builds the two registration requests. sendSmsCode asks for an SMS code for a phone and code
 * type, and regist sends the filled-in form. Each request puts its fields in a key-sorted map and
 * returns the API observable with switchThread applied.
 */
package ly.rrnjnx.com.module_basic.mvp.model;

import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.basicsConfig.BasicHttpParams;
import ly.rrnjnx.com.module_basic.bean.BaseBean;
import ly.rrnjnx.com.module_basic.bean.LoginBean;
import ly.rrnjnx.com.module_basic.mvp.contract.RegistContract;

import rx.Observable;

public class RegistModel implements RegistContract.RegistModel {

    /**
     * RegistPresenter calls this as sendSmsCode(phone, "register"): the first argument is the
     * phone and the second the SMS code type.
     */
    @Override
    public Observable<BaseBean> sendSmsCode(String phone, String type) {
        Map<String, String> map = new HashMap<>();
        map.put(BasicHttpParams.PHONE, phone);
        map.put(BasicHttpParams.SMS_CODE_TYPE, type);
        return BasicsApiEngine.getInstance().getApiService().getSmSCodeUrl(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<BaseBean>switchThread());
    }

    /**
     * The fields of the register form; level_string is the register type (1 student, 2 teacher).
     */
    @Override
    public Observable<BaseBean<LoginBean>> regist(String mobile, String sms_code, String password, String child_name,
                                                 String grade_id, String level_string) {
        // The phone, password, real-name and register-type keys come from BasicHttpParams, while
        // "code" and "nianji_id" are literal keys. child_name is sent as the real name, and
        // grade_id is sent as nianji_id.
        Map<String, String> map = new HashMap<>();
        map.put(BasicHttpParams.PHONE, mobile);
        map.put("code", sms_code);
        map.put(BasicHttpParams.PASSWORD, password);
        map.put(BasicHttpParams.REAL_NAME, child_name);
        map.put("nianji_id", grade_id);
        map.put(BasicHttpParams.REGISTER_TYPE, level_string);
        return BasicsApiEngine.getInstance().getApiService().regist(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<BaseBean<LoginBean>>switchThread());
    }
}
