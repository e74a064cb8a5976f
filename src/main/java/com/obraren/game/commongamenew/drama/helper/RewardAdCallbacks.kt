/*
 * Turns an ad result into a reward. On success it stops if the helper's activity is destroyed or
 * finishing; otherwise it dismisses the dialog, if any, and asks the helper to grant the reward
 * type. Failure and show do nothing. The count-down subclasses pass no dialog, while the
 * extra-reward ones pass their dialog and keep red, gold and extra values that this class never
 * reads.
 */
package com.obraren.game.commongamenew.drama.helper

import android.app.Dialog
import com.obraren.game.commongamenew.drama.ad.AdLoader
import com.obraren.game.commongamenew.drama.dialog.ExtraRewardDialog
import org.json.JSONObject

/**
 * Grants the reward when the ad succeeds, closing the dialog that asked for it.
 */
open class RewardAdCallback(private val helper: RewardHelper, private val rewardType: Int, private val dialog: Dialog?) : AdLoader.AdCallback {
    override fun onSuccess(ecpm: Int?) {
        // Once the screen is going away, neither the dialog nor the reward callback is touched.
        if (helper.activity.isDestroyed || helper.activity.isFinishing) return
        dialog?.dismiss()
        helper.receivedDirectReward(rewardType)
    }

    /**
     * A failed ad leaves the dialog open and grants nothing.
     */
    override fun onFail() {
    }

    override fun onShow(ecpm: Int?) {
    }
}

/**
 * Without a dialog, success only grants the reward.
 */
class CountDownBidCallback(helper: RewardHelper, rewardType: Int) : RewardAdCallback(helper, rewardType, null)

class CountDownInteractionCallback(helper: RewardHelper, rewardType: Int) : RewardAdCallback(helper, rewardType, null)

class CountDownVideoCallback(helper: RewardHelper, rewardType: Int) : RewardAdCallback(helper, rewardType, null)

class ExtraRewardBidCallback(dialog: ExtraRewardDialog, helper: RewardHelper, rewardType: Int, val red: Int, val gold: Int, val extra: JSONObject?) :
    RewardAdCallback(helper, rewardType, dialog)

class ExtraRewardInteractionCallback(dialog: ExtraRewardDialog, helper: RewardHelper, rewardType: Int, val red: Int, val gold: Int, val extra: JSONObject?) :
    RewardAdCallback(helper, rewardType, dialog)

class ExtraRewardVideoCallback(dialog: ExtraRewardDialog, helper: RewardHelper, rewardType: Int, val red: Int, val gold: Int, val extra: JSONObject?) :
    RewardAdCallback(helper, rewardType, dialog)
