/*
 * Robolectric tests for the settings screen reached from MainActivity's menu. Helpers open
 * settings and find a preference row by its visible title. The tests then click rows, answer
 * dialogs and check the stored Prefs values and their effect on the app. The landscape-tablet test
 * runs under device qualifiers and checks page widths in the timers pager.
 */
package com.garrorel.kitchentimer.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.preference.PreferenceFragmentCompat;

import com.garrorel.kitchentimer.Prefs;
import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.TimerApp;
import com.garrorel.kitchentimer.service.TestSupport;
import com.garrorel.kitchentimer.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Kept in a field so a test can destroy the activity partway through.
	 */
	private ActivityController<MainActivity> controller;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
	}

	/**
	 * Default night mode is a static AppCompatDelegate setting, so it is put back to day after
	 * every test to keep later tests unaffected.
	 */
	@After
	public void dayAgain() throws Exception {
		TestSupport.forgetActivities();
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
	}

	private MainActivity start() {
		controller = TestSupport.start(null);
		return controller.get();
	}

	/**
	 * Idling lets the navigation finish; the nav host's primary navigation fragment is then the
	 * settings screen.
	 */
	private PreferenceFragmentCompat openSettings(MainActivity activity) {
		shadowOf(activity).clickMenuItem(R.id.item_settings);
		ShadowLooper.idleMainLooper();
		Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
		return (PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment();
	}

	/**
	 * Only rows currently laid out in the list are searched; a title that is absent or scrolled
	 * out of view fails with an AssertionError naming it.
	 */
	private static View row(PreferenceFragmentCompat settings, String title) {
		ViewGroup list = settings.getListView();
		for (int i = 0; i < list.getChildCount(); i++)
			if (find(list.getChildAt(i), title))
				return list.getChildAt(i);
		throw new AssertionError(title);
	}

	/**
	 * Depth-first search for a TextView whose text equals the given string exactly.
	 */
	private static boolean find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			return true;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (find(((ViewGroup) view).getChildAt(i), text))
					return true;
		return false;
	}

	private static boolean isNight(MainActivity activity) {
		// uiMode is masked with UI_MODE_NIGHT_MASK, so only the night bits are compared with
		// UI_MODE_NIGHT_YES.
		return (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
	}

	@Test
	public void nightModeTurnsTheAppDarkAtOnceAndAtEveryStart() {
		MainActivity activity = start();
		// Clicking the row toggles the preference from off to on.
		row(openSettings(activity), "Night mode").performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(Prefs.getPrefs().getBoolean(Prefs.PREF_NIGHT_MODE, false));
		assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
		controller.pause().stop().destroy();

		// the next start of the app reads it back
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		((TimerApp) TestSupport.app()).onCreate();
		assertTrue(isNight(start()));
	}

	@Test
	public void upReturnsFromSettingsAndTheTabletPageCountIsStoredAsText() {
		MainActivity activity = start();
		PreferenceFragmentCompat settings = openSettings(activity);
		row(settings, "Pages side by side on landscape tablets").performClick();
		ShadowLooper.idleMainLooper();
		// The list preference's choice dialog is added to the parent fragment manager under the
		// tag that androidx.preference uses for preference dialogs.
		DialogFragment choice = (DialogFragment) settings.getParentFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
		ListView entries = ((AlertDialog) choice.getDialog()).getListView();
		// Entry position 1 corresponds to the stored value "2"; the setting is kept as a String,
		// not an int.
		shadowOf(entries).performItemClick(1);
		ShadowLooper.idleMainLooper();
		assertEquals("2", Prefs.getPrefs().getString(Prefs.PREF_TABLET_PAGES, null));

		// onSupportNavigateUp returns true only when it actually navigated.
		assertTrue(activity.onSupportNavigateUp());
		ShadowLooper.idleMainLooper();
		NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
		assertEquals(R.id.timersFragment, nav.getCurrentDestination().getId());
	}

	@Test
	@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
	public void aLandscapeTabletShowsTheStoredNumberOfPagesSideBySide() {
		// commit writes synchronously, so the value is in place before the activity reads it.
		Prefs.getPrefs().edit().putString(Prefs.PREF_TABLET_PAGES, "2").commit();
		MainActivity activity = start();
		PhoneViewFragment phone = (PhoneViewFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
		// Two pages side by side give each page half the pager's width.
		assertEquals(0.5f, phone.pagerAdapter.getPageWidth(1), 0f);
		View first = phone.pager.getChildAt(0);
		// A tolerance of one pixel covers an odd width; for example, a 1001-pixel pager divides to
		// 500, while the page may be 501.
		assertEquals(phone.pager.getWidth() / 2, first.getWidth(), 1);
	}
}
