/*
 * Wraps the user record of the user-info reply. MyserTeacherFragment copies its phone, sex,
 * avatar, balance and nick into the stored login. sex is the only int, so a missing value reads as
 * 0, which is neither 1 nor 2.
 */
package ly.rrnjnx.com.module_basic.bean;

/**
 * getUserInfo reply. sex is 1 (male) or 2 (female); left_xuedou is the 学豆 balance.
 */
public class UserBean {
    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean {
        private int sex;
        private String nick_name;
        private String small_img;
        private String phone;
        /**
         * Text, not a number; the fragment shows it directly in a TextView.
         */
        private String left_xuedou;
        private String name;
        private String ninaji_name;

        public int getSex() {
            return sex;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getSmall_img() {
            return small_img;
        }

        public String getPhone() {
            return phone;
        }

        public String getLeft_xuedou() {
            return left_xuedou;
        }

        public String getName() {
            return name;
        }

        public String getNinaji_name() {
            return ninaji_name;
        }
    }
}
