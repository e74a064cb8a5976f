/*
 * Two plain dialogs, each showing one fixed layout set at construction, with no behaviour of their
 * own.
 */
package com.obraren.game.commongamenew.drama.dialog

import android.app.Dialog
import android.content.Context
import com.obraren.game.commongamenew.R

class FinishRewardDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_finish_reward)
    }
}

class ExtraRewardDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_reward_extra)
    }
}
