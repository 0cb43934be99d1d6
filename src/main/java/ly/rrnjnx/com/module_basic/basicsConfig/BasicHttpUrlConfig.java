/*
 * Relative endpoint paths for the server. Each is a query string that picks a group, a module and
 * an action through g, m and a. None carries a host, so each must be joined to a base address
 * before use. All are compile-time String constants, so Java inlines them into the classes that
 * use them; changing a value means recompiling those classes.
 */
package ly.rrnjnx.com.module_basic.basicsConfig;

/**
 * description : 配置http的url
 *
 */

public interface BasicHttpUrlConfig {
    //获取图形验证码
    String GET_CAPTCHA = "index.php?g=Adminzby&m=Public&a=verify";
    //注册时用到的验证码
    String GetCode = "index.php?g=Client&m=Register&a=getSmsCode";
    /**
     * Same query as GetCode except for the leading slash, so the joined URL comes out differently
     * depending on whether the base address already ends with a slash.
     */
    String GetSmsCodeUrl = "/index.php?g=Client&m=Register&a=getSmsCode";
    String GradleInfo = "index.php?g=Client&m=Register&a=getAppNianJiList";

    //我的定义接口  帐号登录
    String LoginUrl = "index.php?g=Client&m=login&a=login";
    /**
     * The module is spelled Login here but login in LoginUrl. Whether the server treats the two
     * alike depends on its routing, so keep each case exactly as written.
     */
    String LoginOther = "index.php?g=Client&m=Login&a=oauths";

    //我的定义的接口 注册
    String RegistUrl = "index.php?g=Client&m=Register&a=regUser";

    //    修改密码相关的接口
    String forgetPwd = "index.php?g=Client&m=Ucenter&a=backPwd";//忘记密码
    String UpdatePwdUrl = "index.php?g=Client&m=Ucenter&a=changePassword";

    String  CheckCode="index.php?g=Client&m=Login&a=checkCode";//验证验证码

    //    修改个人信息的相关接口
    String UpdatePhoneUrl = "index.php?g=Client&m=User&a=changPhone";

    //  修改年级
    String revisenanji="index.php?g=Client&m=Ucenter&a=changeNianJi";
    //  修改性别
    String revisesex="index.php?g=Client&m=Ucenter&a=changeSex";

    //  反馈
    String feedback="index.php?g=Client&m=Ucenter&a=sendOpinion";

    String UpdateNickUrl = "index.php?g=Client&m=Ucenter&a=changeNickname";
    String QUALITY_COURSE = "index.php?g=Client&m=Index&a=getBoutiqueCourse";

    /**
     *收藏题目
     */
    String COLLECTTEST = "index.php?g=Client&m=Question&a=collectQuestion";
    String SAVETESTLIST = "index.php?g=Client&m=Question&a=collectQuestionList";
    String SAVECOURSELIST = "index.php?g=Client&m=Collect&a=courseList";
    String FENYUANLIST = "index.php?g=Client&m=Course&a=getFenyuanCourseList";
    String CANCELSAVECOURSE = "index.php?g=Client&m=Collect&a=delCourse"; //取消收藏课程



    //    登录成功后的用户数据
    String userinfo = "index.php?g=Client&m=Ucenter&a=getUserInfo";

    /**
     * 课程相关*/
    String LoadSubjectList = "index.php?g=Client&m=Course&a=xuekeList";//学科列表
    String LoadGradeList = "index.php?g=Client&m=Course&a=nianjiList";//年级列表
    String Recherge = "index.php?g=Client&m=Course&a=recherge";//充值
    String BuyCourseList = "index.php?g=Client&m=Course&a=buyCourseList";//购买课程列表
    String teahcerEarningList = "index.php?g=Client&m=Course&a=teacherCourseSalesList";//老师收益课程列表

    /**
     * 支付
     * */
    String ZfbPay = "index.php?g=client&m=pay&a=appAliPay";//支付宝支付
    String WxPay = "index.php?g=client&m=pay&a=appWxPay";//微信支付
    String Pay = "index.php?g=Client&m=pay&a=PayMobile";


    /**
     * 用户
     * */
    String POSTUSERUPAVA = "index.php?g=Client&m=Ucenter&a=uploadAvatarForWeb";
    String teahcerCourseList = "index.php?g=Client&m=Live&a=teacherLiveList";
    String teahcerIncomeList = "index.php?g=Client&m=Ucenter&a=incomeList";
    String rechange = "index.php?g=Client&m=Ucenter&a=incomeAudit";

    /**
     * 关注
     * */
    String DelAttention = "index.php?g=Client&m=Attention&a=delTeacher";
    String MyAttention = "index.php?g=Client&m=Attention&a=teacherList";

    /**
     * 消息
     * */
    String NEWMESSAGELIST = "index.php?g=Client&m=Ucenter&a=newsList";
    String MessageNum = "index.php?g=Client&m=Ucenter&a=newsCount";


    String OnCertificate = "index.php?g=Client&m=Teacher&a=teacherCeitify";

    String CLASSSTUANDTEACHLIST="index.php?g=Client&m=Class&a=classUserList";//班级成员列表

    String MyJoinClasses = "index.php?g=Client&m=Class&a=myClass"; //我的班级列表
    String JoinClasseDetail = "index.php?g=Client&m=Class&a=classDetail"; //班级详情

    String GETSCHOOL = "index.php?g=Client&m=index&a=getAllBannerList"; //获取所有banner的图片指定跳转的链接
    String INDEXLIST = "index.php?g=Client&m=Index&a=indexList"; //首页列表
}
