/*
 * A foreground service that drives the timers held by TimersProvider. Each start command, sent by
 * TimerServiceHelper, puts it in the foreground, may silence the ring, and calls update. update
 * finishes expired timers, reports the running ids to the static listeners that TimerServiceHelper
 * fills, and then either reposts itself one second later on the main-thread handler or stops the
 * service. finish records each ended timer, rings it, and starts its linked timer or restarts it.
 */
package com.garrorel.kitchentimer.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.garrorel.kitchentimer.Prefs;
import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.alarm.AlarmMediaPlayer;
import com.garrorel.kitchentimer.data.RunningTimer;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.interfaces.TimerEventListener;
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.ui.activities.MainActivity;
import com.garrorel.kitchentimer.utils.TimerUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs the timers kept in TimersProvider: it checks them each second while any runs, rings the
 * alarm of each one that ends, starts its next timer or restarts it, and shows the ongoing
 * notification. It stops itself when nothing runs or rings.
 */
public class TimerService extends Service {
	/**
	 * Sent by TimerServiceHelper's stopAlarm and dismissAll; the ring stops only if no finished
	 * timer is left undismissed.
	 */
	public static final String ACTION_STOP_ALARM = "com.garrorel.kitchentimer.service.STOP_ALARM";
	private static final String CHANNEL_ID = "timers";
	private static final int NOTIFICATION_ID = 1;

	/** Listeners of the registered TimerServiceHelper instances; used on the main thread only. */
	static final Set<TimerEventListener> listeners = new LinkedHashSet<>();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = this::update;
	private AlarmMediaPlayer alarmMediaPlayer;
	private TimersProvider provider;

	static void notifyStatus(int[] runningIds) {
		// The loop runs over a copy, so a listener may register or unregister inside its callback
		// without breaking the iteration.
		for (TimerEventListener listener : listeners.toArray(new TimerEventListener[0]))
			listener.onStatus(runningIds);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		alarmMediaPlayer = new AlarmMediaPlayer(this);
		provider = TimersProvider.getInstance();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			getSystemService(NotificationManager.class).createNotificationChannel(
					new NotificationChannel(CHANNEL_ID, getString(R.string.running_timers), NotificationManager.IMPORTANCE_LOW));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Called on every start command because the service is started with
		// startForegroundService, and it must enter the foreground soon after that.
		startForeground(NOTIFICATION_ID, buildNotification(provider.getRunning()));
		// A null intent is a restart after the system killed the service: the running timers are
		// read back from the database.
		if (intent != null && ACTION_STOP_ALARM.equals(intent.getAction()) && !provider.hasAlarmedTimers())
			alarmMediaPlayer.stopRing();
		update();
		// START_STICKY asks the system to recreate the service after killing it; the new start
		// comes with a null intent.
		return START_STICKY;
	}

	private void update() {
		// Removing any pending tick first leaves at most one scheduled, even when a start command
		// calls update between ticks.
		handler.removeCallbacks(tick);
		for (RunningTimer running : provider.getRunning())
			if (running.endTime <= System.currentTimeMillis())
				finish(running);

		// The list is read again because finish removes entries and may start new ones.
		List<RunningTimer> running = provider.getRunning();
		notifyStatus(provider.getRunningIds());
		// There are three outcomes. If timers still run, the notification is refreshed and the
		// next tick comes in one second. If nothing runs but the alarm rings for undismissed
		// timers, the notification is removed and ticking goes on. Otherwise the service stops.
		// For example, a timer ending 0.3 s after a tick is finished on the next tick, so a ring
		// can come up to about a second late.
		if (!running.isEmpty()) {
			getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, buildNotification(running));
			handler.postDelayed(tick, 1000);
		} else if (alarmMediaPlayer.isRinging() && provider.hasAlarmedTimers()) {
			ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
			handler.postDelayed(tick, 1000);
		} else {
			ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
			stopSelf();
		}
	}

	private void finish(RunningTimer running) {
		// A timer deleted while it ran gives null. Its running entry is still removed, but nothing
		// is recorded, rung or chained.
		TimerInfo timer = provider.getTimer(running.timerId);
		if (timer != null)
			provider.addToFinished(timer, running);
		provider.removeRunning(running);
		if (timer == null)
			return;
		alarmMediaPlayer.ring(timer);

		// -1 means no linked timer. A linked timer wins over autoRestart, so a timer with both
		// starts only the next one.
		TimerInfo next = timer.nextTimerId == -1 ? null : provider.getTimer(timer.nextTimerId);
		if (next != null)
			provider.startTimer(next);
		else if (timer.autoRestart)
			provider.startTimer(timer);

		for (TimerEventListener listener : listeners.toArray(new TimerEventListener[0]))
			listener.onAlarm(timer.id);
		// Defaults to true when the setting was never saved. FLAG_ACTIVITY_NEW_TASK is needed
		// because the start comes from a service, not an activity.
		if (Prefs.getPrefs(this).getBoolean(Prefs.PREF_SHOW_ALARM_INFO, true))
			startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	private android.app.Notification buildNotification(List<RunningTimer> running) {
		StringBuilder text = new StringBuilder();
		for (RunningTimer timer : running) {
			TimerInfo info = provider.getTimer(timer.timerId);
			// Running entries whose timer no longer exists are left out. The others are joined as
			// name and time left, separated by a comma and a space.
			if (info == null)
				continue;
			if (text.length() > 0)
				text.append(", ");
			text.append(TimerUtils.checkName(this, info.name)).append(' ')
					.append(TimerUtils.timeToStr(TimerUtils.secondsLeft(timer)));
		}
		// The same request code 0 is reused, and FLAG_UPDATE_CURRENT refreshes that one intent;
		// FLAG_IMMUTABLE is required for pending intents on newer Android versions.
		PendingIntent openApp = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// update rebuilds this every second; setOnlyAlertOnce keeps those updates from alerting
		// again.
		return new NotificationCompat.Builder(this, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_stat_notify)
				.setContentTitle(getString(R.string.running_timers))
				.setContentText(text)
				.setOngoing(true)
				.setOnlyAlertOnce(true)
				.setContentIntent(openApp)
				.build();
	}

	@Override
	public void onDestroy() {
		// Removing the tick stops the handler from calling update on a destroyed service.
		handler.removeCallbacks(tick);
		alarmMediaPlayer.stopRing();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
