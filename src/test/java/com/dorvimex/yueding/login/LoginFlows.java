/*
 * Helpers that the login tests chain together. They drive the real screens under Robolectric by
 * typing into fields and clicking, and they wait for server replies by pumping the main looper
 * against a real-time deadline. register, phoneLogin and signIn build on type, pumpUntil and
 * started. signIn clears the ApiManager session, registers, logs in and completes the first-login
 * screen. events records MessageCenter codes only from the moment it is called, so callers take it
 * just before the step whose events they expect. The started helpers consume intents from
 * Robolectric's started-activity queues, so each intent can be read only once.
 */
package com.dorvimex.yueding.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.login.phone.PhoneLoginActivity;
import com.dorvimex.yueding.login.phone.PhoneLoginFirstActivity;
import com.dorvimex.yueding.login.phone.PhoneRegisterActivity;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the login tests share: the user's taps on the app's own screens, against the replacement server. */
public final class LoginFlows {
	/**
	 * The counter is seeded from the clock so that separate test runs begin at different values;
	 * the AtomicLong keeps numbers distinct when tests call it concurrently.
	 */
	private static final AtomicLong next = new AtomicLong(System.nanoTime() % 90000000L);

	private LoginFlows() {
	}

	/** A phone number that matches the app's pattern and that no other test uses. */
	public static String newPhone() {
		// The remainder keeps eight zero-padded digits after the prefix, e.g. counter 12345 gives
		// "13800012345", eleven digits in all; once the counter passes 10^8 the numbers wrap
		// around.
		return "138" + String.format("%08d", next.incrementAndGet() % 100000000L);
	}

	/** Pumps the main looper (Volley delivers there) until the condition holds, for at most 60 s (a busy machine is slow). */
	public static void pumpUntil(BooleanSupplier done) throws InterruptedException {
		long deadline = System.nanoTime() + 60_000_000_000L;
		// Each pass runs what is due on the main looper, then sleeps 10 ms of real time so network
		// threads can deliver their replies.
		while (!done.getAsBoolean() && System.nanoTime() < deadline) {
			// idle() runs only messages already due and does not move the looper clock; steps
			// posted with a delay need pump instead.
			shadowOf(getMainLooper()).idle();
			Thread.sleep(10);
		}
		// The condition is checked once more, so one that turns true right at the deadline still
		// passes.
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Pumps the main looper, letting its clock run (screens post delayed messages), for at most 60 s. */
	public static void pump(BooleanSupplier done) throws InterruptedException {
		long deadline = System.nanoTime() + 60_000_000_000L;
		while (!done.getAsBoolean() && System.nanoTime() < deadline) {
			// Moving the looper clock 20 ms per pass lets messages that screens post with a delay
			// fire.
			shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			Thread.sleep(10);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Asks through one of the app's ApiManager calls, handed the listener, and pumps until its reply is in. */
	public static <T> T reply(Consumer<DataLoader.SimpleListener<T>> ask) throws InterruptedException {
		// A thread-safe list holds the result because the listener fills it while the polling loop
		// reads it.
		final List<T> got = new CopyOnWriteArrayList<>();
		ask.accept(new DataLoader.SimpleListener<T>() {
			@Override
			public void onSuccess(T result, String key) {
				got.add(result);
			}
		});
		// Only onSuccess is recorded, so a request that never succeeds ends in the "timed out"
		// assertion; if several replies arrive, the first is returned.
		pumpUntil(() -> !got.isEmpty());
		return got.get(0);
	}

	/** The MessageCenter event codes (what) seen from now on. */
	public static List<Integer> events() {
		final List<Integer> seen = new CopyOnWriteArrayList<>();
		// The handler runs on the main looper, so codes are recorded only while pumpUntil or pump
		// idles it; returning false passes the message on to the Handler's own handleMessage,
		// which does nothing here.
		MessageCenter.getInstance().addHandler(new Handler(getMainLooper(), msg -> {
			seen.add(msg.what);
			return false;
		}));
		return seen;
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Phone, password, "next", the code the server sent, "confirm" on PhoneRegisterActivity as the login chooser
	 * (or, in bind mode, the star application) opens it. Returns the finished activity.
	 */
	public static PhoneRegisterActivity register(String phone, String pwd, boolean bind) throws InterruptedException {
		// come_form_type 3 matches what the login chooser sends in LoginActivityTest;
		// is_bind_phone is added only in bind mode.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneRegisterActivity.class);
		intent.putExtra("enter_type", 1);
		intent.putExtra("come_form_type", 3);
		if (bind) {
			intent.putExtra("is_bind_phone", true);
		}
		final PhoneRegisterActivity a = Robolectric.buildActivity(PhoneRegisterActivity.class, intent).setup().get();
		type(a, R.id.login_input_phone, phone);
		type(a, R.id.login_input_passward, pwd);
		a.findViewById(R.id.phone_login_login_btn).performClick();
		// The code field can be filled only after the server has issued a code for this phone, so
		// the click on "next" is followed by a wait on the server's record.
		pumpUntil(() -> TestServer.server().verifyCode(phone) != null);
		type(a, R.id.input_identify_code, TestServer.server().verifyCode(phone));
		a.findViewById(R.id.input_identify_confirm).performClick();
		// Finishing marks the end of the flow; the activity it started stays queued for
		// started(reg).
		pumpUntil(a::isFinishing);
		return a;
	}

	/**
	 * A new user registers with a phone (signed out, as from the login chooser) and signs in, giving a name and sex on
	 * the first-login screen it opens (event 100003); returns the phone.
	 */
	public static String signIn() throws InterruptedException {
		String phone = newPhone();
		// This clears any session an earlier test left behind, so registration runs signed out, as
		// it does from the chooser.
		ApiManager.getInstance().setLoginSession(null);
		register(phone, "secret1", false);
		// Taken after registration, so only events from the login onwards are seen.
		List<Integer> seen = events();
		PhoneLoginActivity login = phoneLogin(phone, "secret1");
		pumpUntil(login::isFinishing);
		// The first-login screen is built from the intent the login screen started.
		PhoneLoginFirstActivity first = Robolectric.buildActivity(PhoneLoginFirstActivity.class, started(login)).setup().get();
		first.findViewById(R.id.perfect_information_name).performClick();
		// The click on the name row opens a dialog with a text field, which is the latest dialog
		// right after the click.
		Dialog name = ShadowDialog.getLatestDialog();
		((EditText) name.findViewById(R.id.edittext_show_content_textview)).setText("新朋友");
		name.findViewById(R.id.edittext_ok_btn).performClick();
		first.findViewById(R.id.perfect_information_sex).performClick();
		// The sex dialog's list is the first child of its content_layout; the adapter builds row 0
		// and the click on it picks the first option.
		ListView sex = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content_layout)).getChildAt(0);
		sex.getAdapter().getView(0, null, sex).performClick();
		first.findViewById(R.id.perfect_information_confirm).performClick();
		pumpUntil(() -> seen.contains(100003));
		return phone;
	}

	/** Stores a server session (a login's reply: userId, token) as the app's login does; returns it. */
	public static JsonObject signIn(JsonObject login) {
		// The session is saved through PreferenceUtil and read back for ApiManager, so both hold
		// what the preferences store. login must carry userId as a number and token as a string; a
		// missing key makes get(...) return null and the call throw.
		PreferenceUtil.saveLoginSession(RuntimeEnvironment.getApplication(), login.get("userId").getAsLong(), login.get("token").getAsString());
		ApiManager.getInstance().setLoginSession(PreferenceUtil.getLoginInfo(RuntimeEnvironment.getApplication()));
		return login;
	}

	/** Phone login as the user does it on PhoneLoginActivity (opened from the login chooser). */
	public static PhoneLoginActivity phoneLogin(String phone, String pwd) {
		// This does not wait; callers pump until the screen finishes or an event arrives.
		PhoneLoginActivity a = Robolectric.buildActivity(PhoneLoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class)).setup().get();
		type(a, R.id.login_input_phone, phone);
		type(a, R.id.login_input_passward, pwd);
		a.findViewById(R.id.phone_login_login_btn).performClick();
		return a;
	}

	/** The next activity of this class the app started (others started meanwhile are skipped). */
	public static Intent started(Class<?> cls) throws InterruptedException {
		// A one-element array lets the lambda hand back the intent it found.
		final Intent[] found = {null};
		pump(() -> {
			// This drains the application's started-activity queue, discarding intents for other
			// classes until a match turns up; discarded intents cannot be read again. Running
			// inside pump means activities started after a delay are still found.
			for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
				if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
					found[0] = i;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** The shown view whose text starts with text, or null. */
	public static View withText(View v, String text) {
		// A hidden view hides its whole subtree, so the search stops there.
		if (!v.isShown()) {
			return null;
		}
		// Views match by prefix, and the first hit in depth-first order is returned, e.g. "Log"
		// matches a view showing "Login".
		if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = withText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The intent the activity started last. */
	public static Intent started(Activity a) {
		// This reads the activity's own queue, not the application's, and consumes the intent; it
		// asserts that one was started.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertNotNull(i);
		return i;
	}
}
