package com.garrorel.kitchentimer.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.interfaces.TimerEventListener;
import com.garrorel.kitchentimer.providers.TimersProvider;

/**
 * The screens' way to the running timers: the static calls change them and wake TimerService,
 * and an instance delivers the service's reports to its listener between register and unregister.
 */
public class TimerServiceHelper {
	private final TimerEventListener listener;

	public TimerServiceHelper(Context context, TimerEventListener listener) {
		this.listener = listener;
	}

	public void register() {
		TimerService.listeners.add(listener);
		listener.onStatus(TimersProvider.getInstance().getRunningIds());
	}

	public void unregister() {
		TimerService.listeners.remove(listener);
	}

	/**
	 * Starts, or starts again, the timer for the time the given object holds, which the caller may
	 * have changed without saving it (repeat, extra time).
	 */
	public static void startTimer(Context context, TimerInfo timer) {
		TimersProvider.getInstance().startTimer(timer);
		update(context, null);
	}

	public static void stopTimer(Context context, int timerId) {
		TimersProvider.getInstance().stopTimer(timerId);
		update(context, null);
	}

	/**
	 * Dismisses the timer's finished entries; the alarm goes quiet when none is left.
	 */
	public static void stopAlarm(Context context, int timerId) {
		TimersProvider.getInstance().dismissFinished(timerId);
		update(context, TimerService.ACTION_STOP_ALARM);
	}

	public static void dismissAll(Context context) {
		TimersProvider.getInstance().dismissAllFinished();
		update(context, TimerService.ACTION_STOP_ALARM);
	}

	private static void update(Context context, String action) {
		TimerService.notifyStatus(TimersProvider.getInstance().getRunningIds());
		ContextCompat.startForegroundService(context, new Intent(context, TimerService.class).setAction(action));
	}
}
