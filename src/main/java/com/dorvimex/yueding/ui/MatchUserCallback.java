/*
 * Delivers a matched user's profile to MatchSearchView's listener together with the view's current
 * videoChatId and whether the match came as an incoming call. A reply without user info, or a
 * request error, produces no callback at all.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.UserInfoResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.DataLoader;

class MatchUserCallback extends DataLoader.SimpleListener<UserInfoResponse>
{
    final MatchMessageHandler handler;
    
    // 是否是来电
    final boolean comingCall;
    
    MatchUserCallback(MatchMessageHandler handler, boolean comingCall)
    {
        this.handler = handler;
        this.comingCall = comingCall;
    }
    
    @Override
    public void onError(VolleyError error, String msg)
    {
    }

    @Override
    public void onSuccess(UserInfoResponse result, String msg)
    {
        if (result != null && result.getUserInfo() != null) {
            UserProfile userInfo = result.getUserInfo();
            // listener is read without a check here; the 100049 handler checked it before sending
            // the request.
            handler.owner.listener.onMatched(comingCall,
                    handler.owner.videoChatId, userInfo);
        }
    }
}
