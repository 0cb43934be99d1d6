/*
 * Shared constants: the key strings for HTTP request parameters and the integer status codes.
 * REGISTER_TYPE, SMS_CODE_TYPE and PSW_TYPE all equal "type", so one string-keyed parameter map
 * can hold only one of them at a time.
 */
package ly.rrnjnx.com.module_basic.basicsConfig;

/**
 * description :  http请求的param的常量接口
 */

public interface BasicHttpParams {
    String PHONE = "phone";
    String REAL_NAME = "name";
    String SMS_CODE = "sms_code";
    String PASSWORD = "password";
    String REGISTER_TYPE = "type";
    String NAME = "nick_name";
    String Pwd = "pwd";
    String IMAGE_CODE = "img_code";
    String UTF_8 = "utf-8";
    String SMS_CODE_TYPE = "type";

    int HTTP_CODE = 200;
    int ERROR_CODE = 501;

    /**
     * 密码类型
     */
    String PSW_TYPE = "type";

    /**
     * 邀请码
     */
    String INVITE_CODE = "invite_code";


    /**
     * 状态码
     */
    int TO_LOGIN = 201;
    int TO_CERTIFICATE = 202;
    int TO_CERTIFICATING = 203;

    /**
     * 参数token
     */
    String PARAM_TOKEN = "paramToken";



}
