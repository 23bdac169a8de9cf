/*
 * Shows one ongoing notification per running timer and keeps the service in the foreground while
 * at least one timer runs. onStartCommand dispatches on the intent action: a start shows a
 * notification, an end hides one, and a widget request either opens TimerActivity or schedules an
 * alarm through AlarmReceiver. The two-flag timers array is shared by showNotification,
 * hideNotification and allTimersEnded, and foregroundIdHolder records which notification holds the
 * foreground. initForeground, run from onCreate, finds startForeground/stopForeground or the older
 * setForeground by reflection, and it must run before either compat method. Notification ids are
 * timerId+1.
 */
package com.garrorel.kitchentimer.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.activity.TimerActivity;
import com.garrorel.kitchentimer.util.TimerUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HolderService extends Service {

	public static final String ACTION_TIMER_START = "com.garrorel.kitchentimer.service.HolderService.TIMER_START";
	public static final String ACTION_TIMER_END = "com.garrorel.kitchentimer.service.HolderService.TIMER_END";

	/** action for widget */
	public static final String ACTION_WIDGET_SEND_START = "com.garrorel.kitchentimer.service.HolderService.WIDGET_SEND_START";

	/**
	 * One running flag for each of timer ids 0 and 1. It is set when a notification is shown and
	 * cleared when it is hidden, so timer ids must stay within 0..1.
	 */
	private boolean[] timers = new boolean[2];
	private NotificationManager mNM;
    private PowerManager.WakeLock wakeLock;

    static String tag = "HolderService";
    static boolean inDebug = true;
    public static void log(String mess){
    	if (inDebug && mess != null) Log.i(tag, mess);
    }
    
    // REFLECTION FOR BACKWARD COMPATIBILITY
    @SuppressWarnings("rawtypes")
    private static final Class[] mSetForegroundSignature = new Class[] {
        boolean.class};
    @SuppressWarnings("rawtypes")
    private static final Class[] mStartForegroundSignature = new Class[] {
        int.class, Notification.class};
    @SuppressWarnings("rawtypes")
    private static final Class[] mStopForegroundSignature = new Class[] {
        boolean.class};
    
    /**
     * Resolved once in initForeground. mStartForeground and mStopForeground are both null when the
     * newer API is missing, and only then is mSetForeground used.
     */
    private Method mSetForeground;
    private Method mStartForeground;
    private Method mStopForeground;
    
    /**
     * Argument arrays reused on every reflective call and filled just before each invoke.
     */
    private Object[] mSetForegroundArgs = new Object[1];
    private Object[] mStartForegroundArgs = new Object[2];
    private Object[] mStopForegroundArgs = new Object[1];
    
    SharedPreferences prefs;
    
    /**
     * Notification id (timerId+1) passed to the foreground call, kept so the same id can be
     * released later; zero until the first timer starts.
     */
    int foregroundIdHolder = 0;
    
	@Override
	public void onCreate() {
		
		super.onCreate();
        // Sets mNM and the reflected methods, which both compat methods rely on.
        initForeground();
        
        log("service create");
        prefs = getSharedPreferences("KitchenTimer", MODE_PRIVATE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		log("service destroyed");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		log("onStartCommand ");
		
		
		// With START_STICKY the system may restart the service with a null intent. With no action
		// there is nothing to show, so the service stops itself.
		if (intent == null || intent.getAction() == null) { 
			this.stopSelf();
		} else if (intent.getAction().equals(ACTION_TIMER_START)){
			// получаем id
			int timerId = intent.getIntExtra("timerId", 0);
			int inSec = intent.getIntExtra("timeInSec", 0);
			showNotification(timerId, inSec);
		} else if (intent.getAction().equals(ACTION_TIMER_END)){
			// получаем id
			int timerId = intent.getIntExtra("timerId", 0);
			hideNotification(timerId);
		} else if (intent.getAction().equals(ACTION_WIDGET_SEND_START)){
			// Widget requests use the keys "timer_id" and "time" rather than the keys of the start
			// and end actions; -1 marks a missing id, and the request is then ignored.
			int timer_id = intent.getIntExtra("timer_id", -1);
			int time = intent.getIntExtra("time", -1);
			if (timer_id != -1){
				prefs.getBoolean("timer_" + timer_id, false);
				// A set flag means this timer's notification is already up, so the activity is
				// opened instead of scheduling another alarm.
				if (timers[timer_id]){
					statrTimerActivity();
				} else {
					AlarmReceiver.setAlarm(this, timer_id, time);
				}
			}
		}
		// Asks the system to recreate the service if it is killed.
		return START_STICKY;
	}
	
	private void statrTimerActivity() {
		Intent timerActivity = new Intent(this, TimerActivity.class);
		timerActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(timerActivity);
	}

	void startForegroundCompat(int id, Notification notification) {
	    // If we have the new startForeground API, then use it.
	    if (mStartForeground != null) {
	        mStartForegroundArgs[0] = Integer.valueOf(id);
	        mStartForegroundArgs[1] = notification;
	        invokeMethod(mStartForeground, mStartForegroundArgs);
	        return;
	    }

	    // Fall back on the old API.
	    mSetForegroundArgs[0] = Boolean.TRUE;
	    invokeMethod(mSetForeground, mSetForegroundArgs);
	    // setForeground(true) only changes process priority, so the notification has to be posted
	    // separately.
	    mNM.notify(id, notification);
	}

	/**
	 * Exceptions from the reflective call are logged and swallowed, so a failed call changes no
	 * state and does not crash the service.
	 */
	void invokeMethod(Method method, Object[] args) {
	    try {
	        method.invoke(this, args);
	    } catch (InvocationTargetException e) {
	        // Should not happen.
	        Log.w("ApiDemos", "Unable to invoke method", e);
	    } catch (IllegalAccessException e) {
	        // Should not happen.
	        Log.w("ApiDemos", "Unable to invoke method", e);
	    }
	}

	/**
	 * This is a wrapper around the new stopForeground method, using the older
	 * APIs if it is not available.
	 */
	void stopForegroundCompat(int id) {
	    // If we have the new stopForeground API, then use it.
	    if (mStopForeground != null) {
	        mStopForegroundArgs[0] = Boolean.TRUE;
	        invokeMethod(mStopForeground, mStopForegroundArgs);
	        return;
	    }

	    // Fall back on the old API.  Note to cancel BEFORE changing the
	    // foreground state, since we could be killed at that point.
	    mNM.cancel(id);
	    // setForeground(false) runs only after the cancel, as the comment above requires.
	    mSetForegroundArgs[0] = Boolean.FALSE;
	    invokeMethod(mSetForeground, mSetForegroundArgs);
	}

	/**
	 * Throws IllegalStateException when neither API exists, which makes onCreate fail.
	 */
	void initForeground(){
		mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            mStartForeground = getClass().getMethod("startForeground",
                    mStartForegroundSignature);
            mStopForeground = getClass().getMethod("stopForeground",
                    mStopForegroundSignature);
        } catch (NoSuchMethodException e) {
            // Running on an older platform.
            mStartForeground = mStopForeground = null;
            try {
                mSetForeground = getClass().getMethod("setForeground",
                        mSetForegroundSignature);
            } catch (NoSuchMethodException e2) {
                throw new IllegalStateException(
                        "OS doesn't have Service.startForeground OR Service.setForeground!");
            }
        }
	}
	private void showNotification(int timerId, int inSec) {
		// разместить нотификацию
		
		String text = getString(R.string.timer_set_notif).replaceAll("#time#", TimerUtils.timeToStr(inSec)).replaceAll("#timerId#", String.valueOf(timerId+1));
		
	    long when = System.currentTimeMillis();

		CharSequence contentText = getString(R.string.notif_text);
		Intent notificationIntent = new Intent(this, TimerActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(this);
		// Ongoing, so the user cannot swipe it away. The chronometer counts up from when.
		mBuilder
		.setSmallIcon(R.drawable.ic_stat_notify)
		.setTicker(text)
		.setOngoing(true)
		.setUsesChronometer(true)
		.setContentTitle(text)
		.setWhen(when)
		.setContentText(contentText)
		.setContentIntent(contentIntent)
		;
		
		Notification notification = mBuilder.build();
		
		// The check runs before this timer is marked running, so the first running timer takes the
		// foreground.
		if (allTimersEnded()){
			// if we set notification, we can't remove it before ALL notifications removed
			// first things - set foreground
			foregroundIdHolder = timerId+1;
			// Example: timer 1 starts first and takes the foreground with id 2; a later start of
			// timer 0 posts id 1 as a plain notification.
			startForegroundCompat(foregroundIdHolder, notification);
		} else {
			// after - notifications
			mNotificationManager.notify(timerId+1, notification);
		}
		timers[timerId]=true;
	}

	private void hideNotification(int timerId) {
		// Cleared before the check so that allTimersEnded sees the state after this timer ends.
		timers[timerId]=false;
		// убрать нотификацию
		String ns = Context.NOTIFICATION_SERVICE;
		
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
		
		if (allTimersEnded()){
			stopForegroundCompat(foregroundIdHolder);
			
			// The last timer to end may not hold the foreground. Example: timer 0 starts first
			// (holder 1), then timer 1 (id 2). When both have ended, foreground id 1 is released
			// and id 2 is cancelled here.
			if (foregroundIdHolder != timerId+1) mNotificationManager.cancel(timerId+1);
			// Nothing runs any more, so the service ends.
			stopSelf();
		} else{
			mNotificationManager.cancel(timerId+1);
		}
	}

	/**
	 * Checks both flags and logs the first one found set.
	 */
	private boolean allTimersEnded(){
		for (int i=0; i<2; i++){
			if (timers[i]){
				log("timer "+i+" is set");
				return false;
			}
		}
		return true;
	}
}
