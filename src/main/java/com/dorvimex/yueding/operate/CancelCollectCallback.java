/*
 * Handles the server reply to a cancel request sent by CollectButton, and writes the new state
 * back into that button. On status 1 it sets the button's collected flag to 0, notifies its
 * listener, redraws the button and shows a toast. Any other status, and any error, only writes a
 * log line.
 */
package com.dorvimex.yueding.operate;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;

class CancelCollectCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {
    final CollectButton owner;

    CancelCollectCallback(CollectButton owner){
        this.owner = owner;
    }
    @Override
    public void onError(VolleyError error, String reason) {
        Logger.e(CollectButton.TAG, "onErrorResponse error:" + error.getMessage());
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean result, String headers) {
        Logger.debug(CollectButton.TAG, "result: " + (result != null ? result.getResult().getStatus() : null));
        if(result!= null && result.getResult().getStatus() == 1){
            //取消收藏成功
            owner.collected = 0;
            if(owner.listener != null) owner.listener.onCollectChanged(0);
            // refreshView reads owner.collected, so it must run after that flag is set to 0 for
            // the button to draw the uncollected icon and text.
            owner.refreshView();
            AppUtils.showToast(owner.context, owner.context.getString(R.string.delete_collection_tips), 0);
        }
    }
}
