package com.dorvimex.yueding.utils;

/**
 * The in-app page a jump action opens, parsed from its action value "pageId" or "pageId,param"
 * (e.g. "303,12" opens video 12). A value that does not parse gives page -1 and param 0.
 */
public class LocalPage {

	private int pageId = -1;

	private long param = 0;

	public LocalPage(String actionValue) {
		if (actionValue == null) {
			return;
		}
		String[] parts = actionValue.trim().split(",");
		try {
			pageId = Integer.parseInt(parts[0].trim());
			if (parts.length > 1) {
				param = Long.parseLong(parts[1].trim());
			}
		} catch (NumberFormatException e) {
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
