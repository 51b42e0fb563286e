/*
 * Covers logging out from settings, being logged out by the server's answer or by a push, and
 * changing the password. Each test first signs in by phone through LoginFlows.signIn. It then
 * drives MineActivity's settings listeners, a started activity or a broadcast to PushMsgReceiver.
 * Work that finishes later is awaited with pumpUntil on the event list from events(), which is
 * always taken before the action that should raise those events.
 */
package com.dorvimex.yueding.ui.activity;

import static com.dorvimex.yueding.login.LoginFlows.events;
import static com.dorvimex.yueding.login.LoginFlows.phoneLogin;
import static com.dorvimex.yueding.login.LoginFlows.pumpUntil;
import static com.dorvimex.yueding.login.LoginFlows.signIn;
import static com.dorvimex.yueding.login.LoginFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.main.AppStart;
import com.dorvimex.yueding.main.MainActivity;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.igetui.PushMsgReceiver;
import com.dorvimex.yueding.model.igetui.PushMsgReceiverTest;
import com.dorvimex.yueding.utils.AppUtils;
import com.easemob.chat.EMChat;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log out (settings row 3; forced by error code 5 and by push type 7) and change password (settings row 5), logged in by phone. */
@RunWith(RobolectricTestRunner.class)
public class LogoutAndPasswordTest {
	static {
		// Runs once when the class loads, so it comes before every test's sign-in.
		TestServer.url();
	}

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * setup() takes the activity through create, start and resume, so its settings rows exist
	 * before a listener is built on it.
	 */
	private MineActivity settings() {
		Intent intent = new Intent(app, MineActivity.class).putExtra(MineActivity.VIEW_TYPE_EXTRA, MineActivity.TYPE_SETTING);
		return Robolectric.buildActivity(MineActivity.class, intent).setup().get();
	}

	@Test
	public void logoutFromSettingsClearsTheLogin() throws Exception {
		signIn();
		MineActivity a = settings();
		List<Integer> seen = events();
		new MineSettingsItemListener(a).onSettingItemClick(3);
		assertFalse(AppUtils.isUserLoggedIn(app));
		assertFalse(EMChat.getInstance().isLoggedIn());
		assertNull(MainApp.getInstance().getMainModel().getUserInfo());
		assertEquals(a.getString(R.string.loginout_success), ShadowToast.getTextOfLatestToast());
		// Login state, chat state, user info and the toast are checked right after the click
		// without pumping. The two event codes are polled instead, since they need not have
		// arrived yet.
		pumpUntil(() -> seen.contains(100004) && seen.contains(100006));
	}

	@Test
	public void expiredTokenLogsOutAndOpensLogin() throws Exception {
		signIn();
		// the account is signed out on the server (as from another device), so the app's token no longer holds
		TestServer.call(1205, WalletTest.me(), "");
		// The test waits for the logout only after this launch, so the sign-out is expected to
		// follow from work this activity starts against the server's prepared answer.
		Robolectric.buildActivity(ApplicationStarActivity.class).setup();
		pumpUntil(() -> !AppUtils.isUserLoggedIn(app));
		assertEquals(app.getString(R.string.outtime_login_tips), ShadowToast.getTextOfLatestToast());
		// getNextStartedActivity returns the next recorded start, so this checks that the login
		// screen was the next activity opened.
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pushTypeSevenShowsItsDialogAndLogsOut() throws Exception {
		signIn();
		MainActivity home = AppStart.launch();
		List<Integer> seen = events();
		Intent push = new Intent().setComponent(new ComponentName(app, PushMsgReceiver.class));
		push.putExtra("action", 10001);
		// The push is type 7 with a text that the dialog assertion below looks for. Action 10001
		// is the same one MessageCentreTest.push sends.
		push.putExtra("payload", PushMsgReceiverTest.payload(7, "账号在别处登录").getBytes(StandardCharsets.UTF_8));
		app.sendBroadcast(push);
		pumpUntil(() -> seen.contains(100004));
		assertFalse(AppUtils.isUserLoggedIn(app));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("账号在别处登录"));
	}

	@Test
	public void changePasswordThenLoginWithTheNewOne() throws Exception {
		String phone = signIn();
		MineActivity a = settings();
		new MineSettingsItemListener(a).onSettingItemClick(5);
		type(a, R.id.modify_password_pwd, "secret1");
		type(a, R.id.modify_password_new_pwd, "secret9");
		type(a, R.id.modify_password_new_pwd_confirm, "secret9");
		// The dialog showing now is kept, so the wait below can tell a newly shown dialog apart
		// from one that was already up.
		Dialog before = ShadowDialog.getLatestDialog();
		new MineSaveProfileListener(a).onClick();
		pumpUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());

		// The session is cleared before logging in again, so the new password is what phoneLogin
		// has to get past. The events list is taken afterwards, so only the new login's events are
		// in it.
		MainApp.getInstance().logout2();
		List<Integer> seen = events();
		phoneLogin(phone, "secret9");
		pumpUntil(() -> seen.contains(100003));
	}

	@Test
	public void unequalNewPasswordsAreRefused() throws Exception {
		signIn();
		MineActivity a = settings();
		new MineSettingsItemListener(a).onSettingItemClick(5);
		type(a, R.id.modify_password_pwd, "secret1");
		type(a, R.id.modify_password_new_pwd, "secret9");
		// The confirmation differs from the new password by one character. The refusal toast is
		// asserted straight after onClick with no pumping, so the check must happen on the click
		// itself.
		type(a, R.id.modify_password_new_pwd_confirm, "secret8");
		new MineSaveProfileListener(a).onClick();
		assertEquals(a.getString(R.string.modify_password_no_the_same_new_pwd), ShadowToast.getTextOfLatestToast());
	}
}
