/*
 * Each instance builds its own executor from ThreadPools with the arguments 3 and "download", and
 * only hands it out.
 */
package cn.brasavik.sdk.core.download;

import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ThreadPools;

public class DownloadThreadPool {
    private final ThreadPoolExecutor executor = ThreadPools.newFixedThreadPool(3, "download");

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }
}
