/*
 * Serves a small PNG from a JDK HttpServer on a loopback port, counts every request, and drives
 * the app's ImageLoader against it under Robolectric. The first test checks the listener's two
 * calls for a URL that is not yet loaded, and that loading it again is answered at once without
 * another request. The second checks that a 404 reaches onErrorResponse after the first immediate
 * call. pumpUntil waits for the callbacks that come later.
 */
package com.dorvimex.yueding.imageload;

import static com.dorvimex.yueding.login.LoginFlows.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The image loader against a loopback HTTP server: a fetched image is handed over later, a second
 * load is served from the memory cache at once, and a failed fetch reaches the error callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {
	private HttpServer server;
	/**
	 * Counts requests for every path; the cache test expects exactly one.
	 */
	private final AtomicInteger hits = new AtomicInteger();
	private String base;

	/** A listener that spells its callback onSuccess, the last link of the chain the loader calls. */
	static class Recorder implements ImageLoader2.ImageLoadListener {
		/**
		 * Containers in call order; immediate holds the matching isImmediate flag at the same
		 * index.
		 */
		final List<ImageLoader2.ImageContainer> loaded = new ArrayList<>();
		final List<Boolean> immediate = new ArrayList<>();
		VolleyError error;

		@Override
		public void onSuccess(ImageLoader2.ImageContainer container, boolean isImmediate) {
			loaded.add(container);
			immediate.add(isImmediate);
		}

		@Override
		public void onErrorResponse(VolleyError e) {
			error = e;
		}
	}

	@Before
	public void setUp() throws Exception {
		// A blank 4 by 3 bitmap compressed to PNG gives real image bytes that can be decoded.
		Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		final byte[] body = png.toByteArray();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			hits.incrementAndGet();
			boolean found = exchange.getRequestURI().getPath().equals("/avatar.png");
			// Only /avatar.png exists; any other path gets a 404 with length -1, meaning no body.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				if (found) {
					out.write(body);
				}
			}
		});
		server.start();
		// The system picks the port for each test, so URLs differ between tests.
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// init is called again before each test, with the Robolectric application.
		ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void secondLoadComesFromTheMemoryCacheAtOnce() throws Exception {
		String url = base + "/avatar.png";
		Recorder first = new Recorder();
		ImageLoader.getInstance().load(url, first, true, false);
		// The first call happens during load itself and has no bitmap yet.
		assertNull(first.loaded.get(0).getBitmap());
		// The second call comes later, when the fetched image is delivered, and is flagged not
		// immediate.
		pumpUntil(() -> first.loaded.size() == 2);
		assertEquals(Boolean.FALSE, first.immediate.get(1));
		Bitmap fetched = first.loaded.get(1).getBitmap();
		assertNotNull(fetched);
		assertEquals(url, first.loaded.get(1).getRequestUrl());

		Recorder second = new Recorder();
		// Loading the same URL again calls the listener once, during load, with the very same
		// Bitmap object, and the server counts no new request.
		ImageLoader2.ImageContainer c = ImageLoader.getInstance().load(url, second, true, false);
		assertEquals(1, second.loaded.size());
		assertTrue(second.immediate.get(0));
		assertSame(fetched, c.getBitmap());
		assertEquals(1, hits.get());
	}

	@Test
	public void failedFetchReachesTheErrorCallback() throws Exception {
		Recorder recorder = new Recorder();
		ImageLoader.getInstance().load(base + "/missing.png", recorder, true, true);
		pumpUntil(() -> recorder.error != null);
		assertNotNull(recorder.error);
		// The first immediate call still happens, but no container follows the failure.
		assertEquals(1, recorder.loaded.size());
	}
}
