package cn.brasavik.sdk.core.loader;

import android.content.Context;

import cn.brasavik.sdk.core.domain.HRAdInfo;
import cn.brasavik.sdk.core.domain.SdkAdInfo;

/**
 * Loads the ads of one request through a strategy; makes the loader of each ad's network.
 */
public class AdLoader {
    private final Context context;
    private final LoaderListener loaderListener;

    public AdLoader(Context context, LoaderListener loaderListener) {
        this.context = context;
        this.loaderListener = loaderListener;
    }

    public Context getContext() {
        return context;
    }

    public LoaderListener getLoaderListener() {
        return loaderListener;
    }

    /**
     * The loader of the network that serves the ad: here the stand-in network, which serves them all.
     */
    public IPlatformLoader createDelegate(SdkAdInfo sdkAdInfo, HRAdInfo hrAdInfo) {
        return new StubPlatformLoader(context, sdkAdInfo);
    }

    public interface LoaderListener {
        void onAdPlatformError(AdPlatformError error);
    }
}
