/*
 * Plays a gift image animation on the star screen, inflated from gift_animation_view into this
 * RelativeLayout. loadGiftImage fetches the picture through ImageLoader into the single giftImage
 * view. showGift and hideGift each build a fresh AnimationSet and start it on that view, replacing
 * any running animation. Animation events reach ShowAnimationListener and
 * GiftAnimationEndListener, both given this view. cancelGiftAnimation and stopGiftAnimation both
 * just clear the view's animation.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;

/**
 * 约星界面礼物动画效果view
 *
 */
public class GiftAnimationView extends RelativeLayout {

	private LayoutInflater inflater;
	private Context context;
	private View rootView;
	ImageView giftImage;
	/**
	 * Collects the ImageContainer of every load started by loadImage.
	 */
	private ImageRequestQueue loadQueue = new ImageRequestQueue();
	private AnimationSet showAnimation;
	private AnimationSet hideAnimation;
	GiftAnimationListener listener;
	private Handler handler;

	public GiftAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		initViews();
	}

	private void initHandler() {
		handler = new Handler(new GiftHandlerCallback(GiftAnimationView.this));
	}

	private void initViews() {
		rootView = inflater.inflate(R.layout.gift_animation_view, this);
		giftImage = (ImageView) rootView.findViewById(R.id.video_live_gift);
	}

	private AnimationSet createShowAnimation() {
		// true makes the scale and alpha children share the set's interpolator.
		AnimationSet animationSet = new AnimationSet(true);

		// Shrinks from twice the size to normal, pivoting on the view's centre.
		ScaleAnimation scaleAnimation = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(700);
		// Fades from fully opaque to half. ShowAnimationListener is attached to this alpha child,
		// not to the set.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
		alphaAnimation.setAnimationListener(new ShowAnimationListener(GiftAnimationView.this));

		// The set's duration is pushed to both children, so both run for 700 ms.
		animationSet.setDuration(700);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);

		return animationSet;
	}

	public void showGift() {
		// A new set per call. startAnimation replaces any animation already running on giftImage.
		showAnimation = createShowAnimation();
		giftImage.startAnimation(showAnimation);
	}

	private AnimationSet createHideAnimation() {
		AnimationSet animationSet = new AnimationSet(true);

		ScaleAnimation scaleAnimation = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(500);
		scaleAnimation.setFillAfter(true);

		// Goes from transparent to opaque. GiftAnimationEndListener receives this child's events,
		// not the set's.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(500);
		alphaAnimation.setAnimationListener(new GiftAnimationEndListener(GiftAnimationView.this));

		// The set's 1000 ms is applied to both children, overriding the 500 ms each was given.
		animationSet.setDuration(1000);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);

		return animationSet;
	}

	public void hideGift() {
		hideAnimation = createHideAnimation();
		giftImage.startAnimation(hideAnimation);
	}

	public void loadGiftImage(String url) {
		// transparent_bg is handed to the load listener as the fallback resource.
		loadImage(giftImage, url, R.drawable.transparent_bg);
	}

	/**
	 * 关闭礼物动画
	 */
	public void cancelGiftAnimation() {
		giftImage.clearAnimation();
	}

	private void loadImage(ImageView view, String url, int defaultResId) {

		// The URL is stored as the view's tag before the load starts, so it is already in place
		// when GiftImageLoadListener is called.
		view.setTag(url);
		ImageContainer imageContainer = ImageLoader.getInstance().load(url, new GiftImageLoadListener(GiftAnimationView.this, view, defaultResId), true, false);
		loadQueue.add(imageContainer);
	}

	/**
	 * 关闭动画
	 */
	public void stopGiftAnimation() {
		cancelGiftAnimation();
	}
	
	public void setListener(GiftAnimationListener listener) {
		this.listener = listener;
	}
	
	public interface GiftAnimationListener {
		void onGiftEnd();
	}
	
}
