/*
 * Runs a task on the main thread, straight away when the caller is already on it, and otherwise by
 * posting it to the main looper.
 */
package cn.brasavik.sdk.core.utils;

import android.os.Handler;
import android.os.Looper;

public final class SdkHandler {
    private static final SdkHandler instance = new SdkHandler();

    private SdkHandler() {
    }

    public static SdkHandler getInstance() {
        return instance;
    }

    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
