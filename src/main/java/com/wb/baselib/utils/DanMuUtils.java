/*
 * Maps an integer danmaku colour code to one of seven colour resources and applies that colour to
 * an EditText's text and hint.
 */
package com.wb.baselib.utils;

import android.content.Context;
import android.widget.EditText;

import com.wb.baselib.R;

public class DanMuUtils {

    public static void updateDMYs(EditText et, Context mContext, int ys) {
        // Any exception, for example from a null EditText or Context, is caught and only printed,
        // so the field keeps its previous colours.
        try {
            et.setTextColor(getDmColor(mContext, ys));
            et.setHintTextColor(getDmColor(mContext, ys));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getDmColor(Context mContext, int type) {
        switch (type) {
            case 1:
                //粉色
                return mContext.getResources()
                        .getColor(R.color.DM1);
            case 2:
                //红色
                return mContext.getResources()
                        .getColor(R.color.DM2);
            case 3:
                //橙色
                return mContext.getResources()
                        .getColor(R.color.DM3);
            case 4:
                //黄色
                return mContext.getResources()
                        .getColor(R.color.DM4);
            case 5:
                //绿色
                return mContext.getResources()
                        .getColor(R.color.DM5);
            case 6:
                //蓝色
                return mContext.getResources()
                        .getColor(R.color.DM6);
            // Codes 1 to 6 each pick their own colour; any other value, such as 0, 7 or a negative
            // number, falls through to DM7.
            default://白色
                return mContext.getResources()
                        .getColor(R.color.DM7);
        }
    }
}
