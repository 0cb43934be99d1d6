// Stand-in for hss01248 DialogUtil (com.hss01248.dialog.StyledDialog); not the library's code.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.util.List;

/**
 * Builds dialogs on the activity in front. init(context) must run once (from the Application) so
 * the front activity is known; build* returns a ConfigBean whose show() makes and shows the dialog.
 */
public class StyledDialog {
    private static Activity sTopActivity;
    private static DialogInterface sLoadingDialog;

    public static void init(Context context) {
        if (context instanceof Activity) {
            sTopActivity = (Activity) context;
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        sTopActivity = activity;
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        sTopActivity = activity;
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        if (sTopActivity == activity) {
                            sTopActivity = null;
                        }
                    }
                });
    }

    /** The activity dialogs are shown on. */
    public static Activity getActivity() {
        if (sTopActivity == null) {
            throw new IllegalStateException("StyledDialog.init(context) has not been called or no activity is open");
        }
        return sTopActivity;
    }

    public static ConfigBean buildMdAlert(CharSequence title, CharSequence msg, MyDialogListener listener) {
        ConfigBean bean = new ConfigBean(ConfigBean.TYPE_MD_ALERT);
        bean.title = title;
        bean.msg = msg;
        bean.listener = listener;
        return bean;
    }

    public static ConfigBean buildLoading(CharSequence msg) {
        ConfigBean bean = new ConfigBean(ConfigBean.TYPE_LOADING);
        bean.msg = msg;
        return bean;
    }

    public static ConfigBean buildCustom(View contentView, int gravity) {
        ConfigBean bean = new ConfigBean(ConfigBean.TYPE_CUSTOM);
        bean.customView = contentView;
        bean.gravity = gravity;
        return bean;
    }

    public static ConfigBean buildIosSingleChoose(List<? extends CharSequence> words, MyItemDialogListener listener) {
        ConfigBean bean = new ConfigBean(ConfigBean.TYPE_IOS_SINGLE_CHOOSE);
        bean.words = words;
        bean.itemListener = listener;
        return bean;
    }

    /** Closes the given dialogs and the last loading dialog shown. */
    public static void dismiss(DialogInterface... dialogs) {
        for (DialogInterface dialog : dialogs) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        if (sLoadingDialog != null) {
            sLoadingDialog.dismiss();
            sLoadingDialog = null;
        }
    }

    /** Called by ConfigBean when it shows a loading dialog. */
    static void setLoadingDialog(DialogInterface dialog) {
        sLoadingDialog = dialog;
    }
}
