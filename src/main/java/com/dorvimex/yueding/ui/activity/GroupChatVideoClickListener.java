/*
 * Opens a tapped feed item of the group chat in the full-screen video screen. It passes the item's
 * video bean and the current star info as extras, then applies transition type 2.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;

import com.dorvimex.yueding.bean.FeedItem;
import com.dorvimex.yueding.ui.adapter.GroupFeedAdapter;
import com.dorvimex.yueding.utils.AppUtils;

class GroupChatVideoClickListener implements GroupFeedAdapter.FeedItemClickListener {
    
    /**
     * activity
     */
    final GroupChatActivity activity;
    
    /**
     * @param activity
     */
    GroupChatVideoClickListener(final GroupChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final int pos, final FeedItem item) {
        // A null item is ignored, so the tap opens nothing.
        if (null != item) {
        
            //全屏播放视频
            final Intent intent = new Intent(this.activity,
                VideoFullscreenActivity.class);
            intent.putExtra("full_screen_video_key",
                item.getVideoBean());
            intent.putExtra("full_screen_starinfo_key",
                this.activity.currentUser);
            this.activity.startActivity(intent);
            AppUtils.overridePendingTransitionByType(this.activity, 2);
        }
    }
}
