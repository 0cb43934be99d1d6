/*
 * Runs the second screen of the phone change. It keeps the step-one SMS code from the "sms_code"
 * extra and lets the user type a new phone number. The number must be non-empty and must pass
 * PhoneUtils.isMobileNO before a confirmation dialog appears. Confirming the dialog starts
 * UpdatePhone03Activity with the new phone and the earlier code under "new_phone" and "oldCode".
 * Nothing is sent to a server from this screen; it only validates input and hands the data
 * forward.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.view.TopBarView;

import ly.rrnjnx.com.module_basic.R;
import ly.rrnjnx.com.module_basic.utils.ScreenSizeUtils;

/**
 * Step 2 of changing the phone number: enter the new phone number.
 */
public class UpdatePhone02Activity extends BaseActivity {

    private TopBarView top_bar_view;
    private TextView tv_confirm_next;
    /**
     * Holds the last number typed; it is overwritten on each Next tap, before validation.
     */
    private String targetPhone;
    private EditText et_update_phone_new;
    /**
     * Code from step one, carried unchanged into step three.
     */
    private String oldCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_update_phone_02);
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
        // This runs after the views are set up, which is fine because oldCode is only read when
        // the dialog's confirm button is tapped.
        processExtraData();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Re-reads the code so that a relaunch with a new intent forwards the new code instead of
        // the old one.
        processExtraData();
    }
    private void processExtraData() {
        oldCode = getIntent().getStringExtra("sms_code");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        top_bar_view=getViewById(R.id.top_bar_view);
        et_update_phone_new=getViewById(R.id.et_update_phone_new);
        tv_confirm_next=getViewById(R.id.tv_confirm_next);
    }

    @Override
    protected void setListener() {
        tv_confirm_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetPhone=et_update_phone_new.getText().toString().trim();
                // The checks run in order, empty first and then format, so a blank field shows the
                // empty message rather than the format error; only a number that passes both opens
                // the dialog.
                if(targetPhone==null||targetPhone.equals("")){
                    showToast(getResources().getString(R.string.main_phone_null));
                }else if(!PhoneUtils.isMobileNO(targetPhone)){
                    showToast(getResources().getString(R.string.main_phone_error));
                }else{
                    customDialog(targetPhone);
                }
            }
        });
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        top_bar_view.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"新手机号");
    }
    /**
     * new_phone is final so that the confirm listener can capture it.
     */
    private void customDialog(final String new_phone){
        final Dialog dialog =new Dialog(this,R.style.main_NormalDialogStyle);

        View view = View.inflate(this, R.layout.main_dialog_normal_phone,null);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView confirm = view.findViewById(R.id.confirm);
        TextView tv_phone_for_code = view.findViewById(R.id.tv_phone_for_code);
        tv_phone_for_code.setText(new_phone);
        dialog.setContentView(view);
        // Tapping outside closes the dialog with no navigation, the same result as cancel.
        dialog.setCanceledOnTouchOutside(true);
        // The minimum height is 23% of the screen height, for example 0.23 × 2000 = 460; the int
        // cast drops any fraction.
        view.setMinimumHeight((int)(ScreenSizeUtils.getInstance(this).getScreenHeight()*0.23f));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 75% of the screen width, for example 0.75 × 1080 = 810.
        lp.width = (int) (ScreenSizeUtils.getInstance(this).getScreenWidth()*0.75f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        // The edited attributes take effect only once they are written back to the window.
        dialogWindow.setAttributes(lp);

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dialog is dismissed before navigating, so it is not still open if the user
                // comes back to this screen.
                dialog.dismiss();
                Intent intent = new Intent(UpdatePhone02Activity.this,UpdatePhone03Activity.class);
                intent.putExtra("new_phone", new_phone);
                // oldCode is passed on as it is, which means null if this activity got no
                // "sms_code" extra.
                intent.putExtra("oldCode", oldCode);
                startActivity(intent);
            }
        });

        dialog.show();
    }

}
