/*
 * Maps the login reply onto a wrapper that holds one nested user record, which getUserBean hands
 * out. LoginOtherBean.UserInfoBean extends that record, so a third-party login yields the same
 * getters.
 */
package ly.rrnjnx.com.module_basic.bean;

/**
 * Login reply: the user record under user_info.
 */
public class LoginBean {
    /**
     * Stays null if the reply carries no user_info object, so read the token only after a null
     * check.
     */
    private UserBean user_info;

    public UserBean getUserBean() {
        return user_info;
    }

    /**
     * Static nested class, so it can exist without a LoginBean and can be extended on its own. All
     * fields are text, including left_xuedou and the ids.
     */
    public static class UserBean {
        private String token;
        private String id;
        private String name;
        private String phone;
        private String left_xuedou;
        private String small_img;
        private String type;
        private String nianji_id;
        private String nianji_name;
        private String area_id;
        private String school_id;

        public String getToken() {
            return token;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getLeft_xuedou() {
            return left_xuedou;
        }

        public String getSmall_img() {
            return small_img;
        }

        public String getType() {
            return type;
        }

        public String getNianji_id() {
            return nianji_id;
        }

        public String getNianji_name() {
            return nianji_name;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getSchool_id() {
            return school_id;
        }
    }
}
