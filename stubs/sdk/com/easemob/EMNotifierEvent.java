package com.easemob;

/**
 * Stand-in for the Easemob chat SDK's event: a new message (data = the message), messages that arrived while
 * signed out (data = their list) or a new command message (data = the message).
 */
public class EMNotifierEvent {

	public enum Event {
		EventNewMessage, EventOfflineMessage, EventNewCMDMessage
	}

	private final Event event;
	private final Object data;

	public EMNotifierEvent(Event event, Object data) {
		this.event = event;
		this.data = data;
	}

	public Event getEvent() {
		return event;
	}

	public Object getData() {
		return data;
	}
}
