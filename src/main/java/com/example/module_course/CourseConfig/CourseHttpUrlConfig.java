/*
 * Collects the relative request paths the course module uses, one constant per server action:
 * login, subject, stage and grade lists, outlines, course lists, practice, knowledge points,
 * details, user and share info, teacher detail, collecting, video play, buying and comments.
 * Interface fields are implicitly public static final, so callers read them as
 * CourseHttpUrlConfig.name or by implementing the interface.
 */
package com.example.module_course.CourseConfig;

/**
 * Every path is an index.php query with g=Client; only the m and a values differ between
 * constants, so adding another request means adding one more constant of the same shape.
 */
public interface CourseHttpUrlConfig {
    /*
    登录
     */
        String LoginUrl = "index.php?g=Client&m=Login&a=login";
    /*
    获取学科列表
     */
        String xueke_list = "index.php?g=Client&m=Course&a=xuekeList";
    /*
    获取学段列表
     */
        String xueduan_list = "index.php?g=Client&m=Course&a=xueduanList";
    /*
    获取年级列表
     */
        String nianji_list = "index.php?g=Client&m=Course&a=nianjiList";

    /*
    获取课程提纲列表
     */
    String outline_list = "index.php?g=Client&m=Course&a=chaperList";
    /*
    获取微课程列表
     */
    String weiclass_list = "index.php?g=Client&m=Course&a=liveList";
    /*
    获取套餐课程列表
     */
    String taoinfo_list = "index.php?g=Client&m=Course&a=packageCourseList";
    /*
    获取课后练习列表
     */
    String practice_list = "index.php?g=Client&m=Course&a=khxt";
    /*
    获取知识点列表
     */
    String zsd_list = "index.php?g=Client&m=Course&a=knowledgeList";
    /*
    获取课程详情列表
     */
    String details_list = "index.php?g=Client&m=Course&a=courseDetail";
    /*
    获取用户信息
     */
    String userinfo = "index.php?g=Client&m=Ucenter&a=getUserInfo";
    /*
    获取分享详情数据
     */
    String sharinfo = "index.php?g=Client&m=Ucenter&a=getShareCourseInfo";
    /*
    获取微课程分类详情数据
     */
    String class_info = "index.php?g=Client&m=Course&a=miniCourseInfo";
    /*
    获取老师详情数据
     */
    String teacher_list = "index.php?g=Client&m=Teacher&a=getTeacherDetail";
    /*
    提交收藏数据
     */
    String collect_list = "index.php?g=Client&m=Collect&a=addCourse";
    /*
    获取视频播放url地址
     */
    String play_video = "index.php?g=Client&m=Course&a=play";
    /*
    购买课程
     */
    String buy_class = "index.php?g=Client&m=Order&a=buyCourse";
    /*
    评论课程
     */
    String comment_class = "index.php?g=Client&m=Comment&a=courseComment";
    /*
    删除收藏的课程
     */
    String qx_collect ="index.php?g=Client&m=Collect&a=delCourse";
    /*
    获取评论列表信息
     */
    String comment_list = "index.php?g=Client&m=Comment&a=courseCommentList";

}
