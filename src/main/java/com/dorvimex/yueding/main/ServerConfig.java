package com.dorvimex.yueding.main;

import com.dorvimex.yueding.utils.AppUtils;

public class ServerConfig {

	public final static String defaultServerUrl = "http://api.server.example";

	/**
	 * Chosen once at class load: the system property yueding.serverUrl when set (a server on this
	 * machine), else the test host when AppUtils.isDisabledFlag() is true, otherwise the host of
	 * defaultServerUrl.
	 */
	public static final String serverUrl = resolveServerUrl();

	public static final String appCode = getAppCode();

	/**
	 * Gives "/jx/common?funid=17&rd=". appCode must stay declared above this line, because static
	 * fields initialise in textual order.
	 */
	public final static String commonApiPath = "/" + appCode + "/common?funid=17&rd=";

	public static String getServerUrl() {
		return serverUrl;
	}

	private static String getAppCode() {
		return "jx";
	}

	/** 接口环境切换 **/
	private static String resolveServerUrl() {
		String local = System.getProperty("yueding.serverUrl");
		if (local != null && local.length() > 0) {
			return local;
		}
		return AppUtils.isDisabledFlag() ? "http://test.server.example" : "http://api.server.example";
	}

}
