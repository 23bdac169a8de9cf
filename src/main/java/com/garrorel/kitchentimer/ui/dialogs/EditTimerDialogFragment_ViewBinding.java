/*
 * Wires EditTimerDialogFragment to its layout by storing the name field, time text, picker button
 * and time caption. It also makes both the time text and the picker button clickable, each
 * forwarding through a debouncing listener to the fragment's own handler. unbind clears those four
 * fields once, detaches both listeners and throws IllegalStateException on a repeated call.
 */
package com.garrorel.kitchentimer.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorel.kitchentimer.R;

public class EditTimerDialogFragment_ViewBinding implements Unbinder {
  private EditTimerDialogFragment target;

  /**
   * Clicked views are held apart from the fragment's fields, so their listeners can be removed in
   * unbind after those fields are nulled.
   */
  private View tvTimerTimeView;

  private View btnShowInputView;

  public EditTimerDialogFragment_ViewBinding(final EditTimerDialogFragment target, View source) {
    this.target = target;

    View view;
    target.etTimerName = Utils.findRequiredViewAsType(source, R.id.etTimerName, "field 'etTimerName'", EditText.class);
    // The view is looked up once and reused for both the TextView field and the click listener;
    // castView fails if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvTimerTime, "field 'tvTimerTime' and method 'tvTimerTimeClick'");
    target.tvTimerTime = Utils.castView(view, R.id.tvTimerTime, "field 'tvTimerTime'", TextView.class);
    tvTimerTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvTimerTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowInput, "field 'btnShowInput' and method 'btnShowInputClick'");
    target.btnShowInput = view;
    btnShowInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowInputClick();
      }
    });
    target.tvTimeCaption = Utils.findRequiredView(source, R.id.tvTimeCaption, "field 'tvTimeCaption'");
  }

  @Override
  public void unbind() {
    EditTimerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTimerName = null;
    target.tvTimerTime = null;
    target.btnShowInput = null;
    target.tvTimeCaption = null;

    tvTimerTimeView.setOnClickListener(null);
    tvTimerTimeView = null;
    btnShowInputView.setOnClickListener(null);
    btnShowInputView = null;
  }
}
