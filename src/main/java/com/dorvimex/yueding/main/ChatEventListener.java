/*
 * Routes chat SDK events into the app's push handling: the text of new and offline messages goes
 * to MsgDispatcher.handlePushMessage, while command messages are re-broadcast whole through
 * MessageCenter.
 */
package com.dorvimex.yueding.main;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.model.igetui.MsgDispatcher;

import java.util.List;

class ChatEventListener
    implements EMEventListener {

    final MainApp app;

    ChatEventListener(MainApp application) {
        this.app = application;
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        EMNotifierEvent.Event eventType = event.getEvent();
        switch (eventType) {
            case EventNewMessage: {
                EMMessage message = (EMMessage) event.getData();
                // Assumes every new message carries a TextMessageBody; only its text reaches
                // MsgDispatcher, with MainApp.instance as the context.
                TextMessageBody body = (TextMessageBody) message.getBody();
                MsgDispatcher.getInstance().handlePushMessage(MainApp.instance, body.getMessage());
                break;
            }
            case EventOfflineMessage: {
                // Offline messages arrive as one list and are dispatched one by one in list order,
                // the same way as a single new message.
                List<EMMessage> messages = (List<EMMessage>) event.getData();
                for (EMMessage message : messages) {
                    TextMessageBody body = (TextMessageBody) message.getBody();
                    MsgDispatcher.getInstance().handlePushMessage(MainApp.instance, body.getMessage());
                }
                break;
            }
            case EventNewCMDMessage: {
                // Command messages are not unpacked: the whole event is the payload of code
                // 100050, and any other event type matches no case and is dropped.
                MessageCenter.getInstance().sendMessage(100050, 0, 0, event);
            }
            break;
        }
    }
}
