/*
 * Builds the per-timer settings panel shown inside a dialog. It loads the timer's preferences
 * (keys timer_<id>_vibrate, _repeat, _volume and _ringtone) into checkboxes, a volume seek bar and
 * a ringtone radio group. Test plays the chosen asset sound on the alarm stream at the chosen
 * volume, with optional vibration. The test sets the system alarm volume for the duration of
 * playback, after saving the old value in volume; onCompletion or cancelAudio restores it. Cancel
 * and Save both stop any test before closing the dialog, and Save writes all four values first.
 */
package com.garrorel.kitchentimer.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.garrorel.kitchentimer.R;

import java.io.IOException;

public class SettingsView extends RelativeLayout {
	CheckBox cbVibrate, cbRepeat;
	SeekBar sbVolume;
	RadioGroup rbRingtone;
	AudioManager audioManager;
	private MediaPlayer alarmPlayer;
	/** The system alarm volume before a test, restored when the test ends or is stopped. */
	private int volume;
	private Vibrator vibrator;
	private SharedPreferences prefs;
	int ringtoneId;
	
	public SettingsView(Context context, final AlertDialog dialog, int timerId) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		inflater.inflate(R.layout.settings_view, this);
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		prefs = context.getSharedPreferences("KitchenTimer", Context.MODE_PRIVATE);
		cbVibrate = (CheckBox) findViewById(R.id.cbVibrate);
		cbRepeat = (CheckBox) findViewById(R.id.cbRepeat);
		sbVolume = (SeekBar) findViewById(R.id.sbVolume);
		rbRingtone = (RadioGroup) findViewById(R.id.rbRingtone);
		// Indexes 0..3 check one of the four radio buttons. Any other value leaves none checked,
		// and getRingtoneId then reads it back as 0.
		ringtoneId = prefs.getInt("timer_"+timerId+"_ringtone", 0);
		switch (ringtoneId){
		case 0:
			((RadioButton)findViewById(R.id.ringBell)).setChecked(true);
			break;
		case 1:
			((RadioButton)findViewById(R.id.ringGlass)).setChecked(true);
			break;
		case 2:
			((RadioButton)findViewById(R.id.ringHighBell)).setChecked(true);
			break;
		case 3:
			((RadioButton)findViewById(R.id.ringPrometheus)).setChecked(true);
			break;
		default:
			break;
		}
		
		
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
		
		// The bar ranges from 0 to the alarm stream's maximum, so its progress can be passed
		// straight to setStreamVolume.
		sbVolume.setMax(maxVolume);
		
		cbVibrate.setChecked(prefs.getBoolean("timer_"+timerId+"_vibrate", false));
		// Defaults: vibration off, repeat on, volume 1.
		cbRepeat.setChecked(prefs.getBoolean("timer_"+timerId+"_repeat", true));
		sbVolume.setProgress(prefs.getInt("timer_"+timerId+"_volume", 1));
		// Final copy for use in the anonymous listeners.
		final int timerId1 = timerId;
		findViewById(R.id.btnCancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelAudio();
				dialog.cancel();
			}
		});
		
		findViewById(R.id.btnTest).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				testAlarm();
			}
		});
		findViewById(R.id.btnSave).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelAudio();
		
				prefs.edit()
				.putBoolean("timer_"+timerId1+"_vibrate", cbVibrate.isChecked())
				.putBoolean("timer_"+timerId1+"_repeat", cbRepeat.isChecked())
				.putInt("timer_"+timerId1+"_volume", sbVolume.getProgress())
				.putInt("timer_"+timerId1+"_ringtone", getRingtoneId())
				.commit();
				
				dialog.cancel();
			}
		});
	}
	
	/**
	 * The first checked button wins; with none checked the result is 0, the bell.
	 */
	private int getRingtoneId(){
		return 
		((RadioButton)findViewById(R.id.ringBell)).isChecked() ? 0 :
		((RadioButton)findViewById(R.id.ringGlass)).isChecked() ? 1 :
		((RadioButton)findViewById(R.id.ringHighBell)).isChecked() ? 2 :
		((RadioButton)findViewById(R.id.ringPrometheus)).isChecked() ? 3 :
		0; 
	}
	
    protected void testAlarm() {
    	try{
    		// Stops any previous test sound and vibration before a new one starts.
    		cancelAudio();
			AssetFileDescriptor afd = getContext().getAssets().openFd(getRingtoneFile(getRingtoneId()));
			alarmPlayer = new MediaPlayer();
			volume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
			// Sets the system alarm volume to the chosen level during the test. It is restored
			// when playback completes or is stopped.
			audioManager.setStreamVolume(AudioManager.STREAM_ALARM, sbVolume.getProgress(), 0);
			alarmPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			alarmPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
			
			// Plays once; the completion listener then restores the volume and stops the
			// vibration.
			alarmPlayer.setLooping(false);
			alarmPlayer.prepare();
			alarmPlayer.start();
    		alarmPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
    			@Override
    			public void onCompletion(MediaPlayer mp) {
    				// restore the previous alarm volume
    				audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);
    				vibrator.cancel(); 
    			}
    		});
    		// Pattern {0, 500, 500} with repeat index 0 starts at once and alternates half a
    		// second on and off until cancelled.
    		if (cbVibrate.isChecked()) vibrator.vibrate(new long[]{0, 500, 500}, 0);
			
    	} catch(IOException ioe){
    		ioe.printStackTrace();
    	}
	}

	private void cancelAudio(){
    	if (alarmPlayer != null){
    		// After a natural completion the listener has already restored the volume, so it is
    		// restored here only while still playing.
    		if (alarmPlayer.isPlaying()) {
    			alarmPlayer.stop();
    			// restore the previous alarm volume, as onCompletion does
    			audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);
    		}
    		alarmPlayer.release();
    	}
    	vibrator.cancel();
    }
	/**
	 * Maps a ringtone index to its asset file name, the same mapping as
	 * TimerUtils.getOldRingtoneFile; unknown indexes give bell.wav.
	 */
	public static String getRingtoneFile(int ringtoneId){
		switch (ringtoneId){
		case 0: 
			return "bell.wav";
		case 1: 
			return "wine_glass.wav";
		case 2: 
			return "bell_high.wav";
		case 3: 
			return "prometheusalarm.wav";
		default:
			return "bell.wav";
		}
	}
}
