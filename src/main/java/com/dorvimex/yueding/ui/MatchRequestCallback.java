/*
 * Handles the server reply to a start-match request from MatchSearchView. On status 1 it puts the
 * owner into matching mode and schedules the search animations, sound and countdown through the
 * owner's Handler; any other status goes to AppUtils for error handling, and a network error only
 * shows a toast.
 */
package com.dorvimex.yueding.ui;

import android.os.SystemClock;
import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.VideoChatResponse2;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class MatchRequestCallback extends DataLoader.SimpleListener<VideoChatResponse2>
{
    final MatchSearchView owner;
    
    MatchRequestCallback(MatchSearchView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onError(VolleyError error, String msg)
    {
        // 请求失败提示
        AppUtils.showToast(
                owner.context,
                owner.context
                        .getString(R.string.exception_service_tips),
                0);
    }

    @Override
    public void onSuccess(VideoChatResponse2 result, String msg)
    {
        if (result == null || result.getResult() == null)
        {
            // A null reply or one without a result is ignored, leaving the view idle.
            return;
        }
        if (result.getResult().getStatus() == 1)
        {
            owner.matching = true;
            
            owner.timeClockText.setVisibility(View.VISIBLE);
            
            // Stored so requestMatch, cancelMatch and the matched-user callback refer to this
            // match session.
            owner.videoChatId = result.getVideoChatId();
            
            // 显示加载动画
            owner.loadingView.setVisibility(View.VISIBLE);
            // The wave and push runnables start 1 s and 2 s after success; the 540 message below
            // adds the first wave view sooner, at 350 ms.
            owner.handler.postDelayed(new ShowWaveRunnable(this),
                    1000);
            
            owner.handler.postDelayed(new PushRunnable(this),
                    2000);
            
            // 开始计时
            owner.timeClock.setBase(SystemClock.elapsedRealtime());
            // With the base set to now, onChronometerTick measures elapsed match time from this
            // moment.
            owner.timeClock.start();
            
            // 展示剩余时间
            owner.updateTimeText();
            
            owner.playMatchSound();
            
            // 显示波动动画
            owner.handler.sendEmptyMessageDelayed(540, 350);
            
            // 禁用开始匹配按钮
            owner.startButton.getBackground().setAlpha(100);
            // Alpha 100 of 255 dims the button while disabled, so no second match can be started
            // during this one.
            owner.startButton.setEnabled(false);
        }
        else
        {
            AppUtils.handleErrorCodeWithMessage(
                    owner.context,
                    result.getResult()
                            .getErrorCode(),
                    result.getResult());
        }
    }
}
