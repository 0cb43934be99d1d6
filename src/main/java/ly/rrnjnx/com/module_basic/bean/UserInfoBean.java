package ly.rrnjnx.com.module_basic.bean;

/**
 * Avatar upload reply: the updated user under user_info.
 */
public class UserInfoBean {
    private UserInfoData user_info;

    public UserInfoData getUser_info() {
        return user_info;
    }
}
