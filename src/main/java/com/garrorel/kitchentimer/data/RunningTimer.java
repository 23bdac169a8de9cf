/*
 * Row in the "running" table for a timer with its start and end times and an alarm flag. The
 * timer's id is the primary key, so each timer has at most one row.
 */
package com.garrorel.kitchentimer.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "running")
public class RunningTimer {
    @DatabaseField(id=true)
    public int timerId;

    @DatabaseField
    public long startTime;

    @DatabaseField
    public long endTime;

    @DatabaseField
    public boolean alarm;

    public RunningTimer(int timerId, long startTime, long endTime) {
        this.timerId = timerId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * ORMLite builds rows by reflection and needs this no-argument constructor.
     */
    public RunningTimer() {
    }

    @Override
    public String toString() {
        // Leaves the alarm flag out.
        return "RunningTimer{" +
                "timerId=" + timerId +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
