/*
 * Keeps the application context in a static field for code that has no context of its own. At
 * process start it applies the saved night-mode setting, with light as the default, and then
 * initializes the timer store.
 */
package com.garrorel.kitchentimer;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.garrorel.kitchentimer.providers.TimersProvider;

public class TimerApp extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: Prefs, TimersProvider and Dependence read it when they are first touched.
        context = this;
        AppCompatDelegate.setDefaultNightMode(Prefs.getPrefs().getBoolean(Prefs.PREF_NIGHT_MODE, false)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        TimersProvider.getInstance().init();
    }
}
