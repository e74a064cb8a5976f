package cn.brasavik.sdk.core.loader.concurrent;

import cn.brasavik.sdk.core.domain.SdkAdInfo;

/**
 * What a strategy answers its caller.
 */
public interface IFinalListener {
    void onFinalAdLoaded(Object ad, SdkAdInfo sdkAdInfo);

    void onRenderSuccess(Object ad);

    void onRenderFail(String message);

    void onAllError();

    /**
     * The upstream (API) ad won a place in the cache.
     */
    void cacheApi();
}
