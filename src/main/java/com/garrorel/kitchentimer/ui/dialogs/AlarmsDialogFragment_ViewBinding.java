/*
 * Looks up the alarm RecyclerView by id in the dialog layout and stores it in the fragment's
 * rvAlarms field; unbind nulls that field and throws IllegalStateException if called a second
 * time.
 */
package com.garrorel.kitchentimer.ui.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrorel.kitchentimer.R;

public class AlarmsDialogFragment_ViewBinding implements Unbinder {
  private AlarmsDialogFragment target;

  public AlarmsDialogFragment_ViewBinding(AlarmsDialogFragment target, View source) {
    this.target = target;

    target.rvAlarms = Utils.findRequiredViewAsType(source, R.id.rvAlarms, "field 'rvAlarms'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AlarmsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAlarms = null;
  }
}
