/*
 * Configures a home-screen widget. It reads the widget id from the launching intent, loads the
 * timer already linked to it, and shows a preview built from that timer and two stored text sizes.
 * The user can pick a timer from the list and adjust the sizes. Every change goes through the
 * shared fields timerInfo, textSize and timeSize, and updateWidgetPreview then redraws the preview
 * from them. Saving links the timer to the widget, stores the sizes, refreshes the widget and
 * returns OK; any other exit reports a cancel.
 */
package com.garrorel.kitchentimer.ui.activities;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.base.ui.activities.BaseActivity;
import com.garrorel.kitchentimer.Prefs;
import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.events.EventTimerSettingsChanged;
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.ui.adapters.TimersListRvAdapter;
import com.garrorel.kitchentimer.ui.dialogs.EditTimerDialogFragment;
import com.garrorel.kitchentimer.ui.dialogs.TimerSettingsDialogFragment;
import com.garrorel.kitchentimer.utils.TimerUtils;
import com.garrorel.kitchentimer.widget.ShortcutWidgetProvider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WidgetSetupActivity extends BaseActivity {
	private static final String TAG = WidgetSetupActivity.class.getSimpleName();

	private static final int INPUT_REQUEST_ID = 123;

	/**
	 * Stays INVALID_APPWIDGET_ID unless the intent extras carry an id.
	 */
	int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

	@BindView(R.id.ivBg)
	ImageView ivBg;
	@BindView(R.id.tvWidgetTitle)
	TextView tvWidgetTitle;
	@BindView(R.id.tvWidgetTime)
	TextView tvWidgetTime;
	@BindView(R.id.rvTimers)
	RecyclerView rvTimers;
	@BindView(R.id.setupWidgetLayout)
	View setupWidgetLayout;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.btnSave)
	View btnSave;

	SharedPreferences prefs;

	/**
	 * Timer shown in the preview: the one bound to this widget, or null until the user picks one
	 * from the list or a settings event replaces it.
	 */
	TimerInfo timerInfo;

	/**
	 * Preview sizes in sp, loaded from prefs and changed in 0.5 steps; they are written back only
	 * by btnSaveClick.
	 */
	float textSize;
	float timeSize;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_widget_setup);

		prefs = Prefs.getPrefs(this);

		setFinishOnTouchOutside(false);
		bindBaseUI();
		shouldDisplayHomeUp();

		// Set before anything else so that leaving by back, cancel or the early finish reports a
		// cancel to the widget host; only btnSaveClick overrides it with OK.
		setResult(Activity.RESULT_CANCELED);

		Bundle extras = getIntent().getExtras();

		if(extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		if(appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
		}

		// Null when no timer is linked to this widget yet; that case decides the starting tab and
		// whether save is enabled.
		timerInfo = TimersProvider.getInstance().getTimerForWidget(appWidgetId);

		setupUI(timerInfo != null);
	}

	private void setupUI(boolean hasTimer) {
		// Falls back to 12 sp for the title and 16 sp for the time when nothing is stored.
		textSize = prefs.getFloat(Prefs.PREF_WIDGET_TEXT_SIZE, 12.0f);
		timeSize = prefs.getFloat(Prefs.PREF_WIDGET_TIME_SIZE, 16.0f);

		updateWidgetPreview();

		rvTimers.setLayoutManager(new LinearLayoutManager(this));
		// The adapter receives the current timer's id so it can mark it, or -1 when there is none.
		rvTimers.setAdapter(new TimersListRvAdapter(this, TimersProvider.getInstance(), hasTimer ? timerInfo.id : -1, clickListener));

		tabLayout.addOnTabSelectedListener(tabSelectedListener);
		// Opens the settings tab (1) when a timer exists, otherwise the list (0). The listener is
		// also called directly because selecting an already selected tab is reported as a
		// reselect, which would leave both panes' visibility unset.
		tabLayout.selectTab(tabLayout.getTabAt(hasTimer ? 1 : 0));
		tabSelectedListener.onTabSelected(tabLayout.getTabAt(hasTimer ? 1 : 0));

		btnSave.setEnabled(hasTimer);

		// The settings tab stays hidden until a timer exists; clickListener reveals it once the
		// user picks one.
		tabLayout.getTabAt(1).view.setVisibility(hasTimer ? View.VISIBLE : View.GONE);
	}

	private void updateWidgetPreview() {
		tvWidgetTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, timeSize);
		tvWidgetTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		if(timerInfo != null) {
			tvWidgetTitle.setText(timerInfo.name);
			tvWidgetTime.setText(TimerUtils.timeToStr(timerInfo.time));
			// The filter is cleared first so that a timer with colour 0 does not keep the previous
			// timer's tint.
			ivBg.setColorFilter(0);
			// For example, colour 0xFF2196F3 keeps its RGB part 0x2196F3 and becomes 0x662196F3.
			if(timerInfo.color != 0) {
				// Timer colour with a fixed 0x66 alpha
				ivBg.setColorFilter((timerInfo.color & 0xffffff) | 0x66000000);
			}
		} else {
			tvWidgetTitle.setText(R.string.select_timer);
			tvWidgetTime.setText("0:00");
			ivBg.setColorFilter(0);
		}
	}

	/**
	 * Tab 0 shows the timer list and tab 1 the size and settings pane; any other position leaves
	 * visibility unchanged.
	 */
	TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
		@Override
		public void onTabSelected(TabLayout.Tab tab) {
			switch(tab.getPosition()) {
				case 0:
					rvTimers.setVisibility(View.VISIBLE);
					setupWidgetLayout.setVisibility(View.GONE);
					break;
				case 1:
					rvTimers.setVisibility(View.GONE);
					setupWidgetLayout.setVisibility(View.VISIBLE);
					break;
			}
		}

		@Override
		public void onTabUnselected(TabLayout.Tab tab) {

		}

		@Override
		public void onTabReselected(TabLayout.Tab tab) {

		}
	};

	private TimerInfo getCurrentTimerInfo() {
		return timerInfo;
	}

	/**
	 * Picking a timer makes it current, reveals the settings tab, enables save and redraws the
	 * preview, but does not switch tabs.
	 */
	TimersListRvAdapter.OnClickListener clickListener = new TimersListRvAdapter.OnClickListener() {
		@Override
		public void onClick(TimerInfo timerInfo) {
			WidgetSetupActivity.this.timerInfo = timerInfo;
			tabLayout.getTabAt(1).view.setVisibility(View.VISIBLE);
			btnSave.setEnabled(true);
			updateWidgetPreview();
		}
	};

	@OnClick
	public void btnSaveClick() {
		// The widget id is cleared in the provider first, then set on the chosen timer and stored
		// with updateTimer.
		TimersProvider.getInstance().clearAppWidgetId(appWidgetId);
		timerInfo.appWidgetId = appWidgetId;
		TimersProvider.getInstance().updateTimer(timerInfo);

		prefs.edit()
				 .putFloat(Prefs.PREF_WIDGET_TEXT_SIZE, textSize)
				 .putFloat(Prefs.PREF_WIDGET_TIME_SIZE, timeSize)
				 .apply();

		// The widget is redrawn before the activity returns OK together with EXTRA_APPWIDGET_ID,
		// which the widget host needs in order to accept the configuration.
		ShortcutWidgetProvider.updateAppWidget(this, AppWidgetManager.getInstance(this), appWidgetId);
		Intent result = new Intent();
		result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		setResult(Activity.RESULT_OK, result);
		finish();
	}

	@OnClick
	public void btnCancelClick() {
		setResult(Activity.RESULT_CANCELED, null);
		finish();
	}

	@OnClick
	public void onWidgetClick() {

	}

	@OnClick
	public void btnAlarmSettingsClick() {
		// Both settings dialogs open on the timer currently shown; their changes come back through
		// onEvent.
		TimerSettingsDialogFragment.getInstance(getCurrentTimerInfo())
								   .show(getSupportFragmentManager(), TimerSettingsDialogFragment.TAG);
	}

	@OnClick
	public void btnTimerSettingsClick() {
		EditTimerDialogFragment.getInstance(getCurrentTimerInfo())
							   .show(getSupportFragmentManager(), EditTimerDialogFragment.TAG);
	}



	@OnClick
	public void btnDecTimeTextSizeClick() {
		// Sizes move by 0.5 between 10 and 30. Starting from the default 16, twelve presses reach
		// 10, and the next press is ignored. Growing works the same way: 29.5 steps to 30, which
		// then stays.
		if(timeSize > 10) {
			timeSize -= 0.5f;
			updateWidgetPreview();
		}
	}

	@OnClick
	public void btnIncTimeTextSizeClick() {
		if(timeSize < 30) {
			timeSize += 0.5f;
			updateWidgetPreview();
		}
	}

	@OnClick
	public void btnDecTextSizeClick() {
		if(textSize > 10) {
			textSize -= 0.5f;
			updateWidgetPreview();
		}
	}

	@OnClick
	public void btnIncTextSizeClick() {
		if(textSize < 30) {
			textSize += 0.5f;
			updateWidgetPreview();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventTimerSettingsChanged event) {
		// Refreshes name, time and colour after either settings dialog changes the timer. The stored
		// timer is read back, as the alarm settings dialog saves a copy of its own; the event may
		// also come from the app while no timer is picked here.
		TimerInfo stored = timerInfo == null ? null : TimersProvider.getInstance().getTimer(timerInfo.id);
		if (stored != null)
			timerInfo = stored;
		updateWidgetPreview();
	}


}
