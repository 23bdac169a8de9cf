/*
 * Holds typed references to the root and five child views of one inflated rv_item_alarm layout, so
 * callers reach them without repeated id lookups. Either inflate overload inflates the layout and
 * passes the root to bind. bind can also be called on a view that is already inflated. It looks up
 * each child in a fixed order and builds the holder through the private constructor.
 */
package com.garrorel.kitchentimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrorel.kitchentimer.R;

public final class RvItemAlarmBinding implements ViewBinding {
  /**
   * The same object as the background field, since bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final Button btnExtraTime;

  @NonNull
  public final Button btnRepeat;

  @NonNull
  public final TextView tvFinishedTime;

  @NonNull
  public final AppCompatTextView tvTimerName;

  private RvItemAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull Button btnDismiss,
      @NonNull Button btnExtraTime, @NonNull Button btnRepeat, @NonNull TextView tvFinishedTime,
      @NonNull AppCompatTextView tvTimerName) {
    this.rootView = rootView;
    this.background = background;
    this.btnDismiss = btnDismiss;
    this.btnExtraTime = btnExtraTime;
    this.btnRepeat = btnRepeat;
    this.tvFinishedTime = tvFinishedTime;
    this.tvTimerName = tvTimerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent,
    // while the add itself waits for the check below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAlarmBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Only the first missing child is reported. For example, with btnRepeat absent, id still holds
    // R.id.btnRepeat at the break, tvFinishedTime and tvTimerName are never looked up, and the
    // message carries its full resource name.
    missingId: {
      // The root itself serves as the background, so a root that is not a ConstraintLayout fails
      // here with ClassCastException before any child lookup.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.btnDismiss;
      Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnExtraTime;
      Button btnExtraTime = ViewBindings.findChildViewById(rootView, id);
      if (btnExtraTime == null) {
        break missingId;
      }

      id = R.id.btnRepeat;
      Button btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.tvFinishedTime;
      TextView tvFinishedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedTime == null) {
        break missingId;
      }

      id = R.id.tvTimerName;
      AppCompatTextView tvTimerName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerName == null) {
        break missingId;
      }

      return new RvItemAlarmBinding((ConstraintLayout) rootView, background, btnDismiss,
          btnExtraTime, btnRepeat, tvFinishedTime, tvTimerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
