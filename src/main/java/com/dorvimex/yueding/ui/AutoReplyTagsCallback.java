/*
 * Handles the first category load for an AutoReplyView and always hides its loading indicator. A
 * non-empty tag list is stored in view.dataList, wrapped in a new AutoReplyAdapter and attached to
 * the list view. A null or empty result shows a generic network toast, except when the result
 * status is -2, where the server's error message is shown instead.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.TagVideoResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.AutoReplyAdapter;
import com.dorvimex.yueding.utils.AppUtils;

class AutoReplyTagsCallback extends
        DataLoader.SimpleListener<TagVideoResponse> {
    final AutoReplyView view;

    AutoReplyTagsCallback(AutoReplyView autoreplyview) {
        this.view = autoreplyview;
    }

    @Override
    public void onError(VolleyError volleyerror, String s) {
        view.loadingView.setVisibility(View.GONE);
        AppUtils.showToast(view.context,
                view.context
                        .getString(R.string.default_net_uncontect_tips), 0);
    }

    @Override
    public void onSuccess(TagVideoResponse tagvideoresponse, String s) {
        view.loadingView.setVisibility(View.GONE);
        // Routes a null response, or an empty list without status -2, to the generic toast.
        // Example: an empty list with status -2 skips this branch and reaches the last one.
        if ((tagvideoresponse == null || tagvideoresponse.getTagVideos()
                .size() <= 0)
                && (tagvideoresponse == null
                || tagvideoresponse.getResult() == null || tagvideoresponse
                        .getResult().getStatus() != -2)) {
            AppUtils.showToast(view.context,
                    view.context
                            .getString(R.string.default_net_uncontect_tips), 0);
            return;
        }
        if (tagvideoresponse != null
                && (tagvideoresponse.getTagVideos().size() > 0)) {
            // view.adapter is created here; the refresh callbacks in this package only call
            // setRewards on view.adapter and never build one.
            view.dataList = tagvideoresponse.getTagVideos();
            view.adapter = new AutoReplyAdapter(view.context,
                    view.dataList);
            view.listView.setAdapter(view.adapter);
            return;
        }

        if (tagvideoresponse != null
                && tagvideoresponse.getResult() != null
                && tagvideoresponse.getResult()
                        .getStatus() == -2) {
            AppUtils.showToast(view.context, tagvideoresponse.getResult()
                    .getErrorMessage(), 0);
            return;
        }
    }
}
