package com.obraren.game.commongamenew.drama.ad

import android.app.Activity
import android.view.ViewGroup
import com.polestar.core.adcore.core.IAdListener
import com.polestar.core.adcore.global.AdSourceType

object BidAdLoader {
    /** The video positions that bid against each other. */
    private val positions = listOf("bid_video_1", "bid_video_2")

    /**
     * @return the position whose ad bids the highest ecpm; the first when none loads
     */
    fun getHighAd(activity: Activity, adContainer: ViewGroup?): String =
        positions.maxByOrNull { position ->
            AdLoader.worker(activity, position, AdSourceType.REWARD_VIDEO, object : IAdListener {}).apply { load() }.ecpm
        } ?: positions[0]
}
