/*
 * Books a star's skill the way a user does: the star's homepage, its book button, a touch on the
 * skill, the booking form and the confirm dialog. tap(), touch() and next() find views by text and
 * follow the intents each screen starts. The test passes once the wallet the app holds shows the
 * amount left after the fee is held. touch() sends real down and up events where a plain
 * performClick would skip touch handling.
 */
package com.dorvimex.yueding.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.dorvimex.yueding.login.LoginFlows.pump;
import static com.dorvimex.yueding.login.LoginFlows.signIn;
import static com.dorvimex.yueding.login.LoginFlows.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.IntentFactory;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Book a star's skill from the star's homepage, my orders, revise and cancel, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
	static {
		TestServer.url();
	}

	private final Application app = RuntimeEnvironment.getApplication();

	/** Taps the view showing text (or the first ancestor that takes taps). */
	static void tap(View root, String text) {
		View v = withText(root, text);
		assertNotNull("no " + text, v);
		// Climbs to the first view with a click listener; if none has one, the climb stops at the
		// root, which is then clicked.
		while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	/** Touches the middle of the view showing text, as a finger does (down, then up). */
	static void touch(View root, String text) {
		View v = withText(root, text);
		assertNotNull("no " + text, v);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// The centre of the view in window coordinates; for example a view at (0, 100) sized 200
		// by 40 is touched at (100, 120).
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up comes 50 ms after the down, the same spot, so the pair reads as one tap.
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Runs the work the touch queued, such as a click posted to the main looper.
		shadowOf(getMainLooper()).idle();
	}

	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		// Fails when the screen started something other than cls, before building anything.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The star's homepage (as the star list opens it) → "book" → the skill → the booking form. */
	private BookFormActivity openForm(long starId, String skill) throws InterruptedException {
		// Drops intents left over from earlier screens so next() takes the homepage's own.
		shadowOf(app).clearNextStartedActivities();
		UserHomepageActivity home = Robolectric.buildActivity(UserHomepageActivity.class, IntentFactory.createDetailIntent(app, starId)).setup().get();
		View book = home.findViewById(R.id.user_homepage_book_btn);
		// Waits until the button shows, because the click does nothing useful before the homepage
		// has loaded.
		pump(book::isShown);
		book.performClick();
		BookActivity skills = next(home, BookActivity.class);
		// Lets 100 ms of queued main-looper work run so the skill list is on screen before touch()
		// looks up its location.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		touch(skills.getWindow().getDecorView(), skill);
		return next(skills, BookFormActivity.class);
	}

	@Test
	public void bookStarSkillSendsOrderAndHoldsTheFee() throws Exception {
		// The tall screen keeps the rows touch() aims at inside the window.
		RuntimeEnvironment.setQualifiers("w480dp-h1600dp");
		signIn();
		BookFormActivity form = openForm(1, "唱歌");
		form.findViewById(R.id.book_form_commit_btn).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交");
		// Passes once the app's wallet reads 50 after the order holds its fee.
		pump(() -> MainApp.getInstance().getMainModel().getWallet().getAmount() == 50);
	}
}
