/*
 * Binds the activity_widget_setup layout, whose RelativeLayout root holds two ImageButtons, six
 * Buttons, a RecyclerView, a LinearLayout and a TabLayout. Inflating goes through bind, just as
 * binding a caller's view does. bind alone calls the private constructor, so an instance never
 * carries a null field. Eleven lookups run in a fixed order over the root's descendants. The first
 * one that comes back empty aborts the whole bind with a NullPointerException naming that ID.
 */
package com.garrorel.kitchentimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.kitchentimer.R;

public final class ActivityWidgetSetupBinding {
  /**
   * rootView stays private and is reached through getRoot; it is the same view bind received, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnAlarmSettings;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDecTextSize;

  @NonNull
  public final Button btnDecTimeTextSize;

  @NonNull
  public final Button btnIncTextSize;

  @NonNull
  public final Button btnIncTimeTextSize;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageButton btnTimerSettings;

  /**
   * Only the RecyclerView itself is bound here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvTimers;

  @NonNull
  public final LinearLayout setupWidgetLayout;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityWidgetSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAlarmSettings, @NonNull Button btnCancel,
      @NonNull Button btnDecTextSize, @NonNull Button btnDecTimeTextSize,
      @NonNull Button btnIncTextSize, @NonNull Button btnIncTimeTextSize, @NonNull Button btnSave,
      @NonNull ImageButton btnTimerSettings, @NonNull RecyclerView rvTimers,
      @NonNull LinearLayout setupWidgetLayout, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.btnAlarmSettings = btnAlarmSettings;
    this.btnCancel = btnCancel;
    this.btnDecTextSize = btnDecTextSize;
    this.btnDecTimeTextSize = btnDecTimeTextSize;
    this.btnIncTextSize = btnIncTextSize;
    this.btnIncTimeTextSize = btnIncTimeTextSize;
    this.btnSave = btnSave;
    this.btnTimerSettings = btnTimerSettings;
    this.rvTimers = rvTimers;
    this.setupWidgetLayout = setupWidgetLayout;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true. Attaching both here and in addView
    // below would add the root twice, and addView would throw. parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_widget_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetSetupBinding bind(@NonNull View rootView) {
    int id;
    // Example: if ten of the eleven views are present and tabLayout is absent, the first ten
    // lookups succeed and id is left at R.id.tabLayout. The exception then reads "Missing required
    // view with ID: " followed by that resource's full name.
    missingId: {
      id = R.id.btnAlarmSettings;
      ImageButton btnAlarmSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarmSettings == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDecTextSize;
      Button btnDecTextSize = ViewBindings.findChildViewById(rootView, id);
      if (btnDecTextSize == null) {
        break missingId;
      }

      id = R.id.btnDecTimeTextSize;
      Button btnDecTimeTextSize = ViewBindings.findChildViewById(rootView, id);
      if (btnDecTimeTextSize == null) {
        break missingId;
      }

      id = R.id.btnIncTextSize;
      Button btnIncTextSize = ViewBindings.findChildViewById(rootView, id);
      if (btnIncTextSize == null) {
        break missingId;
      }

      id = R.id.btnIncTimeTextSize;
      Button btnIncTimeTextSize = ViewBindings.findChildViewById(rootView, id);
      if (btnIncTimeTextSize == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnTimerSettings;
      ImageButton btnTimerSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnTimerSettings == null) {
        break missingId;
      }

      id = R.id.rvTimers;
      RecyclerView rvTimers = ViewBindings.findChildViewById(rootView, id);
      if (rvTimers == null) {
        break missingId;
      }

      id = R.id.setupWidgetLayout;
      LinearLayout setupWidgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (setupWidgetLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ActivityWidgetSetupBinding((RelativeLayout) rootView, btnAlarmSettings, btnCancel,
          btnDecTextSize, btnDecTimeTextSize, btnIncTextSize, btnIncTimeTextSize, btnSave,
          btnTimerSettings, rvTimers, setupWidgetLayout, tabLayout);
    }
    // The local variable shares its name with the block label. Java allows this because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
