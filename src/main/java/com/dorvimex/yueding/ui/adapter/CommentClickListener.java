/*
 * Forwards a tap on a comment row to the adapter's user-click listener, along with that row's
 * sender. Nothing happens if no listener is set or the sender is null, which getView passes for
 * comments without sender data.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.UserProfile;

class CommentClickListener implements View.OnClickListener {

    final CommentListAdapter adapter;
    final UserProfile user;

    CommentClickListener(CommentListAdapter adapter, UserProfile user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (adapter.userClickListener != null && user != null) {
            adapter.userClickListener.onUserClicked(user);
        }
    }

}
