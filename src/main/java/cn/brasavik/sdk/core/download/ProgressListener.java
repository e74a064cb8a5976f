/*
 * Callbacks a download reports to: its start, each progress step, an error with its message, and
 * the finished file.
 */
package cn.brasavik.sdk.core.download;

import java.io.File;

public interface ProgressListener {
    void onStart(DownloadProgress progress);

    void onProgress(DownloadProgress progress);

    void onError(DownloadProgress progress, String message);

    void onFinish(File file, DownloadProgress progress);
}
