package com.dorvimex.yueding.event;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide message bus. Every message sent is handed, as an android.os.Message, to each registered
 * Handler, which runs it on its own looper. The several send and register names are one call each.
 */
public class MessageCenter {

	private static final MessageCenter instance = new MessageCenter();

	private final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();

	private Context context;

	private MessageCenter() {
	}

	public static MessageCenter getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public void register(Handler handler) {
		if (handler != null && !handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public void registerHandler(Handler handler) {
		register(handler);
	}

	public void addHandler(Handler handler) {
		register(handler);
	}

	public void unregister(Handler handler) {
		handlers.remove(handler);
	}

	public void unregisterHandler(Handler handler) {
		unregister(handler);
	}

	public void removeHandler(Handler handler) {
		unregister(handler);
	}

	public void sendMessage(int what, int arg1, int arg2, Object obj) {
		for (Handler handler : handlers) {
			Message msg = handler.obtainMessage(what, arg1, arg2, obj);
			handler.sendMessage(msg);
		}
	}

	public void post(int what, int arg1, int arg2, Object obj) {
		sendMessage(what, arg1, arg2, obj);
	}

	public void postEvent(int what, int arg1, int arg2, Object obj) {
		sendMessage(what, arg1, arg2, obj);
	}

	public void send(int what, int arg1, int arg2, Object obj) {
		sendMessage(what, arg1, arg2, obj);
	}

	public void sendEvent(int what, int arg1, int arg2, Object obj) {
		sendMessage(what, arg1, arg2, obj);
	}

	public void dispatch(int what, int arg1, int arg2, Object obj) {
		sendMessage(what, arg1, arg2, obj);
	}
}
