/*
 * A single shared instance holds the screen width and height in pixels. They are read from the
 * display metrics on the first getInstance call and are never read again.
 */
package ly.rrnjnx.com.module_basic.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, read once from the display metrics of the first context given.
 */
public class ScreenSizeUtils {
    private static ScreenSizeUtils instance;
    private int screenWidth;
    private int screenHeight;

    private ScreenSizeUtils(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public static ScreenSizeUtils getInstance(Context context) {
        if (instance == null) {
            // The application context is used, so the instance doesn't hold on to an activity. Any
            // context passed after the first call is ignored.
            instance = new ScreenSizeUtils(context.getApplicationContext());
        }
        return instance;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
