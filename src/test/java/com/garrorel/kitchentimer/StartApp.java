/*
 * Builds MainActivity through TestSupport.start, prints the action bar title and option menu
 * titles, walks the view tree for visible text, then draws the decor view into a bitmap of its
 * laid-out size and writes it as PNG. Native graphics mode lets the draw produce real pixels.
 */
package com.garrorel.kitchentimer;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrorel.kitchentimer.service.TestSupport;
import com.garrorel.kitchentimer.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as Android would, with its launcher activity, prints what the screen shows and
 * saves a picture of it to target/main-screen.png. The README's start command runs this alone;
 * the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = TestSupport.start(null).get();
		View decor = activity.getWindow().getDecorView();
		System.out.println("Title: " + activity.getSupportActionBar().getTitle());
		Menu menu = shadowOf(activity).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++)
			System.out.println("Menu: " + menu.getItem(i).getTitle());
		print(decor);

		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/main-screen.png");
		try (OutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality of 100 does not change the output; the relative path
			// resolves against the working directory.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + png.getAbsolutePath());
	}

	private static void print(View view) {
		// isShown also checks ancestors, and returning here skips a hidden view's whole subtree,
		// so text under a GONE or INVISIBLE group is never printed.
		if (view.getVisibility() != View.VISIBLE || !view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("Text: " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
