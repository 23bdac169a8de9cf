/*
 * Opens the SQLite file "timers.db" through ORMLite and manages its schema for three entity
 * tables: timer definitions, running timers and finished timers. onCreate builds all three tables
 * on a new database. onUpgrade moves an older database forward one schema step at a time. The
 * three DAO getters each create their DAO on first use and cache it in a field. close() clears
 * those fields, so the next getter call builds a new DAO.
 */
package com.garrorel.kitchentimer.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.garrorel.kitchentimer.data.FinishedTimer;
import com.garrorel.kitchentimer.data.RunningTimer;
import com.garrorel.kitchentimer.data.TimerInfo;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "timers.db";
	/**
	 * Android calls onUpgrade only when the stored version is lower than this value, so adding a
	 * schema step below means raising this number to match its oldVersion check.
	 */
	private static final int DATABASE_VERSION = 11;

	/**
	 * Cached DAOs, null until the matching getter is first called and again after close().
	 */
	private RuntimeExceptionDao<TimerInfo, Integer> timersDao = null;
	private RuntimeExceptionDao<RunningTimer, Integer> runningDao = null;
	private RuntimeExceptionDao<FinishedTimer, Integer> finishedDao = null;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		// onCreate cannot declare the checked SQLException, so a failed table creation is logged
		// and rethrown unchecked, which aborts opening the database.
		try {
			Log.i(DatabaseHelper.class.getName(), "onCreate");
			TableUtils.createTable(connectionSource, TimerInfo.class);
			TableUtils.createTable(connectionSource, RunningTimer.class);
			TableUtils.createTable(connectionSource, FinishedTimer.class);
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			Log.i(DatabaseHelper.class.getName(), "onUpgrade");

			backupData();

			// add columns
			if (oldVersion < 5)
				getTimersDao().executeRaw("ALTER TABLE `timers` ADD COLUMN autoRestart INTEGER;");

			// The checks are separate ifs, not else-if, so they add up: a database at version 4
			// runs every step from 5 through 11, in ascending order, each one once.
			if (oldVersion < 6)
				getTimersDao().executeRaw("ALTER TABLE `timers` ADD COLUMN playAsMusic INTEGER;");

			if (oldVersion < 7)
				getTimersDao().executeRaw("ALTER TABLE `running` ADD COLUMN alarm BOOLEAN;");

			// Databases from before version 8 have no finished table, so it is created here; new
			// databases get it from onCreate instead.
			if (oldVersion < 8)
				TableUtils.createTable(connectionSource, FinishedTimer.class);

			// Seeding position with id keeps existing rows in their id order, because
			// TimersProvider sorts listed timers by position.
			if (oldVersion < 9) {
				getTimersDao().executeRaw("ALTER TABLE `timers` ADD COLUMN position INTEGER;");
				getTimersDao().executeRaw("UPDATE `timers` SET position = id;");
			}

			if (oldVersion < 10)
				getTimersDao().executeRaw("ALTER TABLE `timers` ADD COLUMN extraTime INTEGER;");

			// Existing rows get -1, the same value deleteTimer writes when the timer a row points
			// to is removed, so -1 marks a timer with no next timer.
			if (oldVersion < 11) {
				getTimersDao().executeRaw("ALTER TABLE `timers` ADD COLUMN nextTimerId INTEGER;");
				getTimersDao().executeRaw("UPDATE `timers` SET nextTimerId = -1;");
			}

			restoreData();
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't upgrade databases", e);
			throw new RuntimeException(e);
		}
	}

	private void backupData() {
	}
	private void restoreData() {
	}

	/**
	 * Creates the DAO on the first call and returns that same instance on later calls until
	 * close() resets the field; getRunningDao and getFinishedDao follow the same pattern.
	 */
	public RuntimeExceptionDao<TimerInfo, Integer> getTimersDao() throws SQLException {
		if (timersDao == null)
			timersDao = getRuntimeExceptionDao(TimerInfo.class);
		return timersDao;
	}

	public RuntimeExceptionDao<RunningTimer, Integer> getRunningDao() throws SQLException {
		if (runningDao == null)
			runningDao = getRuntimeExceptionDao(RunningTimer.class);
		return runningDao;
	}

	public RuntimeExceptionDao<FinishedTimer, Integer> getFinishedDao() throws SQLException {
		if (finishedDao == null)
			finishedDao = getRuntimeExceptionDao(FinishedTimer.class);
		return finishedDao;
	}

	/**
	 * The DAO fields are cleared after the parent close, so a getter called later builds new DAOs
	 * instead of returning ones made before the close.
	 */
	@Override
	public void close() {
		super.close();
		timersDao = null;
		runningDao = null;
		finishedDao = null;
	}
}
