/*
 * Takes a timer id from its intent, binds its views, loads the timer, and closes at once if the
 * timer is unknown. Otherwise a main-thread runnable shows the time left and reposts itself every
 * second until onDestroy removes it. Each button hands the timer to TimerServiceHelper or to
 * another screen and then closes the popup.
 */
package com.garrorel.kitchentimer.ui.activities;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorel.base.ui.activities.BaseActivity;
import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.data.RunningTimer;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.service.TimerServiceHelper;
import com.garrorel.kitchentimer.utils.TimerUtils;

/**
 * Opened from a widget whose timer runs: shows the time left and offers stop, restart, setup and
 * the timer in the app.
 */
public class WidgetPopupMenuActivity extends BaseActivity {
	public static final String EXTRA_TIMER_ID = "timerId";

	@BindView(R.id.tvTimerName) TextView tvTimerName;
	@BindView(R.id.tvTimerTime) TextView tvTimerTime;

	TimerInfo timer;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			RunningTimer running = TimersProvider.getInstance().getRunning(timer.id);
			// A timer that is not running, for example one stopped elsewhere, shows its set
			// duration instead of a countdown.
			long left = running == null ? timer.time : TimerUtils.secondsLeft(running);
			tvTimerTime.setText(TimerUtils.timeToStr(left));
			// Reposting keeps the refresh going until onDestroy removes it.
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_widget_popup);
		bindBaseUI();
		// -1 is used when the intent has no id; an unknown id gives null.
		timer = TimersProvider.getInstance().getTimer(getIntent().getIntExtra(EXTRA_TIMER_ID, -1));
		if (timer == null) {
			finish();
			// Returning here skips tick.run, which reads timer.id.
			return;
		}
		tvTimerName.setText(TimerUtils.checkName(this, timer.name));
		// The first run fills in the time at once instead of after one second.
		tick.run();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(tick);
		super.onDestroy();
	}

	@OnClick(R.id.btnStop)
	public void btnStopClick() {
		TimerServiceHelper.stopTimer(this, timer.id);
		finish();
	}

	@OnClick(R.id.btnRestart)
	public void btnRestartClick() {
		TimerServiceHelper.startTimer(this, timer);
		finish();
	}

	@OnClick(R.id.btnSetup)
	public void btnSetupClick() {
		// Passes the widget's own id so the setup screen works on that widget.
		startActivity(new Intent(this, WidgetSetupActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, timer.appWidgetId));
		finish();
	}

	@OnClick(R.id.btnShow)
	public void btnShowClick() {
		// CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already on the task, which then
		// gets the id in onNewIntent instead of being recreated.
		startActivity(new Intent(this, MainActivity.class).putExtra(MainActivity.EXTRA_TIMER_ID, timer.id)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
	}
}
