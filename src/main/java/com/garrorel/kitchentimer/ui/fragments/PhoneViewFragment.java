/*
 * Shows three swipeable pages in a ViewPager: a timers grid at position 0 and two single-timer
 * pages at 1 and 2, built by the inner adapter. initFragment sets up the pager and restores the
 * last page saved in shared preferences. It also registers a preference listener, which
 * releaseFragment removes again. Page scrolling updates the left and right arrow buttons, which
 * stay visible only while the pager can still move that way. On landscape tablets the adapter
 * gives each page a fraction of the width so several show at once. The options menu and sticky
 * EventShowTimer events move the pager to a chosen page.
 */
package com.garrorel.kitchentimer.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.garrorel.base.NavigateUtils;
import com.garrorel.base.ui.fragments.BaseFragmentWithMenu;
import com.garrorel.base.utils.LogHelper;
import com.garrorel.kitchentimer.Prefs;
import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.events.EventShowTimer;
import com.garrorel.kitchentimer.events.EventTimerSettingsChanged;
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.ui.dialogs.EditTimerDialogFragment;
import com.garrorel.kitchentimer.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhoneViewFragment extends BaseFragmentWithMenu implements SharedPreferences.OnSharedPreferenceChangeListener {

  public static final String TAG = "PhoneViewFragment";

  /**
   * Built in initFragment on the child fragment manager, so the pages are nested inside this
   * fragment.
   */
  MyPagerAdapter pagerAdapter;
  @BindView(R.id.pager) ViewPager pager;


  @BindView(R.id.btnScrollLeft) View btnScrollLeft;
  @BindView(R.id.btnScrollRight) View btnScrollRight;

  /**
   * Read by getPageWidth whenever the pager lays out; set from AppUtils' landscape-tablet check in
   * initFragment.
   */
  boolean showAllPages;
  /**
   * When true, the grid gets width 0.333 and each timer page 0.3335, which add up to 1.0 across
   * the three pages.
   */
  boolean moreSpaceToGrid = false;

  public static Fragment getInstance() {
    return new PhoneViewFragment();
  }

  @Override protected int getLayoutResource() {
    return R.layout.fragment_phone_view;
  }

  @Override protected int getMenuResource() {
    return R.menu.main_view_menu;
  }

  @Override
  protected void saveState(Bundle state) {
  }

  @Override
  protected void restoreState(Bundle savedInstanceState) {
  }

  @Override
  protected void initFragment(Bundle savedInstanceState) {
    // A limit of 5 is more than the two neighbours any of the three pages can have, so all pages
    // stay created while swiping.
    pager.setOffscreenPageLimit(5);
    pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
    pager.setAdapter(pagerAdapter);
    pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on each scroll step, so the arrows follow the pager as a swipe reaches the first or
        // last page.
        updateArrowsVisibility();
      }

      @Override
      public void onPageSelected(int position) {
        // Saved on every selection so the next initFragment reopens the same page.
        sharedPref.edit().putInt(Prefs.PREF_LAST_PAGE, position).apply();
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    // Defaults to 1, the first single-timer page, when nothing has been saved yet.
    pager.setCurrentItem(sharedPref.getInt(Prefs.PREF_LAST_PAGE, 1));
    // Called here as well so the arrows match the restored page before the user swipes.
    updateArrowsVisibility();
    showAllPages = AppUtils.INSTANCE.isLandscapeTablet(getActivity());

    Prefs.getPrefs().registerOnSharedPreferenceChangeListener(this);
  }

  private void updateArrowsVisibility() {
    // Direction -1 means left; at page 0 the pager cannot scroll left, so the left arrow is
    // removed with GONE rather than left as empty space.
    if (pager.canScrollHorizontally(-1))
      btnScrollLeft.setVisibility(View.VISIBLE);
    else
      btnScrollLeft.setVisibility(View.GONE);

    if (pager.canScrollHorizontally(1))
      btnScrollRight.setVisibility(View.VISIBLE);
    else
      btnScrollRight.setVisibility(View.GONE);
  }

  @Override
  protected void setupOptionsMenu(Menu menu) {
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.item_settings) {
      NavController navController = Navigation.findNavController(getView());
      NavigateUtils.INSTANCE.navigateSafe(navController, R.id.action_timersFragment_to_settingsFragment, null);
      return true;
    }
    else if (item.getItemId() == R.id.item_add_timer) {
      // Read back after adding: addTimer gives the row its position in the database only.
      TimersProvider provider = TimersProvider.getInstance();
      // The default name is the timer_n string followed by the count plus one; with 4 timers
      // stored, the new one gets 5 appended.
      TimerInfo timer = provider.getTimer(provider.addTimer(new TimerInfo(getString(R.string.timer_n) + (provider.getCount() + 1), 0)));
      // Posted after the row is added, so listeners that reload timer settings see the new timer.
      EventBus.getDefault().post(new EventTimerSettingsChanged());
      // Scrolls to the grid page at position 0 before the edit dialog for the new timer opens.
      pager.setCurrentItem(0, true);
      EditTimerDialogFragment.getInstance(timer).show(getActivity().getSupportFragmentManager(), EditTimerDialogFragment.TAG);
      return true;
    }
    else
      return super.onOptionsItemSelected(item);
  }

  class MyPagerAdapter extends FragmentPagerAdapter {

    public MyPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    // On landscape tablets several pages share the screen width
    @Override
    public float getPageWidth(int position) {
      float width = 1;
      if (showAllPages) {
        if (moreSpaceToGrid) {
          if (position == 0)
            width = 0.333f;
          else
            width = 0.3335f;
        } else {
          // The preference holds a page count as text. "3" gives 1/3 ≈ 0.333 and "2" gives 0.5. A
          // value that is not a number makes parseFloat throw NumberFormatException.
          width = 1f / Float.parseFloat(Prefs.getPrefs().getString(Prefs.PREF_TABLET_PAGES, "3"));
        }
      }
      return width;
    }

    @Override
    public int getCount() {
      // Fixed at three to match cases 0 to 2 of getItem, so its default branch returning null is
      // not reached by the pager.
      return 3;
    }

    @Override
    public Fragment getItem(int position) {
      switch (position) {
        case 0:
          return new TimersGridBaseFragment();
        case 1:
          // Each TimerFragment gets its slot number, the same 1 or 2 that EventShowTimer uses to
          // pick a page.
          return TimerFragment.getInstance(1);
        case 2:
          return TimerFragment.getInstance(2);
        default:
          return null;
      }
    }
  }

  @OnClick
  @Optional
  public void onScrollLeftClick() {
    // There is no bounds check here: the arrow is only visible when the pager can scroll that way,
    // and ViewPager clamps an out-of-range item to the first or last page.
    pager.setCurrentItem(pager.getCurrentItem() - 1, true);
  }

  @OnClick
  @Optional
  public void onScrollRightClick() {
    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
  }

  @Override
  protected void releaseFragment() {
    Prefs.getPrefs().unregisterOnSharedPreferenceChangeListener(this);
  }

  /**
   * Sticky delivery hands over the last posted event even if it was posted before this fragment
   * subscribed. Each branch removes it so it is not replayed on a later subscription.
   */
  @Subscribe(sticky = true)
  public void onEvent(EventShowTimer event) {
    LogHelper.i(TAG, "onEvent " + event.timerId);
    // pager is null before binding or after unbind; in that case the event stays sticky for a
    // later delivery.
    if (pager != null)
      switch (event.timerId) {
        case 1:
          pager.setCurrentItem(1, true);
          EventBus.getDefault().removeStickyEvent(event);
          break;
        case 2:
          pager.setCurrentItem(2, true);
          EventBus.getDefault().removeStickyEvent(event);
          break;
        default:
          // Any other id opens the grid.
          pager.setCurrentItem(0, true);
          EventBus.getDefault().removeStickyEvent(event);
          break;
      }
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    // Only a change of the tablet page count matters here; pager.invalidate asks the pager to
    // redraw.
    if (Prefs.PREF_TABLET_PAGES.equals(key))
      if (pager != null)
        pager.invalidate();
  }
}
