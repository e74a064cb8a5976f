/*
 * Keeps one instance per app id; each remembers which event names have verification turned off.
 */
package com.apm.applog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the analytics SDK's AppLog: one instance per app id, keeping which events' verification is off.
 */
public class AppLog {
    private static final Map<String, AppLog> INSTANCES = new HashMap<>();
    private final Set<String> verifyDisabled = new HashSet<>();

    public static synchronized AppLog getInstance(String appId) {
        AppLog appLog = INSTANCES.get(appId);
        if (appLog == null) {
            appLog = new AppLog();
            INSTANCES.put(appId, appLog);
        }
        return appLog;
    }

    public synchronized void setRangersEventVerifyEnable(boolean enable, String eventName) {
        if (enable) {
            verifyDisabled.remove(eventName);
        } else {
            verifyDisabled.add(eventName);
        }
    }

    public synchronized boolean isRangersEventVerifyEnable(String eventName) {
        return !verifyDisabled.contains(eventName);
    }
}
