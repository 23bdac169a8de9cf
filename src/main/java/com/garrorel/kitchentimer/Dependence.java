/*
 * App-wide constants; the package name is read from the application context when this class first
 * loads.
 */
package com.garrorel.kitchentimer;

public final class Dependence {
    public static final String APP_NAME = TimerApp.getContext().getPackageName();

    public static final String PRIVACY_POLICY_URL = "http://vendor.example/privacy_policy.htm";
}
