package com.garrorel.base

import android.os.Bundle
import androidx.navigation.NavController

object NavigateUtils {

    /**
     * Navigates only when the current destination has the action, so a second tap while the
     * first navigation runs does not throw.
     */
    fun navigateSafe(navController: NavController, actionId: Int, args: Bundle?) {
        if (navController.currentDestination?.getAction(actionId) != null) {
            navController.navigate(actionId, args)
        }
    }
}
