/*
 * Runs the final screen of the phone change. It shows the new phone from the "new_phone" extra and
 * asks the presenter to send a code to it. On Next it calls updatePhone with the new phone, the
 * typed code and the step-one code from "oldCode". When setNewPhoneSuccess arrives, the saved
 * login info gets the new phone and ProfileActivity is started with FLAG_ACTIVITY_CLEAR_TOP.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.view.TimeButton;
import com.wb.baselib.view.TopBarView;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.mvp.contract.ProfileContract;
import ly.rrnjnx.com.module_basic.mvp.presenter.UpdatePhonePresenter;

/**
 * Step 3 of changing the phone number: enter the SMS code sent to the new phone.
 */
public class UpdatePhone03Activity extends MvpActivity<UpdatePhonePresenter> implements ProfileContract.UpdatePhoneView {

    private TopBarView top_bar_view;
    private TextView tv_confirm_next,tv_phone_new;
    /**
     * Code sent to the old phone in step one; it goes into the update call together with the new
     * code.
     */
    private String oldCode;
    private String new_phone;
    private TimeButton sms_code_tb;
    private EditText et_code_input;

    @Override
    protected UpdatePhonePresenter onCreatePresenter() {
        return new UpdatePhonePresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Re-reads both extras so that later sends and the update call use the newest intent's
        // values.
        processExtraData();
    }


    private void processExtraData() {

        oldCode = getIntent().getStringExtra("oldCode");
        new_phone = getIntent().getStringExtra("new_phone");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because initView writes new_phone into tv_phone_new.
        processExtraData();
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set inside initView, so it has to come before the view lookups below.
        setContentView(R.layout.main_activity_update_phone_03);
        top_bar_view=getViewById(R.id.top_bar_view);
        tv_confirm_next=getViewById(R.id.tv_confirm_next);
        tv_phone_new=getViewById(R.id.tv_phone_new);
        sms_code_tb=getViewById(R.id.sms_code_tb);
        et_code_input=getViewById(R.id.et_code_input);

        tv_phone_new.setText(new_phone);
    }

    @Override
    protected void setListener() {
        tv_confirm_next.setOnClickListener(this);
        sms_code_tb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.sms_code_tb) {
            // This time the code is sent to the new phone, not the current one as in step one.
            mPresenter.sendSmsCode(new_phone);
        } else if (id == R.id.tv_confirm_next) {
            String new_code = et_code_input.getText().toString().trim();
            // One call carries both codes: new_code for the number being added and oldCode for the
            // number being replaced.
            mPresenter.updatePhone(new_phone,new_code,oldCode);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        top_bar_view.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"填写验证码");
    }

    @Override
    public void showLoadView(String msg) {

    }

    @Override
    public void closeLoadView() {

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void setNewPhoneSuccess(String msg) {
        // The saved login record is updated locally, so later reads of the saved login info return
        // the new phone.
        UserLoginBean loginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
        loginInfo.setPhone(new_phone);
        UserInfoUtils.getInstance().saveLoginInfo(loginInfo);
        // Back to the profile below the change screens: they close, and it opens anew with the new
        // phone.
        startActivity(new Intent(this, ProfileActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void getSmsCodeSuccess(String msg) {

        // Uses the same countdown as step one, started only after a successful send, but without a
        // toast here.
        sms_code_tb.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(60*1000);
        sms_code_tb.setIsStarTime();
    }
}
