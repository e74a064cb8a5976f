/*
 * Runs after the finish reward dialog is confirmed: it picks an ad slot and starts one of three
 * loaders, each with an inline callback. All three callbacks behave the same way. On success they
 * close the dialog and grant the reward through receivedDirectReward. Failure and show events do
 * nothing, so a failed ad leaves the dialog open.
 */
package com.obraren.game.commongamenew.drama.helper

import com.obraren.game.commongamenew.drama.UserConfig
import com.obraren.game.commongamenew.drama.activity.BidSplashActivity
import com.obraren.game.commongamenew.drama.ad.AdLoader
import com.obraren.game.commongamenew.drama.ad.BidAdLoader
import com.obraren.game.commongamenew.drama.dialog.FinishRewardDialog
import com.obraren.game.commongamenew.leiting

/**
 * 结束奖励弹窗确认后加载广告，广告成功后发放奖励
 * @param finishRewardDialog 当前的Dialog，广告成功后将此Dialog关闭
 */
suspend fun RewardHelper.confirmFinishReward(finishRewardDialog: FinishRewardDialog, rewardType: Int) {
    // With bidding on, BidAdLoader.getHighAd supplies the slot; with bidding off, the
    // leiting.huren value is used.
    val adPosition = if (UserConfig.bAdBid) {
        BidAdLoader.getHighAd(activity, adContainer)
    } else leiting.huren("")
    when (adPosition) {
        leiting.huren("") -> {
            BidSplashActivity.show(activity, adPosition, object : AdLoader.AdCallback {
                override fun onSuccess(ecpm: Int?) {
                    // If the activity is destroyed or finishing by the time the ad succeeds,
                    // neither the dismiss nor the reward happens.
                    if (activity.isDestroyed || activity.isFinishing) return
                    finishRewardDialog.dismiss()
                    receivedDirectReward(rewardType)
                }

                // An empty onFail leaves the dialog showing and grants nothing, so the user can
                // confirm again.
                override fun onFail() {
                }

                override fun onShow(ecpm: Int?) {
                }

            })
        }
        leiting.huren("") -> {
            AdLoader.loadInteractionAd(activity, adPosition, object : AdLoader.AdCallback {
                override fun onSuccess(ecpm: Int?) {
                    if (activity.isDestroyed || activity.isFinishing) return
                    finishRewardDialog.dismiss()
                    receivedDirectReward(rewardType)
                }

                override fun onFail() {
                }

                override fun onShow(ecpm: Int?) {
                }

            })
        }
        else -> {
            AdLoader.loadVideoAd(activity, adPosition, object : AdLoader.AdCallback {
                override fun onSuccess(ecpm: Int?) {
                    if (activity.isDestroyed || activity.isFinishing) return
                    finishRewardDialog.dismiss()
                    receivedDirectReward(rewardType)
                }

                override fun onFail() {
                }

                override fun onShow(ecpm: Int?) {
                }

            })
        }
    }
}
