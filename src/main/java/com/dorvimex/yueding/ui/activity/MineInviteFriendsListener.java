/*
 * Reconfigures the title-bar text button each time an invite page loads. Page 0 hides it. Page 1
 * shows it with the fill-in-code label and a listener that opens code input. Page 2 shows it with
 * the see-inviter label and a listener that opens the invite dialog. Any other index leaves the
 * bar unchanged.
 */
package com.dorvimex.yueding.ui.activity;

import android.graphics.Color;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.InviteFriendsView;

class MineInviteFriendsListener implements InviteFriendsView.PageLoadListener {

    final MineActivity activity;

    MineInviteFriendsListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int index) {
        if (index == 0) {
            activity.titleBar.setTextButtonVisible(false, activity.getString(R.string.invite_friends_fill_out_code));
        } else if (index == 1) {
            activity.titleBar.setTextButtonVisible(true, activity.getString(R.string.invite_friends_fill_out_code));
            activity.titleBar.setTextButtonBackground(R.drawable.titlebar_btn_bg_selector);
            activity.titleBar.setTextButtonColor(Color.parseColor("#dd000000"));
            activity.titleBar.setTitleListener(new InviteFillListener(this));
        } else if (index == 2) {
            activity.titleBar.setTextButtonVisible(true, activity.getString(R.string.invite_friends_see_inviter));
            activity.titleBar.setTextButtonBackground(R.drawable.titlebar_btn_bg_selector);
            activity.titleBar.setTextButtonColor(Color.parseColor("#dd000000"));
            activity.titleBar.setTitleListener(new InviteSeeListener(this));
        }
    }

}
