package com.garrorel.kitchentimer

/**
 * Empty class; the settings screen restarts com.garrorel.kitchentimer.ui.activities.MainActivity
 * instead.
 */
class MainActivity {
}
