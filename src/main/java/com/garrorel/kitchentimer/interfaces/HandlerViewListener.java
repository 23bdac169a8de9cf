package com.garrorel.kitchentimer.interfaces;

/**
 * Both take a time in seconds: changeTime while the dial turns, setTime where it stops.
 */
public interface HandlerViewListener {
	public void setTime(int time);
	public void changeTime(int seconds);
}
