package com.dorvimex.yueding.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.bean2.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserSessionTest {
	@Test
	public void profileAndConfigAreKeptApartAndTheBalanceEditsTheProfile() {
		UserSession session = new UserSession();
		UserProfile me = new UserProfile();
		ConfigResponse config = new ConfigResponse();
		session.setUserInfo(me);
		session.setUserInfo(config);
		assertSame(me, session.getUserProfile());
		assertSame(me, session.getUserInfo());
		assertSame(config, session.getConfig());

		session.setAmount(70);
		assertEquals(70, session.getCurrentUser().getAmount());
	}
}
