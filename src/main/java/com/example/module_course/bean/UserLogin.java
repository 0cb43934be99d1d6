package com.example.module_course.bean;

import java.io.Serializable;

/**
 * The user_info of LoginBean. Nothing reads its fields, so it keeps none.
 */
public class UserLogin implements Serializable {
}
