package com.umeng.analytics;

/**
 * Stand-in for the Umeng analytics SDK's configuration: the channel is reported nowhere.
 */
public class AnalyticsConfig {

	/**
	 * Stores nothing here, while Umeng's SDK keeps the channel to tag its reports.
	 */
	public static void setChannel(String channel) {
	}
}
