/*
 * Gives tests one server URL per JVM and starts a StubServer only when one is needed. url decides
 * this once. If the property yueding.serverUrl is unset or empty, it starts a server on a free
 * port and publishes its URL in the property. If the property names a loopback host with nothing
 * listening, it starts a server on that port; otherwise it uses the named server as it is. call
 * posts one request ciphered with DataCipher and returns the deciphered JSON reply.
 */
package com.dorvimex.yueding;

import com.dorvimex.yueding.loader.DataCipher;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * The replacement server that app tests talk to: one per JVM. When the property yueding.serverUrl
 * names a server on this machine that is not up, it is started on that port; when the property is
 * unset, it is started on a free port and the property is set (before main/ServerConfig reads it).
 */
public final class TestServer {
	private static StubServer server;

	private TestServer() {
	}

	public static synchronized String url() {
		// Once a server has been started here, later calls return its URL without reading the
		// property again.
		if (server != null) {
			return server.getUrl();
		}
		String url = System.getProperty("yueding.serverUrl");
		if (url == null || url.isEmpty()) {
			server = StubServer.start(0);
			System.setProperty("yueding.serverUrl", server.getUrl());
			return server.getUrl();
		}
		URI uri = URI.create(url);
		String host = uri.getHost();
		// A remote host, or a loopback port that accepts a connection, is used as given, and
		// server stays null.
		if (("127.0.0.1".equals(host) || "localhost".equals(host)) && !isUp(uri)) {
			server = StubServer.start(uri.getPort());
		}
		return url;
	}

	/** The server started here (null when yueding.serverUrl names one already up), e.g. for its verify codes. */
	public static synchronized StubServer server() {
		url();
		return server;
	}

	/** Signs a third-party account in on the server: its reply holds userId, userNum and token. */
	public static JsonObject login(String openId) {
		// openId is inserted as raw JSON text, so it must not contain quotes or backslashes.
		return call(1201, null, "\"type\":2,\"account\":\"" + openId + "\",\"password\":\"\",\"unionId\":\"\"");
	}

	/** One API call as another device makes it, with the session a login returned (null: signed out). */
	public static JsonObject call(int code, JsonObject session, String keys) {
		String url = url() + "/jx/common?funid=17&rd=" + code;
		// The header repeats the request URL and carries uid 0 and an empty token when signed out.
		// Extra keys are appended raw after a comma: e.g. keys "\"a\":1" gives
		// {"header":{...},"a":1}.
		String json = "{\"header\":{\"url\":\"" + url + "\",\"uid\":\"" + (session == null ? 0 : session.get("userId").getAsLong())
				+ "\",\"token\":\"" + (session == null ? "" : session.get("token").getAsString()) + "\",\"mark\":\"\"}"
				+ (keys.isEmpty() ? "" : "," + keys) + "}";
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				// The ciphered JSON is URL-encoded into the data field between handle and shandle;
				// enabling output makes HttpURLConnection send a POST.
				out.write(("handle=1&data=" + URLEncoder.encode(DataCipher.encrypt(json), "UTF-8") + "&shandle=1").getBytes(StandardCharsets.UTF_8));
			}
			// The whole reply body is deciphered and parsed. A 4xx or 5xx status makes
			// getInputStream throw, and that reaches the caller as UncheckedIOException.
			return JsonParser.parseString(DataCipher.decrypt(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))).getAsJsonObject();
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	private static boolean isUp(URI uri) {
		// The server counts as up if a TCP connection opens; the socket is closed at once.
		try (java.net.Socket s = new java.net.Socket(uri.getHost(), uri.getPort())) {
			return true;
		} catch (java.io.IOException e) {
			return false;
		}
	}
}
