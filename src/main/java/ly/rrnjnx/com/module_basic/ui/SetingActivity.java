/*
 * Settings screen that shows the installed app version and the Glide image cache size, and handles
 * taps on four rows: logout, cache clearing, feedback and about. onCreate binds the views and
 * fills the version and cache labels. Only then does it call setListener, which registers the
 * activity itself as the click listener for all four rows, and onClick dispatches on the view id.
 * Logout and cache clearing each go through a confirm dialog whose first button does the work.
 */
package ly.rrnjnx.com.module_basic.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hss01248.dialog.interfaces.MyDialogListener;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.glide.GlideCatchUtil;
import com.wb.baselib.view.TopBarView;

import ly.rrnjnx.com.module_basic.R;

public class SetingActivity extends BaseActivity {
    private TopBarView set_tb;
    private TextView exit_tv;
    private  RelativeLayout myself_setting_feedback;
    private  RelativeLayout about_our;
    private  RelativeLayout clearcache_rel;
    private TextView cache_tv;
    private TextView version_tv;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_seting_layout);
        //初始化View
        set_tb= (TopBarView) getViewById(R.id.set_tb);
        exit_tv= (TextView) getViewById(R.id.exit_tv);
        myself_setting_feedback= (RelativeLayout) getViewById(R.id.myself_setting_feedback);
        about_our= (RelativeLayout) getViewById(R.id.about_our);
        cache_tv= (TextView) getViewById(R.id.cache_tv);
        version_tv= (TextView) getViewById(R.id.version_tv);
        //初始化相关的逻辑代码
        processLogic(savedInstanceState);
        //初始化展现设置
        clearcache_rel= (RelativeLayout) getViewById(R.id.clearcache_rel);
        // The top bar shows a back arrow whose click only finishes this screen.
        set_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"个人设置");
        //获取当前APP版本号
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Flags 0 asks only for basic package info, and versionName is the user-facing version
            // string; if the lookup throws, the stack trace is logged and version_tv keeps its
            // layout text.
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = packInfo.versionName;
            version_tv.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

       //获取缓存大小
        cache_tv.setText(GlideCatchUtil.getInstance(this).getCacheSize());

        //绑定相关的事件
        setListener();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
    }
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
    @Override
    protected void setListener() {
        exit_tv.setOnClickListener(this);
        clearcache_rel.setOnClickListener(this);
        myself_setting_feedback.setOnClickListener(this);
        about_our.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base class still sees every click; the branches then
        // compare the view id with the four rows bound in onCreate.
        super.onClick(v);
        if(v.getId()==R.id.exit_tv){
            showMdDialog("退出登录", "你确定要退出当前账号吗？", "确定","取消" , new MyDialogListener() {
                @Override
                public void onFirst() {
                    // Removing the stored token and the saved login data means the next launch
                    // finds no login; LoginActivity is then opened, this screen is finished, and
                    // AppAllExit is called.
                    SharedPrefsUtil.clearName(SetingActivity.this,"token");
                    SharedPrefsUtil.clearName(SetingActivity.this,"save_user_login");
                    ToActivityUtil.toNextActivityAndFinish(SetingActivity.this,LoginActivity.class);

                    AppAllExit();
                }
                @Override
                public void onSecond() {
                }
            });
        }else if(v.getId()==R.id.clearcache_rel){
            showMdDialog("温馨提示", "您确定要清除缓存？", "确定","取消" , new MyDialogListener() {
                @Override
                public void onFirst() {
                    //清除缓存
                    GlideCatchUtil.getInstance(SetingActivity.this).cleanCatchDisk();
                    // The size is read again after the disk cache is cleaned, so the label shows
                    // the new value instead of the one read in onCreate.
                    cache_tv.setText(GlideCatchUtil.getInstance(SetingActivity.this).getCacheSize());
                }
                @Override
                public void onSecond() {
                }
            });



        }else if(v.getId()==R.id.myself_setting_feedback){
            ToActivityUtil.toNextActivity(this,FeedBackActivity.class);
        }else if(v.getId()==R.id.about_our){
            ToActivityUtil.toNextActivity(this,AboutOurActivity.class);
        }

    }


}
