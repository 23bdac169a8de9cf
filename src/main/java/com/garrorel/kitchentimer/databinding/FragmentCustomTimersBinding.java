/*
 * Binds the custom-timers layout to typed view references, where the inflated root FrameLayout is
 * also the timers container. Both inflate overloads end in bind, which casts the root and stores
 * it in both fields, so getRoot() and containerTimers return the same view.
 */
package com.garrorel.kitchentimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrorel.kitchentimer.R;

public final class FragmentCustomTimersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerTimers;

  private FragmentCustomTimersBinding(
      @NonNull final FrameLayout rootView,
      @NonNull final FrameLayout containerTimers) {
    this.rootView = rootView;
    this.containerTimers = containerTimers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomTimersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomTimersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards; when attachToParent
    // is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_custom_timers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomTimersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the timers container
    FrameLayout containerTimers = (FrameLayout) rootView;
    return new FragmentCustomTimersBinding(containerTimers, containerTimers);
  }
}
