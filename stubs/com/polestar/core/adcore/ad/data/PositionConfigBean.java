package com.polestar.core.adcore.ad.data;

/**
 * Stand-in for the ad SDK's position configuration.
 */
public class PositionConfigBean {
    public static class PositionConfigItem {
    }
}
