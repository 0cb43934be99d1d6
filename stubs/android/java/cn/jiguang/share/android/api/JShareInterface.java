// Stand-in for JShare (cn.jiguang.share.android.api.JShareInterface); not the library's code.
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

/**
 * Sign-in and share through a platform. No platform app or service is reachable here, so both
 * succeed at once, on the main thread:
 * authorize reports onComplete(platform, Platform.ACTION_AUTHORIZING, data) with data "openid" =
 * the platform name in lower case + "-openid-" + the number of the account signed in to that
 * platform on this phone (setting jshare.account, default 1001), e.g. "qq-openid-1001",
 * "wechat-openid-1001"; share logs what would be shared and reports
 * onComplete(platform, Platform.ACTION_SHARE, empty data).
 */
public class JShareInterface {
    private static final String TAG = "JShareInterface";

    public static void authorize(String platName, final PlatActionListener listener) {
        final Platform platform = new Platform(platName);
        final HashMap<String, Object> data = new HashMap<>();
        data.put("openid", platName.toLowerCase(Locale.ROOT) + "-openid-" + System.getProperty("jshare.account", "1001"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, Platform.ACTION_AUTHORIZING, data);
            }
        });
    }

    public static void share(String platName, ShareParams params, final PlatActionListener listener) {
        final Platform platform = new Platform(platName);
        Log.i(TAG, "share to " + platName + ": " + params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }
}
