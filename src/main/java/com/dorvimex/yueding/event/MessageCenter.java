/*
 * A single eagerly created instance keeps a list of Handlers. sendMessage builds a separate
 * Message for each handler, because one Message can be queued only once, and each handler
 * processes it on its own looper. The copy-on-write list lets handlers be added or removed from
 * any thread while a send iterates over a snapshot.
 */
package com.dorvimex.yueding.event;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide message bus. Every message sent is handed, as an android.os.Message, to each registered
 * Handler, which runs it on its own looper.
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

	public void addHandler(Handler handler) {
		// Skips null and duplicates, so one handler never gets the same send twice.
		if (handler != null && !handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public void removeHandler(Handler handler) {
		handlers.remove(handler);
	}

	public void sendMessage(int what, int arg1, int arg2, Object obj) {
		for (Handler handler : handlers) {
			Message msg = handler.obtainMessage(what, arg1, arg2, obj);
			handler.sendMessage(msg);
		}
	}
}
