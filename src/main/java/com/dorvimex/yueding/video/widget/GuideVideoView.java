/*
 * Plays a video from the app's assets on a SurfaceView that is inflated together with a
 * placeholder image. Playback needs a surface: when none exists, startPlayback sets pendingPlay
 * and surfaceCreated carries on from there. The player is created in the constructor, torn down by
 * stop, releasePlayer or surface destruction, and created again when playback starts from the
 * stopped state. Completion and prepared events go to helper listener classes that hold this view.
 */
package com.dorvimex.yueding.video.widget;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.main.MainApp;

public class GuideVideoView extends FrameLayout {
	/**
	 * stop, surfaceDestroyed and startPlayback branch on these values of playState.
	 */
	private static final int STATE_IDLE = 0;
	private static final int STATE_PLAYING = 1;
	private static final int STATE_PREPARING = 2;
	private static final int STATE_PAUSED = 3;
	private static final int STATE_STOPPED = 4;
	private static final int STATE_RELEASED = 5;

	private SurfaceView surfaceView;
	private ImageView imageView;
	SurfaceHolder surfaceHolder;
	Context context;

	String videoPath;

	int playState = STATE_IDLE;
	private boolean pendingPlay = false;
	public MediaPlayer mediaPlayer;
	private Handler handler;

	VideoPlayCallback playCallback;
	/**
	 * Position in ms, saved when playback is stopped while playing, or also while preparing when
	 * the surface is lost.
	 */
	int resumePosition = 0;
	private boolean pathSet = false;

	public GuideVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initHandler();
		initView(context);
	}

	public GuideVideoView(Context context) {
		this(context, null);
	}

	private void initHandler() {
		// Handler(Callback) binds to the looper of the constructing thread, so handled messages
		// run on that thread.
		handler = new Handler(new GuideHandlerCallback(this));
	}

	private void initView(Context context) { 
		LayoutInflater.from(context).inflate(R.layout.guide_video_view, this);
		surfaceView = (SurfaceView) findViewById(R.id.guide_video_view_surface);
		imageView = (ImageView) findViewById(R.id.guide_video_view_image);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(new SurfaceCallback());
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// Created here so the completion and prepared listeners are attached before any playback.
		initPlayer();
	}

	private void initPlayer() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(new GuideCompletionListener(this));
		mediaPlayer.setOnPreparedListener(new GuidePreparedListener(this));
	}

	public void releasePlayer() {
		if (mediaPlayer != null) {
			// The position is recorded and the player stopped only while playing. A reset and
			// release follow in every case.
			if (playState == STATE_PLAYING) {
				resumePosition = mediaPlayer.getCurrentPosition();
				mediaPlayer.stop();
			}
			// Marking the state STOPPED makes the next startPlayback build a new player.
			playState = STATE_STOPPED;
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		
	}

	public void restart(){
		if (videoPath != null) {
			startPlayback();
		}
	}
	
	public void pause() {
		if (playState == STATE_PLAYING)
			mediaPlayer.stop();
		playState = STATE_PAUSED;
	}

	public void setPlayCallback(VideoPlayCallback playCallback) {
		this.playCallback = playCallback;
	}

	public interface VideoPlayCallback {
		public void onPlayCompleted(MediaPlayer mp);
	}

	public void play() {
		startPlayback();
	}

	public void setPlaceholderImage(int resId){
		 imageView.setImageResource(resId);
	}

	public void stop() {
		if (playState == STATE_PREPARING || playState == STATE_PLAYING ) {
			if (mediaPlayer != null)
				mediaPlayer.stop();
		}
		
		if (mediaPlayer != null){
			// Listeners are detached before release so no late callback reaches this view.
			mediaPlayer.setOnCompletionListener(null);
			mediaPlayer.setOnPreparedListener(null);
			mediaPlayer.release();
			mediaPlayer = null;
		}
		
		playState = STATE_STOPPED;
	}

	public void setVideoPath(String path) {
		// Clears any deferred request first; play then either starts now or defers again if there
		// is no surface yet.
		pendingPlay = false;
		pathSet = true;
		videoPath = path;
		play();
	}

	public String getVideoPath() {
		return videoPath;
	}

	private final class SurfaceCallback implements SurfaceHolder.Callback {
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			surfaceHolder = holder;
			// Resumes a play request that arrived before the surface existed.
			if (pendingPlay) {
				pendingPlay = false;
				play();
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			if (mediaPlayer != null) {
				if (playState == STATE_PREPARING || playState == STATE_PLAYING) {
					resumePosition = mediaPlayer.getCurrentPosition();
					mediaPlayer.stop();
				}
				mediaPlayer.setOnCompletionListener(null);
				mediaPlayer.setOnPreparedListener(null);
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			// With no holder, later play calls defer until surfaceCreated runs.
			surfaceHolder = null;
			playState = STATE_STOPPED;
			pendingPlay = false;
		}
	}

	// Plays the asset at videoPath; defers until the surface exists
	private void startPlayback() {
		if (surfaceHolder == null) {
			pendingPlay = true;
		} else {
			// STOPPED means the player was released, so a new one is made; otherwise the existing
			// player is reused.
			if (playState == STATE_STOPPED) {
				initPlayer();
			}
			try {
				// videoPath is a path inside the app's assets. openFd only works for assets stored
				// uncompressed.
				AssetFileDescriptor fd = context.getAssets().openFd(videoPath);
				if (fd != null) {
					// Reset returns the player to the idle state, where setDataSource is allowed
					// even if the player was used before.
					mediaPlayer.reset();
					mediaPlayer.setDataSource(fd.getFileDescriptor(),
							fd.getStartOffset(), fd.getLength());
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.prepareAsync();
					// The player takes its own duplicate of the descriptor in setDataSource, so
					// closing it here does not affect playback.
					fd.close();
				}
			}catch (Exception e){
				// Failures are printed and reported as an analytics event, and playState is left
				// unchanged.
				e.printStackTrace();
				MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(),
						"guide_video_play_error");
			}
		}
	}

}
