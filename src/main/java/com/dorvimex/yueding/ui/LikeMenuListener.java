/*
 * Handles a tap on the like header of the message view: it clears the saved like red-dot flag and
 * the header's count, refreshes the list adapter, then opens the right-menu child screen with menu
 * type 2.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.content.Intent;

import com.dorvimex.yueding.ui.activity.RightMenuChildActivity;
import com.dorvimex.yueding.utils.AppUtils;

class LikeMenuListener implements RightMenuHeadView.OnHeadClickListener {
    final MessageView view;

    LikeMenuListener(MessageView messageView) {
        this.view = messageView;
    }

    @Override
    public void onHeadClick() {
        AppUtils.saveRedDotState("like_msg_label", false);
        view.likeHead.setMessageCount(0, 8);
        view.adapter.notifyDataSetChanged();
        Intent intent = new Intent(view.context, RightMenuChildActivity.class);
        intent.putExtra("right_menu_type", 2);
        view.context.startActivity(intent);
        // The transition override needs an Activity, so it is skipped when the context is some
        // other kind of Context.
        if (view.context instanceof Activity) {
            AppUtils.overridePendingTransitionByType((Activity) view.context, 2);
        }
    }
}
