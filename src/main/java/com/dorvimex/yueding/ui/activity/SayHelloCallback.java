/*
 * Adds the server's greeting message to a chat and falls back to a cached reply when the request
 * fails. Both paths append the greeting to the caller's list and then either create and bind the
 * chat adapter, also pushing the greeting, or append to the existing adapter. They then scroll to
 * the bottom, save the greeting to the chat records and set a per-pair preference flag. The list
 * passed in is changed in place.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.SayHelloResponse;
import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.model.ChatRecordManager;
import com.dorvimex.yueding.ui.adapter.ChatMessageAdapter;
import com.dorvimex.yueding.utils.PreferenceUtil;

import java.util.List;

class SayHelloCallback extends DataLoader.SimpleListener<SayHelloResponse> {
    final ChatActivity activity;
    final List messages;

    SayHelloCallback(ChatActivity activity, List messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public void onSuccess(SayHelloResponse response, String tag) {
        if (response != null && response.getSayHelloMsg() != null) {
            messages.add(response.getSayHelloMsg());
            // A new adapter is built over the same list object and gets the activity's event
            // listener before it is set on the list view; bindAdapterListener runs after that.
            if (activity.chatAdapter == null) {
                activity.chatAdapter = new ChatMessageAdapter(activity, messages);
                activity.chatAdapter.setEventListener(activity.adapterListener);
                // The greeting push is sent only when a new adapter is created; appending to an
                // existing adapter sends no push.
                activity.sendChatMessagePush(response.getSayHelloMsg());
                activity.msgListView.setAdapter(activity.chatAdapter);
                activity.bindAdapterListener();
            } else {
                // appendMessages receives the whole list, which now ends with the greeting, not
                // only the new message.
                activity.chatAdapter.appendMessages(messages);
            }
            activity.scrollToBottom();
            ChatRecordManager.saveLeave(response.getSayHelloMsg());
            // The key joins the star's user id and the current user id with no separator, so ids
            // 12 and 345 give is_chat_from_with_to_12345. If either bean is missing, no flag is
            // saved.
            if (activity.currentUser != null && activity.starBean != null) {
                PreferenceUtil.saveBoolean(activity.getApplicationContext(),
                        "is_chat_from_with_to_" + activity.starBean.getUserId()
                        + activity.currentUser.getUserId(), true);
            }
        }
    }

    @Override
    public void onError(VolleyError error, String tag) {
        // The request tag is the key for the cached SayHelloResponse. When nothing is cached, or
        // the cached reply has no greeting, the error ends here with no visible effect.
        SayHelloResponse cacheResponse = (SayHelloResponse) ApiManager.getInstance()
                .loadObject(tag, SayHelloResponse.class);
        // The cached greeting goes through the same steps as the success path, including the push,
        // the record save and the flag.
        if (cacheResponse != null && cacheResponse.getSayHelloMsg() != null) {
            messages.add(cacheResponse.getSayHelloMsg());
            if (activity.chatAdapter == null) {
                activity.chatAdapter = new ChatMessageAdapter(activity, messages);
                activity.chatAdapter.setEventListener(activity.adapterListener);
                activity.sendChatMessagePush(cacheResponse.getSayHelloMsg());
                activity.msgListView.setAdapter(activity.chatAdapter);
                activity.bindAdapterListener();
            } else {
                activity.chatAdapter.appendMessages(messages);
            }
            activity.scrollToBottom();
            ChatRecordManager.saveLeave(cacheResponse.getSayHelloMsg());
            if (activity.currentUser != null && activity.starBean != null) {
                PreferenceUtil.saveBoolean(activity.getApplicationContext(),
                        "is_chat_from_with_to_" + activity.starBean.getUserId()
                        + activity.currentUser.getUserId(), true);
            }
        }
    }
}
