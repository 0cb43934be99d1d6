/*
 * Resets the password for a phone number passed in by the launching Intent, using an SMS code.
 * Requesting a code sends it and starts a 60-second countdown that blocks further taps; if sending
 * fails, the countdown is cancelled and its finished state is applied at once. Save checks that
 * all four fields are filled and that both passwords match before calling updatePwd. On success,
 * stored user info is cleared, AppAllExit is called and the login screen is opened. onDestroy
 * cancels the timer so its callbacks stop writing to the view.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import java.util.HashMap;
import java.util.Map;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;

/**
 * 修改密码界面
 */
public class UpdataPwdActivity extends BaseActivity {
    private TopBarView topBarView;
    private EditText pwd, pwd_agin, code;
    private TextView phone, get_code;
    private Button save;
    /**
     * Created in onCreate after the views are bound. Its callbacks write to get_code, so it has to
     * exist before any tap on the code button.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_pwd);
        // initView is called directly here and also calls setListener, so every view field is
        // bound before the phone text is set below.
        initView(savedInstanceState);
        String s = getIntent().getStringExtra("phone");
        phone.setText(s);
        // A 60 * 1000 ms total with a 1000 ms tick updates the label about once per second,
        // counting down in whole seconds from about 60.
        timeCount = new TimeCount(60 * 1000, 1000);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBarView = getViewById(R.id.update_pwd_topBar);
        save = getViewById(R.id.update_save);
        phone = getViewById(R.id.edit_update_phone);
        code = getViewById(R.id.edit_update_code);
        pwd = getViewById(R.id.edit_update_newpwd);
        pwd_agin = getViewById(R.id.edit_update_newpwd_agin);
        get_code = getViewById(R.id.get_code);
        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "修改密码");
        setListener();
    }

    @Override
    protected void setListener() {
        save.setOnClickListener(this);
        get_code.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.update_save) {
            String text_code = code.getText().toString();
            String text_phone = phone.getText().toString();
            String text_pwd = pwd.getText().toString();
            String text_pwd_agin = pwd_agin.getText().toString();
            if (text_code != null && text_phone != null && text_pwd != null && text_pwd_agin != null) {
                // If any field is empty, the incomplete-info toast is shown. Matching non-empty
                // passwords are sent; otherwise the mismatch toast is shown. Both password copies
                // are sent to the server.
                if (!text_code.equals("") && !text_phone.equals("") && !text_pwd.equals("") && !text_pwd_agin.equals("")) {
                    if (text_pwd.equals(text_pwd_agin)) {
                        updatePwd(text_phone, text_code, text_pwd, text_pwd_agin);
                    } else {
                        showToast("两次输入密码不一致");
                    }
                }else {
                    showToast("请输入完整信息");
                }
            }else {
                showToast("请输入完整信息");
            }
        } else if (id == R.id.get_code) {
            String text_phone1 = phone.getText().toString();
            // The countdown starts as soon as the request is sent, not when it succeeds; onFail in
            // sendSmsCode undoes it.
            if (!text_phone1.equals("") && text_phone1 != null) {
                sendSmsCode(text_phone1);
                timeCount.start();
            } else {
                showToast("请输入手机号");
            }
        }
    }

    /**
     * Sends the phone with type backPwd, keys sorted by ObjectUtils.sortMapByKey, and handles the
     * result on the thread chosen by switchThread. Success only shows a toast.
     */
    public void sendSmsCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", "backPwd");
        BasicsApiEngine.getInstance().getApiService().getSmSCodeUrl(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result>switchThread())
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result updatePwdBeanResult) {
                        showToast("验证码发送成功");

                    }

                    @Override
                    public void onFail(ApiException e) {
                        showToast("验证码发送失败");
                        // cancel stops further ticks but does not call onFinish by itself. Calling
                        // onFinish by hand then restores the button label and makes it clickable
                        // again.
                        timeCount.cancel();
                        timeCount.onFinish();
                    }
                });
    }

    /**
     * Sends phone, sms_code, type backPwd and both new passwords under the keys new_password1 and
     * new_password2, sorted by key.
     */
    public void updatePwd(String phone, String code, String pwd, String pwd_agin) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("sms_code", code);
        map.put("type", "backPwd");
        map.put("new_password1", pwd);
        map.put("new_password2", pwd_agin);
        BasicsApiEngine.getInstance().getApiService().updatePswUrl(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result>switchThread())
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result updatePwdBeanResult) {
                        showToast("修改成功");
                        // Stored user info is cleared before AppAllExit is called and the login
                        // screen is opened, so the login screen starts without the old session
                        // data.
                        UserInfoUtils.getInstance().clearAllInfo();
                        AppAllExit();
                        ToActivityUtil.toNextActivity(UpdataPwdActivity.this, LoginActivity.class);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        showToast("修改失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks that would otherwise keep writing to get_code after the
        // screen is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }


    /**
     * A non-static inner class, so its callbacks can reach the activity's get_code view.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is turned off on every tick, so the button stays disabled for the whole
            // countdown until onFinish turns it back on.
            get_code.setClickable(false);
            get_code.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            get_code.setText("重新获取验证码");
            get_code.setClickable(true);
        }
    }
}
