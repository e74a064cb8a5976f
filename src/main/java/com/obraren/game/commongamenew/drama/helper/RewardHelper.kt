package com.obraren.game.commongamenew.drama.helper

import android.app.Activity
import android.view.ViewGroup
import com.obraren.game.commongamenew.drama.SensorHelper

/**
 * The rewards of one scene: the ads that earn them, and the callback told of each.
 */
class RewardHelper(val activity: Activity, val adContainer: ViewGroup?, val scene: String, val rewardCallback: RewardCallback) {

    interface RewardCallback {
        fun rewardFinish(rewardType: Int, rewarded: Boolean)
    }

    /** Grants the reward and finishes with it. */
    fun receivedDirectReward(rewardType: Int) {
        rewardCallback.rewardFinish(rewardType, true)
    }

    fun trackRewardDialog(rewardType: Int, action: String) {
        SensorHelper.trackClick(scene, "reward_dialog_$rewardType$action")
    }
}
