/*
 * Keeps a ChatMessageAdapter in step with app messages. Message 100003 refreshes the adapter's
 * currentUser from the main model's wallet, and message 350 passes a non-null MessageInfo to
 * updateMessage. Returning false leaves the message unconsumed.
 */
package com.dorvimex.yueding.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.main.MainApp;

class ChatHandlerCallback2 implements Handler.Callback {
	final ChatMessageAdapter adapter;

	ChatHandlerCallback2(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		    case 100003:
		        adapter.currentUser = MainApp.getInstance().getMainModel().getWallet();
		        break;
		    case 350:
		        if (msg.obj != null) {
		            adapter.updateMessage((MessageInfo) msg.obj);
		        }
		        break;
		}
		return false;
	}
}
