package com.umeng.fb.model;

/**
 * Stand-in for the Umeng feedback SDK's developer reply: a reply written by the app's developers.
 */
public class DevReply extends Reply {

	DevReply(String content) {
		super(content);
	}
}
