/*
 * Binds the activity_widget_popup layout: a FrameLayout root holding four Buttons, an
 * AppCompatTextView and a TextView, exposed as public final fields. Callers either inflate the
 * layout through one of the two inflate overloads or pass an existing view to bind. Both routes
 * end in bind, the only caller of the private constructor, so every field is non-null once an
 * instance exists. bind looks up the six views in a fixed order and stops at the first one it
 * cannot find.
 */
package com.garrorel.kitchentimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.garrorel.kitchentimer.R;

public final class ActivityWidgetPopupBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRestart;

  @NonNull
  public final Button btnSetup;

  @NonNull
  public final Button btnShow;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final AppCompatTextView tvTimerName;

  @NonNull
  public final TextView tvTimerTime;

  private ActivityWidgetPopupBinding(@NonNull FrameLayout rootView, @NonNull Button btnRestart,
      @NonNull Button btnSetup, @NonNull Button btnShow, @NonNull Button btnStop,
      @NonNull AppCompatTextView tvTimerName, @NonNull TextView tvTimerTime) {
    this.rootView = rootView;
    this.btnRestart = btnRestart;
    this.btnSetup = btnSetup;
    this.btnShow = btnShow;
    this.btnStop = btnStop;
    this.tvTimerName = tvTimerName;
    this.tvTimerTime = tvTimerTime;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment. Without a parent the
    // inflater cannot build layout params, so the root's own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_widget_popup, parent, false);
    // Attaching is left to this addView because the inflate call above always passes false.
    // Letting both the inflater and this line attach the root would add it twice, and addView
    // would throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetPopupBinding bind(@NonNull View rootView) {
    int id;
    // Example: if btnRestart and btnSetup are found but btnShow is not, id still equals
    // R.id.btnShow at the break and the message names it. btnStop, tvTimerName and tvTimerTime are
    // never searched.
    missingId: {
      id = R.id.btnRestart;
      Button btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.btnSetup;
      Button btnSetup = ViewBindings.findChildViewById(rootView, id);
      if (btnSetup == null) {
        break missingId;
      }

      id = R.id.btnShow;
      Button btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.btnStop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.tvTimerName;
      AppCompatTextView tvTimerName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerName == null) {
        break missingId;
      }

      id = R.id.tvTimerTime;
      TextView tvTimerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityWidgetPopupBinding((FrameLayout) rootView, btnRestart, btnSetup, btnShow,
          btnStop, tvTimerName, tvTimerTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
