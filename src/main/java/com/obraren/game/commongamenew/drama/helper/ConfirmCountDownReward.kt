/*
 * Picks an ad slot and starts the matching ad flow for a countdown reward, giving each loader a
 * callback that carries this helper and rewardType.
 */
package com.obraren.game.commongamenew.drama.helper

import com.obraren.game.commongamenew.drama.UserConfig
import com.obraren.game.commongamenew.drama.activity.BidSplashActivity
import com.obraren.game.commongamenew.drama.ad.AdLoader
import com.obraren.game.commongamenew.drama.ad.BidAdLoader
import com.obraren.game.commongamenew.leiting

suspend fun RewardHelper.confirmCountDownReward(rewardType: Int) {
    // With bidding on, the slot comes from BidAdLoader.getHighAd for this activity and container;
    // otherwise the leiting.huren value is used.
    val adPosition = if (UserConfig.bAdBid) {
        BidAdLoader.getHighAd(activity, adContainer)
    } else leiting.huren("")
    when (adPosition) {
        leiting.huren("") -> {
            BidSplashActivity.show(activity, adPosition, CountDownBidCallback(this, rewardType))
        }
        leiting.huren("") -> {
            AdLoader.loadInteractionAd(activity, adPosition, CountDownInteractionCallback(this, rewardType))
        }
        else -> {
            AdLoader.loadVideoAd(activity, adPosition, CountDownVideoCallback(this, rewardType))
        }
    }
}
