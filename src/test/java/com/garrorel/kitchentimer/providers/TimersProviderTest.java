/*
 * Checks TimersProvider against its database under Robolectric: migration from old preferences, an
 * upgrade from database version 10, reordering, deletion with unlinking, and the finished-timer
 * history. TestSupport.reset runs before each test, so every test starts from the provider's
 * default timers, and the later tests rely on them: the six listed timers from "1 min" to "60 min"
 * and the ids 1 to 5.
 */
package com.garrorel.kitchentimer.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;

import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.data.FinishedTimer;
import com.garrorel.kitchentimer.data.RunningTimer;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.db.DatabaseHelper;
import com.garrorel.kitchentimer.service.TestSupport;
import com.garrorel.kitchentimer.widget.ShortcutWidgetProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimersProviderTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final TimersProvider provider = TimersProvider.getInstance();

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
	}

	private List<String> listedNames() {
		List<String> names = new ArrayList<>();
		for (TimerInfo timer : provider.getTimersList())
			names.add(timer.name);
		return names;
	}

	@Test
	public void firstStartFillsTheDatabaseFromTheOldPreferences() throws Exception {
		Context context = TestSupport.app();
		// Old preferences are written before the second reset so that init, seeing empty tables,
		// migrates them; keys timer_0 and timer_1 feed timers 1 and 2, which stay unlisted.
		context.getSharedPreferences("KitchenTimer", Context.MODE_PRIVATE).edit()
				.putInt("timer_0_ringtone", 2)
				.putBoolean("timer_0_vibrate", true)
				.putBoolean("timer_1_repeat", false)
				.putInt("custom03", 90)
				.apply();
		// A real widget id is created so the shortcut keys carry it and getTimerForWidget can be
		// checked against it.
		int widgetId = shadowOf(AppWidgetManager.getInstance(context)).createWidget(ShortcutWidgetProvider.class, R.layout.widget_timer_1);
		context.getSharedPreferences("ShortcutConfigActivity", Context.MODE_PRIVATE).edit()
				.putString("shortcut_" + widgetId + "name", "Tea")
				.putInt("shortcut_" + widgetId + "time", 180)
				.putInt("shortcut_" + widgetId + "timer_id", 1)
				.apply();

		TestSupport.reset();

		TimerInfo first = provider.getTimer(1);
		assertFalse(first.listed);
		assertEquals("Timer 1", first.name);
		assertEquals("bell_high.wav", first.audioFile);
		assertTrue(first.vibrate);
		// timer_0 has no repeat key and gets 100, while timer_1_repeat=false gives 1.
		assertEquals(100, first.repeatCount);
		TimerInfo second = provider.getTimer(2);
		assertFalse(second.listed);
		assertEquals(1, second.repeatCount);
		// custom03 adds a listed "Preset 3" after the six defaults and the shortcut adds "Tea"
		// last; the second listed timer, "5 min", has a time of 300.
		assertEquals(List.of("1 min", "5 min", "10 min", "15 min", "30 min", "60 min", "Preset 3", "Tea"), listedNames());
		assertEquals(300, provider.getTimersList().get(1).time);
		TimerInfo tea = provider.getTimerForWidget(widgetId);
		assertEquals("Tea", tea.name);
		assertEquals(180, tea.time);
		assertEquals(1, tea.repeatCount);
	}

	@Test
	public void aVersion10DatabaseOpensAtVersion11WithItsRows() throws Exception {
		File dir = folder.newFolder();
		// The wrapper points getDatabasePath into the temporary folder, so DatabaseHelper opens
		// the hand-built file rather than the app's database.
		Context context = new ContextWrapper(TestSupport.app()) {
			@Override
			public File getDatabasePath(String name) {
				return new File(dir, name);
			}
		};
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(new File(dir, "timers.db"), null);
		// This version 10 schema has no nextTimerId column; after the upgrade to 11 Rice reads
		// back with -1 there and its finished row survives.
		old.execSQL("CREATE TABLE `timers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `appWidgetId` INTEGER, `name` VARCHAR,"
				+ " `volume` FLOAT, `vibrate` SMALLINT, `repeatCount` INTEGER, `audioFile` VARCHAR, `color` INTEGER,"
				+ " `position` INTEGER, `time` BIGINT, `lastTime` BIGINT, `extraTime` BIGINT, `listed` SMALLINT,"
				+ " `userCreated` SMALLINT, `autoRestart` SMALLINT, `playAsMusic` SMALLINT)");
		old.execSQL("CREATE TABLE `running` (`timerId` INTEGER PRIMARY KEY, `startTime` BIGINT, `endTime` BIGINT, `alarm` SMALLINT)");
		old.execSQL("CREATE TABLE `finishedtimer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `timerId` INTEGER,"
				+ " `timerName` VARCHAR, `startTime` BIGINT, `endTime` BIGINT, `time` BIGINT, `dismissed` SMALLINT)");
		old.execSQL("INSERT INTO `timers` (`id`, `name`, `time`, `position`, `listed`, `userCreated`) VALUES (7, 'Rice', 1200, 7, 1, 1)");
		old.execSQL("INSERT INTO `finishedtimer` (`timerId`, `timerName`, `endTime`, `dismissed`) VALUES (7, 'Rice', 1000, 1)");
		old.setVersion(10);
		old.close();

		DatabaseHelper helper = new DatabaseHelper(context);
		assertEquals(11, helper.getReadableDatabase().getVersion());
		TimerInfo rice = helper.getTimersDao().queryForId(7);
		assertEquals("Rice", rice.name);
		assertEquals(1200, rice.time);
		assertEquals(-1, rice.nextTimerId);
		assertEquals(1, helper.getFinishedDao().countOf());
		helper.close();
	}

	@Test
	public void movingATimerShiftsTheOnesBetween() {
		List<TimerInfo> timers = provider.getTimersList();
		// Moving index 4 onto index 1 takes 30 min to second place and shifts 5, 10 and 15 down
		// one; the list is fetched again because its order changed.
		provider.changeTimerPosition(timers.get(4), timers.get(1));
		assertEquals(List.of("1 min", "30 min", "5 min", "10 min", "15 min", "60 min"), listedNames());

		timers = provider.getTimersList();
		// Moving forward works alike: 1 min at index 0 lands at index 3, after 10 min, and 30, 5
		// and 10 each move up one.
		provider.changeTimerPosition(timers.get(0), timers.get(3));
		assertEquals(List.of("30 min", "5 min", "10 min", "1 min", "15 min", "60 min"), listedNames());
	}

	@Test
	public void deletingATimerUnlinksTheTimersThatFollowedIt() {
		TimerInfo first = provider.getTimer(1);
		first.nextTimerId = 5;
		// Timer 1 is linked to 5 and saved first; deleting 5 must reset the link to -1, and the
		// listed count drops from six to five.
		provider.updateTimer(first);
		provider.deleteTimer(5);
		assertNull(provider.getTimer(5));
		assertEquals(-1, provider.getTimer(1).nextTimerId);
		assertEquals(5, provider.getCount());
	}

	@Test
	public void historyHoldsDismissedTimersNewestFirstAndAlarmsTheOthers() {
		for (int i = 1; i <= 3; i++)
			provider.addToFinished(provider.getTimer(i + 2), new RunningTimer(i + 2, 0, i * 1000L));
		assertTrue(provider.hasAlarmedTimers());
		assertEquals(3, provider.getFinishedAlarms().size());

		provider.dismissFinished(4);
		// Alarms keep the rising order 3, 5 after 4 is dismissed, while the history after
		// dismissing all lists 5, 4, 3, newest first.
		assertEquals(List.of(3, 5), finishedIds(provider.getFinishedAlarms()));
		provider.dismissAllFinished();
		assertFalse(provider.hasAlarmedTimers());
		assertEquals(List.of(5, 4, 3), finishedIds(provider.getFinishedTimers()));

		provider.clearFinishedHistory();
		assertTrue(provider.getFinishedTimers().isEmpty());
	}

	private static List<Integer> finishedIds(List<FinishedTimer> finished) {
		List<Integer> ids = new ArrayList<>();
		for (FinishedTimer timer : finished)
			ids.add(timer.timerId);
		return ids;
	}
}
