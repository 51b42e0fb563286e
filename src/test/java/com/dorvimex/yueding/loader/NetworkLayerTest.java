package com.dorvimex.yueding.loader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean.LoginResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.utils.AppUtils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The network layer against the replacement server: DataLoader's requests post the ciphered form
 * through Volley, and the replies come back parsed into their beans on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkLayerTest {
	static {
		TestServer.url();
	}

	private DataLoader loader;
	private Thread deliveredOn;

	@Before
	public void setUp() {
		loader = new DataLoader(Volley.newRequestQueue(RuntimeEnvironment.getApplication()), null);
	}

	/** A listener that keeps the reply; await pumps the main looper (Volley delivers there) until it comes. */
	private class Reply<T> extends DataLoader.SimpleListener<T> {
		final AtomicReference<T> result = new AtomicReference<>();
		final AtomicReference<VolleyError> error = new AtomicReference<>();

		@Override
		public void onSuccess(T r, String cacheKey) {
			deliveredOn = Thread.currentThread();
			result.set(r);
		}

		@Override
		public void onError(VolleyError e, String cacheKey) {
			error.set(e);
		}

		T await() throws InterruptedException {
			long deadline = System.nanoTime() + 10_000_000_000L;
			while (result.get() == null && error.get() == null && System.nanoTime() < deadline) {
				shadowOf(getMainLooper()).idle();
				Thread.sleep(10);
			}
			assertEquals(null, error.get());
			assertNotNull(result.get());
			return result.get();
		}
	}

	private LoginSession login(String openId) throws InterruptedException {
		Reply<LoginResponse> reply = new Reply<>();
		loader.requestVerifyCode(reply, LoginResponse.ACCOUNT_TYPE_WECHAT, openId, "", "");
		LoginResponse r = reply.await();
		LoginSession session = new LoginSession();
		session.setUserId(r.getUserId());
		session.setToken(r.getToken());
		loader.setLoginInfo(session);
		return session;
	}

	@Test
	public void cipherIsBase64OfTheUtf8TextBothWays() {
		String json = "{\"header\":{\"url\":\"u\",\"uid\":\"0\"},\"comment\":\"约定 +/=\"}";
		String sent = DataCipher.encrypt(json);
		assertEquals(json, new String(Base64.getDecoder().decode(sent), StandardCharsets.UTF_8));
		assertEquals(sent, DataCipher.encrypt(json));
		assertEquals(json, DataCipher.decrypt(sent));
	}

	@Test
	public void signInRoundTripParsesTheReplyOnTheMainLooper() throws Exception {
		LoginSession session = login("net-openid");
		assertTrue(session.getUserId() > 0);
		assertTrue(session.getToken().length() > 0);
		assertSame(Looper.getMainLooper().getThread(), deliveredOn);
	}

	@Test
	public void balanceTooLowReachesHandleErrorCode() throws Exception {
		login("net-poor");
		Reply<ApiResult.ResultHeaderBean> reply = new Reply<>();
		loader.queryCharmHistory(reply);
		ApiResult result = reply.await().getResult();
		assertEquals(-2, result.getStatus());
		AppUtils.handleErrorCode(Robolectric.buildActivity(Activity.class).setup().get(), result.getErrorCode());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.balance_not_enough_msg), ShadowToast.getTextOfLatestToast());
	}
}
