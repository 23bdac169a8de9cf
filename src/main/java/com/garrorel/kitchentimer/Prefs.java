/*
 * Keeps the name of the app's private shared-preferences file and the key strings stored in it,
 * and opens that file either from a caller's Context or from the application context. Each key is
 * a fixed string, and callers read or write values through the returned SharedPreferences.
 */
package com.garrorel.kitchentimer;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    public static final String PREFS_NAME = "KitchenTimer";

    /**
     * These key strings are what is saved on the device, so changing one loses any value already
     * stored under the old text; the mixed spellings and prefixes must stay as they are.
     */
    public static final String PREF_LAST_PAGE = "PREF_LAST_PAGE";
    public static final String PREF_LAST_INTENT = "pref_last_intent";
    public static final String PREFS_APP_VERSION = "version";
    public static final String PREF_NIGHT_MODE = "PREF_NIGHT_MODE";
    public static final String PREF_SHOW_INSTRUCTION = "PREF_SHOW_INSTRUCTION";
    public static final String PREFS_BATTERY_WARNING_IGNORED = "prefs_battery_warning_ignored";
    public static final String PREF_KEEP_SCREEN_ON = "PREF_KEEP_SCREEN_ON";
    public static final String PREF_ASK_TO_BUY_COUNT = "prefs_ask_to_buy_count";
    public static final String PREF_LAST_ALARM_ID = "pref_last_alarm_id";
    public static final String PREF_GRID_COLUMNS = "pref_grid_columns";
    public static final String PREF_SHOW_ALARM_INFO = "pref_show_alarm_info";
    public static final String PREF_SNOOZE_TIME = "pref_snooze_time";
    public static final String PREF_TABLET_PAGES = "pref_table_pages";
    public static final String PREF_WIDGET_TEXT_SIZE = "pref_widget_text_size";
    public static final String PREF_WIDGET_TIME_SIZE = "pref_widget_time_size";

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Opens the same file as the overload above, through TimerApp.getContext(), for callers that
     * hold no Context of their own.
     */
    public static SharedPreferences getPrefs() {
        return TimerApp.getContext().getSharedPreferences(Prefs.PREFS_NAME, Context.MODE_PRIVATE);
    }
}
