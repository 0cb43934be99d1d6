// Stand-in for JShare (cn.jiguang.share.android.api.Platform); not the library's code.
package cn.jiguang.share.android.api;

/**
 * A sign-in / share platform, known by its name (e.g. "QQ", "Wechat").
 */
public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 3;

    private final String mName;

    public Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
