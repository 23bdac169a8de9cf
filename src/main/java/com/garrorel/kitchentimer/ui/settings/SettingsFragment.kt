/*
 * Shows the preferences screen from the XML resource and applies the night-mode preference
 * whenever it changes. The change listener is registered in onStart and removed in onStop, so the
 * change is applied only while the fragment is started.
 */
package com.garrorel.kitchentimer.ui.settings

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceFragmentCompat
import com.garrorel.kitchentimer.Prefs
import com.garrorel.kitchentimer.R
import com.garrorel.kitchentimer.ui.activities.MainActivity

class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Set before the XML is loaded so the preference widgets store values in the file named by
        // Prefs.PREFS_NAME instead of the default shared preferences.
        preferenceManager.sharedPreferencesName = Prefs.PREFS_NAME
        addPreferencesFromResource(R.xml.preferences)
    }

    override fun onStart() {
        super.onStart()
        Prefs.getPrefs().registerOnSharedPreferenceChangeListener(prefsChangeListener)
    }

    override fun onStop() {
        super.onStop()
        Prefs.getPrefs().unregisterOnSharedPreferenceChangeListener(prefsChangeListener)
    }

    /**
     * Held in a field so the same instance is passed to register and unregister; SharedPreferences
     * keeps listeners weakly, so an unreferenced lambda could be collected.
     */
    private val prefsChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        when(key) {
            Prefs.PREF_NIGHT_MODE -> {
                // A missing value reads as false and selects MODE_NIGHT_NO; the mode applies
                // app-wide and recreates started AppCompat activities.
                if (sharedPreferences.getBoolean(key, false)) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }

    private fun reloadApp() {
        startActivity(Intent(requireContext(), MainActivity::class.java))
        requireActivity().finishAffinity()
    }
}
