package com.polestar.core.adcore.core;

/**
 * Stand-in for the ad SDK's ad listener: what a worker tells of its ad.
 */
public interface IAdListener {
    default void onAdLoaded() {
    }

    default void onAdFailed(String message) {
    }

    default void onAdShowed() {
    }

    default void onAdClosed() {
    }
}
