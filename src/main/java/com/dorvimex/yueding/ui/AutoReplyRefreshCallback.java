/*
 * Receives the category load started by a pull-to-refresh on the AutoReplyView and updates that
 * view. The loading indicator is hidden on every outcome. A non-empty tag list replaces the
 * rewards in the existing adapter. Otherwise a toast shows either the server's error message or a
 * generic network message.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.TagVideoResponse;
import com.dorvimex.yueding.bean2.VideoTag;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.List;

class AutoReplyRefreshCallback extends
        DataLoader.SimpleListener<TagVideoResponse> {
    final AutoReplyRefreshListener parent;

    AutoReplyRefreshCallback(AutoReplyRefreshListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(VolleyError volleyerror, String s) {
        this.parent.view.loadingView.setVisibility(View.GONE);
        AppUtils.showToast(this.parent.view.context,
                this.parent.view.context
                        .getString(R.string.default_net_uncontect_tips), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(TagVideoResponse tagvideoresponse, String s) {
        this.parent.view.loadingView.setVisibility(View.GONE);
        // Catches a null response, or an empty list whose result status is not -2, and shows the
        // generic toast. Example: an empty list with status 0 stops here, while an empty list with
        // status -2 falls through to the last branch.
        if ((tagvideoresponse == null || tagvideoresponse.getTagVideos()
                .size() <= 0)
                && (tagvideoresponse == null
                || tagvideoresponse.getResult() == null || tagvideoresponse
                .getResult().getStatus() != -2)) {
            AppUtils.showToast(this.parent.view.context,
                    this.parent.view.context
                            .getString(R.string.default_net_uncontect_tips), 0);
            return;
        }
        if (tagvideoresponse != null
                && (tagvideoresponse.getTagVideos().size() > 0)) {
            List<VideoTag> rewards = tagvideoresponse.getTagVideos();
            // view.adapter must already be non-null here; the refresh path only updates the
            // existing adapter and never creates one.
            parent.view.adapter.setRewards(rewards);
            return;
        }

        // Reached only with an empty list and status -2, so the server's own error message is
        // shown instead of the generic one.
        if (tagvideoresponse != null
                && tagvideoresponse.getResult() != null
                && tagvideoresponse.getResult().getStatus() == -2) {
            AppUtils.showToast(parent.view.context, tagvideoresponse
                    .getResult().getErrorMessage(), 0);
            return;
        }
    }
}
