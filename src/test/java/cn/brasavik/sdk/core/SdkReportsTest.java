/*
 * Robolectric tests for SDK pieces: the download manager's tasks by url, a download task's start
 * callbacks, how AdSdk.init treats the default uncaught exception handler, and how cacheReport
 * fills macros in report urls and requests them from a MockWebServer. The default handler and the
 * processor's process flag are global to the JVM, so tearDown puts both back after each test and
 * shuts the server down.
 */
package cn.brasavik.sdk.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.brasavik.sdk.core.domain.HRAdInfo;
import cn.brasavik.sdk.core.domain.SdkAdInfo;
import cn.brasavik.sdk.core.download.DownloadManager;
import cn.brasavik.sdk.core.download.DownloadProgress;
import cn.brasavik.sdk.core.download.DownloadTask;
import cn.brasavik.sdk.core.download.ProgressListener;
import cn.brasavik.sdk.core.exception.UncaughtExceptionProcessor;
import cn.brasavik.sdk.core.loader.cache.CacheEntity;
import cn.brasavik.sdk.core.loader.cache.CacheUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SdkReportsTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, which JUnit 4 does once per test, so tearDown
     * restores the handler seen before that test.
     */
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Undoing the global changes keeps one test's handler or flag from reaching the next.
        Thread.setDefaultUncaughtExceptionHandler(original);
        UncaughtExceptionProcessor.setProcess(true);
        server.shutdown();
    }

    @Test
    public void downloadManagerKeepsTasksByUrl() {
        // The manager is a shared instance, so this test removes and cancels its own tasks before
        // it ends.
        DownloadManager manager = DownloadManager.getInstance();
        String url = "https://downloads.invalid/a.apk";
        String other = "https://downloads.invalid/b.apk";
        DownloadTask task = manager.request(url, "A", "com.a", "1");
        // A second request for a known url hands back the existing task, ignoring the new last
        // argument.
        assertSame(task, manager.request(url, "A", "com.a", "2"));
        assertSame(task, manager.getTask(url));

        // Status is set directly rather than by a download; pause then moves it from 2 to 3.
        task.progress.status = 2;
        manager.pause(url);
        assertEquals(3, task.progress.status);
        DownloadTask second = manager.request(other, "B", "com.b", "3");
        second.progress.status = 2;
        // pauseAll reaches the second task as well, moving its status from 2 to 3.
        manager.pauseAll();
        assertEquals(3, second.progress.status);

        // removeTask returns the task it removed, and cancel also drops the task from the manager.
        assertSame(second, manager.removeTask(other));
        assertFalse(manager.hasTask(other));
        manager.cancel(url);
        assertFalse(manager.hasTask(url));
    }

    @Test
    public void downloadTaskReportsItsStartUntilCancelled() {
        DownloadTask task = new DownloadTask("https://downloads.invalid/c.apk", "C", "com.c", "4");
        List<DownloadProgress> started = new ArrayList<>();
        task.registerListener(new ProgressListener() {
            @Override
            public void onStart(DownloadProgress progress) {
                started.add(progress);
            }

            @Override
            public void onProgress(DownloadProgress progress) {
            }

            @Override
            public void onError(DownloadProgress progress, String message) {
            }

            @Override
            public void onFinish(File file, DownloadProgress progress) {
            }
        });
        task.start();
        // onStart arrives through the main looper, so it is idled before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, started.size());
        assertEquals(0, started.get(0).status);

        task.cancel();
        task.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, started.size());
    }

    @Test
    public void sdkInitInstallsTheHandlerOnceWhichHandsOnTheException() {
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(installed.getClass().getName().endsWith("AdSailUncaughtExceptionHandler"));
        AdSdk.init(context);
        // A second init keeps the installed handler instead of wrapping it again.
        assertSame(installed, Thread.getDefaultUncaughtExceptionHandler());

        List<Throwable> handedOn = new ArrayList<>();
        // Once a foreign handler replaces it, init installs its handler again, and that handler
        // passes the exception on to the one it found: handedOn gets the crash exactly once.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        AdSdk.init(context);
        RuntimeException crash = new RuntimeException("crash");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(List.of(crash), handedOn);
    }

    @Test
    public void sdkInitLeavesTheHandlerWhenNotProcessing() {
        Thread.UncaughtExceptionHandler own = (thread, e) -> {
        };
        Thread.setDefaultUncaughtExceptionHandler(own);
        // With processing turned off, init leaves whatever handler is installed.
        UncaughtExceptionProcessor.setProcess(false);
        AdSdk.init(context);
        assertSame(own, Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void cacheReportOfAnApiAdRequestsItsResponseUrlsAndRewritesItsArrays() throws Exception {
        server.enqueue(new MockResponse());
        server.start();
        HRAdInfo info = new HRAdInfo();
        info.setReq_id("r1");
        info.setResponUrl(new String[]{server.url("/rsp") + "?u=__UUID__&r=__REQ_ID__&l=__LOADED_TIME__&t=__TS__"});
        info.setClickUrl(new String[]{server.url("/clk") + "?u=__UUID__"});
        info.setWx_succ(new String[]{server.url("/wx") + "?u=__UUID__"});
        CacheEntity entity = new CacheEntity();
        entity.setIsAPI(true);
        entity.setHRAdInfo(info);

        // The loaded time is one second in the past, so the filled-in loaded time must be at least
        // 1000 ms.
        new CacheUtil().cacheReport(context, entity, "id1", System.currentTimeMillis() - 1000, null);

        // Waits up to five seconds; if no request came, takeRequest returns null and the next line
        // fails.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        HttpUrl url = request.getRequestUrl();
        assertEquals("/rsp", url.encodedPath());
        assertEquals("id1", url.queryParameter("u"));
        assertEquals("r1", url.queryParameter("r"));
        assertTrue(Long.parseLong(url.queryParameter("l")) >= 1000);
        assertTrue(Long.parseLong(url.queryParameter("t")) > 0);
        assertNotNull(request.getHeader("User-Agent"));
        // The arrays are checked on the same info object, so the rewrite happens in place.
        assertArrayEquals(new String[]{server.url("/clk") + "?u=id1"}, info.getClickUrl());
        assertArrayEquals(new String[]{server.url("/wx") + "?u=id1"}, info.getWx_succ());
    }

    @Test
    public void cacheReportOfAnSdkAdRequestsItsCacheUrlsAndSetsItsReports() throws Exception {
        // One empty response is queued for each of the three expected requests.
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse());
        }
        server.start();
        SdkAdInfo ad = new SdkAdInfo();
        ad.setCache_req(server.url("/req") + "?u=__UUID__");
        ad.setCache_rsp(server.url("/rsp") + "?r=__REQ_ID__");
        ad.setFinalRsp(server.url("/final") + "?l=__LOADED_TIME__");
        ad.setCache_imp("imp?u=__UUID__");
        ad.setCache_clk("clk?u=__UUID__");
        ad.setCache_err("err?r=__REQ_ID__");
        HRAdInfo info = new HRAdInfo();
        info.setReq_id("r2");
        CacheEntity entity = new CacheEntity();
        entity.setSdkAdInfo(ad);
        entity.setHRAdInfo(info);

        // The loaded time is now, so the filled-in loaded time only needs to be zero or more.
        new CacheUtil().cacheReport(context, entity, "id2", System.currentTimeMillis(), null);

        // Requests are keyed by path because their order is not checked.
        Map<String, HttpUrl> requested = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            HttpUrl url = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
            requested.put(url.encodedPath(), url);
        }
        assertEquals("id2", requested.get("/req").queryParameter("u"));
        assertEquals("r2", requested.get("/rsp").queryParameter("r"));
        assertTrue(Long.parseLong(requested.get("/final").queryParameter("l")) >= 0);
        assertEquals("imp?u=id2", ad.getImp());
        assertEquals("clk?u=id2", ad.getClk());
        assertEquals("err?r=r2", ad.getErr());
    }
}
