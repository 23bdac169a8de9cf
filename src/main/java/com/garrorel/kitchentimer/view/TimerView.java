/*
 * Shows and controls one kitchen timer, chosen by timerId, inside a larger screen that drives it
 * through TimerInterface. Outside code pushes the remaining time in through updateTimeView or
 * updateAllView, which store it in currentTime; the increment buttons, the start button, the
 * preset menu and the numeric input all act on that stored value. The start/stop icon and the
 * running flag begin from the timer_<id> preference and are then kept in step locally by the
 * button handlers. Settings, a time menu and a help overlay are opened from this view.
 */
package com.garrorel.kitchentimer.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.interfaces.CustomInputListener;
import com.garrorel.kitchentimer.interfaces.TimerInterface;
import com.garrorel.kitchentimer.util.TimerUtils;

import java.util.Timer;

public class TimerView extends RelativeLayout {
	
	TimerInterface timerInterface;
	/**
	 * Zero-based; the label shown to the user is timerId + 1.
	 */
	int timerId;
	private ImageView ivButtonView;
	private Animation animShow, animHide, animLock;
	private boolean locked = false, running = false;
				
	private Timer lockTimer;
	private HandlerView handlerView;
	private Handler handler = new Handler();
	private SharedPreferences prefs;
	
	public TimerView(Context context, int timerId, TimerInterface timerInterface) {
		super(context);
		this.timerInterface = timerInterface;
		this.timerId = timerId;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.timer_view, this);
		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));		
        this.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        ivButtonView = (ImageView) findViewById(R.id.ivButtonIcon);
        animShow = AnimationUtils.loadAnimation(context, R.anim.zoom_appear);
        animHide = AnimationUtils.loadAnimation(context, R.anim.zoom_disappear);
        animLock = AnimationUtils.loadAnimation(context, R.anim.rotate);
        
        prefs = context.getSharedPreferences("KitchenTimer", Context.MODE_PRIVATE);
        // Restores the running state from preferences so a rebuilt view shows stop for a timer
        // that is still counting.
        setRunning(prefs.getBoolean("timer_" + timerId, false));

        handlerView = (HandlerView) findViewById(R.id.hvHandler);
        handlerView.setup(timerId, timerInterface);
        
        ((TextView) findViewById(R.id.tvTimerId)).setText(String.valueOf(timerId + 1));
        
        findViewById(R.id.btnPlus05).setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The add buttons ask the interface for a new time based on the last value pushed
				// in: with currentTime 90, this sends 120 and +1 min sends 150.
				timerInterface.setTime(timerId, currentTime + 30);
			}
		});
        
        findViewById(R.id.btnPlus1).setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				timerInterface.setTime(timerId, currentTime + 60);
			}
		});
        
        findViewById(R.id.btnPlus5).setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				timerInterface.setTime(timerId, currentTime + 60 * 5);
			}
		});
        
        findViewById(R.id.btnStart).setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				processTimer();
			}
		});
        // A long press cancels with the flag set to true, while a plain tap on a running timer
        // cancels with false.
        findViewById(R.id.btnStart).setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				setButtonImage(R.drawable.ic_start);
				timerInterface.cancelTimer(timerId, true);
				running = false;
				return true;
			}
		});
        findViewById(R.id.llTimer).setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				showTimeMenu();
			}
		});        
        findViewById(R.id.btnSettings).setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				showSettings();
			}
		});  
       
        // customInputListener is a field initializer, so it is already assigned when the
        // constructor body reaches this line.
        inputViewAdapter = new InputViewAdapter(getContext(), findViewById(R.id.inputView), customInputListener);
        findViewById(R.id.btnShowInput).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				inputViewAdapter.toggleInput();				
			}
		});
	}
	
	protected void showSettings() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		// The title's "#timerId#" marker becomes the 1-based timer number.
		builder.setTitle(getContext().getString(R.string.settings).replaceAll("#timerId#", String.valueOf(timerId + 1)));
		AlertDialog dialog = builder.create();
		dialog.setView(new SettingsView(getContext(), dialog, timerId));				
		// Back and outside taps do not dismiss it; the SettingsView receives the dialog itself.
		dialog.setCancelable(false);
		dialog.show();			
    }

	public void setRunning(boolean value) {
		running = value;
		if (running)
			setButtonImage(R.drawable.ic_stop);
		else
			setButtonImage(R.drawable.ic_start);
	}
	
	int currentTime;
	
	/**
	 * The first matching branch wins: a locked timer is only unlocked with no interface call, a
	 * running one is cancelled, and an idle one starts only when currentTime is not zero.
	 */
	protected void processTimer() {
		if (locked) {
			locked = false;
			setButtonImage(R.drawable.ic_stop);
		} else if (running) {
			setButtonImage(R.drawable.ic_start);
			timerInterface.cancelTimer(timerId, false);
			running = false;
		} else if (currentTime != 0) {
			setButtonImage(R.drawable.ic_stop);
			timerInterface.startTimer(timerId, currentTime);
			running = true;
		}
	}	
	
	private void setButtonImage(int resId) {
		ivButtonView.setImageResource(resId);
	}

	private void showTimeMenu() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(R.string.what);
		builder.setItems(R.array.timer_text_menu, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		        switch (item) {
		        // Only the first menu entry has an action, adding the displayed time to the custom
		        // presets; other items just close the menu.
		        case 0: 
		        	timerInterface.addToPresets(currentTime); break;
		        }
		    }
		});
		builder.show();		
	}

	/**
	 * Reports whether the user is currently dragging the handler dial.
	 */
	public boolean handlerOnTouch() {
		return handlerView.inMove;
	}

	/**
	 * Updates only the text, not the dial, so it suits calls made while the dial is being dragged.
	 */
	public void updateTimeView(int timeInSec) {
		((TextView) findViewById(R.id.tvTime)).setText(TimerUtils.timeToStr(timeInSec));		
		currentTime = timeInSec;
	}

	public void updateAllView(int timeInSec) {
		currentTime = timeInSec;
		// currentTime is still recorded during a drag, but the text and dial are left alone so the
		// user's drag is not overwritten.
		if (!handlerView.inMove) {
			((TextView) findViewById(R.id.tvTime)).setText(TimerUtils.timeToStr(timeInSec));		
			handlerView.setTime(timeInSec);
		}
	}
	
	InputViewAdapter inputViewAdapter; 
	
	CustomInputListener customInputListener = new CustomInputListener() {
		
		@Override
		public void onCommit(String value) {
			// Integer.valueOf throws NumberFormatException on empty or non-numeric text; zero or
			// negative values are ignored.
			int time = Integer.valueOf(value);
			if (time > 0)
				timerInterface.setTime(timerId, time);
		}
	};
	
	public void showHelp() {
		findViewById(R.id.help_view).setVisibility(View.VISIBLE);
		// The hide listener is attached each time help is shown.
		findViewById(R.id.btnHideHelp).setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				hideHelp();
			}
		});
	}

	public void hideHelp() {
		findViewById(R.id.help_view).setVisibility(View.GONE);		
	}
}
