/*
 * Sets up the SDK when the app's main process starts. It hands the application context to the
 * shared SdkCore singleton and registers ActivityTracker for activity lifecycle callbacks. Any
 * exception is logged and counted rather than thrown, so startup continues.
 */
package ru.cydatia.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.dpforge.primaree.ApplicationExtensions;

import io.appmetrica.analytics.impl.ap;

public class ApplicationWrapper extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialise only in the main process
        if(!ApplicationExtensions.isPrimaryProcess(this)) return;

        try {
            Context applicationContext = getApplicationContext();
            SdkCore core = SdkCore.instance;
            // A context set earlier is kept, not overwritten.
            if (core.context == null) {
                core.context = applicationContext;
            }
            registerActivityLifecycleCallbacks(ActivityTracker.instance);
        } catch (Exception e) {
            Log.e("ScoringSdk", e.getMessage(), e);
            // Bumps the shared error counter before the failure is reported.
            ErrorStats.stats.errorCount++;
            Log.e("ScoringSdk", "Error in ApplicationWrapper.onCreate()", e);
            SdkCore.instance.log(new ap(6, "Error in ApplicationWrapper.onCreate()", e));
        }
    }
}
