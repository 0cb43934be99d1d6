// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.indicator.slidebar.ColorBar); not the library's code.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;

/**
 * A bar of one colour and a height in pixels, drawn under the selected tab.
 */
public class ColorBar {
    private final int mColor;
    private final int mHeight;

    public ColorBar(Context context, int color, int height) {
        mColor = color;
        mHeight = height;
    }

    public int getColor() {
        return mColor;
    }

    public int getHeight() {
        return mHeight;
    }
}
