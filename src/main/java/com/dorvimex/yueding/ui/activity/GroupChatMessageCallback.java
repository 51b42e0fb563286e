/*
 * Handles messages posted to the group chat screen. Code 100003 builds the content view, and code
 * 102 carries a batch of chat messages to append. Returning false lets the Handler still pass each
 * message on to its own handleMessage.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.bean2.ChatMessage;

import java.util.ArrayList;
import java.util.List;

class GroupChatMessageCallback implements Handler.Callback {
    
    /**
     * activity
     */
    final GroupChatActivity activity;
    
    /**
     * @param activity
     */
    GroupChatMessageCallback(final GroupChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case 100003:
                activity.initContentView();
                break;
            //聊天记录
            case 102:
                // A batch that arrives before the adapter exists is dropped, not queued.
                if (activity.chatAdapter == null || msg.obj == null) {
                    break;
                }
                
                //只取本群组的消息
                final List<?> items = (List<?>) msg.obj;
                // A batch may mix groups, so only messages whose circle id equals this screen's
                // groupId are kept; e.g. ids 5, 7, 5 with groupId 5 keep two.
                final List<ChatMessage> messages = new ArrayList<ChatMessage>();
                if (items != null) {
                    final int size = items.size();
                    for (int i = 0; i < size; i++ ) {
                        final ChatMessage message = (ChatMessage) items.get(i);
                        if (null != message
                            && message.getCircleid() == activity.groupId) {
                            messages.add(message);
                        }
                    }
                }
                activity.chatAdapter.appendItems(messages);
                activity.scrollToBottom();
                break;
            default:
                break;
        }
        return false;
    }
}
