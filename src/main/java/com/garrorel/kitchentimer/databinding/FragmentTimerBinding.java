/*
 * Binds the fragment_timer layout to twenty-one typed fields. inflate expands the layout, bind
 * resolves each child view by id in declaration order, and the private constructor stores them
 * with the RelativeLayout root. Two views have this app's own types, CircleImageButton and
 * HandlerView. If the layout puts a different class under any bound id, the assignment in bind
 * throws ClassCastException rather than yielding null. bind either returns a binding with every
 * field set or throws naming the first id it could not find.
 */
package com.garrorel.kitchentimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.garrorel.kitchentimer.ui.views.CircleImageButton;
import com.garrorel.kitchentimer.ui.views.HandlerView;

/**
 * Every field is final and fixed at construction. timeLayout and the root are both RelativeLayout;
 * the root is reached only through getRoot.
 */
public final class FragmentTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnEditName;

  @NonNull
  public final ImageView btnGlow;

  @NonNull
  public final Button btnPlus05;

  @NonNull
  public final Button btnPlus1;

  @NonNull
  public final Button btnPlus5;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final ImageButton btnShowInput;

  @NonNull
  public final CircleImageButton btnStart;

  @NonNull
  public final HandlerView hvHandler;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivGlow;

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
  public final LinearLayout llButtons;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final AppCompatTextView tvTimerName;

  /**
   * Private, so instances come only from bind; the arguments are stored without further checks.
   */
  private FragmentTimerBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnEditName, @NonNull ImageView btnGlow, @NonNull Button btnPlus05,
      @NonNull Button btnPlus1, @NonNull Button btnPlus5, @NonNull ImageButton btnSettings,
      @NonNull ImageButton btnShowInput, @NonNull CircleImageButton btnStart,
      @NonNull HandlerView hvHandler, @NonNull ImageView ivFace, @NonNull ImageView ivGlow,
      @NonNull AppCompatImageView ivLinked, @NonNull AppCompatImageView ivRepeat,
      @NonNull AppCompatImageView ivReplay, @NonNull AppCompatImageView ivVibration,
      @NonNull AppCompatImageView ivVolume, @NonNull LinearLayout llButtons,
      @NonNull RelativeLayout timeLayout, @NonNull TextView tvTime,
      @NonNull AppCompatTextView tvTimerName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEditName = btnEditName;
    this.btnGlow = btnGlow;
    this.btnPlus05 = btnPlus05;
    this.btnPlus1 = btnPlus1;
    this.btnPlus5 = btnPlus5;
    this.btnSettings = btnSettings;
    this.btnShowInput = btnShowInput;
    this.btnStart = btnStart;
    this.hvHandler = hvHandler;
    this.ivFace = ivFace;
    this.ivGlow = ivGlow;
    this.ivLinked = ivLinked;
    this.ivRepeat = ivRepeat;
    this.ivReplay = ivReplay;
    this.ivVibration = ivVibration;
    this.ivVolume = ivVolume;
    this.llButtons = llButtons;
    this.timeLayout = timeLayout;
    this.tvTime = tvTime;
    this.tvTimerName = tvTimerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, for callers that attach it themselves.
   */
  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false, so it only supplies LayoutParams and the
   * inflater returns the layout root. addView then attaches it when asked, which requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree inflated elsewhere. rootView must be a RelativeLayout, or the cast in the
   * return throws ClassCastException.
   */
  @NonNull
  public static FragmentTimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw with id still holding that view's id. For instance,
    // without tvTime the first nineteen lookups succeed, id is R.id.tvTime at the break, and
    // tvTimerName is never searched.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEditName;
      ImageButton btnEditName = ViewBindings.findChildViewById(rootView, id);
      if (btnEditName == null) {
        break missingId;
      }

      id = R.id.btnGlow;
      ImageView btnGlow = ViewBindings.findChildViewById(rootView, id);
      if (btnGlow == null) {
        break missingId;
      }

      id = R.id.btnPlus05;
      Button btnPlus05 = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus05 == null) {
        break missingId;
      }

      id = R.id.btnPlus1;
      Button btnPlus1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus1 == null) {
        break missingId;
      }

      id = R.id.btnPlus5;
      Button btnPlus5 = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus5 == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnShowInput;
      ImageButton btnShowInput = ViewBindings.findChildViewById(rootView, id);
      if (btnShowInput == null) {
        break missingId;
      }

      id = R.id.btnStart;
      CircleImageButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.hvHandler;
      HandlerView hvHandler = ViewBindings.findChildViewById(rootView, id);
      if (hvHandler == null) {
        break missingId;
      }

      id = R.id.ivFace;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.ivGlow;
      ImageView ivGlow = ViewBindings.findChildViewById(rootView, id);
      if (ivGlow == null) {
        break missingId;
      }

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

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      RelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimerName;
      AppCompatTextView tvTimerName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerName == null) {
        break missingId;
      }

      // The argument order must match the constructor. Many parameters share a type (four
      // ImageButton, three Button, three ImageView, five AppCompatImageView), so a swap would
      // compile unnoticed.
      return new FragmentTimerBinding((RelativeLayout) rootView, btnBack, btnEditName, btnGlow,
          btnPlus05, btnPlus1, btnPlus5, btnSettings, btnShowInput, btnStart, hvHandler, ivFace,
          ivGlow, ivLinked, ivRepeat, ivReplay, ivVibration, ivVolume, llButtons, timeLayout,
          tvTime, tvTimerName);
    }
    // Converts the id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here catches a layout missing a required id at bind time, not at the field's first
    // use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
