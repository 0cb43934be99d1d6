package com.wb.baselib.videoplay;

/**
 * Course fields passed to the player. The id is a String and the type an int code.
 */
public interface ICourseInfo {
    //课程id
    String getCourseId();
    //课程分类
    int getCourseType();
    //课程名称
    String getCourseName();
    //课程封面
    String getCourseCover();
}
