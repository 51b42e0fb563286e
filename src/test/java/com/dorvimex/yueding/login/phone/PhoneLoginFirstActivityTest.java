/*
 * Builds the first-login profile screen from the intent a real phone login starts, adding a
 * UserProfile the way a third-party login does, then drives it. Confirm saves the given name and
 * sex and ends in event 100003 with the user logged in. A cropped image handed back through
 * onActivityResult is uploaded, and its URL is saved with the profile. A name of one space is
 * refused with a toast, and back followed by cancel finishes the screen and leads to event 100004
 * with chat logged out.
 */
package com.dorvimex.yueding.login.phone;

import static com.dorvimex.yueding.login.LoginFlows.events;
import static com.dorvimex.yueding.login.LoginFlows.newPhone;
import static com.dorvimex.yueding.login.LoginFlows.phoneLogin;
import static com.dorvimex.yueding.login.LoginFlows.pumpUntil;
import static com.dorvimex.yueding.login.LoginFlows.register;
import static com.dorvimex.yueding.login.LoginFlows.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;
import com.easemob.chat.EMChat;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The first-login profile screen, opened as a sign-in opens it (user id, token, the provider's profile),
 * uploads the cropped avatar, saves the profile and then the session; cancel logs out; a blank name is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginFirstActivityTest {
	static {
		TestServer.url();
	}

	private final Application app = RuntimeEnvironment.getApplication();

	/** The screen as a new account's first phone sign-in opens it, with a provider's profile as a QQ, Weibo or WeChat sign-in adds it. */
	private PhoneLoginFirstActivity open(String name) throws InterruptedException {
		// A fresh account for each test keeps the tests apart; the login must finish before its
		// started intent can be read.
		String phone = newPhone();
		register(phone, "secret1", false);
		PhoneLoginActivity login = phoneLogin(phone, "secret1");
		pumpUntil(login::isFinishing);

		UserProfile profile = new UserProfile();
		profile.setName(name);
		// Sex 2 carries through to the saved profile, which confirmSavesProfileThenSession checks.
		profile.setSex(2);
		// The extra is put on the intent the login started, so the screen still gets the user id
		// and token that the login put there.
		Intent intent = started(login);
		intent.putExtra("login_user_info", profile);
		return Robolectric.buildActivity(PhoneLoginFirstActivity.class, intent).setup().get();
	}

	@Test
	public void confirmSavesProfileThenSession() throws Exception {
		PhoneLoginFirstActivity a = open("新朋友");
		// Taken after open, so only events from the confirm are seen.
		List<Integer> seen = events();
		a.findViewById(R.id.perfect_information_confirm).performClick();
		pumpUntil(() -> seen.contains(100003));
		assertTrue(AppUtils.isUserLoggedIn(app));
		assertEquals("新朋友", MainApp.getInstance().getMainModel().getUserInfo().getName());
		assertEquals(2, MainApp.getInstance().getMainModel().getUserInfo().getSex());
	}

	@Test
	public void croppedAvatarIsUploadedAndSaved() throws Exception {
		PhoneLoginFirstActivity a = open("新朋友");
		File image = new File(app.getCacheDir(), "avatar.jpg");
		try (FileOutputStream out = new FileOutputStream(image)) {
			// A 64 by 64 JPEG in the cache dir serves as the cropped image.
			Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// onActivityResult is called directly with request code 30001 and the file's URI, as a
		// crop result would arrive.
		a.onActivityResult(30001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		// avatarUrl is private, so it is read by reflection.
		Field url = PhoneLoginFirstActivity.class.getDeclaredField("avatarUrl");
		url.setAccessible(true);
		// The upload counts as done once avatarUrl holds an address on the test server.
		pumpUntil(() -> {
			try {
				return ((String) url.get(a)).startsWith(TestServer.url());
			} catch (IllegalAccessException e) {
				// BooleanSupplier cannot throw checked exceptions, so the access error is rethrown
				// as a test failure.
				throw new AssertionError(e);
			}
		});
		List<Integer> seen = events();
		a.findViewById(R.id.perfect_information_confirm).performClick();
		pumpUntil(() -> seen.contains(100003));
		// The saved profile must carry the same uploaded address.
		assertEquals(url.get(a), MainApp.getInstance().getMainModel().getUserInfo().getAvatarUrl());
	}

	@Test
	public void blankNameIsRefused() throws Exception {
		// A name of one space counts as blank; the check runs before any request, so the toast is
		// there without pumping.
		PhoneLoginFirstActivity a = open(" ");
		a.findViewById(R.id.perfect_information_confirm).performClick();
		assertEquals(a.getString(R.string.first_login_name_is_null), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void cancelLogsOut() throws Exception {
		PhoneLoginFirstActivity a = open("新朋友");
		List<Integer> seen = events();
		// Back opens a confirmation dialog, and its cancel button finishes the screen at once;
		// event 100004 arrives only after the looper runs.
		a.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
		assertTrue(a.isFinishing());
		pumpUntil(() -> seen.contains(100004));
		assertFalse(EMChat.getInstance().isLoggedIn());
	}
}
