/*
 * Handles the invite-rewards response for InviteFriendsView and writes the invite code, reward
 * total, friend list, page mode and share data into the view's fields. offset is the paging
 * position that InviteFriendsPullListener moves up by 10 before each load more. Here it is moved
 * back by 10 when a load-more request fails, returns an unusable response or returns no rows, so
 * the next load more asks for the same page again. The loading view is hidden on every outcome.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ShareRewardResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class InviteFriendsCallback extends DataLoader.SimpleListener<ShareRewardResponse> {
    final InviteFriendsView inviteView;

    InviteFriendsCallback(InviteFriendsView inviteView) {
        this.inviteView = inviteView;
    }

    @Override
    public void onError(VolleyError error, String tag) {
        inviteView.loadingView.setVisibility(View.GONE);
        AppUtils.showToast(inviteView.context,
                inviteView.getResources().getString(R.string.check_cur_net_tips), Toast.LENGTH_SHORT);
        if (inviteView.offset > 0) {
            inviteView.offset = inviteView.offset - 10;
        }
    }

    @Override
    public void onSuccess(ShareRewardResponse response, String tag) {
        inviteView.loadingView.setVisibility(View.GONE);
        // A non-null invite code marks the response as usable. Without one, the response is
        // handled like a service error.
        if (response != null && response.getInviteNum() != null) {
            inviteView.inviteCode = response.getInviteNum();
            inviteView.rewardTotal = response.getTotalCoin();
            inviteView.friendList = response.getRewardList();
            // getIsShow selects the page mode that is passed to the listener, and only mode 2
            // reads a message from getComment.
            inviteView.currentPage = response.getIsShow();

            if (inviteView.currentPage == 2) {
                inviteView.message = response.getComment();
            }

            if (inviteView.listener != null) {
                inviteView.listener.onLoaded(inviteView.currentPage);
            }

            // The first usable result builds the adapter through refresh(). After that, offset 0
            // replaces the rows and a positive offset appends them. For example, two load-mores
            // leave offset at 20, so rows are appended; a pull refresh resets it to 0, so rows are
            // replaced.
            if (inviteView.adapter == null) {
                inviteView.refresh();
            } else if (inviteView.friendList != null && inviteView.friendList.size() > 0) {
                inviteView.refreshHeader();
                if (inviteView.offset > 0) {
                    inviteView.adapter.addUsers(inviteView.friendList);
                    inviteView.adapter.notifyDataSetChanged();
                } else if (inviteView.offset == 0) {
                    inviteView.adapter.setUsers(inviteView.friendList);
                    inviteView.adapter.notifyDataSetChanged();
                }
            } else {
                // On an empty page at offset 0 the old rows stay on screen; on an empty load-more
                // page the step is undone and a no-more-data toast appears.
                if (inviteView.offset > 0) {
                    inviteView.offset = inviteView.offset - 10;
                    AppUtils.showToast(inviteView.context,
                            inviteView.context.getResources().getString(R.string.pull_listview_no_more_data),
                            Toast.LENGTH_SHORT);
                }
            }

            // The share fields are refreshed on every usable response, and the share URL has
            // "&type=" appended.
            inviteView.headerView.setShareContent(response.getShareComment());
            inviteView.headerView.setSharePicture(response.getSharePic());
            inviteView.headerView.setShareTitle(response.getShareTitle());
            inviteView.headerView.setShareUrl(response.getShareUrl() + "&type=");
            inviteView.headerView.setContentText(response.getTitle());
        } else {
            AppUtils.showToast(inviteView.context,
                    inviteView.getResources().getString(R.string.exception_service_tips), Toast.LENGTH_SHORT);
            if (inviteView.offset > 0) {
                inviteView.offset = inviteView.offset - 10;
            }
        }
    }
}
