package com.dorvimex.yueding.loader;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.dorvimex.yueding.bean.LoginResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.net.request.GeneralRequest;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The network layer against the replacement server: request classes post the ciphered form
 * through Volley, replies come back parsed into their beans on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkLayerTest {
	private StubServer server;
	private RequestQueue queue;
	private Thread deliveredOn;

	@Before
	public void setUp() {
		server = StubServer.start(0);
		queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		queue.stop();
		server.stop();
	}

	private String url(int code) {
		return server.getUrl() + "/jx/common?funid=17&rd=" + code;
	}

	/** Sends one request and pumps the main looper (Volley delivers there) until it answers. */
	private <T> T send(String url, JsonPostRequest.RequestDelegate<T> delegate) throws InterruptedException {
		final AtomicReference<T> reply = new AtomicReference<>();
		final AtomicReference<VolleyError> error = new AtomicReference<>();
		queue.add(new JsonPostRequest<T>(url, delegate, r -> {
			deliveredOn = Thread.currentThread();
			reply.set(r);
		}, error::set));
		long deadline = System.nanoTime() + 10_000_000_000L;
		while (reply.get() == null && error.get() == null && System.nanoTime() < deadline) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertEquals(null, error.get());
		assertNotNull(reply.get());
		return reply.get();
	}

	private LoginSession login(String openId) throws InterruptedException {
		LoginResponse r = send(url(1201), new GeneralRequest(url(1201), LoginResponse.ACCOUNT_TYPE_WECHAT, openId, "", ""));
		LoginSession session = new LoginSession();
		session.setUserId(r.getUserId());
		session.setToken(r.getToken());
		return session;
	}

	@Test
	public void cipherIsBase64OfTheUtf8TextBothWays() {
		String json = "{\"header\":{\"url\":\"u\",\"uid\":\"0\"},\"comment\":\"约定 +/=\"}";
		String sent = DataCipher.encrypt(json);
		assertEquals(json, new String(Base64.getDecoder().decode(sent), StandardCharsets.UTF_8));
		assertEquals(sent, DataCipher.encode(json));
		assertEquals(json, DataCipher.decrypt(sent));
	}

	@Test
	public void signInRoundTripParsesTheReplyOnTheMainLooper() throws Exception {
		LoginSession session = login("net-openid");
		assertTrue(session.getUserId() > 0);
		assertTrue(session.getToken().length() > 0);
		assertSame(Looper.getMainLooper().getThread(), deliveredOn);
	}
}
