/*
 * Handles pull-to-refresh on the chat list by paging older history from the local chat record
 * store, ten messages per pull, and rebinding the adapter with the result.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.model.ChatRecordManager;
import com.dorvimex.yueding.ui.adapter.ChatMessageAdapter;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.List;

class ChatLoadMoreListener implements PullListView.OnRefreshListener {
    final ChatActivity activity;

    ChatLoadMoreListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The runnable that finishes the refresh is posted for 800 ms later, whatever the load
        // returns.
        activity.handler.postDelayed(new LoadMoreRunnable(this), 800L);
        // pendingState is the offset and is advanced before loading: 0 becomes 10 on the first
        // pull, then 20. A user id of 0L is used when there is no current user.
        activity.pendingState += 10;
        List<MessageInfo> messages = null;
        if (activity.currentUser != null) {
            messages = ChatRecordManager.loadChatMessages(activity.pendingState, 10,
                    activity.starUserId, activity.currentUser.getUserId());
        } else {
            messages = ChatRecordManager.loadChatMessages(activity.pendingState, 10,
                    activity.starUserId, 0L);
        }
        if (messages != null && messages.size() > 0) {
            if (activity.chatAdapter != null) {
                // replaceMessages swaps in the loaded page. With no adapter, one is created and
                // wired in the same order SayHelloCallback uses.
                activity.chatAdapter.replaceMessages(messages);
            } else {
                activity.chatAdapter = new ChatMessageAdapter(activity, messages);
                activity.chatAdapter.setEventListener(activity.adapterListener);
                activity.msgListView.setAdapter(activity.chatAdapter);
                activity.bindAdapterListener();
            }
        } else {
            // A null or empty page marks the list as having no more data, and the offset stays
            // advanced.
            activity.msgListView.setNoMoreData();
        }
    }

    /**
     * Has no effect; history loads only through pulls from the top.
     */
    @Override
    public void onLoadMore() {
    }
}
