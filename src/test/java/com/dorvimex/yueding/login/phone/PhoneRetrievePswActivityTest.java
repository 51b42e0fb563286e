/*
 * Tests the password reset reached from the phone login screen's forget-password button. The code
 * step takes a code the server issued for the phone, and the same screen then asks for the new
 * password twice. A matching pair changes the password, so a later phone login with the new one
 * finishes. A mismatched pair shows a dialog, and the old password keeps working. Each test
 * registers a fresh account first.
 */
package com.dorvimex.yueding.login.phone;

import static com.dorvimex.yueding.login.LoginFlows.newPhone;
import static com.dorvimex.yueding.login.LoginFlows.phoneLogin;
import static com.dorvimex.yueding.login.LoginFlows.pumpUntil;
import static com.dorvimex.yueding.login.LoginFlows.register;
import static com.dorvimex.yueding.login.LoginFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.login.LoginFlows;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Reset a forgotten password with a verify code, then log in with the new one; unequal passwords are refused. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRetrievePswActivityTest {
	static {
		TestServer.url();
	}

	/** From the phone-login screen's reset button: phone, "get code", the code, "confirm", then the new password twice and "finish". */
	private PhoneRetrievePswActivity reset(String phone, String pwd, String again) throws InterruptedException {
		PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class)).setup().get();
		TextView forget = login.findViewById(R.id.phone_login_forget_pass_btn);
		// This also checks that the button's label is the reset screen's title.
		assertEquals(login.getString(R.string.retrieve_psw_title), forget.getText().toString());
		forget.performClick();
		// The reset screen is built from the intent the login screen started.
		PhoneRetrievePswActivity a = Robolectric.buildActivity(PhoneRetrievePswActivity.class, LoginFlows.started(login)).setup().get();
		type(a, R.id.retrieve_psw_input_phone, phone);
		a.findViewById(R.id.retrieve_psw_identify_code).performClick();
		// The code can be typed only once the server has issued one for this phone.
		pumpUntil(() -> TestServer.server().verifyCode(phone) != null);
		type(a, R.id.retrieve_psw_input_identify_code, TestServer.server().verifyCode(phone));
		a.findViewById(R.id.retrieve_psw_btn).performClick();
		// After confirm, the password step reuses the login screen's ids: login_input_phone takes
		// the new password and login_input_passward the repeat.
		type(a, R.id.login_input_phone, pwd);
		type(a, R.id.login_input_passward, again);
		a.findViewById(R.id.phone_login_login_btn).performClick();
		return a;
	}

	@Test
	public void resetThenLoginWithTheNewPassword() throws Exception {
		String phone = newPhone();
		register(phone, "secret1", false);
		// The latest dialog before the reset is kept, so the wait below ends only on a new dialog.
		Dialog before = ShadowDialog.getLatestDialog();
		reset(phone, "newpass1", "newpass1");
		pumpUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());

		PhoneLoginActivity login = phoneLogin(phone, "newpass1");
		pumpUntil(login::isFinishing);
	}

	@Test
	public void unequalPasswordsShowADialogAndSendNothing() throws Exception {
		String phone = newPhone();
		register(phone, "secret1", false);
		reset(phone, "newpass1", "newpass2");
		// The mismatch is caught on the screen itself, so the dialog is showing without pumping.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// The old password must still log in.
		PhoneLoginActivity login = phoneLogin(phone, "secret1");
		pumpUntil(login::isFinishing);
	}
}
