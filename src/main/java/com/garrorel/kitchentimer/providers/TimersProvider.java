/*
 * Single shared access point to the three tables behind DatabaseHelper: timer definitions, running
 * timers and finished timers. Listed timers are read in position order and kept in an in-memory
 * list. Mutating methods such as addTimer, updateTimer, deleteTimer and changeTimerPosition drop
 * that list, so the next read queries the database again. Starting a timer writes a running row
 * keyed by the timer id. A finished timer is copied into the finished table, and its dismissed
 * flag separates pending alarms from history. On a database error, methods print the stack trace
 * and return a fallback: null, 0, an empty list or false.
 */
package com.garrorel.kitchentimer.providers;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.garrorel.base.utils.LogHelper;
import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.TimerApp;
import com.garrorel.kitchentimer.data.FinishedTimer;
import com.garrorel.kitchentimer.data.RunningTimer;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.db.DatabaseHelper;
import com.garrorel.kitchentimer.utils.TimerUtils;
import com.garrorel.kitchentimer.widget.ShortcutWidgetProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TimersProvider {
	private static final String TAG = "TimersProvider";

    /**
     * The instance is built when the class is first loaded, so TimerApp.getContext() must already
     * return a usable context at that moment.
     */
    private static final TimersProvider INSTANCE = new TimersProvider(new DatabaseHelper(TimerApp.getContext()));

    /**
     * These match ids 1 and 2, which restoreLegacyTimers gives to the two unlisted timers it
     * rebuilds from old preferences.
     */
    public static final int DEFAULT_TIMER_1 = 1;
	public static final int DEFAULT_TIMER_2 = 2;

    private final Context context;
	private DatabaseHelper databaseHelper;
	/**
	 * Listed timers in ascending position; null means getTimersList reloads them on its next call.
	 */
	private List<TimerInfo> cachedList = null;

    public static TimersProvider getInstance() {
        return INSTANCE;
    }

	private TimersProvider(DatabaseHelper databaseHelper) {
		this.databaseHelper = databaseHelper;
        context = TimerApp.getContext();
	}

	public int getCount() {
        return getTimersList().size();
    }

	/**
	 * Returns null both when no row has this id and when the query fails.
	 */
	public TimerInfo getTimer(int timerId) {
		try {
			return databaseHelper.getTimersDao().queryForId(timerId);
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * clear() empties the list object itself, so a caller still holding a list from getTimersList
	 * sees it become empty, not just out of date.
	 */
	public void invalidateCache() {
		if (cachedList != null) {
			cachedList.clear();
			cachedList = null;
		}
	}

	/**
	 * createOrUpdate inserts the row, or updates it when the id already exists. The position is
	 * then set equal to timer.id; for example, the preset with id 5 gets position 5. Returns 0 if
	 * any step throws.
	 */
	public int addTimer(TimerInfo timer) {
		try {
			LogHelper.i(TAG, "addTimer:\n", timer);
			databaseHelper.getTimersDao().createOrUpdate(timer);
			updatePosition(timer, timer.id);
			invalidateCache();
			return timer.id;
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public void updateTimer(TimerInfo timer) {
		try {
			LogHelper.i(TAG, "updateTimer:\n", timer);
			databaseHelper.getTimersDao().update(timer);
			invalidateCache();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only rows with listed = true, sorted by ascending position; the same list object is returned
	 * until invalidateCache runs.
	 */
	public List<TimerInfo> getTimersList() {
		try {
			if (cachedList == null) {
				QueryBuilder<TimerInfo, Integer> qb = databaseHelper.getTimersDao().queryBuilder();
				Where<TimerInfo, Integer> where = qb.where();
				where.eq("listed", Boolean.TRUE);
				qb.orderBy("position", true);
				cachedList = qb.query();
			}

			return cachedList;
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * User timers are first moved to positions 9, 10 and so on, which leaves positions 3 to 8 free
	 * for presets with ids 3 to 8. Preset times are in seconds (startTimer multiplies by 1000), so
	 * 300 is five minutes.
	 */
	public void addDefaultTimers() {
		updateUserTimersPosition(9);
		addTimer(getOrCreate(3, context.getString(R.string.preset_1), 60, false));
		addTimer(getOrCreate(4, context.getString(R.string.preset_5), 300, false));
		addTimer(getOrCreate(5, context.getString(R.string.preset_10), 600, false));
		addTimer(getOrCreate(6, context.getString(R.string.preset_15), 900, false));
		addTimer(getOrCreate(7, context.getString(R.string.preset_30), 1800, false));
		addTimer(getOrCreate(8, context.getString(R.string.preset_60), 3600, false));
	}

	/**
	 * An existing row at this id is reused: its name, time, position and userCreated are
	 * overwritten, while any other loaded fields keep their stored values.
	 */
	private TimerInfo getOrCreate(int id, String name, int time, boolean userCreated) {
		TimerInfo timer = getTimer(id);
		if (timer == null)
			timer = new TimerInfo(id, name, time, userCreated);
		else {
			timer.id = id;
			timer.name = name;
			timer.time = time;
			timer.position = id;
			timer.userCreated = userCreated;
		}
		return timer;
	}

	/**
	 * Renumbers listed, user-created timers in their current order starting at startIndex; for
	 * example, positions 2, 5 and 40 become 9, 10 and 11. The cache is not cleared here;
	 * addDefaultTimers clears it through the addTimer calls that follow.
	 */
	private void updateUserTimersPosition(int startIndex) {
		try {
			QueryBuilder<TimerInfo, Integer> qb = databaseHelper.getTimersDao().queryBuilder();
			Where<TimerInfo, Integer> where = qb.where();
			where.eq("listed", Boolean.TRUE).and().eq("userCreated", Boolean.TRUE);
			qb.orderBy("position", true);

			List<TimerInfo> result = qb.query();
			for (int i=0; i<result.size(); i++) {
				updatePosition(result.get(i), i + startIndex);
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds timers from the "KitchenTimer" and "ShortcutConfigActivity" preference files. A
	 * stored repeat flag of true becomes repeatCount 100 and false becomes 1; a missing flag
	 * counts as true.
	 */
	public void restoreLegacyTimers() {
		SharedPreferences sp = context.getSharedPreferences("KitchenTimer", Context.MODE_PRIVATE);

		// Initialize defaults
		for (int timerIndex = 0; timerIndex <= 1; timerIndex++){
            TimerInfo timer = new TimerInfo();
			timer.id = timerIndex + 1;
            timer.name = context.getString(R.string.timer_n) + (timerIndex+1);
			timer.audioFile = TimerUtils.getOldRingtoneFile(sp.getInt("timer_" + timerIndex + "_ringtone", 0));
			timer.time = 0;
			timer.vibrate = sp.getBoolean("timer_" + timerIndex + "_vibrate", false);
			timer.volume = 0.5f;
			timer.repeatCount = sp.getBoolean("timer_" + timerIndex + "_repeat", true) ? 100 : 1;
			timer.listed = false;
			timer.userCreated = false;
            addTimer(timer);
		}
		addDefaultTimers();

		// restore custom timers
		for (int timerIndex = 0; timerIndex <= 6; timerIndex++) {
			TimerInfo timer = new TimerInfo(context.getString(R.string.preset) + " " + timerIndex,
					sp.getInt("custom0" + timerIndex, 0));
			if (timer.time > 0)
				addTimer(timer);
		}

		// restore shortcut widgets
		SharedPreferences preferences = context.getSharedPreferences("ShortcutConfigActivity", Context.MODE_PRIVATE);
		// Each existing shortcut widget with a saved name becomes a timer built with
		// TimerInfo(appWidgetId).
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ShortcutWidgetProvider.class));
		for (int appWidgetId : appWidgetIds ) {
			if (preferences.contains("shortcut_" + appWidgetId + "name")){
				TimerInfo timer = new TimerInfo(appWidgetId);
				timer.name = preferences.getString("shortcut_" + appWidgetId + "name", null);
				timer.time = preferences.getInt("shortcut_" + appWidgetId + "time", 0);

				// timer_id selects which legacy "timer_N_" keys supply the ringtone, vibrate and
				// repeat settings; when it is absent, 0 is used.
				int timerId = preferences.getInt("shortcut_" + appWidgetId + "timer_id", 0);
				timer.audioFile = TimerUtils.getOldRingtoneFile(sp.getInt("timer_" + timerId + "_ringtone", 0));
				timer.vibrate = sp.getBoolean("timer_" + timerId + "_vibrate", false);
				timer.volume = 0.5f;
				timer.repeatCount = sp.getBoolean("timer_" + timerId + "_repeat", true) ? 100 : 1;
				addTimer(timer);
			}
		}
	}

	/**
	 * Index within the cached listed-timers list, so unlisted timers always give -1.
	 */
	public int getPosition(long itemId) {
        List<TimerInfo> result = getTimersList();
		for (int i=0; i<result.size(); i++) {
			if (result.get(i).id == itemId)
				return i;
		}
		return -1;
	}

	public List<RunningTimer> getRunning() {
		try {
			return databaseHelper.getRunningDao().queryForAll();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return new ArrayList<>();
	}

	/**
	 * Ids come in the order queryForAll returns the rows; on a query error the array is empty,
	 * because getRunning then returns an empty list.
	 */
	public int[] getRunningIds() {
		List<RunningTimer> result = getRunning();
		int[] ids = new int[result.size()];
		for (int i=0; i<result.size(); i++) {
			ids[i] = result.get(i).timerId;
		}
		return ids;
	}

	/**
	 * lastTime is written when time differs from extraTime or when lastTime is still 0. The end is
	 * now + time × 1000 ms; for example, time 300 ends 300000 ms after the start. The 1000L keeps
	 * the product in long range. Running rows are looked up and deleted by timer id, so restarting
	 * a timer replaces its row through createOrUpdate.
	 */
	public RunningTimer startTimer(TimerInfo timer) {
		if (timer.time != timer.extraTime || timer.lastTime == 0)
			updateLastTime(timer);

		RunningTimer result = new RunningTimer(timer.id, System.currentTimeMillis(), System.currentTimeMillis() + timer.time * 1000L);
		try {
			databaseHelper.getRunningDao().createOrUpdate(result);
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Only the lastTime column in the database changes, and it is set to timer.time; the lastTime
	 * field of the passed object keeps its old value.
	 */
	private void updateLastTime(TimerInfo timer) {
		LogHelper.i(TAG, "updateLastTime:\n", timer);
		try {
			UpdateBuilder<TimerInfo, Integer> ub = databaseHelper.getTimersDao().updateBuilder();
			ub.where().eq("id", timer.id);
			ub.updateColumnValue("lastTime", timer.time);
			ub.update();
			invalidateCache();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes only the running row for this timer id; no finished record is written.
	 */
	public void stopTimer(int timerId) {
		try {
			databaseHelper.getRunningDao().deleteById(timerId);
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * countOf counts listed and unlisted rows alike, so the legacy import runs only when the
	 * timers table is completely empty.
	 */
	public void init() {
	    // restore from old prefs database
		try {
			if (databaseHelper.getTimersDao().countOf() == 0)
				restoreLegacyTimers();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * After the row is deleted, every timer whose nextTimerId pointed to it is reset to -1.
	 * Running and finished rows for this id are not touched.
	 */
	public void deleteTimer(int timerId) {
		try {
			LogHelper.i(TAG, "deleteTimer:\n", timerId);
			databaseHelper.getTimersDao().deleteById(timerId);

			// remove assigned next timer if it was this timer
			UpdateBuilder<TimerInfo, Integer> ub = databaseHelper.getTimersDao().updateBuilder();
			ub.where().eq("nextTimerId", timerId);
			ub.updateColumnValue("nextTimerId", -1);
			ub.update();

			invalidateCache();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public RunningTimer getRunning(int timerId) {
		try {
			return databaseHelper.getRunningDao().queryForId(timerId);
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the first timer with this appWidgetId, or null when none exists or on any exception.
	 */
	public TimerInfo getTimerForWidget(int appWidgetId) {
		try {
			List<TimerInfo> result = databaseHelper.getTimersDao().queryForEq("appWidgetId", appWidgetId);
			return result.size() == 0 ? null : result.get(0);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Undismissed finished timers, oldest endTime first.
	 */
	public List<FinishedTimer> getFinishedAlarms() {
		try {
			QueryBuilder<FinishedTimer, Integer> qb = databaseHelper.getFinishedDao().queryBuilder();
			qb.where().eq("dismissed", Boolean.FALSE);
			qb.orderBy("endTime", true);
			return databaseHelper.getFinishedDao().query(qb.prepare());
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return new ArrayList<>();
	}

	/**
	 * Dismissed finished timers, newest endTime first, capped at 30 rows.
	 */
	public List<FinishedTimer> getFinishedTimers() {
		try {
			QueryBuilder<FinishedTimer, Integer> qb = databaseHelper.getFinishedDao().queryBuilder();
			qb.where().eq("dismissed", Boolean.TRUE);
			qb.orderBy("endTime", false);
			qb.limit(30L);
			return qb.query();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return new ArrayList<>();
	}

	/**
	 * The FinishedTimer object is returned even when the insert fails.
	 */
	public FinishedTimer addToFinished(TimerInfo timer, RunningTimer runningTimer) {
		FinishedTimer finished = new FinishedTimer(timer, runningTimer);
		try {
			databaseHelper.getFinishedDao().create(finished);
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return finished;
	}

	public void removeRunning(RunningTimer timer) {
		try {
			databaseHelper.getRunningDao().delete(timer);
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks every finished row for this timer id as dismissed, however many there are.
	 */
	public void dismissFinished(int timerId) {
		try {
			UpdateBuilder<FinishedTimer, Integer> ub = databaseHelper.getFinishedDao().updateBuilder();
			ub.where().eq("timerId", timerId);
			ub.updateColumnValue("dismissed", Boolean.TRUE);
			ub.update();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void dismissAllFinished() {
		try {
			UpdateBuilder<FinishedTimer, Integer> ub = databaseHelper.getFinishedDao().updateBuilder();
			ub.where().eq("dismissed", Boolean.FALSE);
			ub.updateColumnValue("dismissed", Boolean.TRUE);
			ub.update();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when at least one undismissed finished row exists; also false when the query fails.
	 */
	public boolean hasAlarmedTimers() {
		try {
			List<FinishedTimer> result = databaseHelper.getFinishedDao().queryForEq("dismissed", Boolean.FALSE);
			return result.size() > 0;
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Deletes only dismissed history; undismissed alarms stay.
	 */
	public void clearFinishedHistory() {
		try {
			DeleteBuilder<FinishedTimer, Integer> db = databaseHelper.getFinishedDao().deleteBuilder();
			db.where().eq("dismissed", Boolean.TRUE);
			db.delete();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves timerFrom to timerTo's position and shifts the rows in between by one. Moving up from
	 * 5 to 2 turns positions 2–4 into 3–5; moving down from 2 to 5 turns 3–5 into 2–4. The range
	 * query does not filter on listed, so unlisted rows in the range move as well. Equal positions
	 * take the else branch, where the range is empty.
	 */
	public void changeTimerPosition(TimerInfo timerFrom, TimerInfo timerTo) {
		LogHelper.i(TAG, "changeTimerPosition: ", timerFrom.position, timerTo.position);
		if (timerFrom.position > timerTo.position) {
			int newPos = timerTo.position + 1;
			try {
				QueryBuilder<TimerInfo, Integer> qb = databaseHelper.getTimersDao().queryBuilder();
				Where<TimerInfo, Integer> where = qb.where();
				where.ge("position", timerTo.position).and().lt("position", timerFrom.position);
				qb.orderBy("position", true);

				List<TimerInfo> result = qb.query();
				for (int i=0; i<result.size(); i++) {
					updatePosition(result.get(i), newPos++);
				}

				updatePosition(timerFrom, timerTo.position);
			}
			catch (SQLException e) {
				e.printStackTrace();
			}
		}
		else {
			int newPos = timerFrom.position;
			try {
				QueryBuilder<TimerInfo, Integer> qb = databaseHelper.getTimersDao().queryBuilder();
				Where<TimerInfo, Integer> where = qb.where();
				where.gt("position", timerFrom.position).and().le("position", timerTo.position);
				qb.orderBy("position", true);

				List<TimerInfo> result = qb.query();
				for (int i=0; i<result.size(); i++) {
					updatePosition(result.get(i), newPos++);
				}

				updatePosition(timerFrom, timerTo.position);
			}
			catch (SQLException e) {
				e.printStackTrace();
			}
		}
		invalidateCache();
	}

	/**
	 * Writes only the database column; timer.position in memory keeps its old value, and the cache
	 * is left for the caller to clear.
	 */
	private void updatePosition(TimerInfo timer, int position) {
		LogHelper.i(TAG, "updatePosition: ", timer.position, " -> ", position);
		try {
			UpdateBuilder<TimerInfo, Integer> ub = databaseHelper.getTimersDao().updateBuilder();
			ub.where().eq("id", timer.id);
			ub.updateColumnValue("position", position);
			ub.update();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every row bound to this widget id gets appWidgetId 0; the cached list is not cleared here.
	 */
	public void clearAppWidgetId(int appWidgetId) {
		LogHelper.i(TAG, "clearAppWidgetId: ", appWidgetId);
		try {
			UpdateBuilder<TimerInfo, Integer> ub = databaseHelper.getTimersDao().updateBuilder();
			ub.where().eq("appWidgetId", appWidgetId);
			ub.updateColumnValue("appWidgetId", 0);
			ub.update();
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
