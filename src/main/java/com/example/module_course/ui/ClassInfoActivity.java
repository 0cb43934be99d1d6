/*
 * Shows one course's detail screen and drives its join, favorite, share and play actions. onCreate
 * takes the course id from the last path segment of the launching intent's data, or from the
 * "course_id" extra when that lookup throws, then builds four tab fragments on that id and starts
 * two requests. getShareData fills shapePt with five share targets, and getForm fills name, price
 * and pic and sets both button labels from had_buy, had_collect and the stored user's sf. The
 * button labels double as state: onClick reads the favorite button's text to choose Collect or
 * QxCollect, and the study button's text to choose getUserInfo or getLiveData. getLiveData plays
 * the chapter that the outline fragment last reported through process, and getUserInfo refreshes
 * the stored profile before deciding whether BuyClass runs.
 */
package com.example.module_course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_course.Adapter.LiveViewPagerAdapter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.BuyClassBean;
import com.example.module_course.bean.ClassInfoBean;
import com.example.module_course.bean.CollectBean;
import com.example.module_course.bean.QxCollectBean;
import com.example.module_course.bean.ShareBean;
import com.example.module_course.bean.UserBean;
import com.example.module_course.fragment.ClassCommentFragment;
import com.example.module_course.fragment.ClassDetailsFragment;
import com.example.module_course.fragment.ClassOutlineFragment;
import com.example.module_course.fragment.ClassPracticeFragment;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.nj.baijiayun.logger.log.Logger;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.appconfig.ShapeTypeConfig;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.ShapeBean;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.JpushUtils;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.videoplay.BjyTokenData;
import com.wb.baselib.videoplay.BjyTokenWrapperBean;
import com.wb.baselib.videoplay.VideoPlayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.rrnjnx.com.module_course.R;

/**
 * Registered under this route path so ARouter can open the screen by path as well as by explicit
 * intent.
 */
@Route(path = "/course/class_info")
public class ClassInfoActivity extends BaseActivity implements ClassOutlineFragment.FragmentInteraction {

    /**
     * Tab titles (course list, introduction, comments, practice) in the same order as the
     * fragments list, because the adapter pairs titles and fragments by position.
     */
    private String[] titles = {"课程列表", "课程简介", "课程评论", "随堂练习"};
    private List<Fragment> fragments;
    private LiveViewPagerAdapter liveViewPagerAdapter;
    private ClassOutlineFragment classOutlineFragment;
    private ClassDetailsFragment classDetailsFragment;
    private ClassCommentFragment classCommentFragment;
    private ClassPracticeFragment classPracticeFragment;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Key for every request and for every tab fragment; it is set once in onCreate, before any
     * request starts.
     */
    private String course_id ="";
    private ImageView classInfoImage, back, collect, share;
    private Button btnSC, btnStudy;
    /**
     * Filled by getForm. getUserInfo and BuyClass parse price as a double, so a join depends on
     * getForm having succeeded first.
     */
    private String name = "",price = "",pic;
    /**
     * Chapter id and its type as last reported by the outline fragment through process; both stay
     * empty strings until the first report.
     */
    private String study_id = "";
    private String sub_type = ""; //判断是直播还是回放
    /**
     * Share targets built by getShareData; it stays null until that request succeeds, and the
     * share tap does nothing until then.
     */
    private List<ShapeBean> shapePt;
    private String money = "0";

    /**
     * Role flag from the stored login info: "1" is treated as a student and "2" as a teacher.
     */
    private String sf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_info);
        Intent intent = getIntent();
        // A deep-link launch carries the id as the last path segment. An explicit launch has no
        // data, so getData() returns null, the call throws, and the extra is read instead.
        try {
            course_id = intent.getData().getLastPathSegment();
        } catch (Exception e) {
            course_id = intent.getStringExtra("course_id");
        }
        // Views must be bound before the adapter and the tab layout are wired below.
        initView(savedInstanceState);
        classOutlineFragment = ClassOutlineFragment.newInstance(course_id);
        classDetailsFragment = ClassDetailsFragment.newInstance(course_id);
        classCommentFragment = ClassCommentFragment.newInstance(course_id);
        classPracticeFragment = ClassPracticeFragment.newInstance(course_id);
        fragments = new ArrayList<>();
        fragments.add(classOutlineFragment);
        fragments.add(classDetailsFragment);
        fragments.add(classCommentFragment);
        fragments.add(classPracticeFragment);
        // Share data loads in the background; share taps are ignored until it arrives.
        getShareData();
        liveViewPagerAdapter = new LiveViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(liveViewPagerAdapter);
        // Creates one tab per adapter page and takes each label from titles.
        tabLayout.setupWithViewPager(viewPager);
        UserLoginBean userInfo = UserInfoUtils.getInstance().getUserLoginInfo();
        sf = userInfo.getSf();
        // Teachers get the "enter classroom" label at once; getForm later sets the same label for
        // any role other than student.
        if (sf.equals("2")){ //teacher
            btnStudy.setText("进入课堂");
        }

        getForm();

    }

    /**
     * 获取分享数据
     */
    public void getShareData() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("course_id",course_id);
        CourseApiEngine.getInstance().getApiService().sharinfo(ObjectUtils.sortMapByKey(maps)).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<ShareBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<ShareBean> shareBeanResult) {
                // The user's id is appended as the us query parameter: link_url L with uid 42
                // becomes L?us=42.
                String uid = UserInfoUtils.getInstance().getUserLoginInfo().getUid();
                String title = shareBeanResult.getData().getShare_info().getTitle();
                String desc = shareBeanResult.getData().getShare_info().getDesc();
                String img_url = shareBeanResult.getData().getShare_info().getImg_url();
                String link_url = shareBeanResult.getData().getShare_info().getLink_url()+"?us="+uid;
                // A fresh list replaces any earlier one. All five targets share the same title,
                // description, link and image, and differ only in icon, label and platform type.
                shapePt = new ArrayList<>();

                ShapeBean QQshapeBean = new ShapeBean(R.drawable.qq,"qq",ShapeTypeConfig.QQ,title,desc,link_url,img_url);
                ShapeBean QQZONEshapeBean = new ShapeBean(R.drawable.qq_zone,"QQ空间",ShapeTypeConfig.QQZONE,title,desc,link_url,img_url);
                ShapeBean WXshapeBean = new ShapeBean(R.drawable.wx,"微信",ShapeTypeConfig.WX,title,desc,link_url,img_url);
                ShapeBean WXPshapeBean = new ShapeBean(R.drawable.wxp,"微信朋友圈",ShapeTypeConfig.WXP,title,desc,link_url,img_url);
                ShapeBean SINAshapeBean = new ShapeBean(R.drawable.sina,"新浪",ShapeTypeConfig.SINA,title,desc,link_url,img_url);

                shapePt.add(QQshapeBean);
                shapePt.add(QQZONEshapeBean);
                shapePt.add(WXshapeBean);
                shapePt.add(WXPshapeBean);
                shapePt.add(SINAshapeBean);
            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMessage());
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.class_info_back) {
            finish();
        } else if (i == R.id.class_info_share) {

            // Until getShareData has succeeded there is nothing to offer, so the tap returns
            // without any message.
            if (shapePt==null||shapePt.size()==0){

                return;
            }
            // Hands the five targets to the sharing helper. Only errors are logged; success and
            // cancel are ignored.
            JpushUtils.getInstance().openShape(shapePt, new PlatActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                }

                @Override
                public void onError(Platform platform, int i, int i1, Throwable throwable) {

                    Logger.dTag("main1", "share fail : " + throwable.toString());

                }

                @Override
                public void onCancel(Platform platform, int i) {
                }
            });

        } else if (i == R.id.class_info_sc) {
            // The button text is the favorite state: "加入收藏" (add to favorites) means the course is
            // not yet favorited.
            if (btnSC.getText().toString().equals("加入收藏")){
                Collect();
                // The filled star is shown as soon as the request is sent, without waiting for its
                // result. QxCollect's success or a failed collect sets the outline icon back.
                collect.setImageResource(R.drawable.star);
            }else {
                QxCollect();
            }

        } else if (i == R.id.class_info_study) {
            // "加入课堂" (join class) is shown only to a student who has not bought the course. Any
            // other label plays the selected chapter.
            if (btnStudy.getText().equals("加入课堂")){
                getUserInfo();
            }else {
                // Uses the chapter last reported through process. Before any report, both
                // arguments are empty strings.
                getLiveData(study_id,sub_type);
            }

        }
    }

    /**
     * Callback from the outline fragment. It stores the chosen chapter id and its type for the
     * next play request.
     */
    @Override
    public void process(String id, String sub_type) {
        this.study_id = id;
        this.sub_type = sub_type;
    }

    /**
     * Requests a playback token for one chapter, sets the player type on it and hands the whole
     * wrapper to the player helper.
     */
    private void getLiveData(String chapter_id, final String sub_type) {

        HashMap<String, String> map = new HashMap<>();
        map.put("chapter_id", chapter_id);
        CourseApiEngine.getInstance().getApiService().play_video(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<BjyTokenWrapperBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<BjyTokenWrapperBean> liveBeanResult) {

                BjyTokenData bjyTokenData = liveBeanResult.getData().getTokenData();

                // Maps the outline's type onto the player's type. "zhibo" and "yugao" become
                // "zhibo", "weike" becomes "shipin", and anything else, including an empty string,
                // becomes "huifang".
                if (sub_type.equals("zhibo")||sub_type.equals("yugao")){
                    bjyTokenData.setSub_type("zhibo");
                }else if (sub_type.equals("weike")){
                    bjyTokenData.setSub_type("shipin");
                }else {
                    bjyTokenData.setSub_type("huifang");
                }
                // The type set above lives on the token data inside this wrapper, so the wrapper
                // is passed on as a whole.
                VideoPlayHelper.playVideo(liveBeanResult.getData());

            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMessage());
            }
        });

    }

    /**
     * 收藏
     */
    private void Collect(){
        // Sends a favorite request. On success the label becomes "取消收藏" (remove favorite), which
        // sends the next tap to QxCollect.
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id",course_id);
        CourseApiEngine.getInstance().getApiService().collect_list(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<CollectBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<CollectBean> collectBeanResult) {
                showToast("收藏成功");
                btnSC.setText("取消收藏");
            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMessage());
                // Reverts the filled star that onClick set before sending this request.
                collect.setImageResource(R.drawable.class_collect);
            }
        });

    }

    /**
     * 取消收藏
     */
    private void QxCollect(){
        // Removes the favorite. The label and the outline icon are restored only on success, so a
        // failure leaves both as they were.
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id",course_id);
        CourseApiEngine.getInstance().getApiService().qx_collect(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<QxCollectBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<QxCollectBean> qxCollectBeanResult) {
                showToast("已取消收藏");
                btnSC.setText("加入收藏");
                collect.setImageResource(R.drawable.class_collect);
            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMessage());
            }
        });

    }

    /**
     * 获取课程信息
     */
    private void getForm(){
        // Loads course info and turns its flags into the two button labels and the favorite icon.
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id",course_id);
        CourseApiEngine.getInstance().getApiService().class_info(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<ClassInfoBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<ClassInfoBean> classInfoBeanResult) {

                name = classInfoBeanResult.getData().getCourse_info().getName();
                price = classInfoBeanResult.getData().getCourse_info().getPrice();
                pic = classInfoBeanResult.getData().getCourse_info().getImage_url();

                // Both flags use 1 for yes; any other value is treated as no.
                int had_buy = classInfoBeanResult.getData().getHad_buy();
                int had_collect = classInfoBeanResult.getData().getHad_collect();


                // Loads the cover image, showing zw_image as the placeholder.
                GlideUtils.getInstance().setCommonPhoto(classInfoImage,R.drawable.zw_image,Utils.getContext(),pic,false);

                // Only students ("1") can see the join label; every other role goes straight to
                // "enter classroom".
                if (sf.equals("1")){ //学生

                    if (had_buy == 1){ //已加入课堂
                        btnStudy.setText("进入课堂");
                    }else {
                        btnStudy.setText("加入课堂");
                    }

                }else {
                    btnStudy.setText("进入课堂");
                }

                // Only the favorited case sets the icon; in the other case the icon is left
                // unchanged.
                if (had_collect == 1){ //已收藏
                    btnSC.setText("取消收藏");
                    collect.setImageResource(R.drawable.star);

                }else {
                    btnSC.setText("加入收藏");
                }
            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMessage());
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        classInfoImage = (ImageView) getViewById(R.id.class_info_image);
        back = (ImageView) getViewById(R.id.class_info_back);
        collect = (ImageView) getViewById(R.id.class_info_collect);
        share = (ImageView) getViewById(R.id.class_info_share);
        tabLayout = (TabLayout) getViewById(R.id.class_info_tab);
        viewPager = (ViewPager) getViewById(R.id.class_info_pager);
        btnSC = (Button) getViewById(R.id.class_info_sc);
        btnStudy = (Button) getViewById(R.id.class_info_study);

        back.setOnClickListener(this);
        collect.setOnClickListener(this);
        share.setOnClickListener(this);
        btnSC.setOnClickListener(this);
        btnStudy.setOnClickListener(this);

    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * 加入课堂
     */
    public void BuyClass() {

        // Joins the course. On success it relabels the study button, reloads the outline fragment,
        // and deducts price from the stored balance.
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id",course_id);

        CourseApiEngine.getInstance().getApiService().buy_class(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<BuyClassBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<BuyClassBean> classBeanResult) {
                showToast("购买成功");
                 btnStudy.setText("进入课堂");
                 classOutlineFragment.getData();

                 //更新学豆

                UserLoginBean user = UserInfoUtils.getInstance().getUserLoginInfo();

                String money_new = user.getMoney();

                // The balance is kept as a string. For example, money "100" and price "30" give
                // "70.0", because String.valueOf on a double keeps the decimal part.
                String m2 = String.valueOf(Double.valueOf(money_new)-Double.valueOf(price));

                user.setMoney(m2);
                // Writes the reduced balance back to the stored login info.
                UserInfoUtils.getInstance().saveLoginInfo(user);


            }

            @Override
            public void onFail(ApiException e) {
                showToast(e.getMessage());
            }
        });
    }

    /**
     * 加入课堂时获取用户信息
     */
    private void getUserInfo() {

        // Fetches the profile with an empty parameter map and copies phone, sex, avatar, balance
        // and nickname into the stored login info. It then decides how to join.
        HashMap<String, String> map = new HashMap<>();
        CourseApiEngine.getInstance().getApiService().userinfo(map).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<UserBean>>(Utils.getContext()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(Result<UserBean> userBeanResult) {

                UserBean.UserInfoBean userinfo = userBeanResult.getData().getUser_info();

                UserLoginBean user = UserInfoUtils.getInstance().getUserLoginInfo();

                int sex = userinfo.getSex();
                String nickName = userinfo.getNick_name();
                String avaUrl = userinfo.getSmall_img();
                String phone = userinfo.getPhone();
                String money = userinfo.getLeft_xuedou();


                user.setPhone(phone);
                user.setSex(String.valueOf(sex));
                user.setAvaUrl(avaUrl);
                user.setMoney(money+"");
                user.setUserN(nickName);
                UserInfoUtils.getInstance().saveLoginInfo(user);

                // A price that parses to 0, such as "0" or "0.00", joins at once without a prompt.
                if (Double.valueOf(price) == 0){  //判断是否收费
                    BuyClass();
                    // Set here as well as in BuyClass's success handler, so the label changes
                    // before that request returns.
                    btnStudy.setText("进入课堂");
                } else {
                    // Compares the price with the balance just fetched. A price of 30 with a
                    // balance of 50 asks for confirmation; a price of 30 with a balance of 20
                    // offers a recharge. An equal balance counts as enough.
                    if (Double.valueOf(price) <= Double.valueOf(money)) { //判断学豆是否够用
                        showMdDialog("温馨提示", "您确定使用" + price + "个学豆？", "确定", "取消", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                                // BuyClass runs only when the confirm button is chosen; cancel
                                // does nothing.
                                BuyClass();
                            }

                            @Override
                            public void onSecond() {

                            }
                        });
                    } else {
                        showMdDialog("温馨提示", "您的学豆不足，请充值", "充值", " ", new MyDialogListener() {
                            @Override
                            public void onFirst() {
                                // Opens the recharge screen by route path. The join is not
                                // attempted again afterwards.
                                ARouter.getInstance().build("/main/recherge").navigation();
                            }

                            @Override
                            public void onSecond() {

                            }
                        });

                    }
                }
            }
            // A failed profile fetch ends the join attempt with an error message.
            @Override
            public void onFail(ApiException e) {
                showToast(e.getMessage());
            }
        });

    }
}
