package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EMServiceNotReadyException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Easemob chat and call cloud, in memory on this device. Sign-in and sign-out succeed for any
 * user. Sent messages are kept per conversation; one addressed to the signed-in user goes to the event listeners
 * registered for it, and a text message to a user who is not signed in waits for that user's next sign-in, when
 * it arrives as an offline message. A video call goes through its states to the state listeners, the other side
 * answering at once. Callbacks and events run on the main thread.
 */
public class EMChatManager {

	static EMChatManager instance = new EMChatManager();

	/** The signed-in user name, or null. */
	String user;

	private final EMChatOptions options = new EMChatOptions();
	private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners =
			new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
	private final List<EMCallStateChangeListener> callListeners = new ArrayList<EMCallStateChangeListener>();
	/** Messages by the two users of the conversation ("a|b", ordered). */
	private final Map<String, List<EMMessage>> conversations = new HashMap<String, List<EMMessage>>();
	/** Text messages waiting for their addressee's sign-in, by addressee. */
	private final Map<String, List<EMMessage>> offline = new HashMap<String, List<EMMessage>>();

	public static EMChatManager getInstance() {
		return instance;
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		eventListeners.put(listener, Arrays.asList(events));
	}

	public void login(String userName, String password, final EMCallBack callback) {
		// Any name signs in and the password is ignored, unlike the SDK, which checks both with
		// its server.
		user = userName;
		post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess();
			}
		});
		List<EMMessage> waiting = offline.remove(userName);
		if (waiting != null) {
			deliver(EMNotifierEvent.Event.EventOfflineMessage, waiting);
		}
	}

	public void logout() {
		user = null;
	}

	public void sendMessage(final EMMessage message, final EMCallBack callback) {
		if (user == null) {
			post(new Runnable() {
				@Override
				public void run() {
					callback.onError(-1, "not signed in");
				}
			});
			return;
		}
		message.from = user;
		String key = user.compareTo(message.to) < 0 ? user + "|" + message.to : message.to + "|" + user;
		if (!conversations.containsKey(key)) {
			conversations.put(key, new ArrayList<EMMessage>());
		}
		conversations.get(key).add(message);
		post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess();
			}
		});
		// Only a message addressed to the signed-in user itself reaches the listeners; the SDK
		// delivers each message to its addressee's device.
		if (message.to.equals(user)) {
			deliver(message.type == EMMessage.Type.CMD ? EMNotifierEvent.Event.EventNewCMDMessage
					: EMNotifierEvent.Event.EventNewMessage, message);
		} else if (message.type == EMMessage.Type.TXT) {
			if (!offline.containsKey(message.to)) {
				offline.put(message.to, new ArrayList<EMMessage>());
			}
			offline.get(message.to).add(message);
		}
	}

	/** Action of the broadcast that announces an incoming call (extras "from" and "type"). */
	public String getIncomingCallBroadcastAction() {
		// Nothing in this stub sends this broadcast, so no call ever comes in, unlike the SDK,
		// which broadcasts it for each incoming call.
		return "com.easemob.chat.call.incoming";
	}

	public void addVoiceCallStateChangeListener(EMCallStateChangeListener listener) {
		callListeners.add(listener);
	}

	public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
		callListeners.remove(listener);
	}

	public void makeVideoCall(String to) throws EMServiceNotReadyException {
		if (user == null) {
			throw new EMServiceNotReadyException("not signed in");
		}
		callState(EMCallStateChangeListener.CallState.CONNECTING);
		callState(EMCallStateChangeListener.CallState.CONNECTED);
		callState(EMCallStateChangeListener.CallState.ACCEPTED);
	}

	public void answerCall() {
		callState(EMCallStateChangeListener.CallState.ACCEPTED);
	}

	public void endCall() {
		callState(EMCallStateChangeListener.CallState.DISCONNNECTED);
	}

	private void callState(final EMCallStateChangeListener.CallState state) {
		post(new Runnable() {
			@Override
			public void run() {
				for (EMCallStateChangeListener l : new ArrayList<EMCallStateChangeListener>(callListeners)) {
					l.onCallStateChanged(state, EMCallStateChangeListener.CallError.NONE);
				}
			}
		});
	}

	private void deliver(final EMNotifierEvent.Event type, Object data) {
		final EMNotifierEvent event = new EMNotifierEvent(type, data);
		post(new Runnable() {
			@Override
			public void run() {
				for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> e : eventListeners.entrySet()) {
					if (e.getValue().isEmpty() || e.getValue().contains(type)) {
						e.getKey().onEvent(event);
					}
				}
			}
		});
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
