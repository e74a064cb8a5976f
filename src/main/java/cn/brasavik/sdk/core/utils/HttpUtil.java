/*
 * Sends GET requests through one shared OkHttpClient. asyncGetWithWebViewUA parses the url and
 * drops it with a log line when it is null or fails to parse. Otherwise it builds a request with
 * the WebView's default user agent and passes it to doCommonRequest, which enqueues it so the
 * callback runs later on OkHttp's threads.
 */
package cn.brasavik.sdk.core.utils;

import android.content.Context;
import android.webkit.WebSettings;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HttpUtil {
    private static final String TAG = "HttpUtil";
    /**
     * A single client for all calls, so requests share its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private HttpUtil() {
    }

    /**
     * Requests the url in the background with the WebView's user agent; a string that is no url is only logged.
     */
    public static void asyncGetWithWebViewUA(Context context, String url, Callback callback) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            LogUtil.e(TAG, "not a url: " + url);
            return;
        }
        Request request = new Request.Builder()
                .url(httpUrl)
                .header("User-Agent", WebSettings.getDefaultUserAgent(context))
                .get()
                .build();
        doCommonRequest(request, callback);
    }

    public static void doCommonRequest(Request request, Callback callback) {
        client.newCall(request).enqueue(callback);
    }
}
