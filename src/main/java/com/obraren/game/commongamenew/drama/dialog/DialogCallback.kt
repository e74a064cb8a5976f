/*
 * Callbacks for a dialog's buttons, cancellation, showing and dismissal.
 */
package com.obraren.game.commongamenew.drama.dialog

interface DialogCallback {
    fun onConfirmClick()

    fun onCancelClick()

    fun onCloseClick()

    fun onCancel()

    fun onShow()

    fun onDismiss()
}
