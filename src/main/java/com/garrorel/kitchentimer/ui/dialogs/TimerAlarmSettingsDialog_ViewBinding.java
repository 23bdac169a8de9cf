/*
 * Connects TimerAlarmSettingsDialog to its inflated layout: the constructor looks up seven
 * controls, checks each has the expected type, and stores them in the dialog's fields. The
 * next-alarm button is not stored in the dialog; only a click listener that calls
 * btnNextAlarmClick is attached, and the view is kept here so unbind can detach it. unbind clears
 * every field and the listener, and may be called only once; a second call throws.
 */
package com.garrorel.kitchentimer.ui.dialogs;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorel.kitchentimer.R;

public class TimerAlarmSettingsDialog_ViewBinding implements Unbinder {
  private TimerAlarmSettingsDialog target;

  private View btnNextAlarmView;

  public TimerAlarmSettingsDialog_ViewBinding(final TimerAlarmSettingsDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing from the layout or has
    // another view type.
    target.sbVolume = Utils.findRequiredViewAsType(source, R.id.sbVolume, "field 'sbVolume'", SeekBar.class);
    target.swVibrate = Utils.findRequiredViewAsType(source, R.id.swVibrate, "field 'swVibrate'", SwitchCompat.class);
    target.swAutoRestart = Utils.findRequiredViewAsType(source, R.id.swAutoRestart, "field 'swAutoRestart'", SwitchCompat.class);
    target.swPlayAsMusic = Utils.findRequiredViewAsType(source, R.id.swPlayAsMusic, "field 'swPlayAsMusic'", SwitchCompat.class);
    target.spAudioFile = Utils.findRequiredViewAsType(source, R.id.spAudioFile, "field 'spAudioFile'", Spinner.class);
    target.rbRepeatGroup = Utils.findRequiredViewAsType(source, R.id.rbRepeatGroup, "field 'rbRepeatGroup'", RadioGroup.class);
    target.swShowInfo = Utils.findRequiredViewAsType(source, R.id.swShowInfo, "field 'swShowInfo'", SwitchCompat.class);
    // Looked up without being assigned to the dialog, since only its click handler is needed.
    view = Utils.findRequiredView(source, R.id.btnNextAlarm, "method 'btnNextAlarmClick'");
    btnNextAlarmView = view;
    // Debouncing keeps a quick double tap from skipping two sounds at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextAlarmClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimerAlarmSettingsDialog target = this.target;
    // A second unbind finds the target already cleared and is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbVolume = null;
    target.swVibrate = null;
    target.swAutoRestart = null;
    target.swPlayAsMusic = null;
    target.spAudioFile = null;
    target.rbRepeatGroup = null;
    target.swShowInfo = null;

    // Detaching the listener leaves the button with no reference back to the dialog.
    btnNextAlarmView.setOnClickListener(null);
    btnNextAlarmView = null;
  }
}
