package com.dorvimex.yueding.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.ui.WinPrizeDialog;
import com.dorvimex.yueding.utils.IntentFactory;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A5 (left menu) and A6 (start-up prompts) for a signed-in user, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoggedInHomeTest {
	static {
		TestServer.url();
	}

	/** Stores a server session as the app's login does. */
	private static JsonObject signIn(String openId) throws Exception {
		JsonObject reply = TestServer.login(openId);
		PreferenceUtil.saveLoginSession(RuntimeEnvironment.getApplication(), reply.get("userId").getAsLong(), reply.get("token").getAsString());
		LoginSession session = PreferenceUtil.getLoginInfo(RuntimeEnvironment.getApplication());
		ApiManager.getInstance().setLoginSession(session);
		return reply;
	}

	@Test
	public void leftMenuGatesRowsThenShowsAccountSummary() throws Exception {
		MainActivity activity = AppStart.launch();
		activity.leftDrawerView.findViewById(R.id.left_menu_balance).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		JsonObject me = signIn("a5");
		activity = AppStart.launch();
		activity.findViewById(R.id.home_mine_btn).performClick();
		AppStart.pump(activity, 600);
		List<String> texts = AppStart.texts(activity);
		assertTrue(texts.contains("用户" + me.get("userNum").getAsString()));
		assertTrue(texts.contains("约定号：" + me.get("userNum").getAsString()));
		assertTrue(texts.contains("100" + activity.getString(R.string.gold_coin)));
		activity.leftDrawerView.findViewById(R.id.left_menu_balance).performClick();
		assertEquals(IntentFactory.createRechargeIntent(activity).getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
	}

	@Test
	public void tasksShowFiveSecondsAfterHomeOpens() throws Exception {
		signIn("a6");
		MainActivity activity = AppStart.launch();
		AppStart.pump(activity, 3000);
		AppStart.waitFor(activity, () -> ShadowDialog.getLatestDialog() instanceof WinPrizeDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof WinPrizeDialog && dialog.isShowing());
		List<String> texts = AppStart.texts(dialog.getWindow().getDecorView());
		assertTrue(texts.contains("完善资料"));
	}
}
