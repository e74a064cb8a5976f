/*
 * Handles the buttons and lifecycle of a launch reward dialog for one rewardType and a slot chosen
 * before the dialog opened. Cancel-click grants the reward directly with no ad. Confirm-click
 * records tracking, then shows the ad for adPosition and grants the reward only when the ad
 * succeeds. Closing or cancelling reports rewardFinish with false.
 */
package com.obraren.game.commongamenew.drama.helper

import com.obraren.game.commongamenew.drama.SensorHelper
import com.obraren.game.commongamenew.drama.activity.BidSplashActivity
import com.obraren.game.commongamenew.drama.ad.AdLoader
import com.obraren.game.commongamenew.drama.dialog.DialogCallback
import com.obraren.game.commongamenew.leiting

/**
 * adPosition is fixed at construction, unlike the confirm functions, which pick their slot when
 * the user confirms.
 */
class LaunchRewardDialogCallback(private val helper: RewardHelper, private val rewardType: Int, private val adPosition: String) : DialogCallback {

    override fun onCancelClick() {
        helper.receivedDirectReward(rewardType)
    }

    override fun onConfirmClick() {
        // Tracking runs before the ad starts, so the click is recorded even if the ad later fails.
        helper.trackRewardDialog(rewardType, leiting.huren(""))
        SensorHelper.trackClick(helper.scene, leiting.huren(""))
        when (adPosition) {
            leiting.huren("") -> {
                BidSplashActivity.show(helper.activity, adPosition, object : AdLoader.AdCallback {
                    override fun onSuccess(ecpm: Int?) {
                        helper.receivedDirectReward(rewardType)
                    }

                    // Failure grants nothing and does not call rewardFinish here.
                    override fun onFail() {
                    }

                    override fun onShow(ecpm: Int?) {
                    }

                })
            }
            leiting.huren("") -> {
                AdLoader.loadInteractionAd(helper.activity, adPosition, object : AdLoader.AdCallback {
                    override fun onSuccess(ecpm: Int?) {
                        helper.receivedDirectReward(rewardType)
                    }

                    override fun onFail() {
                    }

                    override fun onShow(ecpm: Int?) {
                    }

                })
            }
            else -> {
                AdLoader.loadVideoAd(helper.activity, adPosition, object : AdLoader.AdCallback {
                    override fun onSuccess(ecpm: Int?) {
                        helper.receivedDirectReward(rewardType)
                    }

                    override fun onFail() {
                    }

                    override fun onShow(ecpm: Int?) {
                    }

                })
            }
        }
    }

    override fun onCancel() {
        // Cancel and close both report rewardFinish with false; close also records tracking after
        // the report.
        helper.rewardCallback.rewardFinish(rewardType, false)
    }

    override fun onCloseClick() {
        helper.rewardCallback.rewardFinish(rewardType, false)
        helper.trackRewardDialog(rewardType, leiting.huren(""))
    }

    override fun onShow() {
        helper.trackRewardDialog(rewardType, leiting.huren(""))
    }

    /**
     * Dismissal sends no reward or report; outcomes come only from the click and cancel handlers.
     */
    override fun onDismiss() {
    }

}
