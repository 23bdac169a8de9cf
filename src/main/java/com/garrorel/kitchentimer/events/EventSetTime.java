/*
 * Mutable holder for three int values, requestId, timerId and time, all set by the constructor.
 */
package com.garrorel.kitchentimer.events;

public class EventSetTime {
	public int requestId;
	public int timerId;
	public int time;

	public EventSetTime(int requestId, int timerId, int time) {
		super();
		this.requestId = requestId;
		this.timerId = timerId;
		this.time = time;
	}
}
