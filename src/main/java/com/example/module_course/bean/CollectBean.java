/*
 * Empty payload for collect_list; callers rely only on the Result wrapper.
 */
package com.example.module_course.bean;

import java.io.Serializable;

public class CollectBean implements Serializable {
}
