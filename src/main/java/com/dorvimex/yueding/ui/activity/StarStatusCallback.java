package com.dorvimex.yueding.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.BindStatusResponse;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * Response listener for the bind/star status check.
 */
class StarStatusCallback extends DataLoader.SimpleListener<BindStatusResponse> {

    /** Enclosing activity that owns this callback. */
    final ApplicationStarActivity activity;

    /**
     * @param activity the enclosing activity
     */
    StarStatusCallback(ApplicationStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error, String tag) {
        AppUtils.showToast(activity, activity.getString(R.string.check_cur_net_tips), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(BindStatusResponse response, String tag) {

        // A null response, a missing result or any status other than 1 stops here. Only status -2 has its error code
        // passed to the shared handler; everything else gets the generic network toast.
        if(response == null || response.getResult() == null || response.getResult().getStatus() != 1) {
            if (response != null && response.getResult() != null && response.getResult().getStatus() == -2) {
                AppUtils.handleErrorCode(activity, response.getResult().getErrorCode());
            } else {
                AppUtils.showToast(activity, activity.getString(R.string.check_cur_net_tips), Toast.LENGTH_SHORT);
            }
            return;
        }

        // These fields are copied before the jump check, so the activity keeps them even when it
        // stays open.
        activity.applyStatus = response.getStatus();
        // bindState 0 means no phone is bound, which is what isNeedBind 1 says.
        activity.bindState = response.getIsNeedBind() == 1 ? 0 : 1;
        activity.starInfo = response.getUserInfo();
        activity.starDetail = response.getSayHellowTag();
        activity.cachedComment = response.getReason();

        // Jump type 1 opens the star center with view type 1 and closes this page. Any other
        // value, or no user info, leaves the page open.
        if(activity.starInfo != null && activity.starInfo.getJumpType() == 1) {
            activity.tags = activity.starInfo.getUserTagList();
            MessageCenter.getInstance().sendMessage(100043, 0, 0, null);

            Intent intent = new Intent(activity, StarCenterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("view_type_key", 1);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // The page is finished after the new activity starts, so back does not return here.
            activity.finish();
        }

    }
}
