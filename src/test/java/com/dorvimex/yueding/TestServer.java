package com.dorvimex.yueding;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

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
	public static JsonObject login(String openId) throws java.io.IOException {
		String url = url() + "/jx/common?funid=17&rd=1201";
		String json = "{\"header\":{\"url\":\"" + url + "\",\"uid\":\"0\",\"token\":\"\",\"mark\":\"\"},"
				+ "\"type\":2,\"account\":\"" + openId + "\",\"password\":\"\",\"unionId\":\"\"}";
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("handle=1&data=" + URLEncoder.encode(Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)), "UTF-8")
					+ "&shandle=1").getBytes(StandardCharsets.UTF_8));
		}
		byte[] body = c.getInputStream().readAllBytes();
		return JsonParser.parseString(new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	private static boolean isUp(URI uri) {
		try (java.net.Socket s = new java.net.Socket(uri.getHost(), uri.getPort())) {
			return true;
		} catch (java.io.IOException e) {
			return false;
		}
	}
}
