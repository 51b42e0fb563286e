/*
 * Opens the video detail screen for the video a HomeBestAdapter cell shows, after a network check
 * and the adapter's double-click filter.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.ui.activity.VideoDetailByIdActivity;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.NetworkUtils;

class VideoItemClickListener implements View.OnClickListener {
    final HomeBestAdapter adapter;
    final DetailBundle video;

    VideoItemClickListener(HomeBestAdapter hba, DetailBundle video) {
        adapter = hba;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        // The network check comes first, so an offline tap shows the toast without updating the
        // adapter's lastClickTime.
        if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
            AppUtils.showToast(adapter.context, adapter.context.getString(R.string.net_uncontect_tips), Toast.LENGTH_SHORT);
            return;
        }

        if (adapter.isDoubleClick()) {
            return;
        }

        // A missing video or video info makes the tap do nothing after it has been counted by
        // isDoubleClick.
        if (video != null && video.getVideoInfo() != null) {
            Intent intent = new Intent(adapter.context, VideoDetailByIdActivity.class);
            // The detail screen receives the video's id and a type value of 0 under these extra
            // keys.
            intent.putExtra("enter_id_key", video.getVideoInfo().getId());
            intent.putExtra("enter_type_key", 0);
            adapter.context.startActivity(intent);
            if (adapter.context instanceof Activity) {
                AppUtils.overridePendingTransitionByType((Activity) adapter.context, 2);
            }
        }
    }
}
