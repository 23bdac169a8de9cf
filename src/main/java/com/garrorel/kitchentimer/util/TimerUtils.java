package com.garrorel.kitchentimer.util;

/**
 * Converts between a seconds count and clock-style strings.
 */
public class TimerUtils{
	
	/**
	 * Formats seconds as M:SS or H:MM:SS. For example, 3725 gives "1:02:05" and 65 gives "1:05".
	 */
	public static final String timeToStr(int inSec){
		String time = "";
		int hours = inSec/3600;
		int minutes = (inSec-hours*3600)/60;
		int seconds = inSec%60;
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
}
