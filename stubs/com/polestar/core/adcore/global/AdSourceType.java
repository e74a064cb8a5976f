package com.polestar.core.adcore.global;

/**
 * Stand-in for the ad SDK's kinds of ad.
 */
public enum AdSourceType {
    SPLASH,
    REWARD_VIDEO,
    INTERACTION
}
