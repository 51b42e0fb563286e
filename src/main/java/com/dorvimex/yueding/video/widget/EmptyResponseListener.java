/*
 * A play-count request listener whose error and success callbacks both do nothing, so whatever the
 * request returns, the held VideoPlayView and its video info stay unchanged.
 */
package com.dorvimex.yueding.video.widget;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.PlayCountResponse;
import com.dorvimex.yueding.loader.DataLoader;

class EmptyResponseListener extends DataLoader.SimpleListener<PlayCountResponse> {

        final VideoPlayView playView;
        
        EmptyResponseListener(VideoPlayView view) {
            playView = view;
        }
        
        @Override
        public void onError(VolleyError error, String errorMsg) {
        }

        @Override
        public void onSuccess(PlayCountResponse obj, String errorMsg) {
        }
        
    };
