/*
 * Splash screen that waits about three seconds, then opens MainActivity when a saved login with a
 * non-empty token exists and LoginActivity otherwise. onCreate must create the Handler first,
 * because checkIsLogin at once calls clearTime, which posts the delayed LOGIN_OK or LOGIN_OUT
 * message to it. The timer is started only when a token was found. onDestroy cancels the timer and
 * drops any pending message, so no navigation fires after the screen is gone.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.jaeger.library.StatusBarUtil;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;

import java.util.Timer;
import java.util.TimerTask;

import ly.rrnjnx.com.module_basic.R;

/**
 * 启动页
 */

public class SplashActivity extends AppCompatActivity  {
    private static final int DELAY_TIME = 3000;
    private static final int LOGIN_OK = 0;
    private static final int LOGIN_OUT = 1;
    private int mCurrentTime = 0;
    private Handler mHandler;
    private boolean isLogin;
    private Timer timer;
    /**
     * Each run happens on the timer's background thread and sets mCurrentTime to 1000; runs start
     * one second after scheduling and repeat every second.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            mCurrentTime = 1000;

        }
    };

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this, 0);
        setContentView(R.layout.main_activity_splash);

        initHandler();

        if(checkIsLogin())
            return;

        timer = new Timer(true);
        timer.schedule(task, 1000, 1000);

    }

    @Override
    protected void onDestroy() {
        if (null != timer) {
            timer.cancel();
        }
        if (null != mHandler) {
            // Passing null removes every pending message and callback, so a queued LOGIN_OK or
            // LOGIN_OUT cannot open a screen after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }






    /**
     * 检查登陆
     */
    private boolean checkIsLogin() {
        // Returns true when there is no saved login or the token is null or empty, which makes
        // onCreate return before starting the timer; returns false only when the token is usable.
        UserLoginBean userLoginBean = UserInfoUtils.getInstance().getUserLoginInfo();
        if (null == userLoginBean) {
            onLoginFail();
            return true;
        }

        if (userLoginBean != null && userLoginBean.getToken() != null && !userLoginBean.getToken().equals("")) {
            onShowSuccess();
            return false;
        }else {
            onLoginFail();
            return true;
        }




    }

    private void onShowSuccess() {
        isLogin = true;
        clearTime();
    }

    private void onLoginFail() {
        isLogin = false;
        clearTime();
    }

    private void initHandler() {
        // The no-argument Handler binds to the looper of the thread that creates it, here the main
        // thread, so handleMessage can start activities.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case LOGIN_OK:
                        ToActivityUtil.toNextActivityAndFinish(SplashActivity.this, MainActivity.class);
                        break;
                    case LOGIN_OUT:
                        ToActivityUtil.toNextActivityAndFinish(SplashActivity.this, LoginActivity.class);
                        break;
                }
            }
        };
    }

    private void clearTime() {
        if (null != timer) {
            timer.cancel();
        }

        // With mCurrentTime at 0, as when reached from onCreate before the timer exists, the
        // message is posted 3000 - 0 = 3000 ms later; with 1000 it would be 2000 ms.
        if (mCurrentTime >= DELAY_TIME) {
            mHandler.sendEmptyMessage(isLogin ? LOGIN_OK : LOGIN_OUT);
        } else {
            mHandler.sendEmptyMessageDelayed(isLogin ? LOGIN_OK : LOGIN_OUT, DELAY_TIME - mCurrentTime);
        }
    }


}
