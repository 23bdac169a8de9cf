/*
 * Holds typed references to one widget_timer_1 layout: its root, which is also exposed as
 * rlWidget, three image views and two text views. inflate creates the layout and passes the root
 * to bind. bind checks the five children in a fixed order and builds the holder only when all five
 * are present. Otherwise it throws, naming the first missing id.
 */
package com.garrorel.kitchentimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrorel.kitchentimer.R;

public final class WidgetTimer1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSetup;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivWidgetBg;

  /**
   * The same view as rootView, not a separate child; bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout rlWidget;

  @NonNull
  public final TextView tvWidgetTime;

  @NonNull
  public final TextView tvWidgetTitle;

  private WidgetTimer1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView btnSetup,
      @NonNull ImageView ivBg, @NonNull ImageView ivWidgetBg, @NonNull RelativeLayout rlWidget,
      @NonNull TextView tvWidgetTime, @NonNull TextView tvWidgetTitle) {
    this.rootView = rootView;
    this.btnSetup = btnSetup;
    this.ivBg = ivBg;
    this.ivWidgetBg = ivWidgetBg;
    this.rlWidget = rlWidget;
    this.tvWidgetTime = tvWidgetTime;
    this.tvWidgetTitle = tvWidgetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTimer1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTimer1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so that inflate with attach false can still use the
    // parent for layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_timer_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTimer1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The order of steps decides what fails first. A missing btnSetup breaks out before the root
    // cast below runs, so the caller sees the missing-view error rather than a ClassCastException.
    missingId: {
      id = R.id.btnSetup;
      ImageView btnSetup = ViewBindings.findChildViewById(rootView, id);
      if (btnSetup == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivWidgetBg;
      ImageView ivWidgetBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetBg == null) {
        break missingId;
      }

      // Comes after three image lookups, so a root that is not a RelativeLayout fails here only
      // once btnSetup, ivBg and ivWidgetBg were all found.
      RelativeLayout rlWidget = (RelativeLayout) rootView;

      id = R.id.tvWidgetTime;
      TextView tvWidgetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTime == null) {
        break missingId;
      }

      id = R.id.tvWidgetTitle;
      TextView tvWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTitle == null) {
        break missingId;
      }

      return new WidgetTimer1Binding((RelativeLayout) rootView, btnSetup, ivBg, ivWidgetBg,
          rlWidget, tvWidgetTime, tvWidgetTitle);
    }
    // With tvWidgetTitle missing, id still holds R.id.tvWidgetTitle. The message then reads
    // "Missing required view with ID: com.garrorel.kitchentimer:id/tvWidgetTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
