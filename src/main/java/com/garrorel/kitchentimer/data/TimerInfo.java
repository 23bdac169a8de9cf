/*
 * Settings of one timer, stored in the "timers" table and passed between Android components as a
 * Parcelable. Field defaults give a new timer half volume, vibration, 50 plays, the ringtone file
 * TimerUtils returns for index 0, and nextTimerId -1. writeToParcel and the Parcel constructor
 * must handle fields in the same order and with the same types, so a field added to one must go
 * into the other at the same position.
 */
package com.garrorel.kitchentimer.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.garrorel.kitchentimer.utils.TimerUtils;

@DatabaseTable(tableName = "timers")
public class TimerInfo implements Parcelable {

    /**
     * allowGeneratedIdInsert lets a row be created with an id already set, as the id-taking
     * constructors do, instead of always having the database assign it.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    public int id;

    @DatabaseField
    public int appWidgetId;

    @DatabaseField
    public int nextTimerId = -1;

    @DatabaseField
    public String name;

    /**
     * Fraction of the stream's maximum, from 0 to 1; AlarmMediaPlayer scales it to volume steps,
     * and a value of exactly 0 also switches playback to the music stream.
     */
    @DatabaseField
    public float volume = 0.5f;

    @DatabaseField
    public boolean vibrate = true;

    /**
     * Total plays counted by AlarmMediaPlayer's completion listener; -1 makes the player loop
     * instead.
     */
    @DatabaseField
    public int repeatCount = 50;

    /**
     * A value containing "://" is played as a URI; anything else is an asset name in which "wav"
     * is swapped for "mp3".
     */
    @DatabaseField
    public String audioFile = TimerUtils.getOldRingtoneFile(0);

    @DatabaseField
    public int color = 0;

    @DatabaseField
    public int position = 0;

    @DatabaseField
    public long time;

    @DatabaseField
    public long lastTime;

    @DatabaseField
    public long extraTime = 0;

    @DatabaseField
    public boolean listed = true;

    @DatabaseField
    public boolean userCreated = true;

    @DatabaseField
    public boolean autoRestart = false;

    /**
     * When true, AlarmMediaPlayer plays on the music stream instead of the alarm stream.
     */
    @DatabaseField
    public boolean playAsMusic = false;

    public TimerInfo() {
    }

    public TimerInfo(String name, long time) {
        this.name = name;
        this.time = time;
    }

    public TimerInfo(int id, String name, long time, boolean userCreated) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.userCreated = userCreated;
    }

    public TimerInfo(int id, String name) {
        this.id = id;
        this.name = name;
        nextTimerId = -1;
    }

    public TimerInfo(int appWidgetId) {
        this.appWidgetId = appWidgetId;
        nextTimerId = -1;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; each boolean travels as one
     * byte, where any nonzero value means true.
     */
    protected TimerInfo(Parcel in) {
        id = in.readInt();
        appWidgetId = in.readInt();
        nextTimerId = in.readInt();
        name = in.readString();
        volume = in.readFloat();
        vibrate = in.readByte() != 0;
        repeatCount = in.readInt();
        audioFile = in.readString();
        color = in.readInt();
        position = in.readInt();
        time = in.readLong();
        lastTime = in.readLong();
        extraTime = in.readLong();
        listed = in.readByte() != 0;
        userCreated = in.readByte() != 0;
        autoRestart = in.readByte() != 0;
        playAsMusic = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(appWidgetId);
        dest.writeInt(nextTimerId);
        dest.writeString(name);
        dest.writeFloat(volume);
        dest.writeByte((byte) (vibrate ? 1 : 0));
        dest.writeInt(repeatCount);
        dest.writeString(audioFile);
        dest.writeInt(color);
        dest.writeInt(position);
        dest.writeLong(time);
        dest.writeLong(lastTime);
        dest.writeLong(extraTime);
        dest.writeByte((byte) (listed ? 1 : 0));
        dest.writeByte((byte) (userCreated ? 1 : 0));
        dest.writeByte((byte) (autoRestart ? 1 : 0));
        dest.writeByte((byte) (playAsMusic ? 1 : 0));
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<TimerInfo> CREATOR = new Creator<TimerInfo>() {
        @Override
        public TimerInfo createFromParcel(Parcel in) {
            return new TimerInfo(in);
        }

        @Override
        public TimerInfo[] newArray(int size) {
            return new TimerInfo[size];
        }
    };

    @Override
    public String toString() {
        return "\nid: " + id +
                "\nappWidgetId: " + appWidgetId +
                "\nnextTimerId: " + nextTimerId +
                "\nname: " + name +
                "\nvolume: " + volume +
                "\nvibrate: " + vibrate +
                "\nrepeatCount: " + repeatCount +
                "\naudioFile: " + audioFile +
                "\ncolor: " + color +
                "\ntime: " + time +
                "\nlastTime: " + lastTime +
                "\nextraTime: " + extraTime +
                "\nposition: " + position +
                "\nlisted: " + listed +
                "\nuserCreated: " + userCreated +
                "\nautoRestart: " + autoRestart +
                "\nplayAsMusic: " + playAsMusic +
                "\n";
    }
}
