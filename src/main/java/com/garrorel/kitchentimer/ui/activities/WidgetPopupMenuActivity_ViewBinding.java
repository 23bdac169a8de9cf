/*
 * Connects WidgetPopupMenuActivity to its layout. The constructor finds two text views and four
 * buttons under a root view and stores the text views in the activity's fields. Each button gets a
 * debounced click listener that calls the matching handler on the activity. The button views are
 * kept in fields only so that unbind can detach their listeners later.
 */
package com.garrorel.kitchentimer.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorel.kitchentimer.R;

public class WidgetPopupMenuActivity_ViewBinding implements Unbinder {
	private WidgetPopupMenuActivity target;

	private View view7f0a009c;

	private View view7f0a0092;

	private View view7f0a0097;

	private View view7f0a0098;

	@UiThread
	public WidgetPopupMenuActivity_ViewBinding(WidgetPopupMenuActivity target) {
		// With no root given, the lookup searches the whole window's decor view, so the activity's
		// content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WidgetPopupMenuActivity_ViewBinding(final WidgetPopupMenuActivity target, View source) {
		this.target = target;

		View view;
		target.tvTimerName = Utils.findRequiredViewAsType(source, R.id.tvTimerName, "field 'tvTimerName'", TextView.class);
		target.tvTimerTime = Utils.findRequiredViewAsType(source, R.id.tvTimerTime, "field 'tvTimerTime'", TextView.class);
		// Required lookups throw when the id is missing, or for the typed ones when the view has
		// another class, so a layout missing any of these views fails at bind time rather than on
		// click.
		view = Utils.findRequiredView(source, R.id.btnStop, "method 'btnStopClick'");
		view7f0a009c = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnStopClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btnRestart, "method 'btnRestartClick'");
		view7f0a0092 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnRestartClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btnSetup, "method 'btnSetupClick'");
		view7f0a0097 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnSetupClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.btnShow, "method 'btnShowClick'");
		view7f0a0098 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.btnShowClick();
			}
		});
	}

	@Override
	public void unbind() {
		WidgetPopupMenuActivity target = this.target;
		// The target is read into a local and nulled before anything is cleared, so a second
		// unbind is caught here and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTimerName = null;
		target.tvTimerTime = null;

		view7f0a009c.setOnClickListener(null);
		view7f0a009c = null;
		view7f0a0092.setOnClickListener(null);
		view7f0a0092 = null;
		view7f0a0097.setOnClickListener(null);
		view7f0a0097 = null;
		view7f0a0098.setOnClickListener(null);
		view7f0a0098 = null;
	}
}
