/*
 * Downloads one URL into a file under the manager's folder and reports state to listeners on the
 * main thread. start submits this task to the shared executor, run sends a GET whose header is
 * built from progress.currentSize and checks sizes, and download copies the body into a
 * RandomAccessFile while the status stays 2. Bytes go to filePath, a name built from the current
 * time, and postOnFinish renames the file to folder/fileName. Status values set here are 0 for not
 * started or cancelled, 2 downloading, 3 paused, 4 error and 5 finished. pause and cancel stop a
 * running copy by changing the status from another thread.
 */
package cn.brasavik.sdk.core.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.game.commongamenew.leiting;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable{
    private static final String TAG = leiting.huren("");

    private final OkHttpClient okHttpClient;
    /**
     * Public and shared: the worker thread writes these fields and the main-thread callbacks read
     * the same object.
     */
    public DownloadProgress progress;
    private String tag;
    /**
     * Keyed by tag, which is always the url, so a second registerListener replaces the first and
     * at most one listener is kept.
     */
    public Map<Object, ProgressListener> listeners;
    private ThreadPoolExecutor executor;

    /**
     * Holds the time of the last progress post so that postLoading runs at most once per 300 ms.
     */
    private transient long lastRefreshTime;
    /**
     * Static and bound to the main looper, so every callback from any task runs on the UI thread.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(String url, String appName, String packageName, String taskId) {
        this.tag = url;
        okHttpClient = new OkHttpClient.Builder().build();
        progress = new DownloadProgress();
        progress.url = url;
        progress.tag = tag;
        progress.packageName = packageName;
        progress.appName = appName;
        progress.folder = DownloadManager.getInstance().getFolder();
        progress.taskId = taskId;
        if (!TextUtils.isEmpty(tag)) {
            // fileName is the tail of the url from the last occurrence of the separator, separator
            // included, and is the name the file gets after the rename.
            progress.fileName = tag.substring(tag.lastIndexOf(leiting.huren("")));
            progress.filePath = progress.folder+leiting.huren("")+System.currentTimeMillis()+leiting.huren("");
        }
        // A totalSize of -1 marks the size as unknown until run fills it from the response.
        progress.status = 0;
        progress.totalSize = -1;
        executor = DownloadManager.getInstance().getThreadPool().getExecutor();
        listeners = new HashMap<>();
    }

    public void registerListener(ProgressListener listener) {
        if (listener != null) listeners.put(tag,listener);
    }

    /**
     * Statuses 0, 3 and 4 queue the task, and 5 re-checks the finished file. Any other status,
     * such as 2 while a download is running, does nothing, so a second copy is never queued.
     */
    public void start() {
        switch (progress.status) {
            case 0:
            case 3:
            case 4:
                postOnStart(progress);
                executor.execute(this);
                break;
            case 5:
                if(progress.filePath==null){
                    postOnError(progress,leiting.huren(""));
                }else{
                    // Checks folder/fileName rather than filePath, because postOnFinish has
                    // already renamed the file there.
                    File file = new File(progress.folder,progress.fileName);
                    Log.e(TAG,leiting.huren("")+file.getAbsolutePath()+leiting.huren("")+file.exists()+leiting.huren("")+file.length()+leiting.huren("")+progress.totalSize);
                    // With totalSize 1000, a 1000-byte file reports finish again, while a 999-byte
                    // file or a missing file reports an error.
                    if(file.exists()&&file.length()==progress.totalSize){
                        postOnFinish(progress,file);
                    }else{
                        postOnError(progress,leiting.huren(""));
                    }
                }
                break;
        }
    }

    public void pause() {
        // Removing from the executor only affects a task that is still queued; a running download
        // stops through the status instead.
        executor.remove(this);
        if (progress.status == 1) {
            postPause(progress);
        } else if (progress.status == 2) {
            // a running download loop stops once the status leaves 2
            progress.status = 3;
        }
    }

    /**
     * Deletes only the temporary filePath, not a file already renamed to fileName. If filePath is
     * null, the File constructor throws and the catch absorbs it. The listener is removed first,
     * so later posts from this task reach no one.
     */
    public void cancel() {
        if (executor != null) {
            executor.remove(this);
        }
        if (listeners != null) {
            listeners.remove(tag);
        }
        progress.status = 0; // a running download loop stops once the status leaves 2
        try {
            File file = new File(progress.filePath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // This is the resume offset: after a pause it holds the bytes already written, and the
        // request and seek continue from there.
        long downloadedLength = progress.currentSize;

        if (downloadedLength < 0) {
            postOnError(progress,leiting.huren(""));
            return;
        }
        if (TextUtils.isEmpty(progress.fileName)) return;
        Request request = new Request.Builder()
                .addHeader(leiting.huren(""), leiting.huren("")+ downloadedLength +leiting.huren(""))
                .url(progress.url)
                .get()
                .build();
        Response response = null;
        try {
            response = okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
            postOnError(progress, e.toString());
            return;
        }
        int responseCode = response.code();
        // Any code below 500 except 404 proceeds, for example 200 or 206, while 404 or 503 reports
        // an error.
        if (responseCode != 404 && responseCode < 500) {
            ResponseBody body = response.body();
            if(body==null){
                postOnError(progress,leiting.huren(""));
                return;
            }
            // totalSize is set only once, from the first response. For example, a first run
            // reports 1000. After a pause at 400, the resumed body may report 600, but totalSize
            // stays 1000. If no length is known it stays -1 and is filled after the copy.
            if (progress.totalSize == -1) {
                progress.totalSize = body.contentLength();
            }
            File dir = new File(progress.folder);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = null;
            if (!TextUtils.isEmpty(progress.filePath)) {
                file = new File(progress.filePath);
            } else {
                file = new File(dir, progress.fileName);
            }
            // With totalSize 1000, an offset of 1200 is an error. An offset of 1000 with a
            // 1000-byte file finishes without reading the body.
            if (progress.totalSize >= 0 && downloadedLength > progress.totalSize) {
                postOnError(progress,leiting.huren(""));
                return;
            } else if (downloadedLength == progress.totalSize && downloadedLength > 0) {
                boolean isPass = false;
                if(file.exists()&&downloadedLength==file.length()){
                    isPass = true;
                }
                if(isPass){
                    postOnFinish(progress,file);
                    return;
                }else{
                    postOnError(progress,leiting.huren(""));
                    return;
                }
            }
            RandomAccessFile accessFile = null;
            try {
                // Seeking to downloadedLength makes new bytes follow the ones already written
                // instead of overwriting from the start.
                accessFile = new RandomAccessFile(file, leiting.huren(""));
                accessFile.seek(downloadedLength);
                progress.currentSize = downloadedLength;
            } catch (Exception e) {
                postOnError(progress,e.toString());
                return;
            }
            try {
                download(body.byteStream(), accessFile, progress);
            } catch (Exception e) {
                postOnError(progress,e.toString());
                return;
            }
            // The status tells why the copy loop ended: 3 means pause was called, and 2 means the
            // stream ended or a read failed. Anything else, such as 0 after cancel, is reported as
            // an error.
            if (progress.status == 3) {
                postPause(progress);
            } else if (progress.status == 2) {
                if (progress.totalSize == -1) progress.totalSize = file.length(); // no content length: what was read is the whole file
                // With totalSize 1000 and a 1000-byte file, the download finishes; a 990-byte file
                // from a dropped connection reports an error.
                if (file.length() == progress.totalSize) {
                    postOnFinish(progress,file);
                } else {
                    postOnError(progress,leiting.huren(""));
                }
            }else{
                postOnError(progress,leiting.huren(""));
            }

        } else {
            postOnError(progress,leiting.huren(""));
            return;
        }
    }


    private boolean checkIsFileExists() {
        if (progress.folder == null || progress.fileName == null) {
            return false;
        }
        try {
            File file = new File(progress.folder, progress.fileName);
            if (file.exists() && file.isFile()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sets status 2, then copies 8 KB chunks until the stream ends or another thread changes the
     * status. Exceptions inside the loop are swallowed, so run treats a failed read like an end of
     * stream and relies on the size check. Both streams are closed in finally.
     */
    private void download(InputStream is, RandomAccessFile saveFile, DownloadProgress progress) {
        if (is == null || saveFile == null) {
            try {
                if (is != null) {
                    is.close();
                }
                if (saveFile != null) {
                    saveFile.close();
                }
            } catch (IOException e) {

            }
            return;
        }
        try {
            progress.status = 2;
            byte[] buffer = new byte[1024 * 8];
            int len;
            // read runs before the status test, so a chunk read just after a pause is discarded
            // unwritten, which keeps currentSize equal to the bytes on disk.
            while ((len = is.read(buffer)) != -1 && progress.status == 2) {
                saveFile.write(buffer, 0, len);
                progress.currentSize += len;
                progress.tempSize += len;
                long curTime = SystemClock.elapsedRealtime();
                // Because lastRefreshTime starts at 0, the first chunk posts progress as soon as
                // elapsedRealtime is at least 300 ms.
                boolean isNeedRefresh = curTime - lastRefreshTime >= 300;
                if (isNeedRefresh) {
                    lastRefreshTime = curTime;
                    postLoading(progress);
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                is.close();
                saveFile.close();
            } catch (IOException e) {

            }
        }
    }

    /******************************** callback **********************************/

    private void postLoading(final DownloadProgress progress) {
        // The same mutable progress object is posted, so listeners see its values when the
        // runnable runs, not when it was posted.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ProgressListener listener :
                        listeners.values()) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    private void postOnError(final DownloadProgress progress, final String msg) {
        Log.e(TAG, leiting.huren("") + msg);
        // Status 4 lets start queue the task again, and run then resumes from currentSize.
        progress.status = 4;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ProgressListener listener :
                        listeners.values()) {
                    listener.onProgress(progress);
                    listener.onError(progress, msg);
                }
            }
        });
    }

    private void postOnFinish(final DownloadProgress progress, File file) {
        // finalFile is folder/fileName when the downloaded file exists, otherwise null. The rename
        // result is not checked, so listeners get that path either way.
        final File finalFile = file == null ? null : file.exists() ? new File(progress.folder, progress.fileName) : null;
        if(file!=null&&file.exists()){
            file.renameTo(finalFile);
        }
        progress.status = 5;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ProgressListener listener :
                        listeners.values()) {
                    listener.onProgress(progress);
                    listener.onFinish(finalFile, progress);
                }
            }
        });
    }

    private void postOnStart(final DownloadProgress progress) {
        // Resets the status to 0 even when restarting from 3 or 4, but leaves currentSize alone so
        // run resumes instead of starting over.
        progress.status = 0;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ProgressListener listener :
                        listeners.values()) {
                    listener.onStart(progress);
                }
            }
        });
    }

    private void postPause(final DownloadProgress progress) {
        // Status 3 is what start accepts to queue the task again, and run then continues from
        // currentSize.
        progress.status = 3;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ProgressListener listener :
                        listeners.values()) {
                    listener.onProgress(progress);
                }
            }
        });
    }

}
