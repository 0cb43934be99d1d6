/*
 * Links a third-party login, identified by the openid and type extras the activity is started
 * with, to a phone number. The user requests an SMS code, which is sent only after a phone-state
 * permission prompt and a local format check; a 60-second TimeCount keeps the send button disabled
 * meanwhile. Submitting runs two requests in sequence: BindPhone checks the code, and only on
 * success does LoginOther sign in with openid, type and phone. A successful sign-in stores the
 * user, opens MainActivity and sets push tags; an unregistered phone instead offers to open
 * RegisterStudentActivity.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.hss01248.dialog.interfaces.MyDialogListener;
import com.wb.baselib.activity.HiPermission;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.api.BasicsApiEngine;
import ly.rrnjnx.com.module_basic.bean.LoginOtherBean;

import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class BindingPhoneActivity extends BaseActivity {

    private EditText binding_phone;
    private EditText binding_code_et;
    private TextView binding_code_tv;
    private TextView binding_btn;
    /**
     * One timer per activity instance, built in onCreate; it drives the label and clickability of
     * binding_code_tv.
     */
    private TimeCount timeCount;
    /**
     * Both are read from the launching Intent in onCreate and sent unchanged to LoginOther; a
     * missing extra becomes null.
     */
    private String openid;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        initView(savedInstanceState);
        // 60000 ms in total with a tick every 1000 ms, so the label counts down about one second
        // at a time from roughly 60.
        timeCount = new TimeCount(60000, 1000);
        Intent intent = getIntent();
        openid = intent.getStringExtra("openid");
        type = intent.getStringExtra("type");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        TopBarView binding_topBar = (TopBarView) getViewById(R.id.binding_topBar);
        binding_phone = (EditText) getViewById(R.id.binding_phone);
        binding_code_et = (EditText) getViewById(R.id.binding_code_et);
        binding_code_tv = (TextView) getViewById(R.id.binding_code_tv);
        binding_btn = (TextView) getViewById(R.id.binding_btn);
        // Both views route to this activity's onClick, which branches on the view id.
        binding_code_tv.setOnClickListener(this);
        binding_btn.setOnClickListener(this);

        binding_topBar.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "绑定手机号");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks from updating binding_code_tv after the activity is
        // destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for the base class's own handling; the two ids below are this
        // screen's branches.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.binding_code_tv) {
            // The code button does nothing directly: validation and sending happen in the
            // permission callback's onFinish, while onClose, onDeny and onGuarantee have empty
            // bodies.
            List<PermissionItem> permissons = new ArrayList<>();
            permissons.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "获取手机设备状态", R.drawable.permission_ic_location));
            HiPermission.create(this)
                    .permissions(permissons)
                    .checkMutiPermission(new PermissionCallback() {
                        @Override
                        public void onClose() {
                        }

                        @Override
                        public void onFinish() {
                            // The phone is read when the callback fires, not at click time, so the
                            // number present when the permission flow ends is the one used.
                            String text_phone = binding_phone.getText().toString();
                            if (text_phone.equals("") || text_phone == null) {
                                showToast("请输入手机号");
                            } else {
                                // isMobile needs exactly 11 digits, starting with 1, with a second
                                // digit of 3, 4, 5, 7 or 8.
                                if (!isMobile(text_phone)) {
                                    showToast("手机号码不合法");
                                } else {
                                    sendSmsCode(text_phone);
                                    // The countdown starts as soon as the request is issued, not
                                    // when it succeeds; a failed send stops it again.
                                    timeCount.start();
                                }
                            }
                        }

                        @Override
                        public void onDeny(String permisson, int position) {

                        }

                        @Override
                        public void onGuarantee(String permisson, int position) {

                        }
                    });

        } else if (id == R.id.binding_btn) {
            // Submission checks only that phone and code are non-empty; the code check in
            // BindPhone decides the rest.
            String text_phone = binding_phone.getText().toString();
            String code = binding_code_et.getText().toString();
            if (text_phone.equals("") || text_phone == null) {
                showToast("请输入手机号 ");
            } else {
                if (code.equals("") || code == null) {
                    showToast("请输入手机验证码");
                } else {
                    BindPhone(text_phone, code);
                }
            }
        }
    }

    /**
     * Checks the SMS code and only on success continues to LoginOther. A failed check shows the
     * server's message and stops here.
     */
    private void BindPhone(final String text_phone, String code) {
        // Phone and code are sent without the type field that sendSmsCode includes.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", text_phone);
        map.put("sms_code", code);
        BasicsApiEngine.getInstance().getApiService().CheckCode(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result updatePwdBeanResult) {
                        // The Result content is not read; reaching onSuccess is what lets
                        // LoginOther run, with the phone that was just checked.
                        LoginOther(openid, type, text_phone);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Shows the server's message and leaves the user on this screen to retry.
                        showToast(e.getMessage());
                    }
                });
    }

    public void sendSmsCode(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // "oauthsLogin" marks this code request, as against the "backPwd" type the password screen
        // sends.
        map.put("type", "oauthsLogin");
        BasicsApiEngine.getInstance().getApiService().GetCode(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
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
                        // CountDownTimer.cancel does not call onFinish, so it is called by hand to
                        // restore the retry label and make the button clickable again at once.
                        timeCount.cancel();
                        timeCount.onFinish();
                    }
                });
    }

    /**
     * Example: "13812345678" matches; "12812345678" fails on the second digit, and "1381234567"
     * fails on length, since matches needs the whole string to fit. Null or empty input returns
     * false before the regex runs.
     */
    public static boolean isMobile(String number) {
        String num = "[1][34578]\\d{9}";
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            return number.matches(num);
        }
    }

    /**
     * An inner class, so it can reach binding_code_tv; each tick keeps the button disabled, and
     * onFinish re-enables it.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程
            binding_code_tv.setClickable(false);
            // Whole seconds by integer division: 59400 ms left shows 59.
            binding_code_tv.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            binding_code_tv.setText("重新获取验证码");
            binding_code_tv.setClickable(true);
        }
    }

    public void LoginOther(String openid, String type, final String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("openid", openid);
        map.put("type", type);
        map.put("phone", phone);
        BasicsApiEngine.getInstance().getApiService().LoginOther(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<LoginOtherBean>>(Utils.getContext()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(Result<LoginOtherBean> result) {
                        // Copies the returned user info into a UserLoginBean, in the order its
                        // constructor takes the fields, and saves it through UserInfoUtils before
                        // leaving for MainActivity.
                        LoginOtherBean.UserInfoBean data = result.getData().getUser_info();
                        UserLoginBean userLoginBean = new UserLoginBean(data.getToken(), data.getId(), data.getName(), data.getPhone()
                                , data.getLeft_xuedou(), "1", data.getSmall_img(), data.getType(), data.getNianji_id(), data.getNianji_name());
                        UserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
                        ToActivityUtil.toNextActivityAndFinish(BindingPhoneActivity.this, MainActivity.class);
                        // Push tags come from the user's area and school; for example, area 12 and
                        // school 7 give "area_id_12" and "school_id_7".
                        Set<String> sets = new HashSet<>();
                        sets.add("area_id_" + data.getArea_id());
                        sets.add("school_id_" + data.getSchool_id());
                        JPushInterface.setTags(BindingPhoneActivity.this, 0, sets);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Only this exact server message, which says the phone is unregistered,
                        // gets a response: a dialog whose first button opens
                        // RegisterStudentActivity. Any other failure shows nothing.
                        if (e.getMessage().equals("手机号未注册")){
                            showMdDialog("温馨提示","手机号未注册,请先注册手机号","确定","取消",new MyDialogListener() {
                                @Override
                                public void onFirst() {
                                    ToActivityUtil.toNextActivity(BindingPhoneActivity.this, RegisterStudentActivity.class);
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
