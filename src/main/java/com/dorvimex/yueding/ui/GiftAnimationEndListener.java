/*
 * Chains the second stage of the gift animation. When the first animation on the gift image ends,
 * it starts a 500 ms set that moves the image right and down while shrinking it. The end of that
 * stage is reported to GiftAnimationCompleteListener.
 */
package com.dorvimex.yueding.ui;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.dorvimex.yueding.utils.ScreenUtils;

class GiftAnimationEndListener implements android.view.animation.Animation.AnimationListener
{
	final GiftAnimationView view;

	GiftAnimationEndListener(GiftAnimationView giftanimationview)
	{
		view = giftanimationview;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// Each offset is half the screen size plus a fixed dp amount. On a 1080 by 1920 screen the
		// move is 540 px plus 160 dp across, and 960 px plus 250 dp down.
		float f = ScreenUtils.dpToPx(160.0F) + (float) ScreenUtils.screenWidth / 2.0F;
		float f1 = ScreenUtils.dpToPx(250.0F) + (float) ScreenUtils.screenHeight / 2.0F;
		TranslateAnimation translateanimation = new TranslateAnimation(0F,
				f, 0F, f1);
		translateanimation.setDuration(500L);
		// Fill-after keeps the image at its end position instead of snapping back.
		translateanimation.setFillAfter(true);
		translateanimation.setFillEnabled(true);
		// Scales to 30% on both axes around the image's own centre; pivot type 1 is
		// Animation.RELATIVE_TO_SELF.
		ScaleAnimation scaleanimation = new ScaleAnimation(1.0F, 0.3F, 1.0F,
				0.3F, 1, 0.5F, 1, 0.5F);
		scaleanimation.setDuration(500L);
		scaleanimation.setFillAfter(true);
		scaleanimation.setAnimationListener(new GiftAnimationCompleteListener(this));
		// Passing true makes both animations share the set's interpolator.
		AnimationSet animationset = new AnimationSet(true);
		animationset.addAnimation(translateanimation);
		animationset.addAnimation(scaleanimation);
		view.giftImage.startAnimation(animationset);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
