// Stand-in for JPush (cn.jpush.android.api.JPushInterface); not the library's code.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

/**
 * Push registration. There is no push service here: setTags only logs the tags the device would
 * be registered under (each call replaces the ones before).
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";
    /** Broadcast to the app's receiver (under its JPUSH_MESSAGE permission) for each custom message. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";

    public static void setTags(Context context, int sequence, Set<String> tags) {
        Log.i(TAG, "setTags #" + sequence + ": " + tags);
    }
}
