/*
 * Builds the parameters every request carries from the package name, SDK level, device model, the
 * given position id, request id and two times, and the current wall-clock time.
 */
package cn.brasavik.sdk.core.utils;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestUtil {
    private RequestUtil() {
    }

    /**
     * The parameters that every request of the SDK carries.
     */
    public static Map<String, String> getParams(Context context, String positionId, String reqId, long loadTime, long showTime) {
        // LinkedHashMap keeps insertion order, so callers that iterate see the keys in the order
        // they are put here.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pkg", context.getPackageName());
        params.put("os", "android");
        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        params.put("model", String.valueOf(Build.MODEL));
        // Null ids become empty strings, so every key is present.
        params.put("position_id", positionId == null ? "" : positionId);
        params.put("req_id", reqId == null ? "" : reqId);
        params.put("load_time", String.valueOf(loadTime));
        params.put("show_time", String.valueOf(showTime));
        params.put("ts", String.valueOf(System.currentTimeMillis()));
        return params;
    }
}
