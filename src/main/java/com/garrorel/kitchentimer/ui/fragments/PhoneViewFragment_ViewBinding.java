/*
 * Connects a PhoneViewFragment to its inflated layout. The constructor looks up the pager and both
 * arrow views by id, stores them in the fragment's fields, and sends arrow clicks to its scroll
 * methods. unbind undoes this once; calling it a second time throws IllegalStateException.
 */
package com.garrorel.kitchentimer.ui.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorel.kitchentimer.R;

public class PhoneViewFragment_ViewBinding implements Unbinder {
  private PhoneViewFragment target;

  /**
   * Kept separately so unbind can still detach the listeners after the fragment's fields are
   * cleared.
   */
  private View btnScrollLeftView;
  private View btnScrollRightView;

  public PhoneViewFragment_ViewBinding(final PhoneViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the given description if the id is missing or the type
    // differs, so a wrong layout fails at binding rather than later.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnScrollLeft, "field 'btnScrollLeft'");
    target.btnScrollLeft = view;
    btnScrollLeftView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so rapid taps do
    // not queue several page moves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnScrollRight, "field 'btnScrollRight'");
    target.btnScrollRight = view;
    btnScrollRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind hits the check above.
    this.target = null;

    target.pager = null;
    target.btnScrollLeft = null;
    target.btnScrollRight = null;

    btnScrollLeftView.setOnClickListener(null);
    btnScrollLeftView = null;
    btnScrollRightView.setOnClickListener(null);
    btnScrollRightView = null;
  }
}
