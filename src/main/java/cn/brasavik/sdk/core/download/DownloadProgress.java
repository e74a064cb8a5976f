package cn.brasavik.sdk.core.download;

/**
 * A download's state. status: 0 waiting, 2 loading, 3 paused, 4 error, 5 finished.
 */
public class DownloadProgress {
    public String url;
    public String tag;
    public String packageName;
    public String appName;
    public String folder;
    public String taskId;
    public String fileName;
    public String filePath;
    public int status;
    public long totalSize;
    public long currentSize;
    public long tempSize;
}
