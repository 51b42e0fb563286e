/*
 * Inflates a layout with left, centre and right images that callers fill directly through the
 * public fields. finishChange plays a one-time closing animation: the side images slide
 * horizontally onto the centre image's position while fading, and the centre image grows and
 * fades. When the centre animation ends, the view hides itself and then calls the finish listener.
 */
package com.dorvimex.yueding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;

/**
 * The live room's switch hint: three image slots the room cycles while matching; finishChange makes
 * the side images glide into the centre image and fade, and then the finish listener is told.
 */
public class VideoLiveChangeImageView extends RelativeLayout {

	/** The switch animation has ended. */
	public interface AnimationFinishListener {
		void onFinish();
	}

	private static final long DURATION = 1200;

	public final ImageView firstImage;
	public final ImageView secondImage;
	public final ImageView thirdImage;
	private AnimationFinishListener finishListener;
	private boolean played;

	public VideoLiveChangeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.video_live_change_image_view, this, true);
		firstImage = (ImageView) findViewById(R.id.video_live_change_image_view_left);
		secondImage = (ImageView) findViewById(R.id.video_live_change_image_view_center);
		thirdImage = (ImageView) findViewById(R.id.video_live_change_image_view_right);
	}

	public void setFinishListener(AnimationFinishListener listener) {
		finishListener = listener;
	}

	public void finishChange() {
		// played is never reset, so later calls do nothing, even after the view is shown again.
		if (played) {
			return;
		}
		played = true;
		// The offsets use the current left edges, so this needs a laid-out view; before layout all
		// lefts are 0 and the side images do not move.
		float toCenter = secondImage.getLeft() - firstImage.getLeft();
		firstImage.animate().translationX(toCenter).alpha(0f).setDuration(DURATION);
		thirdImage.animate().translationX(secondImage.getLeft() - thirdImage.getLeft()).alpha(0f).setDuration(DURATION);
		// Only the centre animation carries the end action; all three use DURATION, so they finish
		// together.
		secondImage.animate().scaleX(1.3f).scaleY(1.3f).alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
			@Override
			public void run() {
				// The whole view is hidden before notifying, so the listener already sees it GONE.
				setVisibility(GONE);
				if (finishListener != null) {
					finishListener.onFinish();
				}
			}
		});
	}
}
