/*
 * Covers phone login. A returning user's login finishes the screen, posts event 100003, and leaves
 * a stored session, a chat login and a loaded profile. A wrong password leads to event 100002 and
 * a showing dialog. A malformed phone or a blank password never starts a request.
 */
package com.dorvimex.yueding.login.phone;

import static com.dorvimex.yueding.login.LoginFlows.events;
import static com.dorvimex.yueding.login.LoginFlows.newPhone;
import static com.dorvimex.yueding.login.LoginFlows.phoneLogin;
import static com.dorvimex.yueding.login.LoginFlows.pumpUntil;
import static com.dorvimex.yueding.login.LoginFlows.register;
import static com.dorvimex.yueding.login.LoginFlows.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.easemob.chat.EMChat;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Phone login and its input checks, on an account made through the register screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
	static {
		TestServer.url();
	}

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void loginSavesSessionLogsIntoChatLoadsProfileAndPosts100003() throws Exception {
		// signIn completes the whole first-login path and logout2 then signs out, so the login
		// under test is for an account whose profile already exists.
		String phone = signIn();
		MainApp.getInstance().logout2();
		List<Integer> seen = events();
		PhoneLoginActivity a = phoneLogin(phone, "secret1");
		pumpUntil(() -> seen.contains(100003));
		assertTrue(a.isFinishing());
		assertTrue(AppUtils.isUserLoggedIn(app));
		assertTrue(PreferenceUtil.getLoginInfo(app).getUserId() > 0);
		assertTrue(EMChat.getInstance().isLoggedIn());
		assertTrue(MainApp.getInstance().getMainModel().getUserInfo().getUserId() > 0);
	}

	@Test
	public void wrongPasswordShowsTheErrorAndStaysLoggedOut() throws Exception {
		String phone = newPhone();
		register(phone, "secret1", false);
		List<Integer> seen = events();
		PhoneLoginActivity a = phoneLogin(phone, "secret2");
		// The test waits for event 100002, then checks that the session stays empty and the error
		// dialog is showing.
		pumpUntil(() -> seen.contains(100002));
		assertFalse(AppUtils.isUserLoggedIn(app));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(a.isFinishing());
	}

	@Test
	public void badPhoneNumberToastsAndSendsNothing() {
		// The screen refuses these eleven digits. The toast appears at once without pumping, and
		// loadingDialog stays null, which the test takes as no request sent.
		PhoneLoginActivity a = phoneLogin("12345678901", "secret1");
		assertEquals(a.getString(R.string.register_is_true_phone_number), ShadowToast.getTextOfLatestToast());
		assertNull(a.loadingDialog);
	}

	@Test
	public void blankPasswordDoesNothing() {
		// A password of spaces only is refused silently: no toast and no loading dialog.
		PhoneLoginActivity a = phoneLogin(newPhone(), "   ");
		assertNull(a.loadingDialog);
		assertNull(ShadowToast.getLatestToast());
	}
}
