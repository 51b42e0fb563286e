/*
 * Drives PhoneRegisterActivity directly. open types the phone and password and clicks next without
 * entering a code, for the tests that stop on the code page; the full path goes through
 * LoginFlows.register. After registering, the screen starts PhoneLoginActivity with login_type 1
 * and the phone. That screen logs in by itself and starts the first-login screen without storing
 * the session. Other tests cover the 60 s count-down, a wrong code, a short password and bind
 * mode's RESULT_OK.
 */
package com.dorvimex.yueding.login.phone;

import static android.os.Looper.getMainLooper;
import static com.dorvimex.yueding.login.LoginFlows.newPhone;
import static com.dorvimex.yueding.login.LoginFlows.pumpUntil;
import static com.dorvimex.yueding.login.LoginFlows.register;
import static com.dorvimex.yueding.login.LoginFlows.started;
import static com.dorvimex.yueding.login.LoginFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.utils.AppUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register with phone and verify code (60 s count-down), auto-login after; bind mode; the input checks. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRegisterActivityTest {
	static {
		TestServer.url();
	}

	private final Application app = RuntimeEnvironment.getApplication();

	private PhoneRegisterActivity open(String phone, String pwd) throws InterruptedException {
		// These are the same extras LoginFlows.register uses outside bind mode.
		Intent intent = new Intent(app, PhoneRegisterActivity.class).putExtra("enter_type", 1).putExtra("come_form_type", 3);
		PhoneRegisterActivity a = Robolectric.buildActivity(PhoneRegisterActivity.class, intent).setup().get();
		type(a, R.id.login_input_phone, phone);
		type(a, R.id.login_input_passward, pwd);
		a.findViewById(R.id.phone_login_login_btn).performClick();
		return a;
	}

	/** The new account's first sign-in opens the first-login profile screen, the session not yet saved. */
	@Test
	public void registerThenAutoLoginOpensTheFirstLoginScreen() throws Exception {
		String phone = newPhone();
		PhoneRegisterActivity reg = register(phone, "secret1", false);
		// The auto-login intent is read from the register screen's own queue.
		Intent auto = started(reg);
		assertEquals(PhoneLoginActivity.class.getName(), auto.getComponent().getClassName());
		assertEquals(1, auto.getIntExtra("login_type", 0));
		assertEquals(phone, auto.getStringExtra("login_phone_num"));

		// No input is typed on the login screen; the intent alone drives its login.
		PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class, auto).setup().get();
		pumpUntil(login::isFinishing);
		Intent first = started(login);
		assertEquals(PhoneLoginFirstActivity.class.getName(), first.getComponent().getClassName());
		assertTrue(first.getLongExtra("user_id", 0) > 0);
		// The session is stored only when the first-login screen is confirmed, so the app still
		// counts as logged out.
		assertFalse(AppUtils.isUserLoggedIn(app));
	}

	@Test
	public void codePageCountsDownSixtySeconds() throws Exception {
		String phone = newPhone();
		PhoneRegisterActivity a = open(phone, "secret1");
		pumpUntil(() -> TestServer.server().verifyCode(phone) != null);
		// The count-down button is disabled while it counts.
		assertFalse(a.findViewById(R.id.input_identify_count_down).isEnabled());
		// Moving the looper clock 61 s, one past the 60 s count-down, re-enables the button; the
		// clock moves without any real waiting.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(a.findViewById(R.id.input_identify_count_down).isEnabled());
	}

	@Test
	public void wrongCodeShowsTheServerMessageAndCreatesNoAccount() throws Exception {
		String phone = newPhone();
		PhoneRegisterActivity a = open(phone, "secret1");
		pumpUntil(() -> TestServer.server().verifyCode(phone) != null);
		// The wrong code adds one to the real code, wraps at a million and pads to six digits,
		// e.g. "004211" gives "004212" and "999999" gives "000000", so it always differs from the
		// real one; this expects a numeric code.
		String wrong = String.format("%06d", (Integer.parseInt(TestServer.server().verifyCode(phone)) + 1) % 1000000);
		type(a, R.id.input_identify_code, wrong);
		a.findViewById(R.id.input_identify_confirm).performClick();
		// The screen shows the server's message in a dialog and stays open.
		pumpUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertFalse(a.isFinishing());
		assertFalse(AppUtils.isUserLoggedIn(app));
	}

	@Test
	public void shortPasswordIsRefused() throws Exception {
		// Five characters are refused with a toast before any request, so no pumping is needed.
		PhoneRegisterActivity a = open(newPhone(), "abc12");
		assertEquals(a.getString(R.string.register_password_short_tips), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bindModeReturnsOk() throws Exception {
		PhoneRegisterActivity a = register(newPhone(), "secret1", true);
		// In bind mode the finished screen has RESULT_OK set.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}
}
