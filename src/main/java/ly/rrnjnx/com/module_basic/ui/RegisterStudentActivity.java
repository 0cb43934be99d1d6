/*
 * Runs the student sign-up screen. initView binds the form, subscribes to RxBus so an RxBean event
 * can close the screen, and loads a captcha image stamped with the current time. onClick sends
 * taps to the agreement check, the SMS-code request, the grade picker or a captcha reload. Regist
 * then validates the fields in a fixed order and posts them with type 1. The presenter calls back
 * through the RegistView methods to start the SMS countdown and open the grade picker. selectGrade
 * and currentTime are the state the later steps depend on: the grade must be picked before
 * submitting, and the captcha timestamp is sent with the form.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.wb.baselib.appconfig.BaseAppConfig;
import com.wb.baselib.activity.BjyInitWebviewActivity;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.StrUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.GradlePicker;
import com.wb.baselib.view.TimeButton;

import java.util.HashMap;
import java.util.List;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.GradeBean;
import ly.rrnjnx.com.module_basic.bean.LoginBean;
import ly.rrnjnx.com.module_basic.bean.RegistBean;
import ly.rrnjnx.com.module_basic.mvp.contract.RegistContract;
import ly.rrnjnx.com.module_basic.mvp.presenter.RegistPresenter;
import ly.rrnjnx.com.module_basic.out.RxBean;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 描    述：注册、
 */
public class RegisterStudentActivity extends MvpActivity<RegistPresenter> implements RegistContract.RegistView {
    private ImageView backImg;
    private TextView go_regist_teacher_tv;
    private EditText regist_account_et, regist_code_et, regist_name_et, regist_pwd_et, regist_invite_code_et;
    private TimeButton regist_code_tb;
    /**
     * Trimmed phone number, copied from the account field only when the submit button is pressed.
     */
    private String current;
    private TextView service_contract_detail;
    private String psw, code, name, targetPhone, invite_code;
    /**
     * Mirrors the agreement checkbox; it starts true, so submitting works until the user unticks
     * the box.
     */
    private boolean isTx = true;
    private TextView regist_next_tv, regist_gradle_tv;
    private CheckBox xy_cb;
    private Subscription subscription;
    /**
     * Filled only by the grade picker callback; Regist refuses to submit while it is null and
     * sends its id as nianji_id.
     */
    private GradeBean selectGrade;
    //验证码
    private EditText mCaptchaEt;
    private ImageView mImCaptcha;

    /**
     * On a message whose what is 1, requests an SMS code for whatever phone number is currently
     * typed; other message codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mPresenter.sendSmsCode(regist_account_et.getText().toString().trim());
            }
        }
    };
    /**
     * Millisecond timestamp of the most recent captcha image request; Regist sends it as "d" so
     * the server can tie the typed captcha to the image being shown.
     */
    String currentTime;

    @Override
    protected RegistPresenter onCreatePresenter() {
        return new RegistPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_register_student);
        backImg = getViewById(R.id.backImg);
        go_regist_teacher_tv = getViewById(R.id.go_regist_teacher_tv);
        regist_next_tv = getViewById(R.id.regist_confirm_tv);
        regist_account_et = getViewById(R.id.regist_account_et);
        regist_code_et = getViewById(R.id.regist_code_et);
        regist_code_tb = getViewById(R.id.regist_code_tb);
        regist_name_et = getViewById(R.id.regist_name_et);
        regist_pwd_et = getViewById(R.id.regist_pwd_et);
        regist_invite_code_et = getViewById(R.id.regist_invite_code_et);
        service_contract_detail = getViewById(R.id.service_contract_detail);
        regist_gradle_tv = getViewById(R.id.regist_gradle_tv);
        xy_cb = getViewById(R.id.xy_cb);

        // RxBean type 0 just closes this screen, while type 1 re-posts a type 2 event before
        // closing so later listeners are notified in turn; delivery is moved to the main thread
        // because finish() is called from here.
        subscription = RxBus.getDefault().register(RxBean.class)
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<RxBean>() {
                            @Override
                            public void call(RxBean rxBean) {
                                if (rxBean.getRxBeanType() == 0) {
                                    finish();
                                } else if (rxBean.getRxBeanType() == 1) {
                                    RxBus.getDefault().post(new RxBean(2));
                                    finish();
                                }

                            }
                        });

        // Colours the agreement title inside the notice text; tapping the whole notice opens the
        // terms page in the in-app web view.
        StrUtils strUtils = new StrUtils(this, "点击注册表示已阅读并同意《用户协议》", "《用户协议》", R.color.red).fillColor();
        service_contract_detail.setText(strUtils.getResult());

        service_contract_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BjyInitWebviewActivity.openActivity(RegisterStudentActivity.this, BaseAppConfig.host("https://h5.edu-portal.example/#/tos"), "");
            }
        });

        mCaptchaEt = (EditText) findViewById(R.id.et_captcha);
        mImCaptcha = (ImageView) findViewById(R.id.im_captcha);
        loadImageIntoCaptcha();
    }

    /**
     * Each call stamps the captcha URL with a fresh time and keeps it in currentTime. For example,
     * millis 123456789 gives a URL ending in d=123456789, and the same string is later sent as
     * "d". Because of this, tapping the image both shows a new captcha and changes which one the
     * server expects.
     */
    private void loadImageIntoCaptcha() {
        currentTime = String.valueOf(System.currentTimeMillis());
        String url = BaseAppConfig.host("https://www.edu-portal.example/index.php?g=Adminzby&m=Public&a=verify&d=") + currentTime;
        Glide.with(this).load(url).into(mImCaptcha);
    }

    @Override
    protected void setListener() {
        backImg.setOnClickListener(this);
        go_regist_teacher_tv.setOnClickListener(this);
        regist_next_tv.setOnClickListener(this);
        regist_code_tb.setOnClickListener(this);
        regist_gradle_tv.setOnClickListener(this);
        // Keeps isTx in step with the checkbox so the submit handler can read it without querying
        // the view.
        xy_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isTx = isChecked;
            }
        });
        mImCaptcha.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    /**
     * Dispatches by view id; ids not listed fall through and do nothing here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.backImg) {
            finish();
        } else if (i == R.id.go_regist_teacher_tv) {//跳到注册老师
            ToActivityUtil.toNextActivityAndFinish(this, RegisterTeacherActivity.class);
        } else if (i == R.id.regist_confirm_tv) {//注册
            // The agreement is checked before any field is read, so an unticked box stops
            // submission without any field validation message.
            if (!isTx) {
                showErrorMsg("请先阅读并同意用户协议");
                return;
            }
            // Snapshots every field into members at submit time; Regist validates these copies,
            // not the live views.
            current = regist_account_et.getText().toString().trim();
            code = regist_code_et.getText().toString().trim();
            psw = regist_pwd_et.getText().toString().trim();
            name = regist_name_et.getText().toString().trim();
            invite_code = regist_invite_code_et.getText().toString().trim();
            Regist();
        } else if (i == R.id.regist_code_tb) {
            // Only asks the presenter for a code; the countdown on the button starts later, in
            // getCodeSuccess.
            mPresenter.sendSmsCode(regist_account_et.getText().toString().trim());
        } else if (i == R.id.regist_gradle_tv) {
            //选择年级
            mPresenter.getGradleInfo();
        } else if (i == R.id.im_captcha) {
            loadImageIntoCaptcha();
        }
    }

    //注册
    private void Regist() {
        // Checks run in order: phone present, phone format, name, SMS code, password, grade. The
        // first failure shows one toast and returns, so a user with several empty fields sees only
        // the first problem.
        if (current != null && !current.equals("")) {
            if (!PhoneUtils.isMobileNO(current)) {
                showToast(Utils.getContext().getResources().getString(R.string.main_phone_error));
                return;
            }
        } else {
            showToast(Utils.getContext().getResources().getString(R.string.main_phone_null));
            return;
        }
        //昵称
        if (name != null && !name.equals("")) {
        } else {
            showToast(Utils.getContext().getResources().getString(R.string.main_name_null));
            return;
        }
        //验证码
        if (code != null && !code.equals("")) {
        } else {
            showToast(Utils.getContext().getResources().getString(R.string.main_sms_code_null));
            return;
        }
        //密码验证
        if (psw != null && !psw.equals("")) {
        } else {
            showToast(Utils.getContext().getResources().getString(R.string.main_pwd_null));
            return;
        }
        //年级
        if (selectGrade == null) {
            showToast(Utils.getContext().getResources().getString(R.string.main_gradle_null));
            return;
        }
        //邀请码
        if (invite_code == null || invite_code.equals("")) {
            // An absent invite code becomes an empty string, so the invite_code key is always sent
            // with a non-null value.
            invite_code = "";
        }

        //验证码
        String captcha = mCaptchaEt.getText().toString().trim();

        // Type 1 marks a student account. The image captcha goes in as typed, even when empty,
        // together with the timestamp of the image it belongs to.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", current);
        map.put("name", name);
        map.put("password", psw);
        map.put("code", code);
        map.put("type", String.valueOf(1));//1=学生 2=老师
        map.put("nianji_id", selectGrade.getId());
        map.put("invite_code", invite_code);//邀请码 可选项
        map.put("img_code", captcha);//验证码
        map.put("d", currentTime);//时间戳

        // The parameters are ordered by key before being handed to the register call; BaseObserver
        // routes the outcome to onSuccess or onFail.
        BasicsApiEngine.getInstance().getApiService().registUser(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<RegistBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<RegistBean> result) {
                        // Keeps any stored login info and replaces only its token, creating a
                        // blank UserLoginBean when nothing is stored yet; the screen then closes.
                        String token = result.getData().getUser_info().getToken();
                        UserLoginBean userLoginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
                        if (userLoginInfo == null) {
                            userLoginInfo = new UserLoginBean();
                        }
                        userLoginInfo.setToken(token);
                        UserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);
                        showToast("注册成功");
                        finish();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On failure the form stays filled in so the user can correct it and
                        // resubmit.
                        showToast(e.getMessage());
                    }
                });
    }

    @Override
    public boolean isAllImage() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before the activity is torn down, so a later bus event cannot call finish()
        // on a destroyed screen.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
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

    @Override
    public void getCodeSuccess() {
        // The countdown length is 60 * 1000 ms, which is 60 seconds; the button text is configured
        // first and then the timer is started.
        regist_code_tb.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(60 * 1000);
        regist_code_tb.setIsStarTime();
    }

    /**
     * Stores the returned token under the "token" preference, then opens LoginActivity with the
     * phone number as the "phone" extra. This screen is left open.
     */
    @Override
    public void registSuccess(LoginBean.UserBean data, String phone) {
        targetPhone = phone;
        SharedPrefsUtil.putValue(Utils.getContext(), "token", "token", data.getToken());
        ToActivityUtil.toNextActivity(this, LoginActivity.class, new String[][]{{"phone", targetPhone}});
    }

    /**
     * The picked grade both feeds selectGrade, which unblocks Regist, and replaces the label text;
     * dismissing the picker without choosing leaves the previous choice.
     */
    @Override
    public void showGradleSelectDialog(List<GradeBean> gradleList) {
        GradlePicker<GradeBean> stringSinglePicker = new GradlePicker<>(this, gradleList);
        stringSinglePicker.setOnItemPickListener(new GradlePicker.OnItemPickListener<GradeBean>() {
            @Override
            public void onItemPicked(int index, GradeBean item) {
                selectGrade = item;
                regist_gradle_tv.setText(item.getName());
            }
        });
        stringSinglePicker.show();
    }
}
