package com.garrorel.kitchentimer.service;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garrorel.kitchentimer.data.FinishedTimer;
import com.garrorel.kitchentimer.data.RunningTimer;
import com.garrorel.kitchentimer.data.TimerInfo;
import com.garrorel.kitchentimer.db.DatabaseHelper;
import com.garrorel.kitchentimer.providers.TimersProvider;
import com.garrorel.kitchentimer.ui.activities.MainActivity;
import com.j256.ormlite.table.TableUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

/**
 * The app keeps its database, event bus, service listeners and click debouncing in statics that
 * outlive one test, so each test starts from a first start of its own application: empty tables
 * filled by TimersProvider.init.
 */
public final class TestSupport {
	private static ServiceController<TimerService> service;

	private TestSupport() {
	}

	public static void reset() throws Exception {
		forgetActivities();
		TimerService.listeners.clear();
		Field bus = EventBus.class.getDeclaredField("defaultInstance");
		bus.setAccessible(true);
		bus.set(null, null);
		service = null;
		// ButterKnife ignores clicks until the main looper runs its re-enable post, which a test
		// that ended right after a click never ran.
		Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
		clicks.setAccessible(true);
		clicks.set(null, true);
		Field context = TimersProvider.class.getDeclaredField("context");
		context.setAccessible(true);
		context.set(TimersProvider.getInstance(), app());
		Field helper = TimersProvider.class.getDeclaredField("databaseHelper");
		helper.setAccessible(true);
		DatabaseHelper db = (DatabaseHelper) helper.get(TimersProvider.getInstance());
		TableUtils.clearTable(db.getConnectionSource(), TimerInfo.class);
		TableUtils.clearTable(db.getConnectionSource(), RunningTimer.class);
		TableUtils.clearTable(db.getConnectionSource(), FinishedTimer.class);
		TimersProvider.getInstance().invalidateCache();
		TimersProvider.getInstance().init();
	}

	/**
	 * AppCompat recreates every activity it knows when the night mode changes, those of earlier
	 * tests too.
	 */
	public static void forgetActivities() throws Exception {
		Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
		delegates.setAccessible(true);
		((Collection<?>) delegates.get(null)).clear();
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Delivers every startService call so far; answers the running service, or null when it has
	 * stopped itself.
	 * Each call goes to the one TimerService, created anew after it
	 * stopped itself, as Android would.
	 */
	public static TimerService runService() {
		Intent intent;
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			if (service == null || shadowOf(service.get()).isStoppedBySelf())
				service = Robolectric.buildService(TimerService.class).create();
			service.withIntent(intent).startCommand(0, 1);
		}
		return service == null || shadowOf(service.get()).isStoppedBySelf() ? null : service.get();
	}

	/** Starts the main screen, as the launcher does when the intent is null, and lets it settle. */
	public static ActivityController<MainActivity> start(Intent intent) {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		ShadowLooper.idleMainLooper();
		return controller;
	}

	/** The dialog of the activity's dialog fragment with this tag. */
	public static Dialog dialog(FragmentActivity activity, String tag) {
		DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
		assertNotNull(tag, fragment);
		return fragment.getDialog();
	}

	/** Taps a view and runs what the tap posts. */
	public static void click(View parent, int id) {
		parent.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Lets the given seconds pass on the main looper's clock, running the service meanwhile. */
	public static void advance(int seconds) {
		for (int i = 0; i < seconds; i++) {
			runService();
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		}
		runService();
		ShadowLooper.idleMainLooper();
	}

	/** Draws frames for a second, as the screen would, so that smooth scrolls run to their end. */
	public static void settle(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		for (int frame = 0; frame < 60; frame++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			decor.draw(canvas);
		}
	}

	/** Lets a java.util.Timer that ticks each real second post its work to the main looper. */
	public static void waitForTicker() throws InterruptedException {
		Thread.sleep(1500);
		ShadowLooper.idleMainLooper();
	}
}
