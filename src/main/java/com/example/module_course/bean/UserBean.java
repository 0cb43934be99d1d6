/*
 * Wraps the user_info object of the profile response: sex as an int, and the nickname, small
 * avatar image, phone and balance as strings.
 */
package com.example.module_course.bean;

import java.io.Serializable;

/**
 * Payload of userinfo: the server's copy of the profile. left_xuedou is the bean balance.
 */
public class UserBean implements Serializable {

    private UserInfoBean user_info;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean implements Serializable {

        /**
         * A primitive int, so it reads 0 when never set, whereas the String fields stay null.
         */
        private int sex;
        private String nick_name;
        private String small_img;
        private String phone;
        /**
         * The balance as text, so parse it before comparing it with a price.
         */
        private String left_xuedou;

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
    }
}
