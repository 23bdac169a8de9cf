/*
 * Robolectric tests for the timers grid: the preset list, tapping to start and stop, each item's
 * popup menu, and adding, dragging and deleting an own timer. setUp starts the app and finds the
 * grid fragment by searching nested fragment managers. Helpers read items through the RecyclerView
 * after idling the looper. Position in the grid differs from timer id: "1 min" is id 3 and "5 min"
 * is id 4.
 */
package com.garrorel.kitchentimer.ui.fragments;

import static com.garrorel.kitchentimer.service.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.service.TestSupport;
import com.garrorel.kitchentimer.ui.activities.MainActivity;
import com.garrorel.kitchentimer.ui.dialogs.EditTimerDialogFragment;
import com.garrorel.kitchentimer.ui.dialogs.InputTimeDialogFragment;
import com.garrorel.kitchentimer.ui.dialogs.TimerSettingsDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimersGridTest {
	private ActivityController<MainActivity> controller;
	private TimersGridFragment grid;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		startApp();
	}

	private void startApp() {
		controller = TestSupport.start(null);
		grid = find(controller.get().getSupportFragmentManager());
	}

	/**
	 * Depth-first over every fragment manager; returns null when no grid fragment is present.
	 */
	private static TimersGridFragment find(FragmentManager manager) {
		for (Fragment fragment : manager.getFragments()) {
			if (fragment instanceof TimersGridFragment)
				return (TimersGridFragment) fragment;
			TimersGridFragment found = find(fragment.getChildFragmentManager());
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Idling first lets the RecyclerView bind pending changes; a position that is not laid out
	 * yields a null holder and fails here.
	 */
	private View item(int position) {
		ShadowLooper.idleMainLooper();
		return grid.rvTimers.findViewHolderForAdapterPosition(position).itemView;
	}

	private String text(int position, int id) {
		return ((TextView) item(position).findViewById(id)).getText().toString();
	}

	private List<String> names() {
		List<String> names = new ArrayList<>();
		// Reads each name from its bound view, so every item has to be laid out.
		for (int i = 0; i < grid.adapter.getItemCount(); i++)
			names.add(text(i, R.id.tvTimerName));
		return names;
	}

	@Test
	public void presetsAreListedAndATapStartsAndStopsOne() {
		assertEquals(List.of("1 min", "5 min", "10 min", "15 min", "30 min", "60 min"), names());
		// Position 1 is the "5 min" preset, timer id 4.
		click(item(1), R.id.clickLayout);
		TestSupport.advance(2);
		assertEquals("4:58", text(1, R.id.tvTimerTime));
		// A second tap stops the timer and shows its full 5:00 again.
		click(item(1), R.id.clickLayout);
		assertNull(TimersProvider.getInstance().getRunning(4));
		assertEquals("5:00", text(1, R.id.tvTimerTime));
	}

	private void itemMenu(int position, int itemId) {
		click(item(position), R.id.btnMenu);
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		// The popup menu's listener is called directly with the chosen item, then the looper is
		// idled so any dialog it opens is shown.
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void alarmSettingsTestedThenCancelledAreNotSavedByALaterEdit() {
		itemMenu(0, R.id.item_alarm_settings);
		AlertDialog settings = (AlertDialog) TestSupport.dialog(controller.get(), TimerSettingsDialogFragment.TAG);
		((SwitchCompat) settings.findViewById(R.id.swVibrate)).setChecked(false);
		// The settings dialog is tested with a ring and cancelled, so vibration must stay on for
		// timer id 3.
		click(settings.getWindow().getDecorView(), R.id.btnTest);
		click(settings.getWindow().getDecorView(), R.id.btnStopAlarm);
		settings.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();

		itemMenu(0, R.id.item_edit);
		((AlertDialog) TestSupport.dialog(controller.get(), EditTimerDialogFragment.TAG)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(TimersProvider.getInstance().getTimer(3).vibrate);
	}

	@Test
	public void anOwnTimerIsAddedMovedAndDeleted() {
		shadowOf(controller.get()).clickMenuItem(R.id.item_add_timer);
		ShadowLooper.idleMainLooper();
		AlertDialog edit = (AlertDialog) TestSupport.dialog(controller.get(), EditTimerDialogFragment.TAG);
		((EditText) edit.findViewById(R.id.etTimerName)).setText("Tea");
		click(edit.getWindow().getDecorView(), R.id.btnShowInput);
		View keypad = TestSupport.dialog(controller.get(), InputTimeDialogFragment.TAG).getWindow().getDecorView();
		click(keypad, R.id.btnInput03);
		click(keypad, R.id.btnInput00);
		click(keypad, R.id.btnInput00);
		// Keypad digits 3, 0, 0 give 3:00 in the edit dialog before it is confirmed.
		click(keypad, R.id.btnCommitInput);
		assertEquals("3:00", ((TextView) edit.findViewById(R.id.tvTimerTime)).getText().toString());
		edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The new timer is added after the six presets, at position 6.
		assertEquals("Tea", text(6, R.id.tvTimerName));
		assertEquals("3:00", text(6, R.id.tvTimerTime));

		// dragged onto 1 min, Tea takes its place
		RecyclerView.ViewHolder tea = grid.rvTimers.findViewHolderForAdapterPosition(6);
		RecyclerView.ViewHolder oneMinute = grid.rvTimers.findViewHolderForAdapterPosition(0);
		// onMove reorders the adapter and clearView ends the drag; the order must survive the
		// restart below.
		grid.dragCallback.onMove(grid.rvTimers, tea, oneMinute);
		grid.dragCallback.clearView(grid.rvTimers, tea);
		assertEquals(List.of("Tea", "1 min", "5 min", "10 min", "15 min", "30 min", "60 min"), names());
		controller.pause().stop().destroy();
		startApp();
		assertEquals(List.of("Tea", "1 min", "5 min", "10 min", "15 min", "30 min", "60 min"), names());

		// 5 min is followed by Tea until Tea is deleted
		TimerInfo fiveMinutes = TimersProvider.getInstance().getTimer(4);
		// Links "5 min" to Tea, now first in the list, and refreshes the grid so the link icon
		// shows on "5 min" at position 2.
		fiveMinutes.nextTimerId = TimersProvider.getInstance().getTimersList().get(0).id;
		TimersProvider.getInstance().updateTimer(fiveMinutes);
		grid.adapter.notifyDataSetChanged();
		assertEquals(View.VISIBLE, item(2).findViewById(R.id.ivLinked).getVisibility());

		itemMenu(0, R.id.item_delete);
		assertEquals(List.of("1 min", "5 min", "10 min", "15 min", "30 min", "60 min"), names());
		// Once Tea is deleted, "5 min" moves to position 1 and no longer shows as linked.
		assertEquals(View.GONE, item(1).findViewById(R.id.ivLinked).getVisibility());
	}
}
