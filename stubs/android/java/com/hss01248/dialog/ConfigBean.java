// Stand-in for hss01248 DialogUtil (com.hss01248.dialog.ConfigBean); not the library's code.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.util.List;

/**
 * What a StyledDialog.build* call describes; show() makes the dialog on the front activity.
 */
public class ConfigBean {
    public static final int TYPE_MD_ALERT = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_CUSTOM = 3;
    public static final int TYPE_IOS_SINGLE_CHOOSE = 4;

    public final int type;
    public CharSequence title;
    public CharSequence msg;
    public CharSequence text1 = "确定";
    public CharSequence text2 = "取消";
    public boolean cancelable = true;
    public boolean outsideCancelable = true;
    public MyDialogListener listener;
    public MyItemDialogListener itemListener;
    public List<? extends CharSequence> words;
    public View customView;
    public int gravity = Gravity.CENTER;

    public ConfigBean(int type) {
        this.type = type;
    }

    /** Button texts; a null or empty text leaves that button out. */
    public ConfigBean setBtnText(CharSequence firstTxt, CharSequence secondTxt) {
        text1 = firstTxt;
        text2 = secondTxt;
        return this;
    }

    public ConfigBean setCancelable(boolean cancelable, boolean outsideCancelable) {
        this.cancelable = cancelable;
        this.outsideCancelable = outsideCancelable;
        return this;
    }

    public Dialog show() {
        Activity activity = StyledDialog.getActivity();
        Dialog dialog;
        switch (type) {
            case TYPE_MD_ALERT:
                dialog = buildAlert(activity);
                break;
            case TYPE_LOADING:
                dialog = buildLoading(activity);
                break;
            case TYPE_IOS_SINGLE_CHOOSE:
                dialog = buildChoose(activity);
                break;
            default:
                dialog = buildCustom(activity);
                break;
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        dialog.show();
        return dialog;
    }

    private Dialog buildAlert(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg);
        if (!TextUtils.isEmpty(text1)) {
            builder.setPositiveButton(text1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onFirst();
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(text2)) {
            builder.setNegativeButton(text2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onSecond();
                    }
                }
            });
        }
        return builder.create();
    }

    private Dialog buildLoading(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(msg);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        Dialog dialog = new AlertDialog.Builder(activity).setView(layout).create();
        StyledDialog.dismiss();
        StyledDialog.setLoadingDialog(dialog);
        return dialog;
    }

    /**
     * Builds a plain AlertDialog item list with a fixed cancel button and moves its window to the
     * bottom, where the library draws its own iOS-style sheet.
     */
    private Dialog buildChoose(Activity activity) {
        CharSequence[] items = words.toArray(new CharSequence[0]);
        Dialog dialog = new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (itemListener != null) {
                            itemListener.onItemClick(words.get(which), which);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    private Dialog buildCustom(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (customView.getParent() != null) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        dialog.setContentView(customView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        return dialog;
    }
}
