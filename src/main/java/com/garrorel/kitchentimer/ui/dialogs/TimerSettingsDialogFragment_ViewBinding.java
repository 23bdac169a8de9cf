/*
 * Binds TimerSettingsDialogFragment's view fields to views found by id under a source view, and
 * routes clicks on eight views to the fragment's handlers. Both tvExtraTime and btnShowInput call
 * btnShowInputClick, and both btnShowColorPicker and tvCustomColor call btnShowColorPickerClick.
 * The view fields keep each clicked view so unbind can detach its listener after nulling the
 * fragment's fields.
 */
package com.garrorel.kitchentimer.ui.dialogs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorel.kitchentimer.R;

public class TimerSettingsDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private TimerSettingsDialogFragment target;

  /**
   * Each of the eight view fields keeps one view that got a click listener, so unbind can remove
   * it; this one is tvExtraTime.
   */
  private View view7f0a029f;

  /**
   * Holds btnShowColorPicker.
   */
  private View view7f0a0099;

  /**
   * Holds btnResetColor.
   */
  private View view7f0a0091;

  /**
   * Holds btnCancelNextTimer.
   */
  private View view7f0a0078;

  /**
   * Holds btnStopAlarm.
   */
  private View view7f0a009d;

  /**
   * Holds btnTest.
   */
  private View view7f0a009e;

  /**
   * Holds btnShowInput.
   */
  private View view7f0a009a;

  /**
   * Holds tvCustomColor.
   */
  private View view7f0a029e;

  /**
   * Every lookup is a required one, so the source layout must contain all of these ids.
   */
  public TimerSettingsDialogFragment_ViewBinding(final TimerSettingsDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.sbVolume = Utils.findRequiredViewAsType(source, R.id.sbVolume, "field 'sbVolume'", SeekBar.class);
    target.swVibrate = Utils.findRequiredViewAsType(source, R.id.swVibrate, "field 'swVibrate'", SwitchCompat.class);
    target.swAutoRestart = Utils.findRequiredViewAsType(source, R.id.swAutoRestart, "field 'swAutoRestart'", SwitchCompat.class);
    target.swPlayAsMusic = Utils.findRequiredViewAsType(source, R.id.swPlayAsMusic, "field 'swPlayAsMusic'", SwitchCompat.class);
    target.spAudioFile = Utils.findRequiredViewAsType(source, R.id.spAudioFile, "field 'spAudioFile'", Spinner.class);
    target.sbRepeat = Utils.findRequiredViewAsType(source, R.id.sbRepeat, "field 'sbRepeat'", SeekBar.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tvExtraTime, "field 'tvExtraTime' and method 'btnShowInputClick'");
    target.tvExtraTime = Utils.castView(view, R.id.tvExtraTime, "field 'tvExtraTime'", TextView.class);
    view7f0a029f = view;
    // The debouncing listener drops a click that comes too soon after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowInputClick();
      }
    });
    target.swShowInfo = Utils.findRequiredViewAsType(source, R.id.swShowInfo, "field 'swShowInfo'", SwitchCompat.class);
    target.spNextTimer = Utils.findRequiredViewAsType(source, R.id.spNextTimer, "field 'spNextTimer'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnShowColorPicker, "field 'btnShowColorPicker' and method 'btnShowColorPickerClick'");
    target.btnShowColorPicker = Utils.castView(view, R.id.btnShowColorPicker, "field 'btnShowColorPicker'", ImageButton.class);
    view7f0a0099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowColorPickerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResetColor, "field 'btnResetColor' and method 'btnResetColorClick'");
    target.btnResetColor = view;
    view7f0a0091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnResetColorClick();
      }
    });
    target.ivVolumeIcon = Utils.findRequiredViewAsType(source, R.id.ivVolumeIcon, "field 'ivVolumeIcon'", ImageView.class);
    target.tvRepeatValue = Utils.findRequiredViewAsType(source, R.id.tvRepeatValue, "field 'tvRepeatValue'", TextView.class);
    target.vibrationControls = Utils.findRequiredView(source, R.id.vibrationControls, "field 'vibrationControls'");
    // This button is only a click target, so no fragment field is set.
    view = Utils.findRequiredView(source, R.id.btnCancelNextTimer, "method 'btnCancelNextTimerClick'");
    view7f0a0078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelNextTimerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStopAlarm, "method 'btnStopAlarmClick'");
    view7f0a009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because this handler takes a View parameter.
        target.btnStopAlarmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTest, "method 'btnTestClick'");
    view7f0a009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowInput, "method 'btnShowInputClick'");
    view7f0a009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowInputClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCustomColor, "method 'btnShowColorPickerClick'");
    view7f0a029e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowColorPickerClick();
      }
    });
  }

  @Override
  public void unbind() {
    TimerSettingsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbVolume = null;
    target.swVibrate = null;
    target.swAutoRestart = null;
    target.swPlayAsMusic = null;
    target.spAudioFile = null;
    target.sbRepeat = null;
    target.tvExtraTime = null;
    target.swShowInfo = null;
    target.spNextTimer = null;
    target.btnShowColorPicker = null;
    target.btnResetColor = null;
    target.ivVolumeIcon = null;
    target.tvRepeatValue = null;
    target.vibrationControls = null;

    view7f0a029f.setOnClickListener(null);
    view7f0a029f = null;
    view7f0a0099.setOnClickListener(null);
    view7f0a0099 = null;
    view7f0a0091.setOnClickListener(null);
    view7f0a0091 = null;
    view7f0a0078.setOnClickListener(null);
    view7f0a0078 = null;
    view7f0a009d.setOnClickListener(null);
    view7f0a009d = null;
    view7f0a009e.setOnClickListener(null);
    view7f0a009e = null;
    view7f0a009a.setOnClickListener(null);
    view7f0a009a = null;
    view7f0a029e.setOnClickListener(null);
    view7f0a029e = null;
  }
}
