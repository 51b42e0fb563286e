/*
 * Runs each provider's login screen and waits for it to finish. It then checks that the app
 * reports a logged-in user and that the screen started PhoneLoginFirstActivity. That intent must
 * carry a UserProfile named with the name each test expects. signIn is shared by the three tests,
 * and events is taken before the screen is built, so anything posted during its creation is seen.
 */
package com.dorvimex.yueding.login;

import static com.dorvimex.yueding.login.LoginFlows.events;
import static com.dorvimex.yueding.login.LoginFlows.pumpUntil;
import static com.dorvimex.yueding.login.LoginFlows.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.login.phone.PhoneLoginFirstActivity;
import com.dorvimex.yueding.login.qq.QQLoginActivity;
import com.dorvimex.yueding.login.sina.WeiboLoginActivity;
import com.dorvimex.yueding.login.wechat.WechatLoginActivity;
import com.dorvimex.yueding.login.wechat.WechatPrefs;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * QQ, Weibo and WeChat sign-in (through their stand-ins) log the app account in at the server. The first
 * time an open id signs in, the account goes on to the profile screen with the provider's name.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
	static {
		TestServer.url();
	}

	private final Application app = RuntimeEnvironment.getApplication();

	private void signIn(Class<? extends Activity> screen, String providerName) throws InterruptedException {
		List<Integer> seen = events();
		Activity a = Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
		// The wait ends once the screen is finishing and either event 100003 has come or an
		// activity is queued; peek leaves the intent in place for started(a).
		pumpUntil(() -> a.isFinishing() && (seen.contains(100003) || shadowOf(a).peekNextStartedActivity() != null));
		assertTrue(AppUtils.isUserLoggedIn(app));
		Intent first = started(a);
		assertEquals(PhoneLoginFirstActivity.class.getName(), first.getComponent().getClassName());
		// The provider's profile reaches the first-login screen as the login_user_info extra.
		assertEquals(providerName, ((UserProfile) first.getSerializableExtra("login_user_info")).getName());
	}

	@Test
	public void qq() throws Exception {
		signIn(QQLoginActivity.class, "QQ用户");
	}

	@Test
	public void weibo() throws Exception {
		signIn(WeiboLoginActivity.class, "微博用户");
	}

	@Test
	public void wechat() throws Exception {
		signIn(WechatLoginActivity.class, "微信用户");
		// The saved authorization keeps the open id under its own key, not the access token.
		assertEquals("standin-wx-openid-1", WechatPrefs.loadAuth(app).getString("openid"));
	}
}
