/*
 * Refreshes the GroupChatAdapter's list when message 0 arrives and ignores every other code;
 * returning false leaves the message to the Handler's own handleMessage.
 */
package com.dorvimex.yueding.ui.adapter;

import android.os.Handler;
import android.os.Message;

class ChatHandlerCallback implements Handler.Callback {
	ChatHandlerCallback(GroupChatAdapter adapter){
		this.adapter = adapter;
	}
	final GroupChatAdapter adapter;
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					adapter.notifyDataSetChanged();
					break;

				default:
					break;
				}
				return false;
			}
		}
