/*
 * Plays a ripple: three stacked images each grow to 5.3 times their size and fade out over 3 s,
 * repeating without end. The constructor builds one AnimationSet per image and starts the first. A
 * MSG_WAVE message follows 900 ms later, and the WaveMessageHandler wrapped by the Handler
 * receives it. clearAnimations, or stopWaves, stops all three views.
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

public class WaveAnimationView extends RelativeLayout implements View.OnClickListener {

	private Context context;
	private View rootView;
	private LayoutInflater inflater;
	
	Handler handler;
	private ImageView wave1;
	ImageView wave2;
	ImageView wave3;
	
	/**
	 * Message codes for the Handler; startWave sends MSG_WAVE.
	 */
	private static final int MSG_WAVE = 511;
	private static final int MSG_RESTART = 512;
	
	private AnimationSet animSet1;
	AnimationSet animSet2;
	AnimationSet animSet3;
	

    private static final int WAVE_DELAY_MS = 900;

    public WaveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // The handler must exist before initViews, because startWave sends a message on it.
        initHandler();
		initViews();
    }

    private void initHandler() {
        this.handler = new Handler(new WaveMessageHandler(this));
    }

	private void initViews() {
		rootView = inflater.inflate(R.layout.wave_animation_view, this);
		wave1 = (ImageView) rootView.findViewById(R.id.wave_1);
		wave2 = (ImageView) rootView.findViewById(R.id.wave_2);
		wave3 = (ImageView) rootView.findViewById(R.id.wave_3);
		
		animSet1 = createWaveSet();
		animSet2 = createWaveSet();
		animSet3 = createWaveSet();
		
		startWave();
	}
	
	private AnimationSet createWaveSet() {
		// With true, the set's interpolator is shared by its children. The set's 3000 ms duration
		// is passed down to both children, including the alpha animation that sets none.
		AnimationSet animSet = new AnimationSet(true);
		
		//缩放动画效果
		ScaleAnimation scaleAnim = new ScaleAnimation(1f, 5.3f, 1f, 5.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnim.setDuration(3000);
		
		// Each child repeats for itself, so the scale and the fade loop together.
		scaleAnim.setRepeatCount(Animation.INFINITE);
		//逐渐消失
		AlphaAnimation alpAnim = new AlphaAnimation(1f, 0f);
		alpAnim.setRepeatCount(Animation.INFINITE);
		
		animSet.setDuration(3000);
		animSet.addAnimation(scaleAnim);
		animSet.addAnimation(alpAnim);
		
		return animSet;
	}

	public void clearAnimations() {
		
		wave1.clearAnimation();
		wave2.clearAnimation();
		wave3.clearAnimation();
		
	}

	public void stopWaves() {
		clearAnimations();
	}
	
	private void startWave() {
		wave1.startAnimation(animSet1);
		
		// The next wave trails this one by 900 ms so the rings spread out in turn.
		handler.sendEmptyMessageDelayed(MSG_WAVE, WAVE_DELAY_MS);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

}
