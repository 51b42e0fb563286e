/*
 * Drives the login chooser screen under Robolectric. One test clicks its register entry, then
 * posts message 100003 through MessageCenter and expects the screen to finish and toast the
 * login-success string. The other builds a LoginSelView on the same activity and checks which
 * screens its two links start. Both tests read the launched intent through LoginFlows.started.
 */
package com.dorvimex.yueding.login;

import static com.dorvimex.yueding.login.LoginFlows.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.login.phone.PhoneLoginActivity;
import com.dorvimex.yueding.login.phone.PhoneRegisterActivity;
import com.dorvimex.yueding.ui.LoginSelView;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The login chooser opens the register screen as the user taps it, and closes on "login succeeded". */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	static {
		// A static initializer runs once when the class loads, so TestServer.url() has run before
		// any activity in this class is built.
		TestServer.url();
	}

	@Test
	public void chooserOpensRegisterAndClosesOnLoginSuccess() throws Exception {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		a.findViewById(R.id.login_dialog_register).performClick();
		Intent register = LoginFlows.started(a);
		assertEquals(PhoneRegisterActivity.class.getName(), register.getComponent().getClassName());
		// The chooser passes 3 in come_form_type; the 0 given here is only the fallback for when
		// the extra is missing.
		assertEquals(3, register.getIntExtra("come_form_type", 0));
		assertFalse(a.isFinishing());

		MessageCenter.getInstance().sendMessage(100003, 0, 0, null);
		// pumpUntil keeps running the app's pending work until the activity reports it is
		// finishing, because the message is handled asynchronously.
		pumpUntil(a::isFinishing);
		assertEquals(a.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
	}

	/** The login chooser view's phone login and register links open their screens. */
	@Test
	public void chooserViewLinksOpenPhoneLoginAndRegister() throws Exception {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		LoginSelView chooser = new LoginSelView(a, null);
		chooser.findViewById(R.id.phone_login).performClick();
		assertEquals(PhoneLoginActivity.class.getName(), LoginFlows.started(a).getComponent().getClassName());
		chooser.findViewById(R.id.register).performClick();
		assertEquals(PhoneRegisterActivity.class.getName(), LoginFlows.started(a).getComponent().getClassName());
	}
}
