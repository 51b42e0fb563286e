/*
 * Handles the reply to a play-count request for a VideoPlayView. An error is only logged. A
 * successful reply whose result status is 1 overwrites the play count stored in the view's
 * mVideoInfo, and the old and new values are logged first.
 */
package com.dorvimex.yueding.video.widget;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.PlayCountResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.Logger;

class PlayCountResponseListener extends DataLoader.SimpleListener<PlayCountResponse> {

        final VideoPlayView playView;
        
        PlayCountResponseListener(VideoPlayView view) {
            playView = view;
        }
        
        @Override
        public void onError(VolleyError error, String errorMsg) {
            Logger.e(VideoPlayView.TAG, "onErrorResponse error:" + error.getMessage());
        }

        @Override
        public void onSuccess(PlayCountResponse obj, String errorMsg) {
            // A null reply or a null result would throw on the reads that follow, and any status
            // other than 1 leaves the stored count as it was.
            if(null != obj && obj.getResult() != null && 1 == obj.getResult().getStatus()) {
                int newPlayCount = obj.getPlaycount();
                Logger.i(VideoPlayView.TAG, "video id:" + playView.mVideoInfo.getId() + "播放次数：" + (playView.mVideoInfo.getPlayCount())
                        + "新播放次数: " + newPlayCount);
                playView.mVideoInfo.setPlayCount(newPlayCount);
                
            }
        }
        
    };
