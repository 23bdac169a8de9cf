/*
 * Attaches a TimerFragment to its layout. The constructor finds each view by id and assigns most
 * of them to fragment fields, casting some to ImageButton, ImageView, TextView or HandlerView. It
 * also hooks clicks and long clicks to the fragment's handler methods. The three add-time buttons
 * share one click handler and one long-click handler, which receive the pressed view. btnShowInput
 * gets only a listener and no field. unbind clears every field and listener once, and throws if it
 * is called again.
 */
package com.garrorel.kitchentimer.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.ui.views.HandlerView;

public class TimerFragment_ViewBinding implements Unbinder {
  private TimerFragment target;

  /**
   * One reference for each view that carries a listener, kept here because unbind removes the
   * listeners after the fragment's fields are nulled.
   */
  private View btnStartView;
  private View btnEditNameView;
  private View btnSettingsView;
  private View btnPlus1View;
  private View btnPlus05View;
  private View btnPlus5View;
  private View btnBackView;
  private View btnShowInputView;

  public TimerFragment_ViewBinding(final TimerFragment target, View source) {
    this.target = target;

    target.handlerView = Utils.findRequiredViewAsType(source, R.id.hvHandler, "field 'handlerView'", HandlerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTimerName = Utils.findRequiredViewAsType(source, R.id.tvTimerName, "field 'tvTimerName'", TextView.class);
    View view;
    // The description lists every binding on this view and goes into the exception message if the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart', method 'btnStartClick', and method 'btnStartLongClick'");
    // castView fails with that message when the view is not an ImageButton, so the layout type is
    // checked at bind time.
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", ImageButton.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, passed through unchanged.
        target.btnStartClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The handler's boolean is returned as is: true consumes the long press so no click
        // follows, and false lets the click fire on release as well.
        return target.btnStartLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditName, "field 'btnEditName' and method 'btnEditNameClick'");
    target.btnEditName = Utils.castView(view, R.id.btnEditName, "field 'btnEditName'", ImageButton.class);
    btnEditNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEditNameClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSettings, "field 'btnSettings' and method 'btnSettingsClick'");
    // Kept as a plain View because this field needs no cast.
    target.btnSettings = view;
    btnSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSettingsClick(p0);
      }
    });
    // btnPlus1, btnPlus05 and btnPlus5 all call btnAddTimeClick and btnAddTimeLongClick, so the
    // only per-button input those handlers receive is p0, the pressed view.
    view = Utils.findRequiredView(source, R.id.btnPlus1, "field 'btnPlus1', method 'btnAddTimeClick', and method 'btnAddTimeLongClick'");
    target.btnPlus1 = view;
    btnPlus1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddTimeClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.btnAddTimeLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlus05, "field 'btnPlus05', method 'btnAddTimeClick', and method 'btnAddTimeLongClick'");
    target.btnPlus05 = view;
    btnPlus05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddTimeClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.btnAddTimeLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlus5, "field 'btnPlus5', method 'btnAddTimeClick', and method 'btnAddTimeLongClick'");
    target.btnPlus5 = view;
    btnPlus5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddTimeClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.btnAddTimeLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'btnBackClick'");
    target.btnBack = view;
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btnBackClick takes no argument, so the tapped view is not forwarded.
        target.btnBackClick();
      }
    });
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.ivFace, "field 'ivFace'", ImageView.class);
    target.ivGlow = Utils.findRequiredViewAsType(source, R.id.ivGlow, "field 'ivGlow'", ImageView.class);
    target.btnGlow = Utils.findRequiredViewAsType(source, R.id.btnGlow, "field 'btnGlow'", ImageView.class);
    target.ivVolume = Utils.findRequiredViewAsType(source, R.id.ivVolume, "field 'ivVolume'", ImageView.class);
    target.ivVibration = Utils.findRequiredViewAsType(source, R.id.ivVibration, "field 'ivVibration'", ImageView.class);
    target.ivRepeat = Utils.findRequiredViewAsType(source, R.id.ivRepeat, "field 'ivRepeat'", ImageView.class);
    target.ivReplay = Utils.findRequiredViewAsType(source, R.id.ivReplay, "field 'ivReplay'", ImageView.class);
    target.ivLinked = Utils.findRequiredViewAsType(source, R.id.ivLinked, "field 'ivLinked'", ImageView.class);
    // Bound only for its click; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.btnShowInput, "method 'btnShowInputClick'");
    btnShowInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShowInputClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TimerFragment target = this.target;
    // this.target serves as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to views after its layout is gone.
    target.handlerView = null;
    target.tvTime = null;
    target.tvTimerName = null;
    target.btnStart = null;
    target.btnEditName = null;
    target.btnSettings = null;
    target.btnPlus1 = null;
    target.btnPlus05 = null;
    target.btnPlus5 = null;
    target.btnBack = null;
    target.ivFace = null;
    target.ivGlow = null;
    target.btnGlow = null;
    target.ivVolume = null;
    target.ivVibration = null;
    target.ivRepeat = null;
    target.ivReplay = null;
    target.ivLinked = null;

    // Long-click listeners are removed only from the views that got one in the constructor: start
    // and the three add-time buttons.
    btnStartView.setOnClickListener(null);
    btnStartView.setOnLongClickListener(null);
    btnStartView = null;
    btnEditNameView.setOnClickListener(null);
    btnEditNameView = null;
    btnSettingsView.setOnClickListener(null);
    btnSettingsView = null;
    btnPlus1View.setOnClickListener(null);
    btnPlus1View.setOnLongClickListener(null);
    btnPlus1View = null;
    btnPlus05View.setOnClickListener(null);
    btnPlus05View.setOnLongClickListener(null);
    btnPlus05View = null;
    btnPlus5View.setOnClickListener(null);
    btnPlus5View.setOnLongClickListener(null);
    btnPlus5View = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnShowInputView.setOnClickListener(null);
    btnShowInputView = null;
  }
}
