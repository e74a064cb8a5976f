package com.polestar.core.adcore.core;

import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's worker parameters: the container a banner or splash ad shows in.
 */
public class AdWorkerParams {
    private ViewGroup bannerContainer;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }
}
