/*
 * Forwards debug and error messages unchanged to android.util.Log under the caller's tag.
 */
package cn.brasavik.sdk.core.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
