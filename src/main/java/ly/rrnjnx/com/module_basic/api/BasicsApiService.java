/*
 * Declares the basic module's account, home, message, profile, teacher and wallet requests, and
 * BasicsApiEngine creates the proxy. Each method returns an rx Observable that sends its request
 * only when subscribed. Replies use three shapes: Result, BaseBean, and a bare QualityCourseBean.
 * Callers must read the wrapper their method declares, since the wrappers differ in type.
 */
package ly.rrnjnx.com.module_basic.api;

import com.wb.baselib.bean.Result;

import java.util.Map;

import ly.rrnjnx.com.module_basic.basicsConfig.BasicHttpUrlConfig;
import ly.rrnjnx.com.module_basic.bean.BaseBean;
import ly.rrnjnx.com.module_basic.bean.ClassDetailBean;
import ly.rrnjnx.com.module_basic.bean.CourseListBean;
import ly.rrnjnx.com.module_basic.bean.FeedbackBean;
import ly.rrnjnx.com.module_basic.bean.IndexBean;
import ly.rrnjnx.com.module_basic.bean.LoginBean;
import ly.rrnjnx.com.module_basic.bean.LoginOtherBean;
import ly.rrnjnx.com.module_basic.bean.MessageNumBean;
import ly.rrnjnx.com.module_basic.bean.MyAttentionBean;
import ly.rrnjnx.com.module_basic.bean.MyCourseData;
import ly.rrnjnx.com.module_basic.bean.MyselfClassesData;
import ly.rrnjnx.com.module_basic.bean.NewMessageListBean;
import ly.rrnjnx.com.module_basic.bean.PayBean;
import ly.rrnjnx.com.module_basic.bean.QualityCourseBean;
import ly.rrnjnx.com.module_basic.bean.RechergeBean;
import ly.rrnjnx.com.module_basic.bean.RegistBean;
import ly.rrnjnx.com.module_basic.bean.SaveCourseBean;
import ly.rrnjnx.com.module_basic.bean.SaveTestBean;
import ly.rrnjnx.com.module_basic.bean.StudentGradeData;
import ly.rrnjnx.com.module_basic.bean.SubBannerBean;
import ly.rrnjnx.com.module_basic.bean.SubjectData;
import ly.rrnjnx.com.module_basic.bean.TeacherClassBean;
import ly.rrnjnx.com.module_basic.bean.TeacherCourseBean;
import ly.rrnjnx.com.module_basic.bean.TeacherEarningBean;
import ly.rrnjnx.com.module_basic.bean.TeacherIncomeBean;
import ly.rrnjnx.com.module_basic.bean.UserBean;
import ly.rrnjnx.com.module_basic.bean.UserInfoBean;
import ly.rrnjnx.com.module_basic.bean.WxBean;
import ly.rrnjnx.com.module_basic.bean.ZfbBean;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Every endpoint hits index.php with the route of BasicHttpUrlConfig in the g, m and a query
 * parameters; the request fields go as a form in the POST body. GET is used where a call has no
 * body (the grade list, the captcha) and for the Course module's list routes, as in
 * CourseApiService.
 */
public interface BasicsApiService {

    // 帐号
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.LoginUrl)
    Observable<BaseBean<LoginBean>> loginUser(@FieldMap Map<String, String> map);

    /**
     * The only call here that sends d as a URL query value. Its data is typed as plain Object, so
     * no bean is built from it.
     */
    @GET(BasicHttpUrlConfig.GET_CAPTCHA)
    Observable<BaseBean<Object>> getCaptcha(@Query("d") String d);

    /**
     * With FieldMap, each map key becomes a form field name and its value is URL-encoded. Retrofit
     * rejects a null key or value with an IllegalArgumentException, so maps must hold no nulls.
     */
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.LoginOther)
    Observable<Result<LoginOtherBean>> LoginOther(@FieldMap Map<String, String> map);

    /**
     * Raw Result with no type argument, here and in CheckCode. The data part is not mapped to a
     * bean, so callers can rely only on the wrapper's own fields.
     */
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.GetCode)
    Observable<Result> GetCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.CheckCode)
    Observable<Result> CheckCode(@FieldMap Map<String, String> map);

    /**
     * Raw BaseBean likewise: only the wrapper's own fields reach the caller.
     */
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.GetSmsCodeUrl)
    Observable<BaseBean> getSmSCodeUrl(@FieldMap Map<String, String> map);

    /**
     * Reset by SMS code (phone, sms_code, the new password twice, type backPwd).
     */
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.forgetPwd)
    Observable<BaseBean> updatePswUrl(@FieldMap Map<String, String> map);

    /**
     * registUser and regist post to the same RegistUrl but parse the reply as different types.
     * Result<RegistBean> and BaseBean<LoginBean> read different fields of the same response.
     */
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.RegistUrl)
    Observable<Result<RegistBean>> registUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.RegistUrl)
    Observable<BaseBean<LoginBean>> regist(@FieldMap Map<String, String> map);

    /**
     * Takes no parameters, so this GET sends only the route.
     */
    @GET(BasicHttpUrlConfig.GradleInfo)
    Observable<Result<StudentGradeData>> getGradleInfo();

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.OnCertificate)
    Observable<BaseBean> certificate(@FieldMap Map<String, String> map);

    /**
     * With QueryMap the map goes into the URL query string instead of a body. The same null rule
     * as FieldMap applies.
     */
    @GET(BasicHttpUrlConfig.LoadSubjectList)
    Observable<BaseBean<SubjectData>> loadSubjectList(@QueryMap Map<String, String> map);

    @GET(BasicHttpUrlConfig.LoadGradeList)
    Observable<BaseBean> loadGradeList(@QueryMap Map<String, String> map);

    // 首页
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.INDEXLIST)
    Observable<Result<IndexBean>> getIndex(@FieldMap Map<String, String> map);

    /**
     * getQualityCourse and qualityCourseList share one route and one type. The reply is parsed
     * straight into QualityCourseBean with no Result or BaseBean wrapper around it.
     */
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.QUALITY_COURSE)
    Observable<QualityCourseBean> getQualityCourse(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.QUALITY_COURSE)
    Observable<QualityCourseBean> qualityCourseList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.GETSCHOOL)
    Observable<Result<SubBannerBean>> getSchool(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.FENYUANLIST)
    Observable<Result<CourseListBean>> getFenYuanList(@FieldMap Map<String, String> map);

    // 消息
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.MessageNum)
    Observable<Result<MessageNumBean>> messageNum(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.NEWMESSAGELIST)
    Observable<Result<NewMessageListBean>> getNewMessageList(@FieldMap Map<String, String> map);

    // 我的
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.userinfo)
    Observable<Result<UserBean>> userinfo(@FieldMap Map<String, String> map);

    /**
     * The only multipart call here: each map entry becomes one part named by its key, with the
     * content type of its RequestBody.
     */
    @Multipart
    @POST(BasicHttpUrlConfig.POSTUSERUPAVA)
    Observable<Result<UserInfoBean>> uploadFile(@PartMap Map<String, RequestBody> map);

    /**
     * reviseNanji and revisesex return raw Result, so only the wrapper's own fields are read from
     * the reply.
     */
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.revisenanji)
    Observable<Result> reviseNanji(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.revisesex)
    Observable<Result> revisesex(@FieldMap Map<String, String> map);

    /**
     * updateNickUrl and updatePhoneUrl use BaseBean while the profile calls around them use
     * Result.
     */
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.UpdateNickUrl)
    Observable<BaseBean> updateNickUrl(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.UpdatePhoneUrl)
    Observable<BaseBean> updatePhoneUrl(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.feedback)
    Observable<Result<FeedbackBean>> feedback(@FieldMap Map<String, String> map);

    /**
     * The profile and class lists from here on each parse into their own bean inside Result.
     */
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.BuyCourseList)
    Observable<Result<MyCourseData>> getMyBuyCourse(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.MyJoinClasses)
    Observable<Result<MyselfClassesData>> getMyClassData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.CLASSSTUANDTEACHLIST)
    Observable<Result<ClassDetailBean>> getClassStAndTeList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.JoinClasseDetail)
    Observable<Result<TeacherClassBean>> teacherClassList(@FieldMap Map<String, String> map);

    /**
     * Returns the teachers that MyAttentionAdapter lists through MyAttentionBean.TeacherListBean.
     */
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.MyAttention)
    Observable<Result<MyAttentionBean>> myAttention(@FieldMap Map<String, String> map);

    /**
     * Raw Result: the caller learns only the wrapper's outcome, not a refreshed list.
     */
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.DelAttention)
    Observable<Result> delAttention(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.SAVECOURSELIST)
    Observable<Result<SaveCourseBean>> getSaveCourseList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.CANCELSAVECOURSE)
    Observable<Result> CancelSaveCourse(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.SAVETESTLIST)
    Observable<Result<SaveTestBean>> getSaveTestList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.COLLECTTEST)
    Observable<Result> collecttest(@FieldMap Map<String, String> map);

    // 老师
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.teahcerCourseList)
    Observable<Result<TeacherCourseBean>> teahcerCourseList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.teahcerEarningList)
    Observable<Result<TeacherEarningBean>> teahcerEarningList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.teahcerIncomeList)
    Observable<Result<TeacherIncomeBean>> teahcerIncomeList(@FieldMap Map<String, String> map);

    // 钱包
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.Recherge)
    Observable<Result<RechergeBean>> Recherge(@FieldMap Map<String, String> map);

    /**
     * Recherge and rechange are separate routes. Recherge returns the RechergeBean records that
     * MyRechergeAdapter shows, while rechange returns a raw Result.
     */
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.rechange)
    Observable<Result> rechange(@FieldMap Map<String, String> map);

    /**
     * ZfbPay, WxPay and Pay post to three separate routes, each with its own response bean.
     */
    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.ZfbPay)
    Observable<Result<ZfbBean>> ZfbPay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.WxPay)
    Observable<Result<WxBean>> WxPay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(BasicHttpUrlConfig.Pay)
    Observable<Result<PayBean>> Pay(@FieldMap Map<String, String> map);
}
