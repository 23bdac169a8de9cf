/*
 * Wraps the fragment_timers_grid_base layout. Because no child views are bound, the binding holds
 * only its ConstraintLayout root; inflate expands the layout and bind casts that root.
 */
package com.garrorel.kitchentimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrorel.kitchentimer.R;

public final class FragmentTimersGridBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentTimersGridBaseBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimersGridBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimersGridBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timers_grid_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimersGridBaseBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit null check is the only validation. It
    // rejects a null rootView despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
    return new FragmentTimersGridBaseBinding((ConstraintLayout) rootView);
  }
}
