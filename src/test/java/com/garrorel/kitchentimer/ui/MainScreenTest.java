/*
 * Robolectric tests that start MainActivity through TestSupport and drive its pager, arrows and
 * menu. Each test resets shared state first, then clicks views or menu items and idles the main
 * looper or calls TestSupport.settle before asserting. Page 0 is the timers grid, and pages 1 and
 * 2 show timers 1 and 2. Some tests destroy the activity and start a new one to check which page
 * comes back.
 */
package com.garrorel.kitchentimer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.service.TestSupport;
import com.garrorel.kitchentimer.ui.activities.MainActivity;
import com.garrorel.kitchentimer.ui.dialogs.AlarmsDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so each test starts from the same baseline; the first test's
		// expectation of page 1 on a first start depends on it.
		TestSupport.reset();
	}

	@Test
	public void firstStartShowsTimerOneAndTheArrowsWalkThePages() {
		ActivityController<MainActivity> controller = TestSupport.start(null);
		MainActivity activity = controller.get();
		Toolbar toolbar = activity.findViewById(R.id.toolbar);
		assertEquals("Kitchen Timer", toolbar.getTitle().toString());
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertNotNull(menu.findItem(R.id.item_settings));
		assertNotNull(menu.findItem(R.id.item_history));

		ViewPager pager = activity.findViewById(R.id.pager);
		// Index 1 is timer one's page, so a first start skips the grid at index 0.
		assertEquals(1, pager.getCurrentItem());
		View left = activity.findViewById(R.id.btnScrollLeft);
		View right = activity.findViewById(R.id.btnScrollRight);
		assertEquals(View.VISIBLE, left.getVisibility());
		assertEquals(View.VISIBLE, right.getVisibility());
		// A positive width shows the arrows were really laid out, not just marked visible.
		assertTrue(left.getWidth() > 0 && right.getWidth() > 0);

		right.performClick();
		// Settling lets the pager finish its move and the arrows update before the checks.
		TestSupport.settle(activity);
		assertEquals(2, pager.getCurrentItem());
		// Index 2 is the last page, so there is nothing further right to scroll to.
		assertEquals(View.GONE, right.getVisibility());

		// Each click is settled on its own so the second click acts on page 1, giving 2 → 1 → 0.
		left.performClick();
		TestSupport.settle(activity);
		left.performClick();
		TestSupport.settle(activity);
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.GONE, left.getVisibility());
		assertEquals(View.VISIBLE, right.getVisibility());
		// The activity is fully destroyed so the next start has to restore page 0 from stored
		// state rather than from a live pager.
		controller.pause().stop().destroy();

		// the page last shown comes back
		ActivityController<MainActivity> again = TestSupport.start(null);
		assertEquals(0, ((ViewPager) again.get().findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void menuOpensSettingsAndHistory() {
		MainActivity activity = TestSupport.start(null).get();
		shadowOf(activity).clickMenuItem(R.id.item_settings);
		ShadowLooper.idleMainLooper();
		assertEquals(R.id.settingsFragment,
				Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());

		// Back leaves the settings destination before the history item is clicked.
		activity.onBackPressed();
		ShadowLooper.idleMainLooper();
		shadowOf(activity).clickMenuItem(R.id.item_history);
		ShadowLooper.idleMainLooper();
		// The history dialog is looked up by the tag "history" in the activity's fragment manager.
		Fragment history = activity.getSupportFragmentManager().findFragmentByTag("history");
		assertTrue(history instanceof AlarmsDialogFragment);
		assertTrue(((AlarmsDialogFragment) history).getDialog().isShowing());
	}

	@Test
	public void anIntentNamingATimerShowsItsPageAndBackShowsTheGrid() {
		// Timer id 2 has its own page, so the pager should open at index 2.
		Intent intent = new Intent(TestSupport.app(), MainActivity.class).putExtra(MainActivity.EXTRA_TIMER_ID, 2);
		MainActivity activity = TestSupport.start(intent).get();
		ViewPager pager = activity.findViewById(R.id.pager);
		assertEquals(2, pager.getCurrentItem());
		// The pager may hold several page views whose child order is not tied to position, so the
		// page showing "Timer 2" is found by its name.
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView name = pager.getChildAt(i).findViewById(R.id.tvTimerName);
			if (name != null && "Timer 2".contentEquals(name.getText()))
				pager.getChildAt(i).findViewById(R.id.btnBack).performClick();
		}
		TestSupport.settle(activity);
		// Back on a timer page returns the pager to the grid at index 0.
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void anIntentForAGridTimerShowsTheGridOnce() {
		// Timer id 5 has no page of its own, so the intent lands on the grid at index 0.
		Intent intent = new Intent(TestSupport.app(), MainActivity.class).putExtra(MainActivity.EXTRA_TIMER_ID, 5);
		ActivityController<MainActivity> controller = TestSupport.start(intent);
		MainActivity activity = controller.get();
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		activity.findViewById(R.id.btnScrollRight).performClick();
		TestSupport.settle(activity);

		// A round trip through settings must not apply the intent again; the pager stays on page
		// 1.
		shadowOf(activity).clickMenuItem(R.id.item_settings);
		ShadowLooper.idleMainLooper();
		activity.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		controller.pause().stop().destroy();
		// A later start without an intent restores page 1, so the grid is shown only once for that
		// intent.
		assertEquals(1, ((ViewPager) TestSupport.start(null).get().findViewById(R.id.pager)).getCurrentItem());
	}
}
