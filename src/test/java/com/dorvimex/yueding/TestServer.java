package com.dorvimex.yueding;

import java.net.URI;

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

	private static boolean isUp(URI uri) {
		try (java.net.Socket s = new java.net.Socket(uri.getHost(), uri.getPort())) {
			return true;
		} catch (java.io.IOException e) {
			return false;
		}
	}
}
