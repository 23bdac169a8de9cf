/*
 * Binds the dialog_timer_settings layout to typed fields. inflate expands the layout, then bind
 * looks up twenty child views by id and passes them, with the root cast to RelativeLayout, to the
 * private constructor. Callers then reach every view through one object instead of repeated
 * lookups. bind either returns a binding with all fields set or throws naming the first id it
 * could not find, so a half-filled binding is never built.
 */
package com.garrorel.kitchentimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrorel.kitchentimer.R;

/**
 * All fields are final and set once, so a binding belongs to a single view tree, and a new one is
 * needed after the layout is inflated again.
 */
public final class DialogTimerSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose covariant return type hands callers the
   * RelativeLayout without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCancelNextTimer;

  @NonNull
  public final ImageButton btnResetColor;

  @NonNull
  public final ImageButton btnShowColorPicker;

  @NonNull
  public final ImageButton btnShowInput;

  @NonNull
  public final ImageButton btnStopAlarm;

  @NonNull
  public final ImageButton btnTest;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ImageView ivVolumeIcon;

  @NonNull
  public final SeekBar sbRepeat;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final Spinner spAudioFile;

  @NonNull
  public final Spinner spNextTimer;

  @NonNull
  public final SwitchCompat swAutoRestart;

  @NonNull
  public final SwitchCompat swPlayAsMusic;

  @NonNull
  public final SwitchCompat swShowInfo;

  @NonNull
  public final SwitchCompat swVibrate;

  @NonNull
  public final TextView tvCustomColor;

  @NonNull
  public final TextView tvExtraTime;

  @NonNull
  public final TextView tvRepeatValue;

  @NonNull
  public final LinearLayout vibrationControls;

  /**
   * Private, so instances come only from bind, which has already checked each view for null; the
   * constructor itself stores the arguments without checking.
   */
  private DialogTimerSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCancelNextTimer, @NonNull ImageButton btnResetColor,
      @NonNull ImageButton btnShowColorPicker, @NonNull ImageButton btnShowInput,
      @NonNull ImageButton btnStopAlarm, @NonNull ImageButton btnTest, @NonNull ScrollView content,
      @NonNull ImageView ivVolumeIcon, @NonNull SeekBar sbRepeat, @NonNull SeekBar sbVolume,
      @NonNull Spinner spAudioFile, @NonNull Spinner spNextTimer,
      @NonNull SwitchCompat swAutoRestart, @NonNull SwitchCompat swPlayAsMusic,
      @NonNull SwitchCompat swShowInfo, @NonNull SwitchCompat swVibrate,
      @NonNull TextView tvCustomColor, @NonNull TextView tvExtraTime,
      @NonNull TextView tvRepeatValue, @NonNull LinearLayout vibrationControls) {
    this.rootView = rootView;
    this.btnCancelNextTimer = btnCancelNextTimer;
    this.btnResetColor = btnResetColor;
    this.btnShowColorPicker = btnShowColorPicker;
    this.btnShowInput = btnShowInput;
    this.btnStopAlarm = btnStopAlarm;
    this.btnTest = btnTest;
    this.content = content;
    this.ivVolumeIcon = ivVolumeIcon;
    this.sbRepeat = sbRepeat;
    this.sbVolume = sbVolume;
    this.spAudioFile = spAudioFile;
    this.spNextTimer = spNextTimer;
    this.swAutoRestart = swAutoRestart;
    this.swPlayAsMusic = swPlayAsMusic;
    this.swShowInfo = swShowInfo;
    this.swVibrate = swVibrate;
    this.tvCustomColor = tvCustomColor;
    this.tvExtraTime = tvExtraTime;
    this.tvRepeatValue = tvRepeatValue;
    this.vibrationControls = vibrationControls;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root layout_ attributes have no container to build
   * LayoutParams from, and the root is left detached for the caller to place.
   */
  @NonNull
  public static DialogTimerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is always passed with attachToRoot false, so the parent only supplies LayoutParams
   * and the inflater returns the layout's own root rather than the parent. Attaching is then done
   * by addView when asked, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static DialogTimerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_timer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Also binds a tree inflated elsewhere. rootView must be a RelativeLayout, or the cast in the
   * final return throws ClassCastException.
   */
  @NonNull
  public static DialogTimerSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out past the return and lands on the throw, with id still holding
    // that view's id. For example, if sbVolume is absent, the first nine lookups succeed, id is
    // R.id.sbVolume at the break, and the remaining ten views are never searched.
    missingId: {
      id = R.id.btnCancelNextTimer;
      ImageButton btnCancelNextTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelNextTimer == null) {
        break missingId;
      }

      id = R.id.btnResetColor;
      ImageButton btnResetColor = ViewBindings.findChildViewById(rootView, id);
      if (btnResetColor == null) {
        break missingId;
      }

      id = R.id.btnShowColorPicker;
      ImageButton btnShowColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (btnShowColorPicker == null) {
        break missingId;
      }

      id = R.id.btnShowInput;
      ImageButton btnShowInput = ViewBindings.findChildViewById(rootView, id);
      if (btnShowInput == null) {
        break missingId;
      }

      id = R.id.btnStopAlarm;
      ImageButton btnStopAlarm = ViewBindings.findChildViewById(rootView, id);
      if (btnStopAlarm == null) {
        break missingId;
      }

      id = R.id.btnTest;
      ImageButton btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivVolumeIcon;
      ImageView ivVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeIcon == null) {
        break missingId;
      }

      id = R.id.sbRepeat;
      SeekBar sbRepeat = ViewBindings.findChildViewById(rootView, id);
      if (sbRepeat == null) {
        break missingId;
      }

      id = R.id.sbVolume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.spAudioFile;
      Spinner spAudioFile = ViewBindings.findChildViewById(rootView, id);
      if (spAudioFile == null) {
        break missingId;
      }

      id = R.id.spNextTimer;
      Spinner spNextTimer = ViewBindings.findChildViewById(rootView, id);
      if (spNextTimer == null) {
        break missingId;
      }

      id = R.id.swAutoRestart;
      SwitchCompat swAutoRestart = ViewBindings.findChildViewById(rootView, id);
      if (swAutoRestart == null) {
        break missingId;
      }

      id = R.id.swPlayAsMusic;
      SwitchCompat swPlayAsMusic = ViewBindings.findChildViewById(rootView, id);
      if (swPlayAsMusic == null) {
        break missingId;
      }

      id = R.id.swShowInfo;
      SwitchCompat swShowInfo = ViewBindings.findChildViewById(rootView, id);
      if (swShowInfo == null) {
        break missingId;
      }

      id = R.id.swVibrate;
      SwitchCompat swVibrate = ViewBindings.findChildViewById(rootView, id);
      if (swVibrate == null) {
        break missingId;
      }

      id = R.id.tvCustomColor;
      TextView tvCustomColor = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomColor == null) {
        break missingId;
      }

      id = R.id.tvExtraTime;
      TextView tvExtraTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraTime == null) {
        break missingId;
      }

      id = R.id.tvRepeatValue;
      TextView tvRepeatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatValue == null) {
        break missingId;
      }

      id = R.id.vibrationControls;
      LinearLayout vibrationControls = ViewBindings.findChildViewById(rootView, id);
      if (vibrationControls == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The argument order must match the
      // constructor, because several parameters share a type and a swapped pair would still
      // compile.
      return new DialogTimerSettingsBinding((RelativeLayout) rootView, btnCancelNextTimer,
          btnResetColor, btnShowColorPicker, btnShowInput, btnStopAlarm, btnTest, content,
          ivVolumeIcon, sbRepeat, sbVolume, spAudioFile, spNextTimer, swAutoRestart, swPlayAsMusic,
          swShowInfo, swVibrate, tvCustomColor, tvExtraTime, tvRepeatValue, vibrationControls);
    }
    // getResourceName gives the id in its full package:type/entry form instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks a required id fails at bind time, not when the field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
