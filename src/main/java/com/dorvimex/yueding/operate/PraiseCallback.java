/*
 * Handles the reply to a like request from PraiseButton. On success it copies the server's like
 * count into the button's VideoInfo, records the video as praised in the main model and redraws
 * the button.
 */
package com.dorvimex.yueding.operate;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.LikeResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.Logger;

class PraiseCallback extends DataLoader.SimpleListener<LikeResponse> {
    final PraiseButton owner;

    PraiseCallback(PraiseButton owner){
        this.owner = owner;
    }
    @Override
    public void onError(VolleyError error, String reason) {
        Logger.e(PraiseButton.TAG, "onErrorResponse error:" + error.getMessage());
    }

    @Override
    public void onSuccess(LikeResponse result, String headers) {
        Logger.debug(PraiseButton.TAG, "result: " + result.getResult().getStatus());
        // The status is only logged, so every onSuccess stores the count and marks the video as
        // praised.
        long likeCnt = result.getLikecount();
        owner.videoInfo.setLikeCount(likeCnt);
        // Recorded before updateIcon, because text mode reads the praised state back from the main
        // model.
        MainApp.getInstance().getMainModel().addPraised((int)owner.videoInfo.getId());
        owner.updateIcon(true);
    }
}
