/*
 * Handles the category load that AutoReplyMessageHandler starts on message 100016, and reaches the
 * AutoReplyView through that handler. The loading indicator is hidden on every outcome. The cases
 * are tested in order: a non-empty tag list goes to the existing adapter, a status of -2 shows the
 * server's error message, and anything else shows the generic network toast.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.TagVideoResponse;
import com.dorvimex.yueding.bean2.VideoTag;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.List;

class AutoReplyTagsLoadCallback extends DataLoader.SimpleListener<TagVideoResponse> {
    final AutoReplyMessageHandler parent;

    AutoReplyTagsLoadCallback(AutoReplyMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onError(VolleyError volleyerror, String s) {
        parent.view.loadingView.setVisibility(View.GONE);
        AppUtils.showToast(parent.view.context, parent.view.context.getString(R.string.default_net_uncontect_tips), 0);
    }

    @Override
    public void onSuccess(TagVideoResponse tagvideoresponse, String s) {
        parent.view.loadingView.setVisibility(View.GONE);
        // The list is checked for null as well as empty, so a response with no list and status -2
        // still reaches the error-message branch.
        if (tagvideoresponse != null && tagvideoresponse.getTagVideos() != null && tagvideoresponse.getTagVideos().size() > 0) {
            List<VideoTag> rewards = tagvideoresponse.getTagVideos();
            // parent.view.adapter must already be built; this path only updates its rewards.
            parent.view.adapter.setRewards(rewards);
        } else if (tagvideoresponse != null && tagvideoresponse.getResult() != null && tagvideoresponse
                .getResult().getStatus() == -2) {
            AppUtils.showToast(parent.view.context, tagvideoresponse.getResult().getErrorMessage(), 0);
        } else {
            AppUtils.showToast(parent.view.context, parent.view.context.getString(R.string.default_net_uncontect_tips), 0);
        }
    }
}
