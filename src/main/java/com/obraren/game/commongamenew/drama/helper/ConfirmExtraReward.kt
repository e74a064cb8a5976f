/*
 * Chooses an ad slot for the extra reward dialog the same way as the countdown flow. The dialog,
 * rewardType and the red, gold and extra values are handed to whichever callback matches the
 * chosen loader.
 */
package com.obraren.game.commongamenew.drama.helper

import com.obraren.game.commongamenew.drama.UserConfig
import com.obraren.game.commongamenew.drama.activity.BidSplashActivity
import com.obraren.game.commongamenew.drama.ad.AdLoader
import com.obraren.game.commongamenew.drama.ad.BidAdLoader
import com.obraren.game.commongamenew.drama.dialog.ExtraRewardDialog
import com.obraren.game.commongamenew.leiting
import org.json.JSONObject

suspend fun RewardHelper.confirmExtraReward(extraRewardDialog: ExtraRewardDialog, rewardType: Int, red: Int, gold: Int, extra: JSONObject?) {
    // When bidding is off, the slot is the leiting.huren value instead of a bid result.
    val adPosition = if (UserConfig.bAdBid) {
        BidAdLoader.getHighAd(activity, adContainer)
    } else leiting.huren("")
    when (adPosition) {
        leiting.huren("") -> {
            BidSplashActivity.show(activity, adPosition, ExtraRewardBidCallback(extraRewardDialog, this, rewardType, red, gold, extra))
        }
        leiting.huren("") -> {
            AdLoader.loadInteractionAd(activity, adPosition, ExtraRewardInteractionCallback(extraRewardDialog, this, rewardType, red, gold, extra))
        }
        else -> {
            // Any slot that matches neither value above falls back to a video ad.
            AdLoader.loadVideoAd(activity, adPosition, ExtraRewardVideoCallback(extraRewardDialog, this, rewardType, red, gold, extra))
        }
    }
}
