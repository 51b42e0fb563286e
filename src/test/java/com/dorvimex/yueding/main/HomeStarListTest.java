/*
 * Checks the home screen's second tab against the server's stars, the home filter's result, a star
 * created on the server during the test, and the filter's cancel button. Each test launches or
 * builds its own activities. The filter is built on its own, so its result is read from its shadow
 * and handed to the home activity by hand. Checks go through shows(), which matches on the start
 * of each on-screen text, so a row whose text adds more after the name still counts.
 */
package com.dorvimex.yueding.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.ui.activity.HomeFilterActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The "stars" tab lists the server's bookable stars; the home filter's result narrows the list. */
@RunWith(RobolectricTestRunner.class)
public class HomeStarListTest {
	static {
		TestServer.url();
	}

	@Test
	public void starTabListsServerStarsAndFilterNarrowsThem() throws Exception {
		MainActivity activity = AppStart.launch();
		// Page index 1 is the stars tab this test reads.
		activity.contentViewRef.get().selectPage(1);
		assertTrue(AppStart.waitFor(activity, () -> shows(activity, "小琪") && shows(activity, "阿杰")));

		Intent open = new Intent(activity, HomeFilterActivity.class).putExtra("sex_value", -1).putExtra("tag_string", "");
		HomeFilterActivity filter = Robolectric.buildActivity(HomeFilterActivity.class, open).setup().get();
		filter.findViewById(R.id.dressing_by_screening_sex_female).performClick();
		filter.findViewById(R.id.dressing_by_screening_confirm).performClick();
		// The filter was not started by the home activity, so Robolectric delivers no result; the
		// result code and intent are passed on directly, with 1 as the request code.
		activity.onActivityResult(1, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		// Narrowing is proven by one star leaving while the other (line below) stays.
		assertTrue(AppStart.waitFor(activity, () -> !shows(activity, "阿杰")));
		assertTrue(shows(activity, "小琪"));
	}

	/** A star made on the server (an approved application) shows when it last signed in, as the seed stars do. */
	@Test
	public void aNewStarShowsItsLastSignIn() throws Exception {
		// nanoTime modulo 100000 keeps the suffix within 0 to 99999; for example 123456789 gives
		// "新星56789", so reruns against the same server do not meet an older star's name.
		String name = "新星" + System.nanoTime() % 100000;
		// A fresh login id per run makes a new account, whose profile name is the unique name
		// above.
		TestServer.call(1208, TestServer.login("a3star" + System.nanoTime()), "\"userInfo\":{\"name\":\"" + name + "\"}");
		MainActivity activity = AppStart.launch();
		activity.contentViewRef.get().selectPage(1);
		assertTrue(AppStart.waitFor(activity, () -> shows(activity, name)));
		assertTrue(shows(activity, "刚刚 "));
		// No text may start with "null", which would mean a missing sign-in time was printed as it
		// is.
		assertFalse(shows(activity, "null"));
	}

	/** Cancelling the filter closes it with no server-error toast. */
	@Test
	public void cancelClosesFilterWithoutErrorToast() throws Exception {
		// The application context is enough here, since no home screen is needed to open the
		// filter.
		Intent open = new Intent(MainApp.getInstance(), HomeFilterActivity.class).putExtra("sex_value", -1).putExtra("tag_string", "");
		HomeFilterActivity filter = Robolectric.buildActivity(HomeFilterActivity.class, open).setup().get();
		filter.findViewById(R.id.dressing_by_screening_cancel).performClick();
		assertTrue(filter.isFinishing());
		assertFalse(ShadowToast.showedToast(filter.getString(R.string.exception_service_tips)));
	}

	/**
	 * An empty name matches as soon as the screen shows any text at all.
	 */
	private static boolean shows(MainActivity activity, String name) {
		List<String> texts = AppStart.texts(activity);
		for (String t : texts) {
			if (t.startsWith(name)) {
				return true;
			}
		}
		return false;
	}
}
