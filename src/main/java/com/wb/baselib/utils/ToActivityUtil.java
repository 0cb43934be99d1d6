package com.wb.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity, with String extras. From a context that is not an activity the new screen
 * gets its own task.
 */
public class ToActivityUtil {

    public static void toNextActivity(Context context, Class<?> cls) {
        context.startActivity(newIntent(context, cls));
    }

    /**
     * keyValues: {{key, value}, ...}.
     */
    public static void toNextActivity(Context context, Class<?> cls, String[][] keyValues) {
        Intent intent = newIntent(context, cls);
        if (keyValues != null) {
            for (String[] keyValue : keyValues) {
                intent.putExtra(keyValue[0], keyValue[1]);
            }
        }
        context.startActivity(intent);
    }

    /**
     * keys[i] gets values[i] as a String extra.
     */
    public static void toNextActivity(Context context, Class<?> cls, String[] keys, Object[] values) {
        Intent intent = newIntent(context, cls);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i] == null ? null : String.valueOf(values[i]));
        }
        context.startActivity(intent);
    }

    public static void toNextActivityAndFinish(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    private static Intent newIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
