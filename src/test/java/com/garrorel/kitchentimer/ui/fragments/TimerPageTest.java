/*
 * Robolectric tests for timer one's page: setting the time with buttons, the keypad and the dial,
 * starting and stopping, and the name and alarm settings dialogs. Each test starts the app in
 * setUp and holds the page's root view. It clicks views or sends touch events and asserts on the
 * displayed time or on what TimersProvider stores. The settings test restarts the activity and
 * re-reads the page to check what was persisted.
 */
package com.garrorel.kitchentimer.ui.fragments;

import static com.garrorel.kitchentimer.service.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.service.TestSupport;
import com.garrorel.kitchentimer.ui.activities.MainActivity;
import com.garrorel.kitchentimer.ui.dialogs.EditTimerDialogFragment;
import com.garrorel.kitchentimer.ui.dialogs.InputTimeDialogFragment;
import com.garrorel.kitchentimer.ui.dialogs.TimerSettingsDialogFragment;
import com.thebluealliance.spectrum.internal.ColorItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TimerPageTest {
	private ActivityController<MainActivity> controller;
	/**
	 * Root view of timer one's page; startApp replaces it after a restart.
	 */
	private View page;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		startApp();
	}

	private void startApp() {
		controller = TestSupport.start(null);
		page = timerPage(controller.get(), 1).getView();
	}

	/**
	 * Searches two levels of fragments under the primary navigation fragment for a TimerFragment
	 * whose timer has the given id, and fails if there is none.
	 */
	static TimerFragment timerPage(FragmentActivity activity, int timerId) {
		for (Fragment fragment : activity.getSupportFragmentManager().getPrimaryNavigationFragment()
				.getChildFragmentManager().getFragments())
			for (Fragment child : fragment.getChildFragmentManager().getFragments())
				if (child instanceof TimerFragment && ((TimerFragment) child).timer.id == timerId)
					return (TimerFragment) child;
		throw new AssertionError("no page for timer " + timerId);
	}

	private String time() {
		return ((TextView) page.findViewById(R.id.tvTime)).getText().toString();
	}

	@Test
	public void timeIsSetWithTheButtonsAndTheKeypad() {
		// Two one-minute clicks from zero give 2:00.
		click(page, R.id.btnPlus1);
		click(page, R.id.btnPlus1);
		assertEquals("2:00", time());

		click(page, R.id.btnShowInput);
		Dialog keypad = TestSupport.dialog(controller.get(), InputTimeDialogFragment.TAG);
		// Digits fill from the right, so 1, 3, 0 reads as 1:30.
		click(keypad.getWindow().getDecorView(), R.id.btnInput01);
		click(keypad.getWindow().getDecorView(), R.id.btnInput03);
		click(keypad.getWindow().getDecorView(), R.id.btnInput00);
		assertEquals("1:30", ((TextView) keypad.findViewById(R.id.tvInput)).getText().toString());
		click(keypad.getWindow().getDecorView(), R.id.btnCommitInput);
		assertEquals("1:30", time());

		// A long click subtracts: half a minute off 1:30 leaves 1:00.
		page.findViewById(R.id.btnPlus05).performLongClick();
		assertEquals("1:00", time());
		// Five minutes off 1:00 stops at 0:00 instead of going negative.
		page.findViewById(R.id.btnPlus5).performLongClick();
		assertEquals("0:00", time());
		assertEquals(0, TimersProvider.getInstance().getTimer(1).time);

		// Starting a zero timer leaves nothing running after a second.
		click(page, R.id.btnStart);
		TestSupport.advance(1);
		assertNull(TimersProvider.getInstance().getRunning(1));
		assertEquals("0:00", time());
	}

	/**
	 * Turns an angle, measured clockwise from twelve o'clock, into a point on a circle of radius
	 * half the view's width centred at (radius, radius). On a 200-pixel dial, 90 degrees gives
	 * (200, 100). Both coordinates use the width, so the dial is taken to be square.
	 */
	private void touch(View dial, int action, double degrees) {
		float radius = dial.getWidth() / 2f;
		float x = radius + (float) (radius * Math.sin(Math.toRadians(degrees)));
		float y = radius - (float) (radius * Math.cos(Math.toRadians(degrees)));
		dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void theDialShowsTheTimeWhileDraggedAndSetsItWhenReleased() {
		View dial = page.findViewById(R.id.hvHandler);
		// A quarter turn shows 15:00, so one full turn is an hour; nothing is stored until
		// release.
		touch(dial, MotionEvent.ACTION_DOWN, 90);
		assertEquals("15:00", time());
		assertEquals(0, TimersProvider.getInstance().getTimer(1).time);
		touch(dial, MotionEvent.ACTION_UP, 90);
		assertEquals(900, TimersProvider.getInstance().getTimer(1).time);

		// past twelve o'clock clockwise the dial counts a whole turn more
		touch(dial, MotionEvent.ACTION_DOWN, 350);
		// Crossing twelve clockwise from 350 to 10 degrees adds a turn: 3600 + 100 = 3700 s, shown
		// as 1:01:40.
		touch(dial, MotionEvent.ACTION_MOVE, 10);
		assertEquals("1:01:40", time());
		// Crossing back counter-clockwise drops the turn again, so release at 340 degrees stores
		// 3400 s.
		touch(dial, MotionEvent.ACTION_MOVE, 350);
		touch(dial, MotionEvent.ACTION_MOVE, 10);
		touch(dial, MotionEvent.ACTION_MOVE, 340);
		touch(dial, MotionEvent.ACTION_UP, 340);
		assertEquals(3400, TimersProvider.getInstance().getTimer(1).time);

		// a time set from outside takes the dial's turns with it
		touch(dial, MotionEvent.ACTION_DOWN, 350);
		touch(dial, MotionEvent.ACTION_MOVE, 10);
		touch(dial, MotionEvent.ACTION_UP, 10);
		// Two five-minute subtractions take 3700 s to 3100 s, shown as 51:40.
		page.findViewById(R.id.btnPlus5).performLongClick();
		page.findViewById(R.id.btnPlus5).performLongClick();
		assertEquals("51:40", time());
		// At 3100 s the dial is on its first turn again, so 90 degrees shows 15:00, not 1:15:00.
		touch(dial, MotionEvent.ACTION_DOWN, 90);
		assertEquals("15:00", time());
	}

	@Test
	public void startCountsDownAndStopStops() {
		click(page, R.id.btnPlus1);
		click(page, R.id.btnStart);
		// Two seconds from 1:00 show 0:58, and the start button shows the stop icon.
		TestSupport.advance(2);
		assertEquals("0:58", time());
		ImageView start = page.findViewById(R.id.btnStart);
		assertEquals(R.drawable.ic_stop, shadowOf(start.getDrawable()).getCreatedFromResId());

		// Stopping restores the set time of 1:00, and the time stays there while the clock
		// advances.
		click(page, R.id.btnStart);
		TestSupport.advance(2);
		assertNull(TimersProvider.getInstance().getRunning(1));
		assertEquals("1:00", time());
		assertEquals(R.drawable.ic_play, shadowOf(start.getDrawable()).getCreatedFromResId());

		click(page, R.id.btnStart);
		TestSupport.advance(1);
		// A long click on the start button stops the running timer and clears its time to 0:00.
		page.findViewById(R.id.btnStart).performLongClick();
		ShadowLooper.idleMainLooper();
		assertNull(TimersProvider.getInstance().getRunning(1));
		assertEquals("0:00", time());
	}

	@Test
	public void nameAndAlarmSettingsAreSavedAndShown() {
		click(page, R.id.btnEditName);
		AlertDialog edit = (AlertDialog) TestSupport.dialog(controller.get(), EditTimerDialogFragment.TAG);
		((EditText) edit.findViewById(R.id.etTimerName)).setText("Eggs");
		edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Eggs", ((TextView) page.findViewById(R.id.tvTimerName)).getText().toString());

		click(page, R.id.btnSettings);
		AlertDialog settings = (AlertDialog) TestSupport.dialog(controller.get(), TimerSettingsDialogFragment.TAG);
		((SwitchCompat) settings.findViewById(R.id.swVibrate)).setChecked(false);
		((SeekBar) settings.findViewById(R.id.sbVolume)).setProgress(0);
		click(settings.getWindow().getDecorView(), R.id.btnShowColorPicker);
		Fragment settingsFragment = controller.get().getSupportFragmentManager().findFragmentByTag(TimerSettingsDialogFragment.TAG);
		// The colour picker is a child dialog of the settings fragment, found under the tag
		// "dialog_demo_1".
		AlertDialog picker = (AlertDialog) ((DialogFragment) settingsFragment.getChildFragmentManager()
				.findFragmentByTag("dialog_demo_1")).getDialog();
		// Any colour will do; the only check is that the stored colour becomes non-zero.
		ColorItem color = firstColor(picker.getWindow().getDecorView());
		color.performClick();
		ShadowLooper.idleMainLooper();
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();

		// With vibration off the vibration icon is hidden, and volume 0 shows the muted icon.
		assertEquals(View.GONE, page.findViewById(R.id.ivVibration).getVisibility());
		ImageView volume = page.findViewById(R.id.ivVolume);
		assertEquals(R.drawable.ic_volume_off_24, shadowOf(volume.getDrawable()).getCreatedFromResId());

		// a test ring and a new extra time are forgotten on Cancel
		click(page, R.id.btnSettings);
		settings = (AlertDialog) TestSupport.dialog(controller.get(), TimerSettingsDialogFragment.TAG);
		((SwitchCompat) settings.findViewById(R.id.swVibrate)).setChecked(true);
		((SeekBar) settings.findViewById(R.id.sbVolume)).setProgress(((SeekBar) settings.findViewById(R.id.sbVolume)).getMax());
		click(settings.getWindow().getDecorView(), R.id.btnTest);
		click(settings.getWindow().getDecorView(), R.id.btnStopAlarm);
		click(settings.getWindow().getDecorView(), R.id.btnShowInput);
		View keypad = TestSupport.dialog(controller.get(), InputTimeDialogFragment.TAG).getWindow().getDecorView();
		click(keypad, R.id.btnInput02);
		click(keypad, R.id.btnInput00);
		click(keypad, R.id.btnInput00);
		click(keypad, R.id.btnCommitInput);
		settings.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The time change after Cancel alters the timer again, so the checks after restart also
		// show that this later change did not carry the cancelled vibrate, volume or extra time.
		click(page, R.id.btnPlus05);

		// Restarting the activity makes the checks read the stored timer and a freshly built page.
		controller.pause().stop().destroy();
		startApp();
		TimerInfo stored = TimersProvider.getInstance().getTimer(1);
		assertEquals("Eggs", stored.name);
		assertEquals(0f, stored.volume, 0f);
		assertEquals(false, stored.vibrate);
		assertEquals(0, stored.extraTime);
		assertNotEquals(0, stored.color);
		assertEquals("Eggs", ((TextView) page.findViewById(R.id.tvTimerName)).getText().toString());
	}

	/**
	 * Depth-first search returning the first ColorItem found, or null.
	 */
	private static ColorItem firstColor(View view) {
		if (view instanceof ColorItem)
			return (ColorItem) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ColorItem found = firstColor(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}
}
