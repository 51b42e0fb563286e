/*
 * Plays a one-shot score effect in a parent ViewGroup. An icon slides toward an end point, then
 * becomes "+ score" text that scales up and fades out before the view is removed. The class
 * listens to its own animations and steps a small state machine: showScore moves it from idle to
 * moving, and onAnimationEnd moves it from moving to fading and then back to idle. Only one effect
 * runs at a time, and stop cancels the current one so the next end callback takes the cleanup
 * path.
 */
package com.dorvimex.yueding.model.score;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FloatScoreAnimator implements Animation.AnimationListener {
    private static final String TAG = FloatScoreAnimator.class.getSimpleName();

    private static final int STATE_IDLE = -1;

    private static final int STATE_MOVING = 0;

    private static final int STATE_FADING = 1;

    private static final int COLOR_TEXT = 0xFF222222;

    private static final int DURATION_MOVE = 2000;

    private static final int DURATION_FADE = 1000;
    private static final int TEXT_SIZE_SP = 24;

    private ViewGroup parent;

    private int endX = 200;
    private int endY = 100;

    private int startX = 0;
    private int startY = 0;

    private int score;

    private boolean stopped = false;

    private int state = STATE_IDLE;

    private TextView textView = null;

    private Animation currentAnimation = null;

    private int screenWidth = 0;

    private int screenHeight = 0;


    public FloatScoreAnimator(ViewGroup parent) {
        this.parent = parent;
    }

    public void showScore(Drawable iconDrawable, int score) {
        // Calls made while an effect is moving or fading are dropped, not queued.
        if (state != STATE_IDLE) {
            return;
        }

        // Screen size is read once and the positions are derived from it. On 1080 × 1920, startX
        // is 216, startY 1248, endX 576 and endY 378.
        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) parent.getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            startX = (int) (screenWidth * 0.2);
            endY = (int) (screenWidth * 0.35);
            startY = (int) (screenHeight * 0.65);
            endX = (int) (screenHeight * 0.3);
        }

        this.score = score;

        // 进入移动状态
        state = STATE_MOVING;

        textView = new TextView(parent.getContext());
        iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
        textView.setCompoundDrawables(iconDrawable, null, null, null);
        // addView without params gives the view the parent's default layout params. onAnimationEnd
        // casts them to RelativeLayout.LayoutParams, so the parent must be a RelativeLayout.
        parent.addView(textView);

        // 平移动画
        TranslateAnimation translateAnimation = new TranslateAnimation(startX, endX, startY, endY);
        // The offsets are relative to the view's laid-out position. fillAfter keeps the icon drawn
        // at the end point until the fade replaces this animation.
        translateAnimation.setDuration(DURATION_MOVE);
        translateAnimation.setInterpolator(new DecelerateInterpolator(2.0f));
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(this);

        currentAnimation = translateAnimation;
        textView.startAnimation(currentAnimation);
    }

    public void stop() {
        Log.d(TAG, "stopAnimation mIsStop: " + stopped);
        // stopped is never reset, so after stop, any later move ends in the cleanup branch without
        // the fade.
        stopped = true;
        if (currentAnimation != null) {
            currentAnimation.cancel();
            currentAnimation = null;
        }
        if (textView != null) {
            textView.clearAnimation();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Log.d(TAG, "onAnimationEnd state: " + state + " isStop: " + stopped);

        // Continues into the fade only after the move and only when not stopped. Every other end
        // falls to the cleanup branch.
        if (!stopped && state == STATE_MOVING) {
            state = STATE_FADING;

            textView.setText("+ " + score);
            // 设置文本颜色
            textView.setTextColor(COLOR_TEXT);
            // 设置字体大小
            textView.setTextSize(TEXT_SIZE_SP);
            // 垂直居中
            textView.setGravity(Gravity.CENTER_VERTICAL);

            // 设置结束位置
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            // Setting the margins to the end point places the view where the fill-after translate
            // left it, so the fade starts at the same spot.
            layoutParams.leftMargin = endX;
            layoutParams.topMargin = endY;
            textView.setLayoutParams(layoutParams);

            // 放大动画
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f);
            // 淡出动画
            AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            // 放大淡出组合
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(fadeOutAnimation);
            // The set's duration applies to both children. The scale pivots on the view's top-left
            // corner, so the view doubles toward the right and down.
            animationSet.setDuration(DURATION_FADE);
            animationSet.setInterpolator(new AccelerateInterpolator(3.0f));

            currentAnimation = animationSet;

            animationSet.setAnimationListener(this);
            textView.startAnimation(animationSet);

        } else {
            // Removes the view only if it is still a child, then returns to idle so showScore
            // accepts the next score.
            if (textView != null && parent != null && parent.indexOfChild(textView) != -1) {
                parent.removeView(textView);
                textView = null;
            }
            state = STATE_IDLE;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
