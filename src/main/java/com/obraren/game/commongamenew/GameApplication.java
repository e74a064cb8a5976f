package com.obraren.game.commongamenew;

import android.app.Application;

import cn.brasavik.sdk.core.AdSdk;

/**
 * The app's start: inits the ad SDK.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdSdk.init(this);
    }
}
