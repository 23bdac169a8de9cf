/*
 * Binds dialog_input_time, a LinearLayout root holding three ImageButtons, ten Buttons named
 * btnInput00 to btnInput09, and a TextView, tvInput. Each button is a separate public final field
 * rather than an array element, so code that handles them must name each one. The inflate
 * overloads inflate the layout detached, attach it to parent on request, and pass it to bind. bind
 * looks up all fourteen children in order and stops at the first absent one with a
 * NullPointerException naming its ID. Otherwise it calls the private constructor with every
 * reference it found.
 */
package com.garrorel.kitchentimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.garrorel.kitchentimer.R;

public final class DialogInputTimeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBackSpace;

  @NonNull
  public final ImageButton btnCancelInput;

  @NonNull
  public final ImageButton btnCommitInput;

  /**
   * btnInput00 to btnInput09 keep the same suffix order here, in the constructor and in bind.
   * Every one of these parameters is a Button, so swapping two arguments in the constructor call
   * would still compile but bind the wrong views.
   */
  @NonNull
  public final Button btnInput00;

  @NonNull
  public final Button btnInput01;

  @NonNull
  public final Button btnInput02;

  @NonNull
  public final Button btnInput03;

  @NonNull
  public final Button btnInput04;

  @NonNull
  public final Button btnInput05;

  @NonNull
  public final Button btnInput06;

  @NonNull
  public final Button btnInput07;

  @NonNull
  public final Button btnInput08;

  @NonNull
  public final Button btnInput09;

  @NonNull
  public final TextView tvInput;

  /**
   * The constructor only stores references and does no checks. That is why it is private and
   * reached only from bind, after every lookup has succeeded.
   */
  private DialogInputTimeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBackSpace, @NonNull ImageButton btnCancelInput,
      @NonNull ImageButton btnCommitInput, @NonNull Button btnInput00, @NonNull Button btnInput01,
      @NonNull Button btnInput02, @NonNull Button btnInput03, @NonNull Button btnInput04,
      @NonNull Button btnInput05, @NonNull Button btnInput06, @NonNull Button btnInput07,
      @NonNull Button btnInput08, @NonNull Button btnInput09, @NonNull TextView tvInput) {
    this.rootView = rootView;
    this.btnBackSpace = btnBackSpace;
    this.btnCancelInput = btnCancelInput;
    this.btnCommitInput = btnCommitInput;
    this.btnInput00 = btnInput00;
    this.btnInput01 = btnInput01;
    this.btnInput02 = btnInput02;
    this.btnInput03 = btnInput03;
    this.btnInput04 = btnInput04;
    this.btnInput05 = btnInput05;
    this.btnInput06 = btnInput06;
    this.btnInput07 = btnInput07;
    this.btnInput08 = btnInput08;
    this.btnInput09 = btnInput09;
    this.tvInput = tvInput;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from and drops the root's
   * layout_ attributes. The three-argument form with a parent keeps them.
   */
  @NonNull
  public static DialogInputTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_time, parent, false);
    if (attachToParent) {
      // This is the only point where the root is attached, since the inflate call above always
      // passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTimeBinding bind(@NonNull View rootView) {
    // Example: if the first eight lookups (btnBackSpace through btnInput04) succeed and btnInput05
    // is absent, id equals R.id.btnInput05 at the break and the message names it. The five lookups
    // after it never run, so a second missing view shows up only after this one is restored.
    int id;
    missingId: {
      id = R.id.btnBackSpace;
      ImageButton btnBackSpace = ViewBindings.findChildViewById(rootView, id);
      if (btnBackSpace == null) {
        break missingId;
      }

      id = R.id.btnCancelInput;
      ImageButton btnCancelInput = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelInput == null) {
        break missingId;
      }

      id = R.id.btnCommitInput;
      ImageButton btnCommitInput = ViewBindings.findChildViewById(rootView, id);
      if (btnCommitInput == null) {
        break missingId;
      }

      id = R.id.btnInput00;
      Button btnInput00 = ViewBindings.findChildViewById(rootView, id);
      if (btnInput00 == null) {
        break missingId;
      }

      id = R.id.btnInput01;
      Button btnInput01 = ViewBindings.findChildViewById(rootView, id);
      if (btnInput01 == null) {
        break missingId;
      }

      id = R.id.btnInput02;
      Button btnInput02 = ViewBindings.findChildViewById(rootView, id);
      if (btnInput02 == null) {
        break missingId;
      }

      id = R.id.btnInput03;
      Button btnInput03 = ViewBindings.findChildViewById(rootView, id);
      if (btnInput03 == null) {
        break missingId;
      }

      id = R.id.btnInput04;
      Button btnInput04 = ViewBindings.findChildViewById(rootView, id);
      if (btnInput04 == null) {
        break missingId;
      }

      id = R.id.btnInput05;
      Button btnInput05 = ViewBindings.findChildViewById(rootView, id);
      if (btnInput05 == null) {
        break missingId;
      }

      id = R.id.btnInput06;
      Button btnInput06 = ViewBindings.findChildViewById(rootView, id);
      if (btnInput06 == null) {
        break missingId;
      }

      id = R.id.btnInput07;
      Button btnInput07 = ViewBindings.findChildViewById(rootView, id);
      if (btnInput07 == null) {
        break missingId;
      }

      id = R.id.btnInput08;
      Button btnInput08 = ViewBindings.findChildViewById(rootView, id);
      if (btnInput08 == null) {
        break missingId;
      }

      id = R.id.btnInput09;
      Button btnInput09 = ViewBindings.findChildViewById(rootView, id);
      if (btnInput09 == null) {
        break missingId;
      }

      id = R.id.tvInput;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      // All fourteen references are non-null at this point. The cast makes the root's type a hard
      // requirement, so changing the layout's root to another ViewGroup would throw
      // ClassCastException here.
      return new DialogInputTimeBinding((LinearLayout) rootView, btnBackSpace, btnCancelInput,
          btnCommitInput, btnInput00, btnInput01, btnInput02, btnInput03, btnInput04, btnInput05,
          btnInput06, btnInput07, btnInput08, btnInput09, tvInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
