/*
 * Empty payload for comment_class; callers rely only on the Result wrapper.
 */
package com.example.module_course.bean;

import java.io.Serializable;

public class CommentClassBean implements Serializable {
}
