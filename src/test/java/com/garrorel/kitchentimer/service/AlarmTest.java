/*
 * Drives timers end to end: MainActivity runs, timers start through TimerServiceHelper, and
 * TestSupport.advance moves the main looper's clock while delivering service intents, so a timer
 * ends only inside advance. Tests then check the provider's running and finished records,
 * vibration, the alarm stream volume, the notification, and the alarms dialog that the service's
 * start of MainActivity brings up.
 */
package com.garrorel.kitchentimer.service;

import static com.garrorel.kitchentimer.service.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.data.RunningTimer;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.ui.activities.MainActivity;
import com.garrorel.kitchentimer.ui.dialogs.AlarmsDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
	private final TimersProvider provider = TimersProvider.getInstance();
	private ActivityController<MainActivity> controller;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		// Every sound gets media info with a 500 ms length and no preparation delay, so the
		// service's MediaPlayer under Robolectric can load any alarm file.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(500, 0));
		controller = TestSupport.start(null);
	}

	private TimerInfo save(int id, int seconds) {
		TimerInfo timer = provider.getTimer(id);
		// Each saved timer vibrates and plays at half volume, which the first test checks as half
		// of the alarm stream's maximum.
		timer.time = seconds;
		timer.vibrate = true;
		timer.volume = 0.5f;
		provider.updateTimer(timer);
		return timer;
	}

	/** The service brings the app up when a timer ends; the finished-timers dialog shows there. */
	private AlertDialog alarmsDialog() {
		Intent intent = shadowOf(TestSupport.app()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// Pausing, delivering the intent and resuming hands the new start to the running activity
		// as Android would; the looper then runs so the dialog fragment is added.
		controller.pause().newIntent(intent).resume();
		ShadowLooper.idleMainLooper();
		AlarmsDialogFragment fragment = (AlarmsDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(AlarmsDialogFragment.TAG);
		return fragment == null ? null : (AlertDialog) fragment.getDialog();
	}

	private static View row(AlertDialog dialog, int index) {
		RecyclerView list = dialog.findViewById(R.id.rvAlarms);
		return list.getChildAt(index);
	}

	/** The timer names of the dialog's first rows, top to bottom. */
	private static List<String> names(AlertDialog dialog, int count) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < count; i++)
			names.add(((TextView) row(dialog, i).findViewById(R.id.tvTimerName)).getText().toString());
		return names;
	}

	private long secondsLeft(int timerId) {
		RunningTimer running = provider.getRunning(timerId);
		// Rounds up to whole seconds: 2001 ms left gives (2001 + 999) / 1000 = 3, and exactly 3000
		// ms also gives 3.
		return (running.endTime - ShadowSystem.currentTimeMillis() + 999) / 1000;
	}

	@Test
	public void anEndedTimerRingsAndItsDialogRepeatsExtendsAndDismisses() throws Exception {
		TimerInfo timer = save(1, 3);
		timer.extraTime = 60;
		provider.updateTimer(timer);
		AudioManager audio = (AudioManager) TestSupport.app().getSystemService(Context.AUDIO_SERVICE);
		// The voice-call volume set here is checked after dismissal, when it must again read 3.
		audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 3, 0);
		TimerServiceHelper.startTimer(TestSupport.app(), timer);
		Notification ongoing = shadowOf(TestSupport.runService()).getLastForegroundNotification();
		assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(MainActivity.class.getName(), shadowOf(ongoing.contentIntent).getSavedIntent().getComponent().getClassName());
		TestSupport.advance(3);

		// After three seconds the timer has no running record and one finished alarm, and the
		// alarm stream sits at round(max * 0.5) from the saved volume.
		assertNull(provider.getRunning(1));
		assertEquals(1, provider.getFinishedAlarms().size());
		Vibrator vibrator = (Vibrator) TestSupport.app().getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(Math.round(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM) * 0.5f), audio.getStreamVolume(AudioManager.STREAM_ALARM));

		AlertDialog dialog = alarmsDialog();
		// The dialog's finished time is updated by a ticker on real seconds, so waitForTicker
		// sleeps before the row can read 0:02.
		TestSupport.advance(2);
		TestSupport.waitForTicker();
		assertEquals("Timer 1", ((TextView) row(dialog, 0).findViewById(R.id.tvTimerName)).getText().toString());
		assertEquals("0:02", ((TextView) row(dialog, 0).findViewById(R.id.tvFinishedTime)).getText().toString());
		assertTrue(row(dialog, 0).findViewById(R.id.btnExtraTime).getRight() <= row(dialog, 0).findViewById(R.id.btnDismiss).getLeft());

		// Repeat restarts the three-second timer; when it ends again the service starts
		// MainActivity once more, so alarmsDialog fetches the dialog shown anew before extra time
		// gives 60 seconds.
		click(row(dialog, 0), R.id.btnRepeat);
		assertEquals(3, secondsLeft(1));
		TestSupport.advance(3);
		click(row(alarmsDialog(), 0), R.id.btnExtraTime);
		assertEquals(60, secondsLeft(1));
		TimerServiceHelper.stopTimer(TestSupport.app(), 1);

		// The dismiss tap sends a service intent, which runService delivers; after it alarms,
		// vibration and the dialog are gone.
		click(row(dialog, 0), R.id.btnDismiss);
		TestSupport.runService();
		assertFalse(provider.hasAlarmedTimers());
		assertFalse(shadowOf(vibrator).isVibrating());
		assertFalse(dialog.isShowing());
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
	}

	@Test
	public void dismissAllClearsEveryFinishedTimer() {
		TimerServiceHelper.startTimer(TestSupport.app(), save(1, 2));
		TimerServiceHelper.startTimer(TestSupport.app(), save(2, 1));
		TimerServiceHelper.startTimer(TestSupport.app(), save(3, 1));
		TestSupport.advance(2);
		// A finished timer deleted from the grid before the dialog shows is listed as deleted.
		provider.deleteTimer(3);
		AlertDialog dialog = alarmsDialog();
		// The deleted timer keeps its row, so the count stays 3.
		assertEquals(3, ((RecyclerView) dialog.findViewById(R.id.rvAlarms)).getAdapter().getItemCount());
		assertTrue(names(dialog, 3).contains(TestSupport.app().getString(R.string.deleted_timer)));

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// One more second lets the dismissal run; a null from runService means the service stopped
		// itself.
		TestSupport.advance(1);
		assertFalse(provider.hasAlarmedTimers());
		assertFalse(dialog.isShowing());
		assertNull(TestSupport.runService());
	}

	@Test
	public void aTimerStartsItsNextTimerOrItselfAgain() {
		TimerInfo first = save(3, 2);
		first.nextTimerId = 4;
		provider.updateTimer(first);
		TimerInfo loop = save(5, 1);
		loop.autoRestart = true;
		provider.updateTimer(loop);

		TimerServiceHelper.startTimer(TestSupport.app(), first);
		TimerServiceHelper.startTimer(TestSupport.app(), loop);
		// Timer 3 ends at two seconds and starts timer 4 with its own 300 seconds; timer 5 lasts
		// one second, so it ends and restarts twice, and with timer 3 that makes three finished
		// alarms.
		TestSupport.advance(2);
		assertNull(provider.getRunning(3));
		assertEquals(300, secondsLeft(4));
		assertNotNull(provider.getRunning(5));
		assertEquals(3, provider.getFinishedAlarms().size());
	}

	@Test
	public void historyListsDismissedTimersNewestFirstUntilCleared() {
		TimerServiceHelper.startTimer(TestSupport.app(), save(3, 1));
		// Timer 3 ends a second before timer 4, which makes 4 the newest entry.
		TestSupport.advance(1);
		TimerServiceHelper.startTimer(TestSupport.app(), save(4, 1));
		TestSupport.advance(1);
		TimerServiceHelper.dismissAll(TestSupport.app());
		TestSupport.runService();

		shadowOf(controller.get()).clickMenuItem(R.id.item_history);
		ShadowLooper.idleMainLooper();
		// The history is the same fragment class under the tag "history"; its rows hide the
		// dismiss button, and the neutral button clears the records.
		AlarmsDialogFragment history = (AlarmsDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("history");
		AlertDialog dialog = (AlertDialog) history.getDialog();
		assertEquals(List.of("5 min", "1 min"), names(dialog, 2));
		assertEquals(View.GONE, row(dialog, 0).findViewById(R.id.btnDismiss).getVisibility());

		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(provider.getFinishedTimers().isEmpty());
	}
}
