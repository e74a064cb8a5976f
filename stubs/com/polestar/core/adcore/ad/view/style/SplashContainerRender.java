package com.polestar.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad SDK's splash render: shows a plain view in the container it is given, until released.
 */
public class SplashContainerRender implements AdRender {
    private final ViewGroup container;
    private final View adView;

    public SplashContainerRender(Context context, ViewGroup container) {
        this.container = container;
        this.adView = new FrameLayout(context);
        container.addView(adView);
    }

    public void release() {
        container.removeView(adView);
    }
}
