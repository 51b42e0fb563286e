/*
 * Plays a video through a MediaPlayer onto this TextureView's surface. The surface texture arrives
 * through onSurfaceTextureAvailable and must exist before prepare. prepare takes a player from the
 * PlaybackManager singleton, attaches the caller's listeners and prepares it asynchronously. Each
 * frame update becomes a callback: the first frame after a start gives onDrawFirst, and later
 * frames give onProgress. Completion, stop and release set the pending-start flag again so the
 * next frame counts as the first. Touches that barely move are reported as clicks.
 */
package com.dorvimex.yueding.video.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.dorvimex.yueding.utils.Logger;

import java.util.Map;

public class CustomSurfaceView extends TextureView implements
		MediaPlayer.OnCompletionListener, TextureView.SurfaceTextureListener,
		PlaybackManager.PlaybackCallback {

	/**
	 * This is a pixel limit on |dx| + |dy| between touch down and up. A move of 2 + 2 = 4 counts
	 * as a click, but 3 + 2 = 5 does not.
	 */
	private static final int CLICK_SLOP = 5;

	private static final String TAG = CustomSurfaceView.class.getSimpleName();

	private MediaPlayer mediaPlayer = null;

	/**
	 * Set only once prepare finds a surface, and cleared by onStop. It receives the frame and
	 * surface-destroyed events.
	 */
	private PlaybackManager.PlaybackCallback playerCallback = null;
	/**
	 * Kept because the player's own completion listener is this view, which forwards to this
	 * listener after resetting its state.
	 */
	private MediaPlayer.OnCompletionListener completionListener;

	private Uri videoUri;

	private Map<String, String> videoHeaders;

	private float downX;

	private float downY;

	// true until the first frame after (re)start has been drawn
	private boolean pendingStart = true;

	private OnClickListener clickListener;

	private SurfaceTexture surfaceTexture;

	private Context context;

	public CustomSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CustomSurfaceView(Context context) {
		this(context, null);
	}

	private void initView() {
		Logger.debug(TAG, "init");
		context = getContext();
		setScaleX(1.00001F);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		setSurfaceTextureListener(this);
	}

	// 设定播放文件
	public void setVideoPath(String path) {
		if (path != null) {
			Uri parse = Uri.parse(path);
			setVideoUri(parse);
		}
	}

	public void setVideoUri(Uri mUri) {
		setVideoUriWithHeaders(mUri, null);
	}

	public void setVideoUriWithHeaders(Uri mUri, Map<String, String> Headers) {

		Logger.debug(TAG, "setVideoInfo: " + mUri.toString());

		this.videoUri = mUri;
		videoHeaders = Headers;
	}

	// 准备播放
	public boolean prepare(MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener,
			MediaPlayer.OnPreparedListener preparedListener,
			MediaPlayer.OnErrorListener errorListener,
			MediaPlayer.OnInfoListener infoListener,
			MediaPlayer.OnVideoSizeChangedListener videoSizeChangeListener,
			MediaPlayer.OnCompletionListener completionListener,
			boolean looping,
			PlaybackManager.PlaybackCallback playerCallback) {
		

		// Without a surface the caller's callback is told to stop, so that callback must not be
		// null on this path.
		if (surfaceTexture == null) {
			
			Logger.e(TAG, "mSurfTexture is NULL !!!!!");
			playerCallback.onStop();
			return false;
		}else
			this.playerCallback = playerCallback;

		// If a player already exists, prepare returns true and does nothing more, so listeners
		// passed in later are ignored until release or onStop clears the player.
		if (mediaPlayer == null) {

			// Set before the player is created so that the first frame from the new player fires
			// onDrawFirst.
			setPendingStart(true);
			mediaPlayer = PlaybackManager.getInstance().createPlayer(playerCallback);
			this.completionListener = completionListener;
			try {

				mediaPlayer.setDataSource(context, videoUri, videoHeaders);// 设定数据源

				mediaPlayer
						.setOnBufferingUpdateListener(bufferingUpdateListener);// 设定缓冲监听
				mediaPlayer.setOnPreparedListener(preparedListener);// 设定准备监听
				mediaPlayer.setOnErrorListener(errorListener);
				mediaPlayer.setOnInfoListener(infoListener);
				mediaPlayer
						.setOnVideoSizeChangedListener(videoSizeChangeListener);

				// Routed through this view so the pending-start flag is reset before the caller's
				// completion listener runs.
				mediaPlayer.setOnCompletionListener(this);
				mediaPlayer.setScreenOnWhilePlaying(true);
				mediaPlayer.setSurface(new Surface(surfaceTexture));
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				
				mediaPlayer.setLooping(looping);
				// This returns at once. The prepared listener is told when the player is ready,
				// and start only works after that.
				mediaPlayer.prepareAsync();

			} catch (Exception e) {
				e.printStackTrace();
				// Any setup failure drops the player through release and reports false.
				release();
				return false;
			}
		}
		return true;

	}

	// 暂停播放
	public void pause2() {

		Logger.debug(TAG, "pause()");

		if (mediaPlayer != null) {
			mediaPlayer.pause();
		}
	}

	public void seekTo(int msec) {
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(msec);
		}
	}

	public void start() {
		if (mediaPlayer != null) {
			// Resets the flag so that the first frame after resuming reports onDrawFirst again.
			setPendingStart(true);
			mediaPlayer.start();
		}
	}

	/**
	 * Position in ms, 0 while no player exists.
	 */
	public int getCurrentPosition() {
		return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
	}

	public int getProgress() {
		if (mediaPlayer != null) {
			int duration = mediaPlayer.getDuration();
			if (duration > 0) {
				// Multiplying before dividing keeps integer precision: 30000 ms of 120000 ms gives
				// 100*30000/120000 = 25. A non-positive duration returns 0 and avoids division by
				// zero.
				int progress = 100 * mediaPlayer.getCurrentPosition()/ duration;
				return progress;
			}

		}
		return 0;
	}

	// 释放资源
	public void release() {
		// Clears only the local reference and hands the release to PlaybackManager. It does
		// nothing when no player is held.
		if (mediaPlayer != null) {
			mediaPlayer = null;
			setPendingStart(true);
			PlaybackManager.getInstance().release();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Exceptions thrown while detaching are printed and not passed on.
		try{
		super.onDetachedFromWindow();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	private void setPendingStart(boolean pendingStart) {
		this.pendingStart = pendingStart;
	}

	public boolean isPlaying() {
		return mediaPlayer == null ? false : mediaPlayer.isPlaying();
	}

	public Uri getVideoUri() {
		return videoUri;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public void setClickListener(OnClickListener onClickListener) {
		clickListener = onClickListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Logger.debug(TAG, "onTouchEvent event= " + event.getAction());
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float x = event.getX();
			float y = event.getY();
			float diffX = Math.abs(x - downX);
			float diffY = Math.abs(y - downY);
			Logger.i(TAG, "diffX: " + diffX + "diffY: " + diffY);
			if (clickListener != null && diffX + diffY < CLICK_SLOP) {
				clickListener.onClick(this);
			}
		}
		// Every event is consumed; without consuming ACTION_DOWN the view would not receive the
		// ACTION_UP that the click check needs.
		return true;
	}

	@Override
	public void onDrawFirst() {

	}

	@Override
	public void onProgress() {

	}

	@Override
	public void onStop() {
		Logger.debug(TAG, "onStop  call");
		// Drops the references without calling the player, so the next prepare gets a new player
		// from PlaybackManager.
		mediaPlayer = null;
		playerCallback = null;
		setPendingStart(true);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		setPendingStart(true);
		if (completionListener!=null) {
			completionListener.onCompletion(mp);
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
			int height) {
		surfaceTexture = surface;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
			int height) {

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		Logger.i(TAG, "------ onSurfaceTextureDestroyed:  "+playerCallback);
		// With the texture cleared, prepare refuses to start until a new texture arrives.
		// Returning true lets the TextureView release the old SurfaceTexture.
		surfaceTexture = null;
		if (playerCallback!=null) {
			playerCallback.onSurfaceDestroy();
		}
		return true;
	}

	@Override
	public void onSurfaceDestroy() {

	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
		if (playerCallback != null) {
			// The first frame after a start or reset reports onDrawFirst and clears the flag;
			// every later frame reports onProgress.
			if (pendingStart) {
				playerCallback.onDrawFirst();
				setPendingStart(false);
			} else
				playerCallback.onProgress();
		}
	}
}
