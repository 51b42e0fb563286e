/*
 * Each addHeart call adds an ImageView with a random heart picture, places its start above the
 * anchor, picks an end and two control points with random sideways offsets, and drives a cubic
 * Bezier with a ValueAnimator that also fades the heart; the view is removed when the animation
 * ends. Sizes and duration come from layout attributes, with dp defaults.
 */
package com.dorvimex.yueding.view;

import java.util.Random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;

/**
 * The live room's "like" animation: hearts rise from the like button along a random Bezier curve
 * and fade out.
 */
public class HeartLayout extends RelativeLayout {

	private static final int[] HEARTS = { R.drawable.video_live_heart_1, R.drawable.video_live_heart_2,
			R.drawable.video_live_heart_3, R.drawable.video_live_heart_4, R.drawable.video_live_heart_5,
			R.drawable.video_live_heart_6, R.drawable.video_live_heart_7, R.drawable.video_live_heart_8,
			R.drawable.video_live_heart_9, R.drawable.video_live_heart_10 };

	private final Random random = new Random();
	private final int heartWidth;
	private final int heartHeight;
	/** How far a heart rises, plus a random part up to animLengthRand. */
	private final int animLength;
	private final int animLengthRand;
	/** How far the curve's control points may swing sideways. */
	private final int xRand;
	private final int duration;

	public HeartLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.heartLayoutAttrs);
		// A missing or zero attribute reads as 0, which orDefault replaces with the dp default: 30
		// dp at density 3 gives 90 px.
		heartWidth = orDefault(a.getDimensionPixelSize(R.styleable.HeartLayout_heart_width, 0), (int) (30 * density));
		heartHeight = orDefault(a.getDimensionPixelSize(R.styleable.HeartLayout_heart_height, 0), (int) (30 * density));
		animLength = orDefault(a.getDimensionPixelSize(R.styleable.HeartLayout_animLength, 0), (int) (250 * density));
		animLengthRand = orDefault(a.getDimensionPixelSize(R.styleable.HeartLayout_animLengthRand, 0), (int) (100 * density));
		xRand = orDefault(a.getDimensionPixelSize(R.styleable.HeartLayout_xRand, 0), (int) (60 * density));
		// Read as a plain integer in milliseconds, so it is not scaled by density.
		duration = orDefault(a.getInt(R.styleable.HeartLayout_anim_duration, 0), 3000);
		a.recycle();
	}

	private static int orDefault(int value, int def) {
		return value > 0 ? value : def;
	}

	/** One heart rising from above the anchor. */
	public void addHeart(View anchor) {
		final ImageView heart = new ImageView(getContext());
		heart.setImageResource(HEARTS[random.nextInt(HEARTS.length)]);
		addView(heart, new LayoutParams(heartWidth, heartHeight));
		int[] mine = new int[2];
		int[] its = new int[2];
		getLocationInWindow(mine);
		anchor.getLocationInWindow(its);
		// Subtracting this layout's window location from the anchor's puts the start in this
		// layout's coordinates; the heart is centered on the anchor horizontally, with its bottom
		// edge on the anchor's top.
		final PointF start = new PointF(its[0] - mine[0] + (anchor.getWidth() - heartWidth) / 2f,
				its[1] - mine[1] - heartHeight);
		// nextInt's bound is exclusive, hence the + 1: with animLength 750 and animLengthRand 300
		// the rise is 750 to 1050 px.
		int length = animLength + random.nextInt(animLengthRand + 1);
		// nextInt(2 * xRand + 1) - xRand spans -xRand to xRand inclusive: with xRand 180, a draw
		// of 0 to 360 becomes -180 to 180.
		final PointF end = new PointF(start.x + random.nextInt(2 * xRand + 1) - xRand, start.y - length);
		// Control points at one third and two thirds of the rise keep the y values in order, so
		// the path sways sideways but never drops back down.
		final PointF p1 = new PointF(start.x + random.nextInt(2 * xRand + 1) - xRand, start.y - length / 3f);
		final PointF p2 = new PointF(start.x + random.nextInt(2 * xRand + 1) - xRand, start.y - length * 2 / 3f);
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float t = (Float) animation.getAnimatedValue();
				float u = 1 - t;
				// Cubic Bezier in Bernstein form: t = 0 gives start, t = 1 gives end, and at t =
				// 0.5 the four weights are 1/8, 3/8, 3/8 and 1/8.
				heart.setX(u * u * u * start.x + 3 * u * u * t * p1.x + 3 * u * t * t * p2.x + t * t * t * end.x);
				heart.setY(u * u * u * start.y + 3 * u * u * t * p1.y + 3 * u * t * t * p2.y + t * t * t * end.y);
				heart.setAlpha(u);
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				removeView(heart);
			}
		});
		animator.start();
	}

	/** A burst of hearts, one after another. */
	public void addHearts(final View anchor) {
		for (int i = 0; i < 5; i++) {
			// Delays of 0, 150, 300, 450 and 600 ms; each run reads the anchor's position afresh,
			// so later hearts follow an anchor that has moved.
			postDelayed(new Runnable() {
				@Override
				public void run() {
					addHeart(anchor);
				}
			}, i * 150L);
		}
	}
}
