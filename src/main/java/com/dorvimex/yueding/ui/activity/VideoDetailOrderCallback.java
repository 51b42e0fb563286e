/*
 * Stores the video's detail bean in VideoDetailByIdActivity and rebinds the detail views when it
 * arrives. A request error shows the network toast. A null response or a missing bean keeps the
 * detail already shown and shows no message.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.VideoDetailResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * Data callback for video detail information.
 */
class VideoDetailOrderCallback extends DataLoader.SimpleListener<VideoDetailResponse> {

    /** Enclosing activity that owns this callback. */
    final VideoDetailByIdActivity activity;

    /**
     * @param activity the enclosing activity
     */
    VideoDetailOrderCallback(VideoDetailByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error, String tag) {
        AppUtils.showToast(activity.context, activity.context.getString(R.string.check_cur_net_tips), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(VideoDetailResponse response, String tag) {
        if (response != null && response.getOrderDetailBean() != null) {
            // detailInfo is assigned before bindDetailViews is called, so the new bean is already
            // in place when the views are rebound.
            activity.detailInfo = response.getOrderDetailBean();
            activity.bindDetailViews();
        }
    }
}
