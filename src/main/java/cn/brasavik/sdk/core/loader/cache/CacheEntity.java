/*
 * Pairs a loaded ad object with the two info records it came from, plus its cache key, its score
 * and an API flag. CacheManager.handleCurrentList drops entities whose isAdValid is false and
 * sorts the rest by cacheScore, highest first. So an entity whose adData is set to null leaves the
 * cache at the next merge.
 */
package cn.brasavik.sdk.core.loader.cache;

import cn.brasavik.sdk.core.domain.HRAdInfo;
import cn.brasavik.sdk.core.domain.SdkAdInfo;

/**
 * A loaded ad kept for a later request.
 */
public class CacheEntity {
    private Object adData;
    private HRAdInfo hrAdInfo;
    private SdkAdInfo sdkAdInfo;
    private String cacheKey;
    private int cacheScore;
    private boolean isAPI;

    public Object getAdData() {
        return adData;
    }

    public void setAdData(Object adData) {
        this.adData = adData;
    }

    public HRAdInfo getHRAdInfo() {
        return hrAdInfo;
    }

    public void setHRAdInfo(HRAdInfo hrAdInfo) {
        this.hrAdInfo = hrAdInfo;
    }

    public SdkAdInfo getSdkAdInfo() {
        return sdkAdInfo;
    }

    public void setSdkAdInfo(SdkAdInfo sdkAdInfo) {
        this.sdkAdInfo = sdkAdInfo;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public int getCacheScore() {
        return cacheScore;
    }

    public void setCacheScore(int cacheScore) {
        this.cacheScore = cacheScore;
    }

    public boolean getIsAPI() {
        return isAPI;
    }

    public void setIsAPI(boolean isAPI) {
        this.isAPI = isAPI;
    }

    /**
     * An entity is valid while it holds its ad.
     */
    public boolean isAdValid() {
        // Validity rests only on adData being non-null; the info records are not checked.
        return adData != null;
    }
}
