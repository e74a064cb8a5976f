package cn.brasavik.sdk.core.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.brasavik.sdk.core.domain.SdkAdInfo;
import cn.brasavik.sdk.core.loader.concurrent.IConCurrentLoadListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ad networks behind IPlatformLoader, which can't be had. It answers a load on the
 * main thread, after its network's latency, from the SdkAdInfo it was made for: an ad without a pid
 * is not filled; any other loads, with its pid as the ad, and renders.
 */
public class StubPlatformLoader implements IPlatformLoader {
    /**
     * Each network's answer time in millis, by sdk name; none by default, so a network answers at once.
     */
    public static final Map<String, Long> LATENCY = new ConcurrentHashMap<>();

    private final Context context;
    private final SdkAdInfo sdkAdInfo;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IConCurrentLoadListener listener;
    private int tag;

    public StubPlatformLoader(Context context, SdkAdInfo sdkAdInfo) {
        this.context = context;
        this.sdkAdInfo = sdkAdInfo;
    }

    @Override
    public void loadAd() {
        Long latency = sdkAdInfo.getSdk() == null ? null : LATENCY.get(sdkAdInfo.getSdk());
        handler.postDelayed(this::answer, latency == null ? 0 : latency);
    }

    private void answer() {
        if (listener == null) {
            return;
        }
        String pid = sdkAdInfo.getPid();
        if (TextUtils.isEmpty(pid)) {
            listener.onAdError(new AdPlatformError(sdkAdInfo.getSdk(), -1, "no fill"), tag);
            return;
        }
        listener.onAdLoaded(pid, tag);
        listener.onRenderSuccess(pid, tag);
    }

    @Override
    public void setLocalParams(Map<String, Object> localParams) {
        // the stand-in network needs no init parameters
    }

    @Override
    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public void setGroupIndex(int groupIndex) {
        // the stand-in network answers each group alike
    }

    @Override
    public void setConCurrentLoadListener(IConCurrentLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public SdkAdInfo getSdkAdInfo() {
        return sdkAdInfo;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
