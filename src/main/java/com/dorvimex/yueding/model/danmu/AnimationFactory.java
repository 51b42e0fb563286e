/*
 * Builds preconfigured view animations: a horizontal slide with the tangent easing, an
 * accelerating vertical slide, a float property animator and a plain fade. Each method is static
 * and only configures and returns the animation, so starting it and attaching listeners is left to
 * the caller. The danmu manager uses the horizontal slide to move each text across its container.
 */
package com.dorvimex.yueding.model.danmu;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 动画工厂
 */
public class AnimationFactory {

    /**
     * 水平动画的效果
     * @param fromXDelta 动画起始位置
     * @param toXDelta 动画结束位置
     * @param duration 动画的时间
     */

    public static Animation createHorizontalSlide( Context context,int fromXDelta,int toXDelta,int duration ){
        // The X values are pixel offsets from the view's laid-out position, and Y stays 0.
        // fillAfter keeps the view drawn at toXDelta once the slide ends instead of snapping back.
        TranslateAnimation slideAnim = new TranslateAnimation(fromXDelta ,toXDelta,0.0f,0.0f);
        slideAnim.setDuration(duration);
        slideAnim.setInterpolator(new TangentInterpolator());
        slideAnim.setFillAfter(true);
        return slideAnim;
    }

    /**
     *
     * @param object view
     * @param target 属性
     * @param valueFrom 起始动画
     * @param valueTo 结束动画
     * @param duration 动画时间
     */
    public static ValueAnimator createPropertyAnimator( View object , String target, int valueFrom , int valueTo , int duration ){
        // target names the float property animated through its setter, and the int bounds are
        // widened to float.
        ValueAnimator animator = ObjectAnimator.ofFloat(object,target, valueFrom,valueTo );
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        return animator;
    }

    /**
     * 垂直滑动
     * @param fromYDelta 开始
     * @param toYDelta 结束
     * @param duration 时间
     */
    public static TranslateAnimation createVerticalSlide(  int fromYDelta,int toYDelta,int duration ){
        TranslateAnimation slideAnim = new TranslateAnimation(0,0,fromYDelta,toYDelta);
        slideAnim.setDuration(duration);
        slideAnim.setInterpolator(new AccelerateInterpolator());
        slideAnim.setFillAfter(true);
        return slideAnim;
    }

    /**
     * Without fillAfter the view returns to its normal alpha after the fade ends.
     */
    public static Animation createFadeAnimation(Context context ,float fromAlpha,float toAlpha, long duration){
        AlphaAnimation fadeAnimation = new AlphaAnimation(fromAlpha,toAlpha);
        fadeAnimation.setDuration(duration);
        return fadeAnimation;
    }

}
