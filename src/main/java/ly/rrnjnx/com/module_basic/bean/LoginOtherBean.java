package ly.rrnjnx.com.module_basic.bean;

/**
 * Third-party login reply: the user record under user_info, the same record as a login's.
 */
public class LoginOtherBean {
    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean extends LoginBean.UserBean {
    }
}
