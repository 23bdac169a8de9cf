/*
 * Drives the home-screen widget end to end under Robolectric: the setup screen binds a timer to a
 * shadow widget, the widget renders it, and taps on the widget start it or open a popup menu. Each
 * test runs against the shared provider singleton, which `setUp` resets, and against a widget
 * created fresh in that shadow manager. The tests check state through the provider, the rendered
 * widget views and the activities each action starts.
 */
package com.garrorel.kitchentimer.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.kitchentimer.R;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.service.TestSupport;
import com.garrorel.kitchentimer.ui.activities.WidgetPopupMenuActivity;
import com.garrorel.kitchentimer.ui.activities.WidgetSetupActivity;
import com.garrorel.kitchentimer.ui.dialogs.TimerSettingsDialogFragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	/**
	 * The provider is a process-wide singleton, so its state carries across tests unless
	 * `TestSupport.reset()` clears it first.
	 */
	private final TimersProvider provider = TimersProvider.getInstance();
	private AppWidgetManager widgets;
	private int widgetId;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		widgets = AppWidgetManager.getInstance(TestSupport.app());
		// Creates a widget bound to the shortcut provider with the single-timer layout; its id
		// links the setup intent, the provider binding and the deletion broadcast.
		widgetId = shadowOf(widgets).createWidget(ShortcutWidgetProvider.class, R.layout.widget_timer_1);
	}

	private View widget() {
		// The view is fetched on every call rather than cached, so each assertion reads the
		// widget's latest rendering.
		return shadowOf(widgets).getViewFor(widgetId);
	}

	private String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** A tap on the widget, as the launcher delivers it. */
	private void tapWidget() {
		widget().findViewById(R.id.rlWidget).performClick();
		// Idling runs work the click posted to the main looper, so the start or the popup is
		// visible before asserting.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void setupBindsATimerThatTheWidgetShowsAndStarts() {
		Intent setup = new Intent(TestSupport.app(), WidgetSetupActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		ActivityController<WidgetSetupActivity> controller = Robolectric.buildActivity(WidgetSetupActivity.class, setup).setup();
		WidgetSetupActivity activity = controller.get();
		View save = activity.findViewById(R.id.btnSave);
		TabLayout tabs = activity.findViewById(R.id.tabLayout);
		// Until a timer is picked, Save stays disabled and the second tab stays hidden.
		assertFalse(save.isEnabled());
		assertEquals(View.GONE, tabs.getTabAt(1).view.getVisibility());

		RecyclerView list = activity.findViewById(R.id.rvTimers);
		// Row 1 of the list is the "5 min" timer, which the later assertions reach through the
		// provider as timer 4.
		assertEquals("5 min", text(list.getChildAt(1), R.id.tvTimerName));
		list.getChildAt(1).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(save.isEnabled());
		assertEquals(View.VISIBLE, tabs.getTabAt(1).view.getVisibility());

		// a tested, cancelled alarm setting is forgotten; a saved one outlasts the setup's Save
		View screen = activity.getWindow().getDecorView();
		TestSupport.click(screen, R.id.btnAlarmSettings);
		AlertDialog settings = (AlertDialog) TestSupport.dialog(activity, TimerSettingsDialogFragment.TAG);
		((SwitchCompat) settings.findViewById(R.id.swVibrate)).setChecked(false);
		TestSupport.click(settings.getWindow().getDecorView(), R.id.btnTest);
		TestSupport.click(settings.getWindow().getDecorView(), R.id.btnStopAlarm);
		settings.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		TestSupport.click(screen, R.id.btnAlarmSettings);
		settings = (AlertDialog) TestSupport.dialog(activity, TimerSettingsDialogFragment.TAG);
		// Vibrate is back on, so the test-and-cancel sequence left the stored setting untouched.
		assertTrue(((SwitchCompat) settings.findViewById(R.id.swVibrate)).isChecked());
		((SwitchCompat) settings.findViewById(R.id.swVibrate)).setChecked(false);
		settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();

		// Two size increments must bring the widget's time text to the 17 sp checked below.
		activity.findViewById(R.id.btnIncTimeTextSize).performClick();
		ShadowLooper.idleMainLooper();
		activity.findViewById(R.id.btnIncTimeTextSize).performClick();
		ShadowLooper.idleMainLooper();
		save.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		// The vibrate change saved from the dialog is still stored after the setup's own Save.
		assertFalse(provider.getTimer(4).vibrate);

		assertEquals("5 min", text(widget(), R.id.tvWidgetTitle));
		assertEquals("5:00", text(widget(), R.id.tvWidgetTime));
		float sp17 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, TestSupport.app().getResources().getDisplayMetrics());
		// The expected size is converted to pixels with the same display metrics, with a small
		// tolerance for float rounding.
		assertEquals(sp17, ((TextView) widget().findViewById(R.id.tvWidgetTime)).getTextSize(), 0.01f);

		// The first tap starts timer 4; the second tap, on a running timer, starts the popup menu
		// instead.
		tapWidget();
		assertNotNull(provider.getRunning(4));
		tapWidget();
		Intent popup = shadowOf(TestSupport.app()).getNextStartedActivity();
		assertEquals(WidgetPopupMenuActivity.class.getName(), popup.getComponent().getClassName());
		WidgetPopupMenuActivity menu = Robolectric.buildActivity(WidgetPopupMenuActivity.class, popup).setup().get();
		assertEquals("5 min", text(menu.getWindow().getDecorView(), R.id.tvTimerName));
		assertEquals("5:00", text(menu.getWindow().getDecorView(), R.id.tvTimerTime));
		// Stopping from the popup removes the running entry and finishes the popup.
		menu.findViewById(R.id.btnStop).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(provider.getRunning(4));
		assertTrue(menu.isFinishing());

		Intent deleted = new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		// The deletion broadcast is delivered straight to `onReceive`; it must unbind both sides,
		// leaving no timer for the widget and the timer's `appWidgetId` at 0.
		new ShortcutWidgetProvider().onReceive(TestSupport.app(), deleted);
		assertNull(provider.getTimerForWidget(widgetId));
		assertEquals(0, provider.getTimer(4).appWidgetId);
	}

	@Test
	public void aWidgetWithoutATimerAsksForOneAndItsTapOpensTheSetup() {
		// With no timer bound, an update renders the placeholder title, and a tap opens setup
		// carrying the same widget id.
		ShortcutWidgetProvider.updateAppWidget(TestSupport.app(), widgets, widgetId);
		assertEquals("Select a timer", text(widget(), R.id.tvWidgetTitle));
		tapWidget();
		Intent setup = shadowOf(TestSupport.app()).getNextStartedActivity();
		assertEquals(WidgetSetupActivity.class.getName(), setup.getComponent().getClassName());
		assertEquals(widgetId, setup.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
	}

	@Test
	public void thePopupShowsTheTimerInTheApp() {
		TimerInfo timer = provider.getTimer(2);
		// The popup is opened directly with a timer id, without any widget.
		Intent popup = new Intent(TestSupport.app(), WidgetPopupMenuActivity.class).putExtra(WidgetPopupMenuActivity.EXTRA_TIMER_ID, 2);
		WidgetPopupMenuActivity menu = Robolectric.buildActivity(WidgetPopupMenuActivity.class, popup).setup().get();
		menu.findViewById(R.id.btnShow).performClick();
		Intent main = shadowOf(TestSupport.app()).getNextStartedActivity();
		// "Show" starts the main screen and passes the timer's id as the `timerId` extra.
		assertEquals(timer.id, main.getIntExtra("timerId", -1));
	}
}
