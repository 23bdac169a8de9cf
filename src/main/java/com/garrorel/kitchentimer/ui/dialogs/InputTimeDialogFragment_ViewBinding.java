/*
 * Wires the fragment's views to its handlers: the constructor looks up tvInput and every button in
 * the inflated layout, stores each button in its own field and attaches listeners that forward to
 * the fragment's methods. The ten digit buttons all forward to btnInputClick, while cancel, commit
 * and backspace each call their own handler, and backspace also gets a long-click handler. unbind
 * undoes all of this exactly once, clearing the fragment's view field and every listener so the
 * views stop referencing the fragment.
 */
package com.garrorel.kitchentimer.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorel.kitchentimer.R;

public class InputTimeDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private InputTimeDialogFragment target;

  /**
   * Kept only so unbind can remove the listener from the same view later; viewSource to
   * viewSource9 are the digit buttons, viewSource10 to viewSource12 are cancel, commit and
   * backspace.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  private View viewSource7;

  private View viewSource8;

  private View viewSource9;

  private View viewSource10;

  private View viewSource11;

  private View viewSource12;

  /**
   * source is the root of the inflated dialog layout; all lookups run against it, and a missing id
   * throws before any later listener is attached.
   */
  public InputTimeDialogFragment_ViewBinding(final InputTimeDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or it is not a TextView, so a layout change
    // fails at bind time rather than on first use.
    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tvInput, "field 'tvInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnInput00, "method 'btnInputClick'");
    viewSource = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so a fast double tap does not append two digits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked View is cast to Button because btnInputClick reads its label; a view of
        // another type bound to this id would throw here.
        target.btnInputClick(Utils.castParam(p0, "doClick", 0, "btnInputClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInput01, "method 'btnInputClick'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInputClick(Utils.castParam(p0, "doClick", 0, "btnInputClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInput02, "method 'btnInputClick'");
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInputClick(Utils.castParam(p0, "doClick", 0, "btnInputClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInput03, "method 'btnInputClick'");
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInputClick(Utils.castParam(p0, "doClick", 0, "btnInputClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInput04, "method 'btnInputClick'");
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInputClick(Utils.castParam(p0, "doClick", 0, "btnInputClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInput05, "method 'btnInputClick'");
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInputClick(Utils.castParam(p0, "doClick", 0, "btnInputClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInput06, "method 'btnInputClick'");
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInputClick(Utils.castParam(p0, "doClick", 0, "btnInputClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInput07, "method 'btnInputClick'");
    viewSource7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInputClick(Utils.castParam(p0, "doClick", 0, "btnInputClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInput08, "method 'btnInputClick'");
    viewSource8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInputClick(Utils.castParam(p0, "doClick", 0, "btnInputClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInput09, "method 'btnInputClick'");
    viewSource9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInputClick(Utils.castParam(p0, "doClick", 0, "btnInputClick", 0, Button.class));
      }
    });
    // Cancel and commit handlers take a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.btnCancelInput, "method 'onBtnCancelInputClick'");
    viewSource10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelInputClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommitInput, "method 'onBtnCommitInputClick'");
    viewSource11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCommitInputClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBackSpace, "method 'onBtnBackSpaceClick' and method 'onBtnBackSpaceLongClick'");
    viewSource12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackSpaceClick(p0);
      }
    });
    // The long click is not debounced; returning the handler's true result consumes the long press
    // so a normal click does not also fire after it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onBtnBackSpaceLongClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputTimeDialogFragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the fragment no longer holds the detached TextView.
    target.tvInput = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
    viewSource8.setOnClickListener(null);
    viewSource8 = null;
    viewSource9.setOnClickListener(null);
    viewSource9 = null;
    viewSource10.setOnClickListener(null);
    viewSource10 = null;
    viewSource11.setOnClickListener(null);
    viewSource11 = null;
    // Backspace had both a click and a long-click listener, so both are removed.
    viewSource12.setOnClickListener(null);
    viewSource12.setOnLongClickListener(null);
    viewSource12 = null;
  }
}
