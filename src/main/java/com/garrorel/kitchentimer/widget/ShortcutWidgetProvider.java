/*
 * Builds each shortcut widget from the timer TimersProvider links to its id and routes taps back
 * here. updateAppWidget fills a RemoteViews with the timer's name, time and tint, or a select
 * prompt when no timer is linked, and attaches two pending intents: the setup button opens
 * WidgetSetupActivity and the body broadcasts ACTION_WIDGET_CLICK carrying the widget id.
 * onReceive acts on that broadcast, and onDeleted drops each removed widget's link.
 */
package com.garrorel.kitchentimer.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.garrorel.kitchentimer.Prefs;
import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.service.TimerServiceHelper;
import com.garrorel.kitchentimer.ui.activities.WidgetPopupMenuActivity;
import com.garrorel.kitchentimer.ui.activities.WidgetSetupActivity;
import com.garrorel.kitchentimer.utils.TimerUtils;

/**
 * A home-screen shortcut to one timer: a tap starts it, a tap while it runs opens the popup menu.
 */
public class ShortcutWidgetProvider extends AppWidgetProvider {
	public static final String ACTION_WIDGET_CLICK = "com.garrorel.kitchentimer.widget.CLICK";

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds)
			updateAppWidget(context, appWidgetManager, appWidgetId);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds)
			TimersProvider.getInstance().clearAppWidgetId(appWidgetId);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action, the widget update and delete broadcasts included, goes to
		// AppWidgetProvider, which dispatches to onUpdate and onDeleted.
		if (!ACTION_WIDGET_CLICK.equals(intent.getAction())) {
			super.onReceive(context, intent);
			return;
		}
		int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		TimerInfo timer = TimersProvider.getInstance().getTimerForWidget(appWidgetId);
		// No linked timer opens setup, a running one opens the popup menu, an idle one starts;
		// NEW_TASK is needed because a receiver's context is not an activity.
		if (timer == null)
			context.startActivity(setupIntent(context, appWidgetId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		else if (TimersProvider.getInstance().getRunning(timer.id) != null)
			context.startActivity(new Intent(context, WidgetPopupMenuActivity.class)
					.putExtra(WidgetPopupMenuActivity.EXTRA_TIMER_ID, timer.id)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		else
			TimerServiceHelper.startTimer(context, timer);
	}

	private static Intent setupIntent(Context context, int appWidgetId) {
		return new Intent(context, WidgetSetupActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
	}

	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_timer_1);
		SharedPreferences prefs = Prefs.getPrefs(context);
		// Text sizes come from preferences in sp, with 12 and 16 when unset.
		views.setTextViewTextSize(R.id.tvWidgetTitle, TypedValue.COMPLEX_UNIT_SP, prefs.getFloat(Prefs.PREF_WIDGET_TEXT_SIZE, 12.0f));
		views.setTextViewTextSize(R.id.tvWidgetTime, TypedValue.COMPLEX_UNIT_SP, prefs.getFloat(Prefs.PREF_WIDGET_TIME_SIZE, 16.0f));
		TimerInfo timer = TimersProvider.getInstance().getTimerForWidget(appWidgetId);
		if (timer != null) {
			views.setTextViewText(R.id.tvWidgetTitle, TimerUtils.checkName(context, timer.name));
			views.setTextViewText(R.id.tvWidgetTime, TimerUtils.timeToStr(timer.time));
			// Same tint rule as the grid: 0 clears the filter, any other color keeps its RGB with
			// alpha 0x66.
			views.setInt(R.id.ivBg, "setColorFilter", timer.color == 0 ? 0 : (timer.color & 0xffffff) | 0x66000000);
		} else {
			views.setTextViewText(R.id.tvWidgetTitle, context.getString(R.string.select_timer));
			views.setTextViewText(R.id.tvWidgetTime, TimerUtils.timeToStr(0));
			views.setInt(R.id.ivBg, "setColorFilter", 0);
		}
		// The widget id is the request code of both pending intents, so each widget keeps its own
		// intent and FLAG_UPDATE_CURRENT only refreshes the extras of that widget's intent.
		views.setOnClickPendingIntent(R.id.btnSetup, PendingIntent.getActivity(context, appWidgetId,
				setupIntent(context, appWidgetId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		// The explicit component sends the tap broadcast to this provider.
		Intent click = new Intent(context, ShortcutWidgetProvider.class).setAction(ACTION_WIDGET_CLICK)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		views.setOnClickPendingIntent(R.id.rlWidget, PendingIntent.getBroadcast(context, appWidgetId, click,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}
}
