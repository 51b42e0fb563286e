/*
 * Reports the outcome of a reward request from RewardPanel as a long toast, using the context of
 * the panel's anchor view. A network error shows a failure toast, status 1 shows thanks, and any
 * other status shows a failure toast with the server's error message appended.
 */
package com.dorvimex.yueding.operate;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.Logger;

class RewardCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {
    final RewardPanel owner;
    RewardCallback(RewardPanel owner){
        this.owner =  owner;
    }

    @Override
    public void onError(VolleyError error, String reason) {
        Logger.e(RewardPanel.TAG, "onErrorResponse error:" + error.getMessage());
        // Uses anchorView's context, so the panel must have been bound before a reward is sent.
        Toast.makeText(owner.anchorView.getContext(),
                "打赏失败, 请检查你的网络连接! ",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean result, String headers) {
        Logger.debug(RewardPanel.TAG, "result: " + result.getResult().getStatus());
        if(result.getResult().getStatus() == 1) {
            Toast.makeText(owner.anchorView.getContext(),
                    "多谢打赏...",
                    Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(owner.anchorView.getContext(),
                    "打赏失败: "+result.getResult().getErrorMessage(),
                    Toast.LENGTH_LONG).show();
        }
    }
}
