package com.garrorel.kitchentimer.utils

import android.content.Context
import android.content.res.Configuration

object AppUtils {

    /**
     * A screen at least 600 dp wide at its narrowest, held in landscape.
     */
    fun isLandscapeTablet(context: Context?): Boolean {
        val configuration = context?.resources?.configuration ?: return false
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && configuration.smallestScreenWidthDp >= 600
    }
}
