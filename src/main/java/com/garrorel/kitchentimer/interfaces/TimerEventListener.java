/*
 * Two callbacks: onStatus receives an int array and onAlarm receives a single timer id.
 */
package com.garrorel.kitchentimer.interfaces;

public interface TimerEventListener {

	void onStatus(int[] timers);
	void onAlarm(int timerId);
}
