/*
 * Logs a click's scene and element at debug level under one fixed tag.
 */
package com.obraren.game.commongamenew.drama

import android.util.Log

object SensorHelper {
    private const val TAG = "SensorHelper"

    fun trackClick(scene: String, element: String) {
        Log.d(TAG, "click: $scene $element")
    }
}
