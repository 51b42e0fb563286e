/*
 * Inflates a coin label layout into this RelativeLayout and, as soon as it is built, plays a
 * one-second animation on that label that lifts it 60 dp, scales it by half again around its
 * centre and fades it in from half opacity. playAnimation builds a fresh set on each call and
 * starts it on the label; cancelAnimation and resetAnimation both clear it, and setCoinText
 * changes only the text.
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
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.ScreenUtils;

public class CoinAnimationView extends RelativeLayout {


    private View view;
    TextView coinText;
    private AnimationSet animationSet;
    private Context context;
    private LayoutInflater inflater;
    private Handler handler;

    OnFinishListener listener;

    public CoinAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        initViews();
    }

    private void initHandler() {
        handler = new Handler(new CoinAnimationHandler(this));
    }

    /**
     * The label must be found before playAnimation runs, because the animation is started on it
     * straight from the constructor.
     */
    private void initViews() {
        view = inflater.inflate(R.layout.coin_animation_view, this);
        coinText = (TextView) view.findViewById(R.id.video_live_coin);
        playAnimation();
    }

    private AnimationSet createAnimation() {
        // Passing true makes every child share the set's interpolator, and the set's one-second
        // duration is pushed down to each child.
        AnimationSet animationSet = new AnimationSet(true);
        // Pivots at 0.5 of the label's own width and height, so it grows from its centre to 1.5
        // times its size.
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(1000);
        scaleAnim.setFillAfter(true);

        scaleAnim.setAnimationListener(new CoinScaleAnimationListener(this));

        AlphaAnimation animationOne = new AlphaAnimation(0.5f, 1f);
        animationOne.setDuration(1000);

        // Only the y delta is non-zero, so the label rises 60 dp; converting to pixels keeps that
        // distance the same across screen densities.
        TranslateAnimation moveHorizontalAnimation = new TranslateAnimation(0,0,0,-ScreenUtils.dpToPx(60));
        moveHorizontalAnimation.setDuration(1000);
        moveHorizontalAnimation.setFillAfter(true);
        moveHorizontalAnimation.setFillEnabled(true);

        animationSet.setDuration(1000);
        animationSet.addAnimation(moveHorizontalAnimation);
        animationSet.addAnimation(scaleAnim);
        animationSet.addAnimation(animationOne);
        return animationSet;
    }

    public void playAnimation() {
        animationSet = createAnimation();
        coinText.startAnimation(animationSet);
    }

    public void setCoinText(String coinText) {
        this.coinText.setText(coinText);
    }

    public void cancelAnimation() {
        coinText.clearAnimation();
    }

    public void resetAnimation() {
        cancelAnimation();
    }

    public void setListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
