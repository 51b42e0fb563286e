package com.umeng.fb.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng feedback SDK's conversation, kept in memory: the feedback service is not rebuilt, so
 * a sync sends the user's new replies and finds no developer reply.
 */
public class Conversation {

	/** Called on the main thread: first with the user replies sent, then with the developer replies received. */
	public interface SyncListener {
		void onSendUserReply(List<Reply> replies);

		void onReceiveDevReply(List<DevReply> replies);
	}

	private final List<Reply> replies = new ArrayList<Reply>();

	/** Number of replies already sent. */
	private int sent;

	public Conversation(Context context) {
	}

	public void addUserReply(String content) {
		replies.add(new Reply(content));
	}

	public void sync(final SyncListener listener) {
		final List<Reply> sending = new ArrayList<Reply>(replies.subList(sent, replies.size()));
		sent = replies.size();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onSendUserReply(sending);
				listener.onReceiveDevReply(new ArrayList<DevReply>());
			}
		});
	}
}
