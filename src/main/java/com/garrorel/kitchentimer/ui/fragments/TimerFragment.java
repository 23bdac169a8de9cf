/*
 * Shows and edits the timer whose id comes in the arguments. initFragment loads it from
 * TimersProvider, sets up the dial, and registers a TimerServiceHelper; the helper's onStatus and
 * onAlarm calls redraw the start button and the time until releaseFragment unregisters it. Each
 * time change goes through setTime, which saves the timer, and is then copied to the dial.
 * EventBus brings keypad input and settings changes back from the dialogs.
 */
package com.garrorel.kitchentimer.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.base.ui.fragments.BaseFragment;
import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.data.RunningTimer;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.events.EventSetTime;
import com.garrorel.kitchentimer.events.EventShowTimer;
import com.garrorel.kitchentimer.events.EventTimerSettingsChanged;
import com.garrorel.kitchentimer.interfaces.HandlerViewListener;
import com.garrorel.kitchentimer.interfaces.TimerEventListener;
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.service.TimerServiceHelper;
import com.garrorel.kitchentimer.ui.dialogs.EditTimerDialogFragment;
import com.garrorel.kitchentimer.ui.dialogs.InputTimeDialogFragment;
import com.garrorel.kitchentimer.ui.dialogs.TimerSettingsDialogFragment;
import com.garrorel.kitchentimer.ui.views.HandlerView;
import com.garrorel.kitchentimer.utils.TimerUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One timer's page: its time is set with the dial, the add buttons or the keypad, and it is
 * started, stopped and reset here; while it runs the page counts down.
 */
public class TimerFragment extends BaseFragment implements HandlerViewListener, TimerEventListener {
	public static final String TAG = "TimerFragment";
	private static final String ARG_TIMER_ID = "timerId";
	/**
	 * Marks keypad input requested by this page. onEvent also checks the timer id, because every
	 * timer page uses the same number.
	 */
	private static final int INPUT_REQUEST_ID = 321;

	@BindView(R.id.hvHandler) HandlerView handlerView;
	@BindView(R.id.tvTime) TextView tvTime;
	@BindView(R.id.tvTimerName) TextView tvTimerName;
	@BindView(R.id.btnStart) ImageButton btnStart;
	@BindView(R.id.btnEditName) ImageButton btnEditName;
	@BindView(R.id.btnSettings) View btnSettings;
	@BindView(R.id.btnPlus1) View btnPlus1;
	@BindView(R.id.btnPlus05) View btnPlus05;
	@BindView(R.id.btnPlus5) View btnPlus5;
	@BindView(R.id.btnBack) View btnBack;
	@BindView(R.id.ivFace) ImageView ivFace;
	@BindView(R.id.ivGlow) ImageView ivGlow;
	@BindView(R.id.btnGlow) ImageView btnGlow;
	@BindView(R.id.ivVolume) ImageView ivVolume;
	@BindView(R.id.ivVibration) ImageView ivVibration;
	@BindView(R.id.ivRepeat) ImageView ivRepeat;
	@BindView(R.id.ivReplay) ImageView ivReplay;
	@BindView(R.id.ivLinked) ImageView ivLinked;

	TimerInfo timer;
	TimerServiceHelper timerServiceHelper;
	boolean running;

	/**
	 * The id travels in the arguments, so a recreated fragment loads the same timer.
	 */
	public static Fragment getInstance(int timerId) {
		Bundle args = new Bundle();
		args.putInt(ARG_TIMER_ID, timerId);
		TimerFragment fragment = new TimerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_timer;
	}

	@Override
	protected void initFragment(Bundle savedInstanceState) {
		// The timer is read here because BaseFragment calls initFragment from onStart, once per
		// view, after the views are bound.
		timer = TimersProvider.getInstance().getTimer(requireArguments().getInt(ARG_TIMER_ID));
		handlerView.setup(timer.id, this);
		handlerView.setTime((int) timer.time);
		showTimer();
		timerServiceHelper = new TimerServiceHelper(getContext(), this);
		// register also calls onStatus at once, so the page shows the current state before the
		// service reports anything.
		timerServiceHelper.register();
	}

	@Override
	protected void saveState(Bundle outState) {
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
	}

	@Override
	protected void releaseFragment() {
		// Balances the register in initFragment; BaseFragment calls this when the view is
		// destroyed.
		timerServiceHelper.unregister();
	}

	private void showTimer() {
		tvTimerName.setText(TimerUtils.checkName(getContext(), timer.name));
		showStatusIcons(timer, ivVolume, ivVibration, ivRepeat, ivReplay, ivLinked);
		// A colour of 0 means no tint, so any filter left from earlier is removed.
		if (timer.color == 0)
			ivGlow.clearColorFilter();
		else
			ivGlow.setColorFilter(timer.color);
		// Reuses the status handler to draw the start button and the time.
		onStatus(TimersProvider.getInstance().getRunningIds());
	}

	/**
	 * The five icons of a timer's alarm settings, as the page and the grid show them.
	 */
	static void showStatusIcons(TimerInfo timer, ImageView volume, View vibration, View repeat, View replay, View linked) {
		volume.setImageResource(timer.volume == 0 ? R.drawable.ic_volume_off_24 : R.drawable.ic_volume_up_24);
		vibration.setVisibility(timer.vibrate ? View.VISIBLE : View.GONE);
		// A repeat count of 1 is a single ring, so the icon shows only for other counts; a
		// nextTimerId of -1 means no link.
		repeat.setVisibility(timer.repeatCount != 1 ? View.VISIBLE : View.GONE);
		replay.setVisibility(timer.autoRestart ? View.VISIBLE : View.GONE);
		linked.setVisibility(timer.nextTimerId != -1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onStatus(int[] timers) {
		// The ids passed in are not used. This timer's running entry is looked up directly, and
		// null means it is not running.
		RunningTimer runningTimer = TimersProvider.getInstance().getRunning(timer.id);
		running = runningTimer != null;
		btnStart.setImageResource(running ? R.drawable.ic_stop : R.drawable.ic_play);
		if (running)
			tvTime.setText(TimerUtils.timeToStr(TimerUtils.secondsLeft(runningTimer)));
		else
			tvTime.setText(TimerUtils.timeToStr(timer.time));
	}

	@Override
	public void onAlarm(int timerId) {
		// Alarms of other timers are ignored. For this timer the redraw shows whether finish
		// restarted it or left it stopped.
		if (timerId == timer.id)
			onStatus(TimersProvider.getInstance().getRunningIds());
	}

	@Override
	public void changeTime(int seconds) {
		// Only the label changes here; the timer is saved only in setTime.
		tvTime.setText(TimerUtils.timeToStr(seconds));
	}

	@Override
	public void setTime(int time) {
		// Writes to this page's timer object and stores it through updateTimer.
		timer.time = time;
		TimersProvider.getInstance().updateTimer(timer);
		tvTime.setText(TimerUtils.timeToStr(time));
	}

	private int getAddedTime(View button) {
		// btnPlus05 adds 30 seconds, btnPlus1 adds 60, and any other button, btnPlus5 here, adds
		// 300.
		if (button.getId() == R.id.btnPlus05)
			return 30;
		return button.getId() == R.id.btnPlus1 ? 60 : 300;
	}

	@OnClick({R.id.btnPlus05, R.id.btnPlus1, R.id.btnPlus5})
	public void btnAddTimeClick(View button) {
		setTime((int) timer.time + getAddedTime(button));
		handlerView.setTime((int) timer.time);
	}

	@OnLongClick({R.id.btnPlus05, R.id.btnPlus1, R.id.btnPlus5})
	public boolean btnAddTimeLongClick(View button) {
		// A long press subtracts the same amount, floored at 0. From 45 seconds, a long press on
		// btnPlus1 gives max(0, -15) = 0.
		setTime(Math.max(0, (int) timer.time - getAddedTime(button)));
		handlerView.setTime((int) timer.time);
		return true;
	}

	@OnClick(R.id.btnStart)
	public void btnStartClick(View button) {
		// A timer with a time of 0 is not started, so the tap does nothing then.
		if (running)
			TimerServiceHelper.stopTimer(getContext(), timer.id);
		else if (timer.time > 0)
			TimerServiceHelper.startTimer(getContext(), timer);
	}

	@OnLongClick(R.id.btnStart)
	public boolean btnStartLongClick(View button) {
		// Stops the timer and clears its time to 0, both in the store and on the dial.
		TimerServiceHelper.stopTimer(getContext(), timer.id);
		setTime(0);
		handlerView.setTime(0);
		return true;
	}

	@OnClick(R.id.btnEditName)
	public void btnEditNameClick(View button) {
		EditTimerDialogFragment.getInstance(timer).show(getActivity().getSupportFragmentManager(), EditTimerDialogFragment.TAG);
	}

	@OnClick(R.id.btnSettings)
	public void btnSettingsClick(View button) {
		TimerSettingsDialogFragment.getInstance(timer).show(getActivity().getSupportFragmentManager(), TimerSettingsDialogFragment.TAG);
	}

	@OnClick(R.id.btnShowInput)
	public void btnShowInputClick(View button) {
		// The request id lets onEvent(EventSetTime) accept only this page's answer.
		InputTimeDialogFragment.getInstance(INPUT_REQUEST_ID, timer).show(getActivity().getSupportFragmentManager(), InputTimeDialogFragment.TAG);
	}

	@OnClick(R.id.btnBack)
	public void btnBackClick() {
		// Posted without stickiness, so only subscribers registered now receive it.
		EventBus.getDefault().post(new EventShowTimer(0));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventSetTime event) {
		if (event.requestId == INPUT_REQUEST_ID && event.timerId == timer.id) {
			// The new time is saved, and the dial is moved to match.
			setTime(event.time);
			handlerView.setTime(event.time);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventTimerSettingsChanged event) {
		// Reloads the timer for any settings event, not only its own, so settings saved elsewhere
		// replace this page's copy.
		timer = TimersProvider.getInstance().getTimer(timer.id);
		showTimer();
	}
}
