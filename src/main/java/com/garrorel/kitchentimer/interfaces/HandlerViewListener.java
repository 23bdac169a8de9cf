package com.garrorel.kitchentimer.interfaces;

/**
 * setTime takes an absolute value; changeTime takes a signed delta in seconds.
 */
public interface HandlerViewListener {
	public void setTime(int time);
	public void changeTime(int seconds);
}
