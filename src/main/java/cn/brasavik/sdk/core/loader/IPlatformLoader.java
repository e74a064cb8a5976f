package cn.brasavik.sdk.core.loader;

import android.content.Context;

import cn.brasavik.sdk.core.domain.SdkAdInfo;
import cn.brasavik.sdk.core.loader.concurrent.IConCurrentLoadListener;

import java.util.Map;

/**
 * Loads one ad from its ad network.
 */
public interface IPlatformLoader {
    void setLocalParams(Map<String, Object> localParams);

    /**
     * @param tag the ad's index in its group, handed back with each answer
     */
    void setTag(int tag);

    void setGroupIndex(int groupIndex);

    void setConCurrentLoadListener(IConCurrentLoadListener listener);

    void loadAd();

    SdkAdInfo getSdkAdInfo();

    Context getContext();

    void destroy();
}
