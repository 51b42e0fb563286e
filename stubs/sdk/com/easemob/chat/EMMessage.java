package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Easemob chat SDK's message: its type, sender, addressee, body and attributes.
 */
public class EMMessage {

	/**
	 * This stub has only TXT and CMD; the SDK adds image, voice, file and other types.
	 */
	public enum Type {
		TXT, CMD
	}

	final Type type;
	String from;
	String to;
	private MessageBody body;
	private final Map<String, String> attributes = new HashMap<String, String>();

	private EMMessage(Type type) {
		this.type = type;
	}

	public static EMMessage createSendMessage(Type type) {
		return new EMMessage(type);
	}

	public static EMMessage createReceiveMessage(Type type) {
		return new EMMessage(type);
	}

	/** Sets the addressee's user name. */
	public void setReceipt(String to) {
		this.to = to;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public MessageBody getBody() {
		return body;
	}

	public String getFrom() {
		return from;
	}
}
