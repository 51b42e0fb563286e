package com.umeng.fb.model;

/**
 * Stand-in for the Umeng feedback SDK's reply: one message of a feedback conversation.
 */
public class Reply {

	final String content;

	Reply(String content) {
		this.content = content;
	}
}
