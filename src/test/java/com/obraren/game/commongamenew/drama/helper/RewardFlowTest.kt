/*
 * Drives RewardHelper's reward confirmations under Robolectric against the AdWorkerBase stub,
 * whose static FILLS map decides which ad positions load. With UserConfig.bAdBid off, a
 * confirmation must start BidSplashActivity and grant the reward only when that activity runs.
 * With bAdBid on, the reward must arrive within the confirmation call. The callback appends each
 * (rewardType, rewarded) pair to finished in call order, and tearDown resets the static FILLS and
 * bAdBid so no test leaks them into the next.
 */
package com.obraren.game.commongamenew.drama.helper

import android.app.Activity
import android.app.Dialog
import android.widget.FrameLayout
import com.obraren.game.commongamenew.drama.UserConfig
import com.obraren.game.commongamenew.drama.activity.BidSplashActivity
import com.obraren.game.commongamenew.drama.dialog.ExtraRewardDialog
import com.obraren.game.commongamenew.drama.dialog.FinishRewardDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AdWorkerBase

@RunWith(RobolectricTestRunner::class)
class RewardFlowTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val finished = mutableListOf<Pair<Int, Boolean>>()
    private val helper = RewardHelper(activity, FrameLayout(activity), "scene", object : RewardHelper.RewardCallback {
        override fun rewardFinish(rewardType: Int, rewarded: Boolean) {
            finished.add(rewardType to rewarded)
        }
    })

    @After
    fun tearDown() {
        AdWorkerBase.FILLS.clear()
        UserConfig.bAdBid = false
    }

    /** Runs the splash activity the flow started, as Android would. */
    private fun runStartedSplash() {
        // nextStartedActivity removes the intent it returns, so a later call gives null unless the
        // flow starts another activity.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BidSplashActivity::class.java.name, intent.component!!.className)
        // Building the activity from the captured intent and calling setup runs its lifecycle; in
        // the splash branch the reward is only granted here.
        Robolectric.buildActivity(BidSplashActivity::class.java, intent).setup()
    }

    /** Bidding off takes the blank position, the splash branch; bidding on takes the highest bid, a video. */
    private fun assertRewardedInBothBranches(dialog: Dialog?, confirm: suspend () -> Unit) {
        // Without this fill the splash load fails and no reward is given, as
        // noRewardWhenTheAdFails shows.
        AdWorkerBase.FILLS[""] = 50
        dialog?.show()
        runBlocking { confirm() }
        runStartedSplash()
        assertEquals(listOf(7 to true), finished)
        assertFalse(dialog?.isShowing ?: false)

        UserConfig.bAdBid = true
        AdWorkerBase.FILLS.clear()
        AdWorkerBase.FILLS["bid_video_2"] = 300
        dialog?.show()
        runBlocking { confirm() }
        // The first branch's intent was already taken by runStartedSplash, so null here proves the
        // bidding branch starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(listOf(7 to true, 7 to true), finished)
        assertFalse(dialog?.isShowing ?: false)
    }

    @Test
    fun countDownRewardIsGrantedAfterTheAd() = assertRewardedInBothBranches(null) { helper.confirmCountDownReward(7) }

    @Test
    fun extraRewardIsGrantedAfterTheAdAndClosesItsDialog() {
        val dialog = ExtraRewardDialog(activity)
        assertRewardedInBothBranches(dialog) { helper.confirmExtraReward(dialog, 7, 1, 2, null) }
    }

    @Test
    fun finishRewardIsGrantedAfterTheAdAndClosesItsDialog() {
        val dialog = FinishRewardDialog(activity)
        assertRewardedInBothBranches(dialog) { helper.confirmFinishReward(dialog, 7) }
    }

    @Test
    fun noRewardWhenTheAdFails() {
        val dialog = FinishRewardDialog(activity).apply { show() }
        // FILLS is empty, so the splash started here fails to load. With bidding on, the countdown
        // confirmation fails too, so nothing is granted and the dialog stays open.
        runBlocking { helper.confirmFinishReward(dialog, 7) }
        runStartedSplash()
        UserConfig.bAdBid = true
        runBlocking { helper.confirmCountDownReward(7) }
        assertTrue(finished.isEmpty())
        assertTrue(dialog.isShowing)
    }

    @Test
    fun launchRewardDialogCallbackGrantsOnCancelClickAndAfterTheConfirmedAd() {
        val callback = LaunchRewardDialogCallback(helper, 3, "")
        callback.onShow()
        // Closing and cancelling each report the type as not rewarded, while showing reports
        // nothing.
        callback.onCloseClick()
        callback.onCancel()
        assertEquals(listOf(3 to false, 3 to false), finished)
        // A cancel click grants the reward at once, without any ad.
        callback.onCancelClick()
        assertEquals(3 to true, finished.last())

        finished.clear()
        AdWorkerBase.FILLS[""] = 50
        callback.onConfirmClick()
        // With bidding off, a confirm click grants nothing until the started splash runs.
        assertTrue(finished.isEmpty())
        runStartedSplash()
        assertEquals(listOf(3 to true), finished)
    }
}
