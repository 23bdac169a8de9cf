/*
 * Binds the dialog_alarms layout, a FrameLayout root wrapping a single RecyclerView, rvAlarms.
 * Either inflate overload builds the view tree and passes it to bind. bind finds rvAlarms among
 * the root's descendants, casts the root and constructs the binding. If rvAlarms is absent, bind
 * throws a NullPointerException naming its ID.
 */
package com.garrorel.kitchentimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garrorel.kitchentimer.R;

public final class DialogAlarmsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvAlarms;

  private DialogAlarmsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvAlarms) {
    this.rootView = rootView;
    this.rvAlarms = rvAlarms;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alarms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlarmsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block still works with a single lookup: breaking out skips the return and falls
    // through to the exception, with id already holding R.id.rvAlarms.
    missingId: {
      id = R.id.rvAlarms;
      RecyclerView rvAlarms = ViewBindings.findChildViewById(rootView, id);
      if (rvAlarms == null) {
        break missingId;
      }

      return new DialogAlarmsBinding((FrameLayout) rootView, rvAlarms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
