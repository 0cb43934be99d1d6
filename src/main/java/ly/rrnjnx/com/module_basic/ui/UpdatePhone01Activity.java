/*
 * Runs the first screen of a phone-number change. It shows the current phone taken from the
 * "phone" extra, asks the presenter to send an SMS code to that phone, and, once the user has
 * typed a code, passes it on to UpdatePhone02Activity under the "sms_code" key. The code is not
 * checked on this screen; it travels forward to the final update call in UpdatePhone03Activity.
 * Presenter callbacks show errors as toasts and start the resend countdown after a code has been
 * sent.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TimeButton;
import com.wb.baselib.view.TopBarView;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.mvp.contract.ProfileContract;
import ly.rrnjnx.com.module_basic.mvp.presenter.UpdatePhonePresenter;

/**
 * Step 1 of changing the phone number: verify the current phone with an SMS code.
 */
public class UpdatePhone01Activity extends MvpActivity<UpdatePhonePresenter> implements ProfileContract.UpdatePhoneView {

    private TopBarView top_bar_view;
    private TextView tv_phone;
    private TextView tv_confirm_next;
    private EditText code_input_et;
    private TimeButton send_sms_code_tv;
    /**
     * Current phone number from the launching intent; it is both displayed and used as the target
     * of the SMS code.
     */
    private String oldPhone;

    @Override
    protected UpdatePhonePresenter onCreatePresenter() {
        return new UpdatePhonePresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest intent rather
        // than the one that created the activity.
        setIntent(intent);
    }


    private void processExtraData() {

        // This is null if the launcher supplied no "phone" extra; the phone text then shows empty
        // and null is what gets passed to sendSmsCode.
        oldPhone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because initView writes oldPhone into tv_phone.
        processExtraData();
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set here rather than in onCreate, so it has to come before every
        // getViewById lookup below.
        setContentView(R.layout.main_activity_update_phone_01);
        top_bar_view=getViewById(R.id.top_bar_view);
        tv_phone = getViewById(R.id.tv_phone);
        tv_confirm_next=getViewById(R.id.tv_confirm_next);
        code_input_et = getViewById(R.id.code_input_et);
        send_sms_code_tv=getViewById(R.id.send_sms_code_tv);
        tv_phone.setText(oldPhone);
    }

    @Override
    protected void setListener() {
        tv_confirm_next.setOnClickListener(this);
        send_sms_code_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.send_sms_code_tv) {

            mPresenter.sendSmsCode(oldPhone);

        } else if (id == R.id.tv_confirm_next) {
            // Whitespace is trimmed, so a code made only of spaces counts as empty and shows the
            // error toast instead of moving on.
            String oldCode = code_input_et.getText().toString().trim();
            if(oldCode == null||oldCode.equals("")){
                showErrorMsg(Utils.getContext().getResources().getString(R.string.main_sms_code_null));
                return;
            }

            String [] str = {"sms_code"};
            // The single key "sms_code" goes with the single value oldCode, and it is the key
            // UpdatePhone02Activity reads.
            ToActivityUtil.toNextActivity(UpdatePhone01Activity.this,UpdatePhone02Activity.class,str,new String[]{oldCode});
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        top_bar_view.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"验证当前手机号");
    }

    /**
     * This screen shows no loading indicator, so the presenter's loading callbacks do nothing.
     */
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

    /**
     * This screen only calls sendSmsCode and never updatePhone, so there is nothing to handle
     * here.
     */
    @Override
    public void setNewPhoneSuccess(String msg) {

    }

    @Override
    public void getSmsCodeSuccess(String msg) {
        showToast(msg);
        // The countdown starts only in this success callback, not on the click, so a failed send
        // does not start it; its length is given as 60 * 1000 = 60000.
        send_sms_code_tv.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLenght(60*1000);
        send_sms_code_tv.setIsStarTime();


    }
}
