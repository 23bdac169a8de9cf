/*
 * Two callbacks for a TimerInfo: onTimerClick returns nothing and onTimerMenuClick returns a
 * boolean.
 */
package com.garrorel.kitchentimer.interfaces;

import com.garrorel.kitchentimer.data.TimerInfo;

public interface TimerSelectedListener {
	public void onTimerClick(TimerInfo timer);
	public boolean onTimerMenuClick(TimerInfo timer);
}
