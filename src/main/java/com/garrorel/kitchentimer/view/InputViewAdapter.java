/*
 * Drives a numeric keypad panel for entering a duration. Digits are appended to a string of at
 * most six, read as HHMMSS, and shown through timeToStr. Commit passes the seconds to the listener
 * as text and hides the panel, and cancel only hides it. Backspace drops the last digit, and a
 * long press clears all of them. toggleInput shows the panel, clearing the previous entry, or
 * hides it, with an animation either way.
 */
package com.garrorel.kitchentimer.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.interfaces.CustomInputListener;
import com.garrorel.kitchentimer.util.TimerUtils;

public class InputViewAdapter {
	View baseView;
	TextView tvInput;
	String input = "";
	CustomInputListener listener;
	Context context;
	
	View.OnClickListener commitClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The listener receives the total seconds as a decimal string.
			listener.onCommit(String.valueOf(textToTime(input)));
			hide();
		}
	};

	@SuppressLint("NewApi")
	public 	InputViewAdapter(Context context, View baseView, CustomInputListener listener) {

		this.baseView = baseView;
		this.listener = listener;
		this.context = context;
		baseView.findViewById(R.id.btnCancelInput).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		baseView.findViewById(R.id.btnCommitInput).setOnClickListener(commitClick);
		tvInput = (TextView) baseView.findViewById(R.id.tvInput);
		
		for(int i=0; i<=9; i++){
			final int index = i;
			// Buttons are looked up by resource name, so the layout must define ids btnInput00
			// through btnInput09.
			View button = findViewByName("btnInput0"+i);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addToInput(index);
				}
			});
		}
		baseView.findViewById(R.id.btnBackSpace).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeLastInput();
			}
		});
		baseView.findViewById(R.id.btnBackSpace).setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				resetInput();
				return true;
			}
		});
	}

	protected void resetInput() {
		input = "";
		updateInputView();
	}

	protected void removeLastInput() {
		if (input.length()>1){
			input = input.substring(0, input.length()-1);
		}else{
			input = "";
		}
		updateInputView();
	}

	protected void addToInput(int index) {
		// The six-digit cap keeps the number within int range for Integer.valueOf.
		if (input.length() != 6){
			input = input.concat(String.valueOf(index));
			// преобразовать в секунды
			updateInputView();
		}
	}

	private void updateInputView() {
		tvInput.setText(TimerUtils.timeToStr(textToTime(input)));
	}
	
	private int textToTime(String input){
		int time = 0;
		if (input.length() > 0){
			
			time = Integer.valueOf(input);
			
			// digits are read as HHMMSS
			int sec = time%100;
			int min = time/100%100;
			int hour = time/10000%100;
			
			time = hour*3600+min*60+sec;
		}
		return time;
	}
	
	private View findViewByName(String name){
		int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
		return baseView.findViewById(id);
	}

	public void toggleInput(){
		if (baseView.getVisibility()==View.GONE){
			 show();
		} else {
			hide();
		}
	}
	@SuppressLint("NewApi")
	private void hide(){
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.down_disappear);
		baseView.startAnimation(anim);
		baseView.setVisibility(View.GONE);
	}
	@SuppressLint("NewApi")
	private void show(){
		// Each opening starts from an empty entry.
		resetInput();
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.up_appear);
		baseView.startAnimation(anim);
		baseView.setVisibility(View.VISIBLE);
	}
	
}
