package com.sina.weibo.sdk.g.b;

/**
 * Stand-in for the Weibo SDK's error reply (name as the app imports it): the text of a failed request.
 */
public class e {

	private final String text;

	private e(String text) {
		this.text = text;
	}

	/** The error of a reply text. */
	public static e a(String text) {
		// This keeps the raw text as it is; the SDK parses the reply's JSON into error fields.
		return new e(text);
	}

	@Override
	public String toString() {
		return String.valueOf(text);
	}
}
