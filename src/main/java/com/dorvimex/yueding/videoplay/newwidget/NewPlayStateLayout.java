/*
 * Overlay with three display states for a video view: a play button, a circular progress
 * indicator, and an error message with the play button. The child views are inflated from a layout
 * resource and looked up once. Each public state method toggles which children are visible and
 * brings the overlay to the front of its parent.
 */
package com.dorvimex.yueding.videoplay.newwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class NewPlayStateLayout extends RelativeLayout {
    private LayoutInflater inflater;

    private ImageView playIcon;
    private NewCircleProgressView progressView;
    private TextView errorText;

    public NewPlayStateLayout(Context context) {
        this(context, null);
    }

    public NewPlayStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        inflater.inflate(R.layout.video_play_state_new, this);

        playIcon = (ImageView) findViewById(R.id.psl_playicon_new);
        progressView = (NewCircleProgressView) findViewById(R.id.psl_progress_view_new);
        errorText = (TextView) findViewById(R.id.psl_error_textview_new);
        // The initial state is the play button; the overlay's own visibility is left unchanged.
        showPlayButton();
    }

    /**
     * Does not change this layout's own visibility; `show` does that separately.
     */
    public void showPlayButton() {
        bringToFront();
        setBackgroundColor(Color.TRANSPARENT);
        progressView.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        playIcon.setVisibility(View.VISIBLE);
        playIcon.setImageResource(R.drawable.btn_video_play);
    }
    public void show(){
        setVisibility(View.VISIBLE);
    }

    public void showError(String errorText) {
        bringToFront();
        setVisibility(View.VISIBLE);
        // The error state is the only one that gives the overlay a tinted background instead of a
        // transparent one.
        setBackgroundColor(Color.parseColor("#99FFFFFF"));
        progressView.setVisibility(View.GONE);
        playIcon.setVisibility(View.VISIBLE);
        playIcon.setImageResource(R.drawable.btn_video_play);
        this.errorText.setVisibility(View.VISIBLE);
        this.errorText.setText(errorText);
    }

    public void setProgress(int progress) {
        // `findViewById` yields null if the inflated layout lacks that id; in that case the call
        // does nothing.
        if (null != progressView) {
            showProgress();
            // Resetting to 0 first means the child sees a change, and redraws, for any nonzero
            // target.
            resetProgress();
            if (progress >= 0 && progress <= 100) {
                progressView.setVisibility(View.VISIBLE);
                progressView.setProgress(progress);
            } else {
                // Out-of-range values such as -1 or 101 hide the whole overlay, even though
                // `showProgress` just made it visible.
                setVisibility(View.GONE);
            }
        }
    }

    private void resetProgress() {
        progressView.setProgress(0);
    }

    /**
     * Unlike the error state, this clears the background back to transparent.
     */
    public void showProgress() {
        bringToFront();
        setBackgroundColor(Color.TRANSPARENT);
        setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
    }
}
