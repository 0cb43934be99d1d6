// Stand-in for JShare (cn.jiguang.share.android.api.PlatActionListener); not the library's code.
package cn.jiguang.share.android.api;

import java.util.HashMap;

/**
 * Result of a sign-in or share on a platform; action is one of Platform.ACTION_*.
 */
public interface PlatActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onError(Platform platform, int action, int errorCode, Throwable error);

    void onCancel(Platform platform, int action);
}
