/*
 * Payload of LoginUser, holding nothing but a UserLogin under the key user_info.
 */
package com.example.module_course.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private UserLogin user_info;

    public UserLogin getUser_info() {
        return user_info;
    }

    public void setUser_info(UserLogin user_info) {
        this.user_info = user_info;
    }

}
