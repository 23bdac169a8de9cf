package com.garrorel.kitchentimer.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.kitchentimer.R;

/**
 * Connects WidgetSetupActivity to its layout. The constructor finds the seven views the activity
 * reads as fields and nine click targets under a root view, and gives each target a debounced
 * listener that calls the activity's handler. btnSave is both a field and a click target, so the
 * same view is stored twice. unbind reverses all of this once: it nulls the activity's fields,
 * then detaches and drops each kept button view.
 */
public class WidgetSetupActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null only between construction and unbind; unbind uses this to refuse a second call.
	 */
	private WidgetSetupActivity target;

	private View view7f0a0093;

	private View view7f0a0076;

	private View view7f0a0205;

	private View view7f0a0071;

	private View view7f0a009f;

	private View view7f0a007b;

	private View view7f0a0081;

	private View view7f0a007a;

	private View view7f0a0080;

	@UiThread
	public WidgetSetupActivity_ViewBinding(WidgetSetupActivity target) {
		// Searches the window's decor view, so this must run after setContentView.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WidgetSetupActivity_ViewBinding(final WidgetSetupActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws, with the quoted field or method name in its message, when
		// the view is missing or has another class.
		target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
		target.tvWidgetTitle = Utils.findRequiredViewAsType(source, R.id.tvWidgetTitle, "field 'tvWidgetTitle'", TextView.class);
		target.tvWidgetTime = Utils.findRequiredViewAsType(source, R.id.tvWidgetTime, "field 'tvWidgetTime'", TextView.class);
		target.rvTimers = Utils.findRequiredViewAsType(source, R.id.rvTimers, "field 'rvTimers'", RecyclerView.class);
		// Looked up without a type because the activity holds it as a plain View and only toggles
		// its visibility.
		target.setupWidgetLayout = Utils.findRequiredView(source, R.id.setupWidgetLayout, "field 'setupWidgetLayout'");
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
		// The one view that is both stored on the activity and given a listener: the activity
		// enables it once a timer is chosen.
		view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'btnSaveClick'");
		target.btnSave = view;
		view7f0a0093 = view;
		// The debouncing listener drops clicks that arrive while an earlier click is still being
		// handled, so a quick double tap does not save or finish twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnSaveClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btnCancel, "method 'btnCancelClick'");
		view7f0a0076 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnCancelClick();
			}
		});
		// Bound only for its click; the activity keeps no field for this view.
		view = Utils.findRequiredView(source, R.id.rlWidget, "method 'onWidgetClick'");
		view7f0a0205 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onWidgetClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btnAlarmSettings, "method 'btnAlarmSettingsClick'");
		view7f0a0071 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnAlarmSettingsClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btnTimerSettings, "method 'btnTimerSettingsClick'");
		view7f0a009f = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnTimerSettingsClick();
			}
		});
		// The four size buttons each call a handler that moves one preview size by 0.5 within its
		// range.
		view = Utils.findRequiredView(source, R.id.btnDecTimeTextSize, "method 'btnDecTimeTextSizeClick'");
		view7f0a007b = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnDecTimeTextSizeClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btnIncTimeTextSize, "method 'btnIncTimeTextSizeClick'");
		view7f0a0081 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnIncTimeTextSizeClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btnDecTextSize, "method 'btnDecTextSizeClick'");
		view7f0a007a = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnDecTextSizeClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btnIncTextSize, "method 'btnIncTextSizeClick'");
		view7f0a0080 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnIncTextSizeClick();
			}
		});
	}

	@Override
	public void unbind() {
		WidgetSetupActivity target = this.target;
		// The target is nulled before clearing, so a second unbind fails here instead of touching
		// released views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The activity's fields are nulled so that it no longer refers to the views after
		// unbinding.
		target.ivBg = null;
		target.tvWidgetTitle = null;
		target.tvWidgetTime = null;
		target.rvTimers = null;
		target.setupWidgetLayout = null;
		target.tabLayout = null;
		target.btnSave = null;

		// Listeners are removed before the kept references are dropped, so the views no longer
		// call into the activity.
		view7f0a0093.setOnClickListener(null);
		view7f0a0093 = null;
		view7f0a0076.setOnClickListener(null);
		view7f0a0076 = null;
		view7f0a0205.setOnClickListener(null);
		view7f0a0205 = null;
		view7f0a0071.setOnClickListener(null);
		view7f0a0071 = null;
		view7f0a009f.setOnClickListener(null);
		view7f0a009f = null;
		view7f0a007b.setOnClickListener(null);
		view7f0a007b = null;
		view7f0a0081.setOnClickListener(null);
		view7f0a0081 = null;
		view7f0a007a.setOnClickListener(null);
		view7f0a007a = null;
		view7f0a0080.setOnClickListener(null);
		view7f0a0080 = null;
	}
}
