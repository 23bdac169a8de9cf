/*
 * Binds dialog_pro_purchase, whose ScrollView root contains two Buttons. Inflating and binding
 * follow one path: inflate builds the tree and optionally attaches it, then bind finds both
 * buttons below the root before calling the private constructor. If either button is absent, bind
 * throws a NullPointerException naming the first missing ID instead of returning a partly bound
 * object.
 */
package com.garrorel.kitchentimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.garrorel.kitchentimer.R;

public final class DialogProPurchaseBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBuyGooglePlay;

  @NonNull
  public final Button btnBuyRustore;

  private DialogProPurchaseBinding(@NonNull ScrollView rootView, @NonNull Button btnBuyGooglePlay,
      @NonNull Button btnBuyRustore) {
    this.rootView = rootView;
    this.btnBuyGooglePlay = btnBuyGooglePlay;
    this.btnBuyRustore = btnBuyRustore;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout params. It is attached in
    // the next step, and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pro_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // The buttons are searched in field order, so when both are absent the message names only the
    // first button's ID.
    missingId: {
      id = R.id.btnBuyGooglePlay;
      Button btnBuyGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyGooglePlay == null) {
        break missingId;
      }

      id = R.id.btnBuyRustore;
      Button btnBuyRustore = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyRustore == null) {
        break missingId;
      }

      // A ScrollView root is required by this cast, and getRoot later returns that same instance.
      return new DialogProPurchaseBinding((ScrollView) rootView, btnBuyGooglePlay, btnBuyRustore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
