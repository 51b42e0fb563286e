package com.dorvimex.yueding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;

/**
 * The live room's switch hint: once shown, the side images glide into the centre image and fade,
 * and then the finish listener is told.
 */
public class VideoLiveChangeImageView extends RelativeLayout {

	/** The switch animation has ended. */
	public interface AnimationFinishListener {
		void onFinish();
	}

	private static final long DURATION = 1200;

	private final View leftImage;
	private final View centerImage;
	private final View rightImage;
	private AnimationFinishListener finishListener;
	private boolean played;

	public VideoLiveChangeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.video_live_change_image_view, this, true);
		leftImage = findViewById(R.id.video_live_change_image_view_left);
		centerImage = findViewById(R.id.video_live_change_image_view_center);
		rightImage = findViewById(R.id.video_live_change_image_view_right);
	}

	public void setFinishListener(AnimationFinishListener listener) {
		finishListener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (getVisibility() == VISIBLE) {
			post(new Runnable() {
				@Override
				public void run() {
					play();
				}
			});
		}
	}

	private void play() {
		if (played) {
			return;
		}
		played = true;
		float toCenter = centerImage.getLeft() - leftImage.getLeft();
		leftImage.animate().translationX(toCenter).alpha(0f).setDuration(DURATION);
		rightImage.animate().translationX(centerImage.getLeft() - rightImage.getLeft()).alpha(0f).setDuration(DURATION);
		centerImage.animate().scaleX(1.3f).scaleY(1.3f).alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
			@Override
			public void run() {
				setVisibility(GONE);
				if (finishListener != null) {
					finishListener.onFinish();
				}
			}
		});
	}
}
