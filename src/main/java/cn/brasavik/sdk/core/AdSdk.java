/*
 * Keeps the SDK's process-wide state: init stores the application context and starts
 * uncaught-exception processing, marked as test when the app is debuggable; getContext hands that
 * context back. initSdkIfNot records each network name once in a synchronized set and logs it only
 * the first time it sees that name.
 */
package cn.brasavik.sdk.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import cn.brasavik.sdk.core.domain.SdkAdInfo;
import cn.brasavik.sdk.core.exception.UncaughtExceptionProcessor;
import cn.brasavik.sdk.core.utils.LogUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's entry: the app's start inits it with its context.
 */
public final class AdSdk {
    private static final String TAG = "AdSdk";
    private static final Set<String> initedSdks = Collections.synchronizedSet(new HashSet<>());
    private static Context context;

    private AdSdk() {
    }

    public static void init(Context context) {
        // The application context is stored instead of the caller's, so the static field does not
        // hold on to an activity.
        AdSdk.context = context.getApplicationContext();
        boolean isTest = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        UncaughtExceptionProcessor.init(AdSdk.context, isTest);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Inits the ad network that serves the ad, once for each network.
     */
    public static void initSdkIfNot(Context context, SdkAdInfo sdkAdInfo) {
        // Set.add returns true only for a name not yet present, so a repeat call for the same
        // network logs nothing.
        if (initedSdks.add(sdkAdInfo.getSdk())) {
            LogUtil.d(TAG, "init network " + sdkAdInfo.getSdk());
        }
    }
}
