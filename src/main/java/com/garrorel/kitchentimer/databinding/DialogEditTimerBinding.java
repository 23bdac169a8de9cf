/*
 * Binds dialog_edit_timer: a LinearLayout root with an ImageButton, an EditText and two TextViews.
 * Both inflate overloads inflate the layout detached, optionally add the root to parent, and then
 * call bind, which also serves views inflated elsewhere. bind finds the four children in
 * declaration order and only then builds the instance through the private constructor. A caller
 * therefore gets either four non-null references or a NullPointerException naming the first ID not
 * found.
 */
package com.garrorel.kitchentimer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.garrorel.kitchentimer.R;

public final class DialogEditTimerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnShowInput;

  @NonNull
  public final EditText etTimerName;

  @NonNull
  public final TextView tvTimeCaption;

  /**
   * R.id.tvTimerTime is also looked up by ActivityWidgetPopupBinding. Each binding searches only
   * under its own root, so the shared ID does not clash.
   */
  @NonNull
  public final TextView tvTimerTime;

  private DialogEditTimerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnShowInput,
      @NonNull EditText etTimerName, @NonNull TextView tvTimeCaption,
      @NonNull TextView tvTimerTime) {
    this.rootView = rootView;
    this.btnShowInput = btnShowInput;
    this.etTimerName = etTimerName;
    this.tvTimeCaption = tvTimeCaption;
    this.tvTimerTime = tvTimerTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView after inflating.
   */
  @NonNull
  public static DialogEditTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnShowInput;
      ImageButton btnShowInput = ViewBindings.findChildViewById(rootView, id);
      if (btnShowInput == null) {
        break missingId;
      }

      id = R.id.etTimerName;
      EditText etTimerName = ViewBindings.findChildViewById(rootView, id);
      if (etTimerName == null) {
        break missingId;
      }

      id = R.id.tvTimeCaption;
      TextView tvTimeCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCaption == null) {
        break missingId;
      }

      id = R.id.tvTimerTime;
      TextView tvTimerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerTime == null) {
        break missingId;
      }

      // Reaching here means all four lookups returned views. The root cast requires the layout
      // root to be a LinearLayout, or ClassCastException is thrown.
      return new DialogEditTimerBinding((LinearLayout) rootView, btnShowInput, etTimerName,
          tvTimeCaption, tvTimerTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
