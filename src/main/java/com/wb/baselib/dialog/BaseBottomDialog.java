/*
 * A Dialog styled with CommonBottomDialog whose window sits at the bottom of the screen, stretched
 * across its width, with the area behind it dimmed. setDialogTheme runs in the constructor, so
 * every instance has these window settings before any content is set.
 */
package com.wb.baselib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.wb.baselib.R;

public class BaseBottomDialog extends Dialog {

    public BaseBottomDialog(Context context) {
        super(context, R.style.CommonBottomDialog);
        setDialogTheme();
    }

    private void setDialogTheme() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL);//设置dialog 在布局中的位置
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 该FLAG 使屏幕其他区域变暗 系统默认0.5f
    }


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

}
