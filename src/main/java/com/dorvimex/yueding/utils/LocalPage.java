/*
 * The constructor parses once into two fields that the getters only read, so the object never
 * changes after construction.
 */
package com.dorvimex.yueding.utils;

/**
 * The in-app page a jump action opens, parsed from its action value "local://pageid=N&key=param" (the form
 * ChatActivity writes, e.g. "local://pageid=305&oid=12"); the first other key's number is the param. A value
 * that does not parse gives page -1 and param 0.
 */
public class LocalPage {

	private int pageId = -1;

	private long param = 0;

	public LocalPage(String actionValue) {
		if (actionValue == null) {
			return;
		}
		String query = actionValue.trim().replaceFirst("^local://", "");
		try {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				// A pageid pair without '=' has no kv[1], and the resulting out-of-bounds error
				// lands in the catch.
				if ("pageid".equalsIgnoreCase(kv[0].trim())) {
					pageId = Integer.parseInt(kv[1].trim());
				} else if (kv.length > 1 && param == 0) {
					param = Long.parseLong(kv[1].trim());
				}
			}
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
			// Any bad number resets both fields, including values parsed earlier in the same
			// string.
			pageId = -1;
			param = 0;
		}
	}

	public int getPageId() {
		return pageId;
	}

	public long getParam() {
		return param;
	}
}
