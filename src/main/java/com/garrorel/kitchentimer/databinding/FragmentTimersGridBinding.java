/*
 * Binds the fragment_timers_grid layout, exposing its RelativeLayout root and the single
 * RecyclerView rvTimers. inflate expands the layout, bind looks the list up by id, and the private
 * constructor stores both.
 */
package com.garrorel.kitchentimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrorel.kitchentimer.R;

public final class FragmentTimersGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvTimers;

  private FragmentTimersGridBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvTimers) {
    this.rootView = rootView;
    this.rvTimers = rvTimers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimersGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams; attaching is done by addView, which requires a non-null
   * parent.
   */
  @NonNull
  public static FragmentTimersGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timers_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimersGridBinding bind(@NonNull View rootView) {
    // The id is recorded first, so a missing view can be reported by name.
    int id;
    // If rvTimers is absent, the break skips the return and reaches the throw with id set to
    // R.id.rvTimers.
    missingId: {
      id = R.id.rvTimers;
      RecyclerView rvTimers = ViewBindings.findChildViewById(rootView, id);
      if (rvTimers == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentTimersGridBinding((RelativeLayout) rootView, rvTimers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so the rvTimers field never holds null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
