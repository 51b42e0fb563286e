/*
 * Runs MatchSearchView's message loop: each message code from the view's Handler is mapped to one
 * UI step on the owner, reading and writing the owner's package-visible fields directly. The codes
 * 510 to 560 equal the constants declared in MatchSearchView, while 100049 takes an Intent in
 * msg.obj and loads the other user's profile for MatchUserCallback.
 */
package com.dorvimex.yueding.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.utils.BitmapUtils;

class MatchMessageHandler implements Handler.Callback
{
    final MatchSearchView owner;
    
    MatchMessageHandler(MatchSearchView owner)
    {
        this.owner = owner;
    }
    
    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 510:
            owner.useTipsView.setVisibility(View.VISIBLE);
            // Rotates through the tips in a cycle: with three tips the index goes 1, 2, then wraps
            // to 0. With no tips nothing changes, though the view is still made visible.
            if (owner.matchTips != null && owner.matchTips.length > 0)
            {
                if (owner.matchTipIndex == owner.matchTips.length - 1)
                {
                    owner.matchTipIndex = 0;
                }
                else
                {
                    owner.matchTipIndex++;
                }
                owner.useTipsView.setText(owner.matchTips[owner.matchTipIndex]);
            }
            break;
        case 520:
            // bgLoaded makes this a one-time step, so repeated 520 messages never redisplay the
            // background.
            if (owner.bgBitmap != null && !owner.bgLoaded)
            {
                owner.bgLoaded = true;
                BitmapUtils.displayBitmap(owner.context, owner.bgBitmap, owner.bgImageView);
            }
            break;
        case 530:
            owner.updateTimeText();
            break;
        case 540:
            owner.showWaveAnimation();
            break;
        case 550:
             owner.requestMatch();
            break;
        case 560:
            owner.addPushView();
            break;
        case 100049:
            // Skipped when no listener is set, because the loaded profile is only delivered to it.
            if (owner.listener != null)
            {
                owner.successTips.setVisibility(View.VISIBLE);
                // 呼叫中
                Intent intent = (Intent)msg.obj;
                boolean isComingCall = intent.getBooleanExtra("isComingCall",
                        true);
                // userId must be a numeric string; a missing or non-numeric extra makes parseLong
                // throw.
                long userId = Long.parseLong(intent
                        .getStringExtra("userId"));
                ApiManager.getInstance().loadSeriesAlt(new MatchUserCallback(this, isComingCall),
                        userId);
            }
            break;
        default:
            break;
        }
        // Returning false lets Handler.handleMessage run as well, which does nothing for this
        // plain Handler.
        return false;
    }
}
