/*
 * Immutable holder for one timer id, fixed when the object is constructed.
 */
package com.garrorel.kitchentimer.events;

public class EventShowTimer {
	public final int timerId;

	public EventShowTimer(int timerId) {
		super();
		this.timerId = timerId;
	}
}
