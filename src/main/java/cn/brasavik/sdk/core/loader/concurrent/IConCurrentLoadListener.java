package cn.brasavik.sdk.core.loader.concurrent;

import cn.brasavik.sdk.core.loader.AdPlatformError;

/**
 * What one loader of a group answers; index is the loader's tag.
 */
public interface IConCurrentLoadListener {
    void onAdLoaded(Object ad, int index);

    void onAdError(AdPlatformError error, int index);

    void onRenderSuccess(Object ad, int index);

    void onRenderFail(String message, int code, int index);
}
