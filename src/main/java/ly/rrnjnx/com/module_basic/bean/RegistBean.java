package ly.rrnjnx.com.module_basic.bean;

/**
 * Register reply: the new user's token under user_info.
 */
public class RegistBean {
    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
