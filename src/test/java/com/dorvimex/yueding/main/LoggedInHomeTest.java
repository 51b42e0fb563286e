/*
 * Drives the home screen's left menu and its start-up dialogs, first signed out and then signed
 * in. The first test shows the balance row sending a signed-out user to the login chooser and a
 * signed-in one to recharge, with the account summary in between. The others let home run until
 * its task dialog appears, or walk a QQ first login through the profile form until home shows the
 * new user's coin dialog. A new MainActivity is launched after each sign-in so home reads the
 * signed-in state from the start.
 */
package com.dorvimex.yueding.main;

import static com.dorvimex.yueding.login.LoginFlows.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.login.LoginFlows;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.login.phone.PhoneLoginFirstActivity;
import com.dorvimex.yueding.login.qq.QQLoginActivity;
import com.dorvimex.yueding.ui.WinPrizeDialog;
import com.dorvimex.yueding.utils.IntentFactory;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The left menu and the start-up prompts for a signed-in user, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoggedInHomeTest {
	static {
		TestServer.url();
	}

	@Test
	public void leftMenuGatesRowsThenShowsAccountSummary() throws Exception {
		MainActivity activity = AppStart.launch();
		activity.leftDrawerView.findViewById(R.id.left_menu_balance).performClick();
		// Signed out, the balance row opens the login chooser instead of recharge.
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// signIn returns the server's user record; its userNum builds the expected texts, for
		// example 12345 gives "用户12345" and "约定号：12345".
		JsonObject me = signIn(TestServer.login("a5"));
		activity = AppStart.launch();
		activity.findViewById(R.id.home_mine_btn).performClick();
		// Lets the panel opened by the button fill before its texts are read.
		AppStart.pump(activity, 600);
		List<String> texts = AppStart.texts(activity);
		assertTrue(texts.contains("用户" + me.get("userNum").getAsString()));
		assertTrue(texts.contains("约定号：" + me.get("userNum").getAsString()));
		// The freshly signed-in account is expected to show a balance of 100 coins.
		assertTrue(texts.contains("100" + activity.getString(R.string.gold_coin)));
		activity.leftDrawerView.findViewById(R.id.left_menu_balance).performClick();
		assertEquals(IntentFactory.createRechargeIntent(activity).getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
	}

	@Test
	public void tasksShowFiveSecondsAfterHomeOpens() throws Exception {
		signIn(TestServer.login("a6"));
		MainActivity activity = AppStart.launch();
		// The waitFor result is not asserted; the assertion below checks the dialog itself.
		AppStart.pump(activity, 3000);
		AppStart.waitFor(activity, () -> ShadowDialog.getLatestDialog() instanceof WinPrizeDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof WinPrizeDialog && dialog.isShowing());
		List<String> texts = AppStart.texts(dialog.getWindow().getDecorView());
		assertTrue(texts.contains("完善资料"));
	}

	/** A new QQ account completes the first-login profile; home then shows the new user's coin dialog. */
	@Test
	public void firstLoginProfileThenShowsCoinDialog() throws Exception {
		MainActivity activity = AppStart.launch();
		// Signed out, this row is the way into the login chooser.
		activity.leftDrawerView.findViewById(R.id.left_menu_balance).performClick();
		LoginActivity chooser = open(activity, LoginActivity.class);
		chooser.findViewById(R.id.login_dialog_qq_login).performClick();
		QQLoginActivity qq = open(chooser, QQLoginActivity.class);
		// QQ login runs until its activity finishes, which is when it has queued the first-login
		// profile screen.
		LoginFlows.pumpUntil(qq::isFinishing);
		open(qq, PhoneLoginFirstActivity.class).findViewById(R.id.perfect_information_confirm).performClick();
		// The string resource is formatted with two "<br/>" breaks and rendered through
		// Html.fromHtml, so the expected text has the same line breaks the dialog shows.
		String tips = Html.fromHtml(activity.getString(R.string.first_login_dlg_tips, "<br/>", "<br/>")).toString();
		assertTrue(AppStart.waitFor(activity, () -> ShadowDialog.getLatestDialog() != null
				&& AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(tips)));
	}

	/**
	 * Builds the screen of type cls from the intent LoginFlows.started reports for from, so each
	 * step follows the intent the previous screen really sent.
	 */
	private static <T extends Activity> T open(Activity from, Class<T> cls) {
		return Robolectric.buildActivity(cls, LoginFlows.started(from)).setup().get();
	}
}
