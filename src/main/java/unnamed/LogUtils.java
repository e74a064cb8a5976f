/*
 * Writes a message at debug level under the caller's tag.
 */
package unnamed;

import android.util.Log;

final class LogUtils {
    private LogUtils() {
    }

    static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
