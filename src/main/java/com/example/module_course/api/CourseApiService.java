/*
 * Declares the course module's server calls as Retrofit methods. Each method targets index.php,
 * with the action picked by the g, m and a query parameters in its path. Because the path is
 * relative, it resolves against whatever base URL CourseApiEngine was built with. Most methods
 * send the map as form-encoded POST fields; nianji_list and xueke_list send it as GET query
 * parameters instead. Every method returns an rx Observable of a Result wrapping its bean, and the
 * request only runs when something subscribes, as the fragments do after switching threads with
 * RxSchedulers.
 */
package com.example.module_course.api;

import com.example.module_course.bean.BuyClassBean;
import com.example.module_course.bean.ClassInfoBean;
import com.example.module_course.bean.CollectBean;
import com.example.module_course.bean.CommentBean;
import com.example.module_course.bean.CommentClassBean;
import com.example.module_course.bean.DetailsBean;
import com.example.module_course.bean.LoginBean;
import com.example.module_course.bean.NianJiBean;
import com.example.module_course.bean.OutlineBean;
import com.example.module_course.bean.PracticeBean;
import com.example.module_course.bean.QxCollectBean;
import com.example.module_course.bean.ShareBean;
import com.example.module_course.bean.TaoInfoBean;
import com.example.module_course.bean.TeacherBean;
import com.example.module_course.bean.UserBean;
import com.example.module_course.bean.WeiClassBean;
import com.example.module_course.bean.XueDuanBean;
import com.example.module_course.bean.XueKeBean;
import com.example.module_course.bean.ZsdBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.videoplay.BjyTokenWrapperBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CourseApiService {
    /**
     * Form-encoded POST: every entry of the map becomes one form field in the request body.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Ucenter&a=getUserInfo")
    Observable<Result<UserBean>> userinfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index.php?g=Client&m=Course&a=miniCourseInfo")
    Observable<Result<ClassInfoBean>> class_info(@FieldMap Map<String, String> map);

    /**
     * GET, so the map's entries are appended to the URL alongside the fixed g, m and a parameters.
     */
    @GET("index.php?g=Client&m=Course&a=nianjiList")
    Observable<Result<NianJiBean>> nianji_list(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index.php?g=Client&m=Course&a=packageCourseList")
    Observable<Result<TaoInfoBean>> taoinfo_list(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index.php?g=Client&m=Course&a=chaperList")
    Observable<Result<OutlineBean>> outline_list(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index.php?g=Client&m=Course&a=courseDetail")
    Observable<Result<DetailsBean>> details_list(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index.php?g=Client&m=Teacher&a=getTeacherDetail")
    Observable<Result<TeacherBean>> teacher_list(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index.php?g=Client&m=Course&a=liveList")
    Observable<Result<WeiClassBean>> weiclass_list(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index.php?g=Client&m=Course&a=xueduanList")
    Observable<Result<XueDuanBean>> xueduan_list(@FieldMap Map<String, String> map);

    /**
     * The second of the two GET calls; its map also travels in the query string.
     */
    @GET("index.php?g=Client&m=Course&a=xuekeList")
    Observable<Result<XueKeBean>> xueke_list(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index.php?g=Client&m=Course&a=knowledgeList")
    Observable<Result<ZsdBean>> zsd_list(@FieldMap Map<String, String> map);

    /**
     * ClassCommentFragment sends course_id and a one-based page number as strings.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Comment&a=courseCommentList")
    Observable<Result<CommentBean>> comment_list(@FieldMap Map<String, String> map);

    /**
     * Answers with CollectBean, which has no fields, so a caller learns only what the Result
     * wrapper carries.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Collect&a=addCourse")
    Observable<Result<CollectBean>> collect_list(@FieldMap Map<String, String> map);

    /**
     * Undoes collect_list; its bean is likewise empty.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Collect&a=delCourse")
    Observable<Result<QxCollectBean>> qx_collect(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index.php?g=Client&m=Comment&a=courseComment")
    Observable<Result<CommentClassBean>> comment_class(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index.php?g=Client&m=Login&a=login")
    Observable<Result<LoginBean>> LoginUser(@FieldMap Map<String, String> map);

    /**
     * Its payload type comes from baselib's video-play package rather than this module's beans.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Course&a=play")
    Observable<Result<BjyTokenWrapperBean>> play_video(@FieldMap Map<String, String> map);

    /**
     * The answer carries a status code, a message and need_recharge_price, as laid out in
     * BuyClassBean.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Order&a=buyCourse")
    Observable<Result<BuyClassBean>> buy_class(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("index.php?g=Client&m=Ucenter&a=getShareCourseInfo")
    Observable<Result<ShareBean>> sharinfo(@FieldMap Map<String, String> map);

    /**
     * Reads the khxt action into PracticeBean.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Course&a=khxt")
    Observable<Result<PracticeBean>> practice_list(@FieldMap Map<String, String> map);
}
