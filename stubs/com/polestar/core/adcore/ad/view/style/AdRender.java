package com.polestar.core.adcore.ad.view.style;

/**
 * Stand-in for the ad SDK's ad render: what shows an ad.
 */
public interface AdRender {
}
