/*
 * Connects AlarmTimerDialogFragment to its inflated layout: the constructor looks up the two
 * buttons and two text views, stores them in the fragment's fields, and gives each button a click
 * listener that calls the fragment's matching handler. The button views are kept here so unbind
 * can detach their listeners later. unbind reverses the work once; a second call throws.
 */
package com.garrorel.kitchentimer.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorel.kitchentimer.R;

public class AlarmTimerDialogFragment_ViewBinding implements Unbinder {
  private AlarmTimerDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View btnRepeatView;

  private View btnDismissView;

  public AlarmTimerDialogFragment_ViewBinding(final AlarmTimerDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the layout lacks this id, naming
    // both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.btnRepeat, "field 'btnRepeat' and method 'btnRepeatClick'");
    target.btnRepeat = Utils.castView(view, R.id.btnRepeat, "field 'btnRepeat'", Button.class);
    btnRepeatView = view;
    // A debouncing listener filters out rapid repeated clicks, so a double tap does not run the
    // handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRepeatClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDismiss, "field 'btnDismiss' and method 'btnDismissClick'");
    target.btnDismiss = Utils.castView(view, R.id.btnDismiss, "field 'btnDismiss'", Button.class);
    btnDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDismissClick(p0);
      }
    });
    target.tvTimerName = Utils.findRequiredViewAsType(source, R.id.tvTimerName, "field 'tvTimerName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmTimerDialogFragment target = this.target;
    // Guards against unbinding twice, since the fields and listeners are already gone after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the guard above.
    this.target = null;

    target.btnRepeat = null;
    target.btnDismiss = null;
    target.tvTimerName = null;
    target.tvTime = null;

    btnRepeatView.setOnClickListener(null);
    btnRepeatView = null;
    btnDismissView.setOnClickListener(null);
    btnDismissView = null;
  }
}
