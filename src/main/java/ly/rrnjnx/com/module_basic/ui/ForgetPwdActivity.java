/*
 * Resets a password using a phone number and an SMS code. The time button asks UpdatePswPresenter
 * to send a code to the trimmed phone number, and when the presenter reports success,
 * getSmsCodeSuccess starts a countdown on that button. The confirm button passes the four trimmed
 * fields to the presenter. updatePswSuccess then opens LoginActivity with the phone number as an
 * extra.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TimeButton;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.mvp.contract.UpdatePswContract;
import ly.rrnjnx.com.module_basic.mvp.presenter.UpdatePswPresenter;

/**
 * 修改密码
 */
public class ForgetPwdActivity extends MvpActivity<UpdatePswPresenter> implements UpdatePswContract.UpdatePswView {

    private EditText forget_phone_et, forget_sms_code_et, forget_pwd_et, forget_pwd_et_again;
    private TextView forget_confirm_tv;
    private TimeButton backPwd_code_tb;
    /**
     * Hold the trimmed values from the latest confirm click; they are written in onClick just
     * before being passed on.
     */
    private String phone,pwd,sms_code,pwd_again;

    @Override
    protected UpdatePswPresenter onCreatePresenter() {
        return new UpdatePswPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_forget_psw);
        forget_phone_et = (EditText) getViewById(R.id.forget_phone_et);
        forget_sms_code_et = (EditText) getViewById(R.id.forget_sms_code_et);
        forget_pwd_et = (EditText) getViewById(R.id.forget_pwd_et);
        forget_pwd_et_again = (EditText) getViewById(R.id.forget_pwd_et_again);
        forget_confirm_tv = (TextView) getViewById(R.id.forget_confirm_tv);
        backPwd_code_tb = (TimeButton) getViewById(R.id.backPwd_code_tb);
    }

    @Override
    protected void setListener() {
        backPwd_code_tb.setOnClickListener(this);
        forget_confirm_tv.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.backPwd_code_tb) {//获取验证码
            // The code request carries only the phone field, trimmed; nothing else is read at this
            // point.
            mPresenter.senSmsCode(forget_phone_et.getText().toString().trim());
        } else if (i == R.id.forget_confirm_tv) {
            phone = forget_phone_et.getText().toString().trim();
            sms_code = forget_sms_code_et.getText().toString().trim();
            pwd = forget_pwd_et.getText().toString().trim();
            pwd_again = forget_pwd_et_again.getText().toString().trim();
            // No checks happen here; the four values go to the presenter exactly as typed, minus
            // leading and trailing spaces.
            mPresenter.updatePswSuccess(phone, sms_code, pwd, pwd_again);
        }
    }

    @Override
    public void getSmsCodeSuccess(String msg) {
        showToast(msg);
        // 60 * 1000 is 60 seconds in milliseconds; the before and after texts and the length are
        // set before setIsStarTime starts the countdown.
        backPwd_code_tb.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(60 * 1000);
        backPwd_code_tb.setIsStarTime();
    }

    private String targetPhone;
    @Override
    public void updatePswSuccess(String phone, String msg) {
        // The phone passed back by the presenter, not the field's current text, is what
        // LoginActivity receives under the key "phone".
        targetPhone = phone;
        showToast(msg);
        //回登录
        ToActivityUtil.toNextActivity(this, LoginActivity.class, new String[][]{{"phone", targetPhone}});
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
}
