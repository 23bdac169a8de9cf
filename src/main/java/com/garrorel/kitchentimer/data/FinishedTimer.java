/*
 * Database record built from a timer and its running entry: it copies the running entry's timer id
 * and start and end times, plus the timer's name and lastTime, with a dismissed flag that starts
 * false.
 */
package com.garrorel.kitchentimer.data;

import com.j256.ormlite.field.DatabaseField;

public class FinishedTimer {
    @DatabaseField(generatedId = true)
    public int id;

    @DatabaseField
    public int timerId;

    @DatabaseField
    public String timerName;

    @DatabaseField
    public long startTime;

    @DatabaseField
    public long endTime;

    @DatabaseField
    public long time;

    @DatabaseField
    public boolean dismissed = false;

    public FinishedTimer() {
    }

    public FinishedTimer(TimerInfo timer, RunningTimer runningTimer) {
        timerId = runningTimer.timerId;
        startTime = runningTimer.startTime;
        endTime = runningTimer.endTime;
        timerName = timer.name;
        // Takes lastTime, not the timer's time field.
        time = timer.lastTime;
    }
}
