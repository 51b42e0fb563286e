/*
 * Hides the flash image of ChatActivity once its animation ends; start and repeat do nothing.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the chat's flash image when its animation ends.
 */
class FlashAnimationListener implements Animation.AnimationListener {
    final ChatActivity activity;

    FlashAnimationListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the image also gives up its layout space.
        activity.flashImage.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
