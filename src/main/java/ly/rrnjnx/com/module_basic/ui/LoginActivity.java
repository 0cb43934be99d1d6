/*
 * Lets a user sign in with phone, password and image captcha through LoginPresenter, or through QQ
 * or WeChat authorisation followed by a server lookup of the returned openid. The captcha
 * timestamp in currentTime is set when the image is requested in initView and sent with the login
 * request, so the image must be loaded before the login button is used. The isTy flag, driven by
 * the agreement checkbox, must be true before a password login is sent. Either login path saves a
 * UserLoginBean, opens MainActivity, finishes this screen and sets push tags from the user's area
 * and school ids.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.wb.baselib.appconfig.BaseAppConfig;
import com.wb.baselib.activity.BjyInitWebviewActivity;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.appconfig.ShapeTypeConfig;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.interfaces.JuspLoginCall;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.JpushUtils;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.StrUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.LoginBean;
import ly.rrnjnx.com.module_basic.bean.LoginOtherBean;
import ly.rrnjnx.com.module_basic.mvp.contract.LoginContract;
import ly.rrnjnx.com.module_basic.mvp.presenter.LoginPresenter;

/**
 * ARouter path under which other modules can open this screen without a class reference.
 */
@Route(path = "/main/login")
public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginContract.LoginView {


    private TextView login_regist_tv;
    private TextView login_forget_tv;
    private TextView login_sign_tv;
    private ImageView QQLogin;
    private ImageView WXLogin;
    private EditText login_phone;
    private EditText login_pwd;
    private TextView tx_tv;
    private CheckBox xy_cb;
    /**
     * Starts true, so a password login is allowed until the agreement checkbox is unchecked; only
     * the checkbox listener changes it.
     */
    private boolean isTy = true;
    private static final String TAG = "LoginActivity";
    /**
     * Set by loadImageIntoCaptcha and read by the login click, so the server can match the typed
     * captcha to the image that was shown.
     */
    String currentTime;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String phone = intent.getStringExtra("phone");
        login_phone.setText(phone);
    }

    @Override
    protected LoginPresenter onCreatePresenter() {
        return new LoginPresenter(this);
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_login);
        login_regist_tv = getViewById(R.id.login_regist_tv);
        login_forget_tv = getViewById(R.id.login_forget_tv);
        login_sign_tv = getViewById(R.id.myself_login);
        login_phone = getViewById(R.id.login_phone);
        login_pwd = getViewById(R.id.login_pwd);
        QQLogin = getViewById(R.id.QQLogin);
        WXLogin = getViewById(R.id.WXLogin);
        tx_tv = getViewById(R.id.tx_tv);
        xy_cb = getViewById(R.id.xy_cb);
        // The full agreement sentence is passed to StrUtils with its bracketed agreement part and
        // R.color.red; a tap anywhere on the label opens the terms page.
        StrUtils strUtils = new StrUtils(this, "已阅读并同意《用户协议》", "《用户协议》", R.color.red).fillColor();
        tx_tv.setText(strUtils.getResult());
        tx_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Opens the terms page through BaseAppConfig.host with an empty third argument.
                 BjyInitWebviewActivity.openActivity(LoginActivity.this,BaseAppConfig.host("https://h5.edu-portal.example/#/tos"),"");
            }
        });
        // These views must be bound before loadImageIntoCaptcha runs, because it loads straight
        // into mImCaptcha.
        mCaptchaEt = findViewById(R.id.et_captcha);
        mImCaptcha = findViewById(R.id.im_captcha);
        loadImageIntoCaptcha();
    }
    private EditText mCaptchaEt;
    private ImageView mImCaptcha;
    // The timestamp identifies the captcha and is sent again with the login request
    private void loadImageIntoCaptcha() {
          // Each call replaces currentTime, so only the latest image's timestamp is sent; for
          // example a millisecond value of 12345 gives a URL ending in d=12345.
          currentTime  = String.valueOf(System.currentTimeMillis());
        String url = BaseAppConfig.host("https://www.edu-portal.example/index.php?g=Adminzby&m=Public&a=verify&d=") + currentTime;
        Glide.with(this).load(url).into(mImCaptcha);
    }
    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
    @Override
    protected void setListener() {
        // All these clicks, and the captcha image below, go to this activity's onClick, which
        // branches on the view id.
        login_regist_tv.setOnClickListener(this);
        login_forget_tv.setOnClickListener(this);
        login_sign_tv.setOnClickListener(this);
        QQLogin.setOnClickListener(this);
        WXLogin.setOnClickListener(this);
        xy_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps isTy equal to the checkbox state; the login branch reads only this field,
                // not the checkbox.
                isTy = isChecked;
            }
        });
        mImCaptcha.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.login_regist_tv) {
            ToActivityUtil.toNextActivity(this, RegisterStudentActivity.class);
        } else if (id == R.id.login_forget_tv) {
            ToActivityUtil.toNextActivity(this, ForgetPwdActivity.class);
        } else if (id == R.id.myself_login) {
            // The agreement check runs before the fields are read, so nothing is sent while isTy
            // is false.
            if (!isTy) {
                showErrorMsg("请先同意用户协议");
                return;
            }
            // The trimmed phone and password are stored in fields; no emptiness check happens
            // here, so blank values still go to the presenter.
            targetPhone = login_phone.getText().toString().trim();
            pwd = login_pwd.getText().toString().trim();
            String captcha = mCaptchaEt.getText().toString().trim();
            // currentTime goes with the typed captcha so the server can check it against the image
            // it served for that timestamp.
            mPresenter.login(this, targetPhone, pwd,captcha,currentTime);
        } else if (id == R.id.QQLogin) {
            // A successful QQ authorisation passes its openid to LoginOther with type "1"; WeChat
            // below uses type "2".
            JpushUtils.getInstance().UserLoginByJuspLogin(ShapeTypeConfig.QQ, new JuspLoginCall() {
                @Override
                public void getJuspLogin(AccessTokenInfo s, boolean isSuccessLogin) {
                    if (isSuccessLogin) {
                        String openid = s.getOpenid();
                       LoginOther(openid,"1");
                    } else {
                        showErrorMsg("第三方登录失败！");
                    }
                }
            });
        } else if (id == R.id.WXLogin) {
            JpushUtils.getInstance().UserLoginByJuspLogin(ShapeTypeConfig.WX, new JuspLoginCall() {
                @Override
                public void getJuspLogin(AccessTokenInfo s, boolean isSuccessLogin) {
                    if (isSuccessLogin) {
                        String openid = s.getOpenid();
                        LoginOther(openid,"2");
                    } else {
                       showErrorMsg("第三方登录失败！");
                    }
                }
            });
        } else if (id == R.id.im_captcha) {
                // Tapping the image requests a new captcha under a new timestamp, so any code
                // typed for the old image no longer matches.
                loadImageIntoCaptcha();
        }

    }

    private String targetPhone;
    private String pwd;
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void loginSuccess(LoginBean.UserBean data) {
        // The presenter's success callback: the dialog is closed, the user is saved with a literal
        // "1" as the sixth constructor argument, and MainActivity opens before the push tags are
        // set.
        closeLoadView();
        UserLoginBean userLoginBean = new UserLoginBean(data.getToken(), data.getId(),
                data.getName(),data.getPhone(),data.getLeft_xuedou(),"1",data.getSmall_img(),data.getType(),data.getNianji_id(),data.getNianji_name());
        UserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
        ToActivityUtil.toNextActivityAndFinish(this, MainActivity.class);
        Set<String> sets = new HashSet<>();
        // Tags are built from ids, e.g. area 5 and school 12 give "area_id_5" and "school_id_12";
        // setTags is called with sequence 0.
        sets.add("area_id_"+data.getArea_id());
        sets.add("school_id_"+data.getSchool_id());
        JPushInterface.setTags(this, 0, sets);
    }

    @Override
    public void gotoCertificate() {
        // Replaces this screen with the teacher certificate screen when the presenter reports that
        // certification is needed.
        ToActivityUtil.toNextActivityAndFinish(this,TeacherCertificateActivity.class);
    }

    @Override
    public void gotoCertificating() {
        // Certification under review only shows a notice; the user stays here unless they pick the
        // dialog's second button.
        customDialog();
    }

    @Override
    public void successCaptcha(String captcha) {
        // Loads the given captcha address into the image; currentTime is not changed here.
        Glide.with(this).load(captcha).into(mImCaptcha);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadView(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }
    private void customDialog() {
        // The first button's callback is empty; the second closes this activity.
        showMdDialog("温馨提示", "认证审核中，请耐心等待审核", "确定", "关闭", new MyDialogListener() {
            @Override
            public void onFirst() {
            }
            @Override
            public void onSecond() {
                finish();
            }
        });
    }

    @Override
    public boolean isAllImage() {
        return true;
    }

    public static final String FINAL_BASE_URL = BaseAppConfig.host("https://www.edu-portal.example/");
    /**
     * Third-party login: the openid and type are put in a map sorted by key and sent to LoginOther
     * on a switched thread. Success saves the user as loginSuccess does, from the response's
     * user_info. Failure always shows the server message, then offers one of two follow-up screens
     * depending on that message's exact text.
     */
    public void LoginOther(String openid,String type){
        HashMap<String, String> map = new HashMap<>();
        map.put("openid",openid);
        map.put("type",type);
        BasicsApiEngine.getInstance().getApiService().LoginOther(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<LoginOtherBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<LoginOtherBean> result) {
                        // Unlike loginSuccess, this path shows a success toast before saving the
                        // user.
                        showToast("成功");
                        LoginOtherBean.UserInfoBean data = result.getData().getUser_info();
                        closeLoadView();
                        UserLoginBean userLoginBean = new UserLoginBean(data.getToken(), data.getId(),
                                data.getName(),data.getPhone(),data.getLeft_xuedou(),"1",data.getSmall_img(),data.getType(),data.getNianji_id(),data.getNianji_name());
                        UserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
                        ToActivityUtil.toNextActivityAndFinish(LoginActivity.this,MainActivity.class);
                        Set<String> sets = new HashSet<>();
                        sets.add("area_id_"+data.getArea_id());
                        sets.add("school_id_"+data.getSchool_id());
                        JPushInterface.setTags(LoginActivity.this, 0, sets);
                    }

                    @Override
                    public void onFail(final ApiException e) {
                        showErrorMsg(e.getMessage());
                        // Exact text match: the no-bound-phone message offers BindingPhoneActivity
                        // with openid and type as extras; the unregistered-phone message offers
                        // registration; any other message only gets the toast.
                        if (e.getMessage().equals("未绑定手机号")){
                            showMdDialog("温馨提示", "未绑定手机号,请先绑定手机号", "确定", "取消", new MyDialogListener() {
                                @Override
                                public void onFirst() {
                                    //jump
                                    ToActivityUtil.toNextActivity(LoginActivity.this, BindingPhoneActivity.class, new String[]{"openid","type"},new String[]{openid,type});
                                }
                                @Override
                                public void onSecond() {
                                }
                            });

                        }else if (e.getMessage().equals("手机号未注册")){
                            showMdDialog("温馨提示", "手机号未注册,请先注册手机号", "确定", "取消", new MyDialogListener() {
                                @Override
                                public void onFirst() {
                                    //jump
                                    ToActivityUtil.toNextActivity(LoginActivity.this, RegisterStudentActivity.class);
                                }
                                @Override
                                public void onSecond() {
                                }
                            });

                        }


                    }
                });

    }
}
