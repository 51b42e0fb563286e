/*
 * Receives the server's answer to the comment delete request started by DeleteConfirmListener.
 * Only a result with status 1 triggers the adapter's delete listener, which is reached through the
 * confirm and long-click listeners. A null result or header, any other status, a missing listener
 * or a network error does nothing.
 */
package com.dorvimex.yueding.ui.adapter;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.loader.DataLoader;

class DeleteCommentCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {

    final DeleteConfirmListener parent;

    DeleteCommentCallback(DeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean result, String url) {
        if (result != null && result.getResult() != null) {
            if (result.getResult().getStatus() == 1 && parent.parent.adapter.deleteListener != null) {
                parent.parent.adapter.deleteListener.onCommentDeleted();
            }
        }
    }

    @Override
    public void onError(VolleyError error, String url) {

    }

}
