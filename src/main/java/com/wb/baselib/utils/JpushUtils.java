/*
 * Two JShare flows live here. In sign-in, the authorize callback is reduced to a token info built
 * from the openid alone. In sharing, a picker dialog over the screen in front turns the chosen
 * ShapeBean into web-page share params. One lazily created instance is handed out by getInstance;
 * it keeps no fields of its own, so calls can come in any order.
 */
package com.wb.baselib.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.ShapeBean;
import com.wb.baselib.interfaces.JuspLoginCall;

import java.util.HashMap;
import java.util.List;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.model.AccessTokenInfo;

/**
 * Third-party sign-in and sharing through JShare. Platforms are the ShapeTypeConfig names.
 */
public class JpushUtils {
    private static JpushUtils jpushUtils;

    /**
     * Synchronized so two threads calling at once can't each create an instance.
     */
    public static synchronized JpushUtils getInstance() {
        if (jpushUtils == null) {
            jpushUtils = new JpushUtils();
        }
        return jpushUtils;
    }

    /**
     * Signs in on platform; call gets the platform's token info (with the user's openid) and
     * true, or null and false when the sign-in failed or was cancelled.
     */
    public void UserLoginByJuspLogin(String platform, final JuspLoginCall call) {
        JShareInterface.authorize(platform, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                // A missing data map and a missing openid both count as a failed sign-in; every
                // other entry in data is dropped, and only the openid is passed on.
                Object openid = data == null ? null : data.get("openid");
                if (openid == null) {
                    call.getJuspLogin(null, false);
                } else {
                    // String.valueOf keeps an openid that is not a String usable, e.g. a number
                    // 123 becomes "123".
                    call.getJuspLogin(new AccessTokenInfo(String.valueOf(openid)), true);
                }
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                call.getJuspLogin(null, false);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                call.getJuspLogin(null, false);
            }
        });
    }

    /**
     * Offers the share targets on the screen in front; the one picked shares its web page, and
     * listener gets the result.
     */
    public void openShape(final List<ShapeBean> shapeBeans, final PlatActionListener listener) {
        Activity activity = BaseActivity.getTopActivity();
        // With no screen in front or nothing to offer, no dialog is shown and listener is never
        // called.
        if (activity == null || shapeBeans == null || shapeBeans.isEmpty()) {
            return;
        }
        String[] names = new String[shapeBeans.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = shapeBeans.get(i).getName();
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index, and it matches shapeBeans because names
                        // was filled in the same order.
                        ShapeBean bean = shapeBeans.get(which);
                        ShareParams params = new ShareParams();
                        params.setShareType(Platform.SHARE_WEBPAGE);
                        params.setTitle(bean.getTitle());
                        params.setText(bean.getDesc());
                        params.setUrl(bean.getLinkUrl());
                        params.setImageUrl(bean.getImgUrl());
                        // bean.getType() names the platform, and the share result goes straight to
                        // the caller's listener.
                        JShareInterface.share(bean.getType(), params, listener);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
