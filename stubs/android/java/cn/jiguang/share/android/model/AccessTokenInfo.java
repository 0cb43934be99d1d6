// Stand-in for JShare (cn.jiguang.share.android.model.AccessTokenInfo); not the library's code.
package cn.jiguang.share.android.model;

/**
 * The sign-in a platform handed back: the user's openid on that platform.
 */
public class AccessTokenInfo {
    private final String mOpenid;

    public AccessTokenInfo(String openid) {
        mOpenid = openid;
    }

    public String getOpenid() {
        return mOpenid;
    }
}
