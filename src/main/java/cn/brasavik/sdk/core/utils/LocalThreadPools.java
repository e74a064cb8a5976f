/*
 * Holds one process-wide executor, built by ThreadPools with the arguments 4 and "sdk-local" when
 * the class loads.
 */
package cn.brasavik.sdk.core.utils;

import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ThreadPools;

public final class LocalThreadPools {
    private static final ThreadPoolExecutor executor = ThreadPools.newFixedThreadPool(4, "sdk-local");

    private LocalThreadPools() {
    }

    public static ThreadPoolExecutor getInstance() {
        return executor;
    }
}
