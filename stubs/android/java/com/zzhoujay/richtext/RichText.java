// Stand-in for RichText (com.zzhoujay.richtext.RichText); not the library's code.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Shows HTML in a TextView through Html.fromHtml (text, styles and links). Images are not
 * fetched, so there is no image cache to set up or release.
 */
public class RichText {
    private final String mSource;

    private RichText(String source) {
        mSource = source;
    }

    public static void initCacheDir(Context context) {
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    /** Only RichType.html is known. */
    public RichText type(RichType type) {
        return this;
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(mSource == null ? "" : mSource, Html.FROM_HTML_MODE_LEGACY));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void clear(Object tag) {
    }
}
