/*
 * Holds store and policy link strings; the first three are built from the running app's package
 * name, read through TimerApp.getContext() once, when this class is first initialized.
 */
package com.garrorel.kitchentimer;

public final class Dependences {
    public static final String APP_NAME = TimerApp.getContext().getPackageName();
    /**
     * The market: form opens the listing in the store app, while APP_FULL_URL is the web address
     * of the same listing.
     */
    public static final String APP_URL = "market://details?id=" + TimerApp.getContext().getPackageName();
    public static final String APP_FULL_URL = "https://play.google.com/store/apps/details?id=" + TimerApp.getContext().getPackageName();
    public static final String KITCHEN_TIMER_PACKAGE = "com.garrorel.kitchentimer";
    public static final String KITCHEN_TIMER_URL = "https://play.google.com/store/apps/details?id=com.garrorel.kitchentimer";
    public static final String PRIVACY_POLICY_URL = "http://privacy.example/privacy_policy.htm";
    public static final String MORE_APPS_URL = "market://search?q=pub:Example+Developer";
}
