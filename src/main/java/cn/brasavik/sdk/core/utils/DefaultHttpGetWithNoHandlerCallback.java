package cn.brasavik.sdk.core.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * For reports whose answer nobody handles: logs a failure and closes the response.
 */
public class DefaultHttpGetWithNoHandlerCallback implements Callback {
    private static final String TAG = "HttpGet";

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtil.e(TAG, call.request().url() + " failed: " + e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.close();
    }
}
