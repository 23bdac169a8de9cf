package com.garrorel.kitchentimer.utils;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.text.TextUtils;

import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.data.RunningTimer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Converts between a seconds count and clock-style strings.
 */
public class TimerUtils{
	
	/**
	 * Formats seconds as M:SS or H:MM:SS. For example, 3725 gives "1:02:05" and 65 gives "1:05".
	 */
	public static final String timeToStr(long inSec){
		String time = "";
		long hours = inSec/3600;
		long minutes = (inSec-hours*3600)/60;
		long seconds = inSec%60;
		if (hours!=0) {
			time+=hours + (minutes<10?":0":":")  + minutes;
		} else {
			time+=minutes;
		}
		time+=(seconds<10?":0":":")+seconds;
		return time;
	}
	/**
	 * in comming time is string in format {minutes} or {minutes}:{seconds}
	 * or {hours}:{minutes}:{seconds}.
	 * */
	public static final int strToTime(String time){
		if (time.trim().length()==0) return 0;
		int hours = 0, minutes = 0, seconds = 0;
		try{
			
			time = time.trim();
			String[] tm = time.split(":");
			if (tm.length==1){
				minutes = Integer.valueOf(tm[0]);
			} else if (tm.length == 2){
				minutes = (Integer.valueOf(tm[0]));
				seconds = (Integer.valueOf(tm[1]));
			} else {
				hours = (Integer.valueOf(tm[0]));
				minutes = Integer.valueOf(tm[1]);
				seconds = (Integer.valueOf(tm[2]));
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return hours*3600+minutes*60+seconds;
	}

	/**
	 * Whole seconds until the running timer ends, rounded up, so it shows 0:00 only at its end.
	 */
	public static long secondsLeft(RunningTimer running){
		return Math.max(0, (running.endTime - System.currentTimeMillis() + 999) / 1000);
	}

	/**
	 * Asset file name for a ringtone index of the old preferences. Unknown indexes fall back to
	 * the bell.
	 */
	public static String getOldRingtoneFile(int ringtoneId){
		switch (ringtoneId){
		case 0:
			return "bell.wav";
		case 1:
			return "wine_glass.wav";
		case 2:
			return "bell_high.wav";
		case 3:
			return "prometheusalarm.wav";
		default:
			return "bell.wav";
		}
	}

	/**
	 * The name to show for a timer: its own, or a placeholder when it has none.
	 */
	public static String checkName(Context context, String name){
		return TextUtils.isEmpty(name) ? context.getString(R.string.no_name) : name;
	}

	/**
	 * The built-in sounds followed by the device's alarm and notification sounds; index for index
	 * the same order as getNotificationSoundURIs.
	 */
	public static List<String> getNotificationSoundNames(Context context){
		List<String> names = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.builtin_sounds)));
		addRingtones(context, names, false);
		return names;
	}

	public static List<String> getNotificationSoundURIs(Context context){
		List<String> uris = new ArrayList<>();
		for (int i = 0; i < context.getResources().getStringArray(R.array.builtin_sounds).length; i++)
			uris.add(getOldRingtoneFile(i));
		addRingtones(context, uris, true);
		return uris;
	}

	/**
	 * Index of the sound in getNotificationSoundURIs; 0, the bell, when it is not there.
	 */
	public static int getSoundPosition(Context context, String audioFile){
		return Math.max(0, getNotificationSoundURIs(context).indexOf(audioFile));
	}

	private static void addRingtones(Context context, List<String> list, boolean uris){
		for (int type : new int[]{RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION}) {
			RingtoneManager manager = new RingtoneManager(context);
			manager.setType(type);
			Cursor cursor = manager.getCursor();
			while (cursor.moveToNext())
				list.add(uris ? manager.getRingtoneUri(cursor.getPosition()).toString() : cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
			cursor.close();
		}
	}
}
