/*
 * Binds one alarm row's views to its AlarmsDialogFragment row holder and routes the row's three
 * button clicks to the holder's click methods. The constructor looks up each view by id in the
 * inflated row, casting it where the holder field is a typed widget. It then attaches a
 * ButterKnife DebouncingOnClickListener that forwards to btnRepeatClick, btnExtraTimeClick or
 * btnDismissClick. unbind reverses this once: it nulls the holder's fields, detaches the three
 * listeners and forgets the views.
 */
package com.garrorel.kitchentimer.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorel.kitchentimer.R;

public class AlarmsDialogFragment$AlarmsRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlarmsDialogFragment.AlarmsRVAdapter.ViewHolder target;

  /**
   * The clicked views are kept here as well as in the holder, so unbind can still remove their
   * listeners after the holder's fields have been set to null.
   */
  private View btnRepeatView;

  private View btnExtraTimeView;

  private View btnDismissView;

  public AlarmsDialogFragment$AlarmsRVAdapter$ViewHolder_ViewBinding(final AlarmsDialogFragment.AlarmsRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvTimerName = Utils.findRequiredViewAsType(source, R.id.tvTimerName, "field 'tvTimerName'", TextView.class);
    // findRequiredView fails with an error quoting this description if the row layout has no view
    // with this id; castView does the same when the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btnRepeat, "field 'btnRepeat' and method 'btnRepeatClick'");
    target.btnRepeat = Utils.castView(view, R.id.btnRepeat, "field 'btnRepeat'", Button.class);
    btnRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRepeatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExtraTime, "field 'btnExtraTime' and method 'btnExtraTimeClick'");
    target.btnExtraTime = Utils.castView(view, R.id.btnExtraTime, "field 'btnExtraTime'", Button.class);
    btnExtraTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnExtraTimeClick();
      }
    });
    target.tvFinishedTime = Utils.findRequiredViewAsType(source, R.id.tvFinishedTime, "field 'tvFinishedTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDismiss, "field 'btnDismiss' and method 'btnDismissClick'");
    target.btnDismiss = view;
    btnDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDismissClick();
      }
    });
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
  }

  @Override
  public void unbind() {
    AlarmsDialogFragment.AlarmsRVAdapter.ViewHolder target = this.target;
    // Only the first unbind call does any work; a second call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimerName = null;
    target.btnRepeat = null;
    target.btnExtraTime = null;
    target.tvFinishedTime = null;
    target.btnDismiss = null;
    target.background = null;

    btnRepeatView.setOnClickListener(null);
    btnRepeatView = null;
    btnExtraTimeView.setOnClickListener(null);
    btnExtraTimeView = null;
    btnDismissView.setOnClickListener(null);
    btnDismissView = null;
  }
}
