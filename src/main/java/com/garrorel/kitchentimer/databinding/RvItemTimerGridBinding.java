/*
 * Holds typed references to the root and twelve descendant views of one rv_item_timer_grid layout.
 * inflate creates the layout and hands its root to bind, which resolves every child by id in
 * declaration order before building the holder through the private constructor. If any child is
 * absent, no holder is built and bind throws, naming the first id that failed. The holder only
 * keeps the views it was given; it never looks them up again, so views added to the layout later
 * stay out of reach through it.
 */
package com.garrorel.kitchentimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrorel.kitchentimer.R;

public final class RvItemTimerGridBinding implements ViewBinding {
  /**
   * The outer view handed to bind, returned by getRoot. Unlike the other fields, it is not found
   * by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alarmIcons;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final RelativeLayout clickLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivLinked;

  @NonNull
  public final AppCompatImageView ivRepeat;

  @NonNull
  public final AppCompatImageView ivReplay;

  @NonNull
  public final AppCompatImageView ivVibration;

  @NonNull
  public final AppCompatImageView ivVolume;

  @NonNull
  public final FrameLayout tintLayer;

  @NonNull
  public final AppCompatTextView tvTimerName;

  @NonNull
  public final TextView tvTimerTime;

  private RvItemTimerGridBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alarmIcons, @NonNull ImageButton btnMenu,
      @NonNull RelativeLayout clickLayout, @NonNull ImageView ivIcon,
      @NonNull AppCompatImageView ivLinked, @NonNull AppCompatImageView ivRepeat,
      @NonNull AppCompatImageView ivReplay, @NonNull AppCompatImageView ivVibration,
      @NonNull AppCompatImageView ivVolume, @NonNull FrameLayout tintLayer,
      @NonNull AppCompatTextView tvTimerName, @NonNull TextView tvTimerTime) {
    this.rootView = rootView;
    this.alarmIcons = alarmIcons;
    this.btnMenu = btnMenu;
    this.clickLayout = clickLayout;
    this.ivIcon = ivIcon;
    this.ivLinked = ivLinked;
    this.ivRepeat = ivRepeat;
    this.ivReplay = ivReplay;
    this.ivVibration = ivVibration;
    this.ivVolume = ivVolume;
    this.tintLayer = tintLayer;
    this.tvTimerName = tvTimerName;
    this.tvTimerTime = tvTimerTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTimerGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item with no parent, so its layout params come only from the layout
    // resource.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTimerGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here; attaching happens in the step below.
    // So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_timer_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTimerGridBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the block, id always names
    // the view that was missing and the code after the block can report it.
    missingId: {
      id = R.id.alarmIcons;
      // The lookup's result type comes from the variable it is assigned to. A view with this id
      // but of another class throws ClassCastException instead of giving null.
      LinearLayout alarmIcons = ViewBindings.findChildViewById(rootView, id);
      if (alarmIcons == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.clickLayout;
      RelativeLayout clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The five icon views from ivLinked to ivVolume are each required. Layout files that lack
      // any one of them cannot be bound, even if the icon is meant to be hidden.
      id = R.id.ivLinked;
      AppCompatImageView ivLinked = ViewBindings.findChildViewById(rootView, id);
      if (ivLinked == null) {
        break missingId;
      }

      id = R.id.ivRepeat;
      AppCompatImageView ivRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeat == null) {
        break missingId;
      }

      id = R.id.ivReplay;
      AppCompatImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.ivVibration;
      AppCompatImageView ivVibration = ViewBindings.findChildViewById(rootView, id);
      if (ivVibration == null) {
        break missingId;
      }

      id = R.id.ivVolume;
      AppCompatImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      // Lookups stop at the first missing id. If tintLayer is absent, tvTimerName and tvTimerTime
      // are never searched for.
      id = R.id.tintLayer;
      FrameLayout tintLayer = ViewBindings.findChildViewById(rootView, id);
      if (tintLayer == null) {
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

      // The root is cast only here, after all twelve lookups succeed. A root that is not a
      // RelativeLayout but has every child fails at this point with ClassCastException.
      return new RvItemTimerGridBinding((RelativeLayout) rootView, alarmIcons, btnMenu, clickLayout,
          ivIcon, ivLinked, ivRepeat, ivReplay, ivVibration, ivVolume, tintLayer, tvTimerName,
          tvTimerTime);
    }
    // getResourceName gives the package:type/entry form. With tintLayer missing, the message reads
    // "Missing required view with ID: com.garrorel.kitchentimer:id/tintLayer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
