package com.dorvimex.yueding.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.EditText;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.login.phone.PhoneLoginActivity;
import com.dorvimex.yueding.login.phone.PhoneRegisterActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the login tests share: the user's taps on the app's own screens, against the replacement server. */
public final class LoginFlows {
	private static final AtomicLong next = new AtomicLong(System.nanoTime() % 90000000L);

	private LoginFlows() {
	}

	/** A phone number that matches the app's pattern and that no other test uses. */
	public static String newPhone() {
		return "138" + String.format("%08d", next.incrementAndGet() % 100000000L);
	}

	/** Pumps the main looper (Volley delivers there) until the condition holds, for at most 10 s. */
	public static void pumpUntil(BooleanSupplier done) throws InterruptedException {
		long deadline = System.nanoTime() + 10_000_000_000L;
		while (!done.getAsBoolean() && System.nanoTime() < deadline) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Pumps the main looper, letting its clock run (screens post delayed messages), for at most 10 s. */
	public static void pump(BooleanSupplier done) throws InterruptedException {
		long deadline = System.nanoTime() + 10_000_000_000L;
		while (!done.getAsBoolean() && System.nanoTime() < deadline) {
			shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			Thread.sleep(10);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** The MessageCenter event codes (what) seen from now on. */
	public static List<Integer> events() {
		final List<Integer> seen = new CopyOnWriteArrayList<>();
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
		pumpUntil(() -> TestServer.server().verifyCode(phone) != null);
		type(a, R.id.input_identify_code, TestServer.server().verifyCode(phone));
		a.findViewById(R.id.input_identify_confirm).performClick();
		pumpUntil(a::isFinishing);
		return a;
	}

	/** A new user registers with a phone and signs in (event 100003); returns the phone. */
	public static String signIn() throws InterruptedException {
		String phone = newPhone();
		register(phone, "secret1", false);
		List<Integer> seen = events();
		phoneLogin(phone, "secret1");
		pumpUntil(() -> seen.contains(100003));
		return phone;
	}

	/** Phone login as the user does it on PhoneLoginActivity (opened from the login chooser). */
	public static PhoneLoginActivity phoneLogin(String phone, String pwd) {
		PhoneLoginActivity a = Robolectric.buildActivity(PhoneLoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class)).setup().get();
		type(a, R.id.login_input_phone, phone);
		type(a, R.id.login_input_passward, pwd);
		a.findViewById(R.id.phone_login_login_btn).performClick();
		return a;
	}

	/** The intent the activity started last. */
	public static Intent started(Activity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertNotNull(i);
		return i;
	}
}
