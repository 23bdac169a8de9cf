/*
 * Holds typed references to one rv_item_timer_list layout: its root, which is also exposed as
 * rvItem, and two text views. inflate creates the layout and passes it to bind, which requires
 * both text views and reports the first one it cannot find.
 */
package com.garrorel.kitchentimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrorel.kitchentimer.R;

public final class RvItemTimerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as rootView; bind casts the root once and passes it for both.
   */
  @NonNull
  public final LinearLayout rvItem;

  @NonNull
  public final TextView tvTimerName;

  @NonNull
  public final TextView tvTimerTime;

  private RvItemTimerListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rvItem,
      @NonNull TextView tvTimerName, @NonNull TextView tvTimerTime) {
    this.rootView = rootView;
    this.rvItem = rvItem;
    this.tvTimerName = tvTimerName;
    this.tvTimerTime = tvTimerTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTimerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTimerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching waits for the flag below, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.rv_item_timer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTimerListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before either text
      // view is searched.
      LinearLayout rvItem = (LinearLayout) rootView;

      id = R.id.tvTimerName;
      TextView tvTimerName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerName == null) {
        break missingId;
      }

      id = R.id.tvTimerTime;
      // Reached only if tvTimerName was found. If both views are absent, the error names
      // tvTimerName alone.
      TextView tvTimerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTime == null) {
        break missingId;
      }

      return new RvItemTimerListBinding((LinearLayout) rootView, rvItem, tvTimerName, tvTimerTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
