/*
 * Loads an ad for a position and shows it as soon as it loads. The two public loaders differ only
 * in the ad source type handed to worker, which builds an AdWorkerBase reporting that type. load
 * joins the worker and a ShowListener both ways: the listener shows the ad on load and relays
 * failure, show and close to the AdCallback.
 */
package com.obraren.game.commongamenew.drama.ad

import android.app.Activity
import com.polestar.core.adcore.ad.data.PositionConfigBean
import com.polestar.core.adcore.ad.source.AdSource
import com.polestar.core.adcore.core.AdWorkerParams
import com.polestar.core.adcore.core.IAdListener
import com.polestar.core.adcore.global.AdSourceType
import unnamed.AdWorkerBase

/**
 * Loads a position's ad through the ad SDK and shows it once it is loaded.
 */
object AdLoader {

    interface AdCallback {
        /** The ad was shown and closed. */
        fun onSuccess(ecpm: Int?)

        /** No ad loaded. */
        fun onFail()

        /**
         * Reports the ad on screen, with the worker's ecpm as read at that moment.
         */
        fun onShow(ecpm: Int?)
    }

    fun loadVideoAd(activity: Activity, adPosition: String, callback: AdCallback) =
        load(activity, adPosition, AdSourceType.REWARD_VIDEO, callback)

    fun loadInteractionAd(activity: Activity, adPosition: String, callback: AdCallback) =
        load(activity, adPosition, AdSourceType.INTERACTION, callback)

    /**
     * Builds a worker without loading or showing it, so callers can pass any listener, including
     * one that never shows.
     */
    internal fun worker(activity: Activity, adPosition: String, type: AdSourceType, listener: IAdListener): AdWorkerBase =
        object : AdWorkerBase(activity, AdSource(), PositionConfigBean.PositionConfigItem(), listener, AdWorkerParams(), adPosition) {
            override fun getAdSourceType() = type
        }

    private fun load(activity: Activity, adPosition: String, type: AdSourceType, callback: AdCallback) {
        val listener = ShowListener(callback)
        // The worker is assigned before load so that onAdLoaded can reach it.
        listener.worker = worker(activity, adPosition, type, listener)
        listener.worker.load()
    }
}

/**
 * Shows its worker's ad once it is loaded, and tells the callback.
 */
internal class ShowListener(private val callback: AdLoader.AdCallback) : IAdListener {
    /**
     * Set by the creator right after construction; any listener call before that throws, since the
     * property is lateinit.
     */
    lateinit var worker: AdWorkerBase

    override fun onAdLoaded() = worker.show()

    override fun onAdFailed(message: String?) = callback.onFail()

    override fun onAdShowed() = callback.onShow(worker.ecpm)

    /**
     * Closing the shown ad counts as success, with the ecpm read from the worker at close time.
     */
    override fun onAdClosed() = callback.onSuccess(worker.ecpm)
}
