/*
 * Builds the panel that starts timers from saved durations and keeps those durations in the
 * "KitchenTimer" SharedPreferences. Fixed buttons start 1 to 60 minutes, six custom slots start or
 * edit a stored preset, and three recent slots replay times recorded through addLastTime. Every
 * start goes through startTimer, which picks the first timer whose busy flag in preferences is
 * false and hands the seconds to the TimerInterface. Each preference write is followed by
 * relabelling the matching buttons, so the labels always mirror what is stored.
 */
package com.garrorel.kitchentimer.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.interfaces.TimerInterface;
import com.garrorel.kitchentimer.util.TimerUtils;

public class SetupView extends RelativeLayout {

	private TimerInterface timerInterface;
	/**
	 * Keys used here are timer_0 and timer_1 (busy flags written elsewhere), custom01 to custom06,
	 * last01 to last03 and force_portrait; a stored 0 marks an empty custom or recent slot.
	 */
	private SharedPreferences prefs;
	private LayoutInflater inflater;
	
	public SetupView(Context context, TimerInterface timerInterface, boolean tabletView) {
		super(context);
		this.timerInterface = timerInterface;
		prefs = context.getSharedPreferences("KitchenTimer", Context.MODE_PRIVATE);
		
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.buttons_view, this);
		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));		
        this.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        
        initButtons(tabletView);
	}
	
	/**
	 * Looks an id up by its resource name at run time so the numbered buttons can be reached in
	 * loops; the layout must define btnCustom01 to btnCustom06 and btnLast01 to btnLast03, or
	 * later casts and listener calls fail on a missing view.
	 */
	private View findViewByName(String name) {
		int id = getResources().getIdentifier(name, "id", getContext().getPackageName());		
		return findViewById(id);
	}
	
	private void initButtons(boolean tabletView) {		
		findViewById(R.id.btnSet01).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startTimer(60);
			}
		});
		findViewById(R.id.btnSet05).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startTimer(60 * 5);
			}
		});
		findViewById(R.id.btnSet10).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startTimer(60 * 10);
			}
		});
		findViewById(R.id.btnSet15).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startTimer(60 * 15);
			}
		});
		findViewById(R.id.btnSet30).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startTimer(60 * 30);
			}
		});
		findViewById(R.id.btnSet60).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startTimer(60 * 60);
			}
		});
		
		// The portrait checkbox only appears in tablet layout; it starts from the saved value and
		// each toggle is written straight back.
		if (!tabletView)
			((CheckBox) findViewById(R.id.cbForcePortrait)).setVisibility(View.GONE);
		else {
			((CheckBox) findViewById(R.id.cbForcePortrait)).setChecked(prefs.getBoolean("force_portrait", false)); 
			((CheckBox) findViewById(R.id.cbForcePortrait)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {			
					prefs.edit().putBoolean("force_portrait", isChecked).commit();
				}
			});
		}

		// Labels are filled from preferences before the listeners are attached, so the buttons
		// show stored presets as soon as the view exists.
		updateCustomTimes();
		for (int i = 1; i <= 6; i++) {
			final int index = i;
			View btnSet = findViewByName("btnCustom0" + i);
			btnSet.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A short tap uses the slot, and a long tap always opens its editor, even for
					// a filled slot.
					processCustomTime(index);
				}
			});				
			btnSet.setOnLongClickListener(new OnLongClickListener() {			
				@Override
				public boolean onLongClick(View v) {
					showCustomSetup(index);
					return true;
				}
			});							
		}
		
		updateLastTimes();
		for (int i = 1; i <= 3; i++) {
			final int index = i;
			findViewByName("btnLast0" + i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					processLastTime(index);
				}
			});
		}
	}
		
	/**
	 * Tries timer 0 first, then timer 1: with timer_0 true and timer_1 false, startTimer(300)
	 * starts timer 1; with both true, only the busy toast appears.
	 */
	protected void startTimer(int seconds) {
		for (int i = 0; i < 2; i++) {
			if (!prefs.getBoolean("timer_" + i, false)) {
				timerInterface.startTimer(i, seconds);
				return;
			}
		}
		Toast.makeText(getContext(), R.string.all_timers_busy, Toast.LENGTH_SHORT).show();
	}

	/**
	 * An empty custom slot cannot start anything, so tapping it opens the editor instead.
	 */
	protected void processCustomTime(int index) {
		int seconds = prefs.getInt("custom0" + index, 0);
		if (seconds > 0)
			startTimer(seconds);
		else
			showCustomSetup(index);
	}
	
	protected void processLastTime(int index) {
		// An empty recent slot reads 0 and the tap does nothing.
		int seconds = prefs.getInt("last0" + index, 0);
		if (seconds > 0)
			startTimer(seconds);
	}

	private void showCustomSetup(final int index) {
		AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
		alert.setTitle(R.string.set_custom_time);

		View view = inflater.inflate(R.layout.custom_time_dialog, null);
		final EditText etTime = (EditText) view.findViewById(R.id.etTime); 
		// The editor opens with the slot's current value formatted as text, so saving without
		// changes stores the same time.
		etTime.setText(TimerUtils.timeToStr(prefs.getInt("custom0" + index, 0)));
		alert.setView(view);

		alert.setPositiveButton(R.string.btn_save, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The typed text is converted back to seconds by TimerUtils and written over the
				// slot, then all six labels are refreshed.
				int time = TimerUtils.strToTime(etTime.getText().toString());
				prefs.edit().putInt("custom0" + index, time).commit();
				updateCustomTimes();
			}
		});
		alert.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		alert.setNeutralButton(R.string.btn_clear, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Clearing writes 0, which turns the slot back into an empty one that opens this
				// editor on tap.
				prefs.edit().putInt("custom0" + index, 0).commit();
				updateCustomTimes();
			}
		});

		alert.show();
	}
	
	/**
	 * A time that already sits in any slot is refused first; otherwise it goes into the lowest
	 * empty slot, and with all six filled the error toast is shown.
	 */
	public void addCustomPreset(int seconds) {
		for (int i = 1; i <= 6; i++) {
			if (prefs.getInt("custom0" + i, 0) == seconds) {
				Toast.makeText(getContext(), getContext().getString(R.string.add_preset_exists), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		for (int i = 1; i <= 6; i++) {
			
			if (prefs.getInt("custom0" + i, 0) == 0) {
				prefs.edit().putInt("custom0" + i, seconds).commit();
				updateCustomTimes();
				// The "#time#" marker in the message is replaced by the formatted duration.
				Toast.makeText(getContext(), 
						getContext().getString(R.string.add_preset_notif).replaceAll("#time#", TimerUtils.timeToStr(seconds)), 
						Toast.LENGTH_SHORT).show();				
				return;
			}
		}
		Toast.makeText(getContext(), getContext().getString(R.string.add_preset_error), Toast.LENGTH_SHORT).show();
	}

	private void updateLastTimes() {
		for (int i = 1; i <= 3; i++) {
			Button btn = (Button) findViewByName("btnLast0" + i);
			btn.setText(TimerUtils.timeToStr(prefs.getInt("last0" + i, 0)));
		}
	}
	
	private void updateCustomTimes() {
		for (int i = 1; i <= 6; i++) {
			Button btn = (Button) findViewByName("btnCustom0" + i);
			btn.setText(TimerUtils.timeToStr(prefs.getInt("custom0" + i, 0)));
		}
	}

	/**
	 * Recent times first fill the lowest empty of the three slots; a time already listed stays
	 * where it is.
	 */
	public void addLastTime(int seconds) {
		for (int i = 1; i <= 3; i++) {
			// With slots 300, 600, 0, adding 600 rewrites slot two in place, and adding 120 fills
			// slot three.
			if (prefs.getInt("last0" + i, 0) == 0 || prefs.getInt("last0" + i, 0) == seconds) {
				prefs.edit().putInt("last0" + i, seconds).commit();
				updateLastTimes();
				return;
			}
		}

		// All three are taken: each time moves up one slot, the oldest in slot one goes and the
		// new time takes slot three.
		for (int i = 1; i <= 3; i++) {
			// Slots are shifted in ascending order so each read of slot i+1 happens before it is
			// overwritten: 300, 600, 900 plus 120 becomes 600, 900, 120.
			prefs.edit().putInt("last0" + i, i < 3 ? prefs.getInt("last0" + (i + 1), 0) : seconds).commit();
		}
		updateLastTimes();
	}
}
