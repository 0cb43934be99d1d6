// Stand-in for JShare (cn.jiguang.share.android.api.ShareParams); not the library's code.
package cn.jiguang.share.android.api;

/**
 * What to share: a web page with a title, a text, its url and an image url.
 */
public class ShareParams {
    private int mShareType;
    private String mTitle;
    private String mText;
    private String mUrl;
    private String mImageUrl;

    public void setShareType(int shareType) {
        mShareType = shareType;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    @Override
    public String toString() {
        return "ShareParams{shareType=" + mShareType + ", title=" + mTitle + ", text=" + mText + ", url=" + mUrl + ", imageUrl=" + mImageUrl + "}";
    }
}
