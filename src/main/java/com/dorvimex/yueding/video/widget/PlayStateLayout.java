/*
 * An overlay over a video that switches between three looks: a play button with an optional play
 * count, a loading ring with percentage text, and an error message. Each show method sets the
 * visibility of child views from the inflated layout and brings the overlay to the front. The
 * finished flag hides the whole overlay and keeps showPlayButton from showing it again.
 */
package com.dorvimex.yueding.video.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.VideoInfo;

public class PlayStateLayout extends RelativeLayout {
	private LayoutInflater inflater;
	private ImageView playIcon;
	private CircleProgressView progressView;
	private TextView percentText;
	private TextView errorText;
	private TextView playCountText;
	private boolean finished = false;

	public PlayStateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		initViews();
	}

	public PlayStateLayout(Context context) {
		this(context,null);
	}

	private void initViews() {
		inflater.inflate(R.layout.video_play_state, this);
		playIcon = (ImageView) findViewById(R.id.psl_playicon);
		progressView = (CircleProgressView) findViewById(R.id.psl_progress_view);
		percentText = (TextView) findViewById(R.id.psl_percent_textview);
		errorText = (TextView) findViewById(R.id.psl_error_textview);
		playCountText = (TextView) findViewById(R.id.psl_play_total);
		showPlayButton();
	}
	
	public void showPlayButton(){
		// Once finished is true this call does nothing.
		if (!finished) {
			bringToFront();
			setBackgroundColor(Color.TRANSPARENT);
			progressView.setVisibility(GONE);
			errorText.setVisibility(GONE);
			percentText.setVisibility(GONE);
			playIcon.setVisibility(VISIBLE);
			playIcon.setImageResource(R.drawable.btn_video_play);
			
		}
	}
	
	public void updatePlayCount(boolean visible,VideoInfo videoInfo){
		
		// The count is shown only when requested, when the info is present, when the play icon is
		// visible and when the count is positive, so it must be called after the play icon is
		// shown. A count of 12 shows "12次播放".
		if (visible && videoInfo!=null && playIcon.getVisibility()==VISIBLE && videoInfo.getPlayCount()>0){
			playCountText.setVisibility(VISIBLE);
			playCountText.setText(videoInfo.getPlayCount()+"次播放");
		}else{
			playCountText.setVisibility(GONE);	
		}
	}
	
	public void setFinished(boolean finished){
		this.finished = finished;
		// Setting this to false does not bring the overlay back; show or showPlayButton must be
		// called for that.
		if (finished) {
			setVisibility(GONE);
			playIcon.setVisibility(GONE);
			updatePlayCount(false, null);
		}
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void showError(String error) {
		bringToFront();
		setVisibility(VISIBLE);
		// A translucent white wash behind the error text.
		setBackgroundColor(Color.parseColor("#99FFFFFF"));
		progressView.setVisibility(GONE);
		percentText.setVisibility(GONE);
		playIcon.setVisibility(VISIBLE);
		updatePlayCount(false, null);
		 
		playIcon.setImageResource(R.drawable.btn_video_play);
		errorText.setVisibility(VISIBLE);
		errorText.setText(error);
	}
	
	public void updateProgress(int progress){
		if (progressView!=null) {
			// Every update first switches to the loading look and resets the ring to 0 before the
			// new value is applied.
			showLoading();
			resetProgress();
			// A value outside 0 to 100, such as -1, hides the whole overlay.
			if (progress< 0 || progress > 100) {
				setVisibility(GONE);
			}else{
				progressView.setVisibility(VISIBLE);
				percentText.setVisibility(VISIBLE);
				progressView.setProgress(progress);
				percentText.setText(progress+"%");
			}
			
			// When finished, reaching 100 also hides the ring, the text and the icon.
			if (finished && progress>=100) {
				progressView.setVisibility(GONE);
				percentText.setVisibility(GONE);
				playIcon.setVisibility(GONE);
				updatePlayCount(false, null);
			}
		}
	}
	
	private void resetProgress(){
		progressView.setProgress(0);
		percentText.setText("0%");
	}
	
	public void showLoading() {
		bringToFront();
		setBackgroundColor(Color.TRANSPARENT);
		setVisibility(VISIBLE);
		progressView.setVisibility(VISIBLE);
		percentText.setVisibility(VISIBLE);

		percentText.setTextColor(Color.WHITE);
		// The size is 28 raw pixels and is not scaled by density.
		percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28);
		percentText.setTypeface(null, Typeface.BOLD);

		playIcon.setVisibility(GONE);
		errorText.setVisibility(GONE);
		updatePlayCount(false, null);
	}
}
