/*
 * Keeps one process-wide registry of download tasks keyed by URL, along with a shared thread pool
 * and the download folder that each new task copies when it is built. request returns the task
 * already registered for a URL or creates and registers one, so repeated requests share one task
 * and one progress record. cancel stops the task and drops it from the map, while pause and
 * pauseAll only stop work and keep the entry. The first getInstance call builds the instance,
 * which needs AdSdk.getContext() to return a context because the constructor reads the app's
 * external downloads directory.
 */
package cn.brasavik.sdk.core.download;

import android.os.Environment;

import cn.brasavik.sdk.core.AdSdk;

import com.obraren.game.commongamenew.leiting;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {
    private ConcurrentHashMap<String, DownloadTask> taskMap;
    private DownloadThreadPool threadPool;
    private String folder;

    public static DownloadManager getInstance() {
        return OkDownloadHolder.instance;
    }

    /**
     * The instance is created when this holder class is first initialized, which happens once, on
     * the first getInstance call.
     */
    private static class OkDownloadHolder {
        private static final DownloadManager instance = new DownloadManager();
    }

    private DownloadManager() {
        taskMap = new ConcurrentHashMap<>();
        threadPool = new DownloadThreadPool();
        folder = AdSdk.getContext().getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + leiting.huren("");
    }

    public boolean hasTask(String url) {
        return taskMap.containsKey(url);
    }

    public void cancel(String url) {
        DownloadTask task = getTask(url);
        if (task != null) {
            task.cancel();
        }
        taskMap.remove(url);
    }

    /**
     * When a task for the url already exists, appName, packageName and taskId are ignored and the
     * existing task is returned unchanged.
     */
    public DownloadTask request(String url, String appName, String packageName, String taskId) {
        DownloadTask task;
        task =taskMap.get(url);
        if (task == null) {
            task = new DownloadTask(url, appName, packageName, taskId);
            taskMap.put(url, task);
        }
        return task;
    }

    public String getFolder() {
        return folder;
    }

    public void pause(String url) {
        DownloadTask task = getTask(url);
        if (task != null) {
            task.pause();
        }
    }

    public void pauseAll() {
        for (Map.Entry<String, DownloadTask> entry : taskMap.entrySet()) {
            DownloadTask task = entry.getValue();
            if (task == null) continue;
            task.pause();
        }
    }

    public DownloadTask removeTask(String url) {
        return taskMap.remove(url);
    }

    public DownloadTask getTask(String url) {
        return taskMap.get(url);
    }

    /**
     * Returns the live map, not a copy, so callers' changes alter the registry itself.
     */
    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    public DownloadThreadPool getThreadPool() {
        return threadPool;
    }

}
