package com.wb.baselib.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.wb.baselib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen. onCreate only registers the screen and sets the status bar: each screen
 * sets its own layout and calls initView / setListener / processLogic itself (MvpActivity calls
 * them for its subclasses).
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Every screen that is open, oldest first (AppAllExit finishes them all).
     */
    private static final List<Activity> activities = new ArrayList<>();
    private Dialog loadDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        setStatusBar();
    }

    @Override
    protected void onDestroy() {
        hidLoadDiaLog();
        activities.remove(this);
        super.onDestroy();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    @SuppressWarnings("unchecked")
    protected <T extends View> T getViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadDiaLog(String msg) {
        hidLoadDiaLog();
        loadDialog = StyledDialog.buildLoading(msg).setCancelable(false, false).show();
    }

    public void hidLoadDiaLog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }

    /**
     * An alert with two buttons: firstBtn calls listener.onFirst(), secondBtn onSecond().
     */
    public void showMdDialog(String title, String msg, String firstBtn, String secondBtn, MyDialogListener listener) {
        StyledDialog.buildMdAlert(title, msg, listener).setBtnText(firstBtn, secondBtn).show();
    }

    /**
     * Finishes every open screen.
     */
    public void AppAllExit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * The screen in front, null when none is open.
     */
    public static Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Whether the screen may be closed with a swipe from the edge (this build has no swipe-back
     * gesture; the screens that must not close that way say false).
     */
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * true: the screen draws under a transparent status bar (a picture reaches the top edge);
     * false: the status bar takes the app's main colour.
     */
    public boolean isAllImage() {
        return false;
    }

    private void setStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (isAllImage()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.main_bg));
        }
    }
}
