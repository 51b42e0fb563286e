/*
 * Stores the chat type from the server reply as the activity's send mode, which ChatActionListener
 * checks when a text message is long-pressed. A null reply or a request error leaves the mode
 * unchanged.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.SayHelloResponse;
import com.dorvimex.yueding.loader.DataLoader;

class ChatTypeCallback extends DataLoader.SimpleListener<SayHelloResponse> {
    final ChatActivity activity;

    ChatTypeCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SayHelloResponse response, String tag) {
        if (response != null) {
            activity.sendMode = response.getChatType();
        }
    }

    @Override
    public void onError(VolleyError error, String tag) {
    }
}
