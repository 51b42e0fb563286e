/*
 * Handles the server reply to a collect request sent by CollectButton. On status 1 it sets the
 * button's collected flag to 1, notifies the listener with 1, redraws the button and shows a
 * toast. Any other status, and any error, only writes a log line.
 */
package com.dorvimex.yueding.operate;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;

class CollectCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean>{
    final CollectButton owner;

    CollectCallback(CollectButton owner){
        this.owner = owner;
    }
    @Override
    public void onError(VolleyError error, String reason) {
        Logger.e(CollectButton.TAG, "onErrorResponse error:" + error.getMessage());
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean result, String headers) {
        // A null result logs as null here instead of throwing, and the check below repeats the
        // same null guard.
        Logger.debug(CollectButton.TAG, "result: " + (result != null ? result.getResult().getStatus() : null));
        if(result!= null && result.getResult().getStatus() == 1){
            //收藏成功
            owner.collected = 1;
            if(owner.listener != null) owner.listener.onCollectChanged(1);
            // Runs after collected is set to 1, because refreshView chooses the pressed icon and
            // the "already collected" text from that flag.
            owner.refreshView();
            AppUtils.showToast(owner.context,  owner.context.getString(R.string.first_collection_tips), 0);
        }
    }
}
