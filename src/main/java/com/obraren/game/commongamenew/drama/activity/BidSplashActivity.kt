/*
 * Shows a splash ad inside this screen for the position passed to show, and relays the result to
 * the callback that show stored. The show method parks the callback in a static field and starts
 * the activity. onCreate takes that callback, builds a worker joined to a ShowListener, and loads
 * the ad. Success or failure relays and then closes the screen, and onDestroy releases the worker.
 */
package com.obraren.game.commongamenew.drama.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.obraren.game.commongamenew.R
import com.obraren.game.commongamenew.drama.ad.AdLoader
import com.obraren.game.commongamenew.drama.ad.ShowListener
import com.polestar.core.adcore.ad.data.PositionConfigBean
import com.polestar.core.adcore.ad.source.AdSource
import com.polestar.core.adcore.core.AdWorkerParams
import unnamed.SplashAdWorker

/**
 * Shows a position's splash ad, then hands the result to the callback given to [show] and closes.
 */
class BidSplashActivity : Activity() {
    private var worker: SplashAdWorker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_splash)
        // Taking and clearing the static callback ties it to this one launch; if the activity
        // starts without show, callback is null and the relays below do nothing.
        val callback = pendingCallback
        pendingCallback = null
        val listener = ShowListener(object : AdLoader.AdCallback {
            override fun onSuccess(ecpm: Int?) {
                callback?.onSuccess(ecpm)
                finish()
            }

            override fun onFail() {
                callback?.onFail()
                finish()
            }

            override fun onShow(ecpm: Int?) {
                callback?.onShow(ecpm)
            }
        })
        // The worker gets the layout's splash_container as its banner container, so the ad is
        // drawn inside this screen.
        val params = AdWorkerParams().apply { bannerContainer = findViewById(R.id.splash_container) }
        val position = intent.getStringExtra(EXTRA_POSITION) ?: ""
        worker = SplashAdWorker(this, AdSource(), PositionConfigBean.PositionConfigItem(), listener, params, position).also {
            // listener.worker must be set before load, because ShowListener's onAdLoaded calls
            // show on that lateinit property.
            listener.worker = it
            it.load()
        }
    }

    override fun onDestroy() {
        // Releases the worker whether the screen closed on a result or was left before one
        // arrived.
        worker?.destroy()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_POSITION = "position"
        /**
         * Holds one callback between show and onCreate; a second show before the first screen is
         * created replaces it.
         */
        private var pendingCallback: AdLoader.AdCallback? = null

        fun show(activity: Activity, adPosition: String, callback: AdLoader.AdCallback) {
            pendingCallback = callback
            activity.startActivity(Intent(activity, BidSplashActivity::class.java).putExtra(EXTRA_POSITION, adPosition))
        }
    }
}
