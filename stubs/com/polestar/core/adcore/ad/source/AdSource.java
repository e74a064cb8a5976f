package com.polestar.core.adcore.ad.source;

/**
 * Stand-in for the ad SDK's ad source (an ad network); the stand-in SDK has one kind.
 */
public class AdSource {
}
