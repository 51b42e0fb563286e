package com.dorvimex.yueding.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.dorvimex.yueding.login.LoginSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceUtilTest {
	@Test
	public void loginSessionIsKeptUntilLogoutClearsIt() {
		Context context = RuntimeEnvironment.getApplication();
		LoginSession none = PreferenceUtil.getLoginInfo(context);
		assertEquals(-1L, none.getUserId());
		assertEquals("", none.getToken());

		PreferenceUtil.saveLoginSession(context, 42L, "tok");
		LoginSession session = PreferenceUtil.getLoginSession(context);
		assertEquals(42L, session.getUserId());
		assertEquals("tok", session.getToken());

		PreferenceUtil.saveLoginSession(context, -1L, "");
		assertEquals(-1L, PreferenceUtil.getLoginInfo(context).getUserId());
	}
}
