package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK's command body: a pass-through action that is not shown as a message.
 */
public class CmdMessageBody extends MessageBody {

	public String action;

	public CmdMessageBody(String action) {
		this.action = action;
	}
}
