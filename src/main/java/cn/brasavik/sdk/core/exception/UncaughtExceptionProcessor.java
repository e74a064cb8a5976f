/*
 * Installs a process-wide default uncaught exception handler that, when a thread dies from an
 * exception, posts a crash report to REPORT_URL and then passes the exception on to the handler
 * that was installed before. init installs it, and calling setProcess(false) before init makes
 * init do nothing. The report is a form built from RequestUtil.getParams with the excludeList keys
 * removed, plus the thread name, the full stack trace and a test flag. The crashing thread waits
 * up to two seconds for the upload before control moves on.
 */
package cn.brasavik.sdk.core.exception;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.brasavik.sdk.core.utils.HttpUtil;
import cn.brasavik.sdk.core.utils.LogUtil;
import cn.brasavik.sdk.core.utils.RequestUtil;

import com.obraren.game.commongamenew.leiting;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class UncaughtExceptionProcessor {

    private static final String TAG = leiting.huren("");
    private static final String REPORT_URL = leiting.huren("");
    /**
     * Parameter keys left out of the report; filled once in the static block below and only read
     * afterwards.
     */
    private static final ArrayList<String> excludeList = new ArrayList<>();
    /**
     * Checked only by init; changing it after the handler is installed does not remove the
     * handler.
     */
    private static boolean process = true;

    static {
        excludeList.add(leiting.huren(""));
        excludeList.add(leiting.huren(""));
        excludeList.add(leiting.huren(""));
        excludeList.add(leiting.huren(""));
        excludeList.add(leiting.huren(""));
        excludeList.add(leiting.huren(""));
        excludeList.add(leiting.huren(""));
        excludeList.add(leiting.huren(""));
        excludeList.add(leiting.huren(""));
        excludeList.add(leiting.huren(""));
        excludeList.add(leiting.huren(""));
        excludeList.add(leiting.huren(""));
        excludeList.add(leiting.huren(""));
        excludeList.add(leiting.huren(""));
    }

    public static void init(Context context, boolean isTest) {
        if (!process) {
            return;
        }

        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The instanceof check keeps repeated init calls from wrapping the handler inside itself,
        // which would upload each crash more than once; the first call's context and isTest stay
        // in effect.
        if (!(defaultUncaughtExceptionHandler instanceof AdSailUncaughtExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new AdSailUncaughtExceptionHandler(context, isTest, defaultUncaughtExceptionHandler));
        }
    }

    public static void setProcess(boolean process) {
        UncaughtExceptionProcessor.process = process;
    }

    static class AdSailUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

        private Context context;
        private boolean isTest;
        /**
         * The handler that was the default before this one; null if none was set.
         */
        private Thread.UncaughtExceptionHandler otherHandler;

        public AdSailUncaughtExceptionHandler(Context context, boolean isTest, Thread.UncaughtExceptionHandler otherHandler) {
            this.context = context;
            this.isTest = isTest;
            this.otherHandler = otherHandler;
        }

        @Override
        public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
            try {
                // The upload runs first so the report is sent before the previous handler, which
                // commonly ends the process, gets control.
                uploadException(context, isTest, t, e);
                if (otherHandler != null) {
                    otherHandler.uncaughtException(t, e);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 上报异常信息
     */
    private static void uploadException(Context context, boolean isTest, @NonNull Thread t, @NonNull Throwable e) {
        try {
            Map<String, String> params = RequestUtil.getParams(context, null, null, 0L, 0L);
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Matching is by exact key through ArrayList.contains, a linear scan of the list.
                if (excludeList.contains(entry.getKey())) {
                    continue;
                }
                builder.add(entry.getKey(), entry.getValue());
            }
            builder.add(leiting.huren(""), t.getName());
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // printStackTrace writes the whole trace, including causes, into the in-memory buffer,
            // which is then decoded with the named charset.
            e.printStackTrace(new PrintStream(byteArrayOutputStream));
            builder.add(leiting.huren(""), new String(byteArrayOutputStream.toByteArray(), Charset.forName(leiting.huren(""))));
            builder.add(leiting.huren(""), leiting.huren(isTest ? "" : ""));
            // The latch lets the crashing thread block until the asynchronous callback runs on
            // either the failure or the response path.
            CountDownLatch latch = new CountDownLatch(1);
            HttpUtil.doCommonRequest(new Request.Builder().url(REPORT_URL).post(builder.build()).build(), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    latch.countDown();
                    LogUtil.e(leiting.huren(""), leiting.huren(""));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    latch.countDown();
                    LogUtil.d(leiting.huren(""), leiting.huren("") + response.toString());
                }
            });
            // Waits at most two seconds; on timeout the method returns anyway and the crash goes
            // on to the previous handler, so a slow network cannot hold the dying thread for long.
            // The await result is ignored.
            latch.await(2L, TimeUnit.SECONDS);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
