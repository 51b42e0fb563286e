/*
 * Runs the app under Robolectric as a launch would. It checks that MainApp is the application and
 * has a model, builds MainActivity, and steps the looper clock past the splash. It then prints and
 * checks the home screen's texts, opens and closes the left drawer, and presses back twice to
 * exit. pump drives the looper in 16 ms frames and draws the window each frame; waitFor repeats it
 * against a real-time deadline. launch and texts let other tests start from the home screen, and
 * collect walks the view tree keeping only what is shown.
 */
package com.dorvimex.yueding.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android would: MainApp (as TestMainApp), then the launcher MainActivity, against
 * the replacement server (or the one named by -Dyueding.serverUrl). It lets the splash pass, prints
 * the texts the home screen shows, opens and closes the left drawer and exits with double back.
 * This is the README's "run the app" command: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	static {
		TestServer.url();
	}

	@Test
	public void startShowsSplashThenHomeAndDoubleBackExits() throws Exception {
		// Robolectric creates the application, so MainApp's singleton must be that same object.
		assertSame(RuntimeEnvironment.getApplication(), MainApp.getInstance());
		assertNotNull(MainApp.getInstance().getMainModel());

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.startPageView.isShown());
		// 2500 ms of looper clock, which pump runs as 157 frames or 2512 ms, takes the splash
		// away; the activity then sets startPageView to null.
		pump(activity, 2500);
		assertNull(activity.startPageView);

		List<String> texts = texts(activity);
		// Prints the server the app talked to and every shown text, for whoever runs the app from
		// the command line.
		System.out.println("Server: " + ServerConfig.serverUrl + "\nThe screen shows:");
		for (String t : texts) {
			System.out.println("  " + t);
		}
		assertTrue(texts.contains(activity.getString(R.string.discover_square_title)));
		assertTrue(texts.contains(activity.getString(R.string.discover_star_title)));
		assertTrue(texts.contains(activity.getString(R.string.bottombar_mine)));
		assertTrue(texts.contains(activity.getString(R.string.titleBar_message)));

		// The mine button opens the left drawer, and 600 ms of clock lets it settle; the first
		// back then closes the drawer rather than starting the exit.
		activity.findViewById(R.id.home_mine_btn).performClick();
		pump(activity, 600);
		assertTrue(activity.drawerLayout.isDrawerOpen(activity.leftDrawer));
		activity.onBackPressed();
		pump(activity, 600);
		assertFalse(activity.drawerLayout.isDrawerOpen(activity.leftDrawer));

		// With the drawer closed, the first back only toasts and keeps the activity. A second back
		// after a short real-time gap finishes it and kills the process, which ShadowProcess
		// records.
		activity.onBackPressed();
		assertEquals(activity.getString(R.string.exit_app_toast), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		Thread.sleep(5);
		activity.onBackPressed();
		pump(activity, 100);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	/** Runs the main looper for ms of its clock, drawing the screen each frame; server replies arrive meanwhile. */
	public static void pump(Activity activity, long ms) throws InterruptedException {
		View root = activity.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		// The clock moves in 16 ms steps until at least ms have passed, e.g. ms 100 runs 7 frames,
		// or 112 ms. Drawing each frame on a 480 by 800 bitmap runs the views' draw code.
		for (long t = 0; t < ms; t += 16) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
			root.draw(canvas);
			// The short real sleep lets network threads deliver replies between frames.
			Thread.sleep(2);
		}
	}

	/** Pumps until the condition holds or 60 s of real time pass (server replies come on other threads; a busy machine is slow). */
	public static boolean waitFor(Activity activity, java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Each pass moves the clock 112 ms; the method returns the condition's last value instead
		// of asserting it.
		for (long end = System.nanoTime() + 60_000_000_000L; !condition.getAsBoolean() && System.nanoTime() < end; ) {
			pump(activity, 100);
		}
		return condition.getAsBoolean();
	}

	/** Starts the app and lets the splash pass. */
	public static MainActivity launch() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		pump(activity, 2500);
		return activity;
	}

	static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	public static List<String> texts(View root) {
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		return texts;
	}

	/** The texts and content descriptions of the views that are shown, in tree order. */
	static void collect(View v, List<String> out) {
		// A hidden view's subtree is skipped as well.
		if (!v.isShown()) {
			return;
		}
		// Empty texts are skipped; a content description is added in brackets after the view's own
		// text.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v.getContentDescription() != null && v.getContentDescription().length() > 0) {
			out.add("[" + v.getContentDescription() + "]");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
