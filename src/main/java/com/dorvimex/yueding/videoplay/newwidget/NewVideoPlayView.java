/*
 * Plays a single video inside a frame, laid out as a cover image, a state overlay (play button,
 * download progress, error text), a surface view and a play/pause bar. Playback is driven by one
 * integer state field that only enterState and its enter* helpers change, and each helper first
 * checks that the transition is allowed from the current state. Loading either plays a cached
 * file, downloads the video into the cache through CachePaths and plays it when onDownloadEvent
 * reports completion, or streams the URL directly. MediaPlayer and PlaybackManager callbacks then
 * move the state onward, while PlayHandler posts the resize and first-frame steps back onto this
 * view. Play-count reports go to ApiManager, and a wake lock is held from loading until the video
 * finishes, stops or fails.
 */
package com.dorvimex.yueding.videoplay.newwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.model.PlaySettingPrefs;
import com.dorvimex.yueding.model.download.CachePaths;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.utils.SurfaceSize;
import com.dorvimex.yueding.video.widget.CustomSurfaceView;
import com.dorvimex.yueding.video.widget.PlaybackManager;
import com.dorvimex.yueding.video.widget.PlaybackObserver;

import java.io.File;

public class NewVideoPlayView extends FrameLayout implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnVideoSizeChangedListener, View.OnClickListener,
		CachePaths.DownloadListener, PlaybackManager.PlaybackCallback {

	/**
	 * PlayHandler treats PLAY_ACTION_PLAY as a resize request carrying a SurfaceSize and
	 * PLAY_ACTION_PAUSE as the first-frame signal that leads to STATE_VIDEO_SHOW; PLAY_ACTION_PLAY
	 * is also sent as the action code of the play-count report.
	 */
	private static final int PLAY_ACTION_LOAD = 0;
	private static final int PLAY_ACTION_PLAY = 1;
	private static final int PLAY_ACTION_PAUSE = 2;

	static final String TAG = NewVideoPlayView.class.getSimpleName();

	private MediaPlayer.OnBufferingUpdateListener bufferingListener;
	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnErrorListener errorListener;
	private MediaPlayer.OnInfoListener infoListener;
	private PlaybackObserver stateListener;
	/**
	 * startTimeMillis is stamped when a cache download starts; loadSeconds becomes the whole
	 * seconds elapsed when it finishes or fails and is sent in the play-count report.
	 */
	private long startTimeMillis;
	private float loadSeconds;

	/**
	 * The usual path is INIT, LOADING, PLAYING, VIDEO_SHOW (first frame drawn), then PAUSED or
	 * FINISHED. LOADING_PAUSE is a pause requested before the player was ready. STOPPED and ERROR
	 * can both be loaded again.
	 */
	private static final int STATE_NONE = -1;
	private static final int STATE_INIT = 0;
	private static final int STATE_LOADING = 1;
	private static final int STATE_LOADING_PAUSE = 2;
	private static final int STATE_PLAYING = 3;
	private static final int STATE_PAUSED = 4;
	private static final int STATE_FINISHED = 5;
	private static final int STATE_STOPPED = 6;
	private static final int STATE_ERROR = 7;
	private static final int STATE_VIDEO_SHOW = 8;

	private NewPlayStateLayout stateLayout;
	CustomSurfaceView surfaceView;
	ImageView coverView;
	private CustomProgressView progressView;
	private ImageView playPauseButton;
	private String videoUrl;
	private int videoWidth;
	private int videoHeight;
	/**
	 * Set by PlayHandler before fitting; fitViewToVideo clears it when sizes are unknown, so the
	 * next onLayout retries the resize.
	 */
	boolean sizeAdjusted = false;
	/**
	 * Starts at STATE_NONE because enterInitState accepts only NONE or STOPPED.
	 */
	private int state = STATE_NONE;
	private String errorMessage = null;
	/**
	 * The progress value reported with the download-finished event, later sent in play-count
	 * reports.
	 */
	private int downloadedSize = 0;
	VideoInfo videoInfo;
	/**
	 * Non-null only while this view owns a running cache download; download events are ignored
	 * after it has been cleared.
	 */
	private String downloadTaskId;
	private Context context;
	/**
	 * When true and there is no cached file, loading streams videoUrl instead of downloading it; a
	 * failed download sets it if CachePaths allows direct play.
	 */
	private boolean playOnline = false;
	private boolean hardwareDecode = false;

	public void setHardwareDecode(boolean hardwareDecode) {
		this.hardwareDecode = hardwareDecode;
	}

	public void setPlayOnline(boolean playOnline) {
		this.playOnline = playOnline;
	}

	/**
	 * Holds every cover request so cancelCoverLoad can drop the pending ones.
	 */
	private ImageLoader2.ImageRequestQueue coverLoadHolder = new ImageLoader2.ImageRequestQueue();

	public NewVideoPlayView(Context context) {
		this(context, null);
	}

	public NewVideoPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.video_play_view_new, this);
		stateLayout = (NewPlayStateLayout) findViewById(R.id.state_icon_new);
		surfaceView = (CustomSurfaceView) findViewById(R.id.video_surface_new);
		coverView = (ImageView) findViewById(R.id.video_pic_new);
		progressView = (CustomProgressView) findViewById(R.id.video_progress_bar_new);
		playPauseButton = (ImageView) findViewById(R.id.video_progress_play_pause_new);

		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		this.requestFocus();

		stateLayout.setOnClickListener(this);
		surfaceView.setClickListener(this);
		playPauseButton.setOnClickListener(this);

		playPauseButton.setVisibility(View.GONE);
		progressView.setVisibility(View.GONE);

		// The state is still NONE at this point, so INIT is accepted and the cover and play button
		// are shown.
		enterState(STATE_INIT);
	}

	public void resetPlayer() {
		// Stopping first leaves the state at STOPPED, which is one of the two states
		// enterInitState accepts.
		stopPlayback();
		coverView.setImageResource(R.drawable.default_video_bg);
		enterState(STATE_INIT);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Each layout pass re-requests a resize until one has succeeded, because the frame size
		// may be zero before the first layout.
		if (videoWidth != 0) {
			sendResizeMessage(videoWidth, videoHeight);
		}
	}

	private PowerManager.WakeLock wakeLock = null;

	@SuppressWarnings("deprecation")
	private void acquireWakeLock() {
		if (wakeLock == null) {
			Logger.i(TAG, "保持屏幕常亮!! ");
			PowerManager pm = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(
					PowerManager.FULL_WAKE_LOCK
							| PowerManager.ACQUIRE_CAUSES_WAKEUP,
					Integer.toString((int) videoInfo.getId()));
			wakeLock.acquire();
		}
	}

	private void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
			Logger.i(TAG, "释放屏幕常亮## ");
		}
	}

	private OnClickListener playClickListener = null;

	public void setPlayClickListener(OnClickListener playClickListener) {
		this.playClickListener = playClickListener;
	}

	private PlayHandler handler = new PlayHandler(this);

	private void sendResizeMessage(int w, int h) {
		// The fit is posted to the handler instead of done here, so it runs after the current
		// layout or bind call has returned.
		if (!sizeAdjusted) {
			Logger.i(TAG, "send reSize msg ");
			SurfaceSize size = new SurfaceSize(w, h);
			Message msg = handler.obtainMessage(PLAY_ACTION_PLAY, size);
			handler.sendMessage(msg);
		}
	}

	public void setSizeAdjusted(boolean sizeAdjusted) {
		this.sizeAdjusted = sizeAdjusted;
	}

	private void handlePlayClick() {
		// Acts as a toggle. Idle, stopped or error starts loading; loading becomes a pending
		// pause; paused, pending pause or finished resumes; a showing video pauses. A click while
		// PLAYING (before the first frame is drawn) changes nothing.
		Logger.i(TAG, "onClickPlayBtn ");
		if (state == STATE_INIT || state == STATE_STOPPED || state == STATE_ERROR) {
			enterState(STATE_LOADING);
		} else if (state == STATE_LOADING) {
			enterState(STATE_LOADING_PAUSE);
		} else if (state == STATE_PAUSED || state == STATE_LOADING_PAUSE
				|| state == STATE_FINISHED) {
			enterState(STATE_PLAYING);
		} else if (state == STATE_VIDEO_SHOW) {
			enterState(STATE_PAUSED);
		}
		Logger.i(TAG, "is play = " + isPlaying() + " state= " + state);
	}

	/**
	 * Only stores the video and starts the cover load and resize; playback begins later through
	 * autoPlay, startLoading or a click.
	 */
	public void bindVideo(VideoInfo videoInfo) {
		Logger.i(TAG, "width:" + videoInfo.getWidth() + " height: " + videoInfo.getHeight() +
				" duration: " + videoInfo.getDuration() + "videoId: " + videoInfo.getId());
		videoUrl = videoInfo.getVideoUrl();
		videoWidth = videoInfo.getWidth();
		videoHeight = videoInfo.getHeight();
		this.videoInfo = videoInfo;
		setCoverUrl(videoInfo.getBigPic());
		sendResizeMessage(videoWidth, videoHeight);
	}

	public VideoInfo getVideoInfo() {
		return this.videoInfo;
	}

	public void autoPlay() {
		if (videoInfo == null) {
			Logger.e(TAG, "video id is null! ");
			return;
		}
		Logger.i(TAG, "autoPlay video id: " + videoInfo.getId());
		// Example: with setting 0 on a mobile network, networkType does not contain "WIFI", so
		// nothing starts and the play button stays.
		int playSetting = PlaySettingPrefs.getPlaySetting(getContext());
		// 2: never auto play, 0: auto play on WIFI only, otherwise always
		if (playSetting != 2) {
			if (playSetting == 0) {
				String networkType = NetworkUtils.getNetworkType(getContext());
				if (networkType != null && networkType.contains("WIFI")) {
					enterState(STATE_LOADING);
				}
			} else {
				enterState(STATE_LOADING);
			}
		}
	}

	public void startLoading() {
		enterState(STATE_LOADING);
	}

	protected void setCoverBitmap(Bitmap bitmap) {
		coverView.setImageBitmap(bitmap);
	}

	protected void setCoverResource(int resid) {
		coverView.setImageResource(resid);
	}

	protected void setCoverUrl(String coverUrl) {
		// URLs shorter than 8 characters are treated as no cover at all, and the default
		// background is shown.
		if (coverUrl == null || coverUrl.length() < 8) {
			coverView.setImageResource(R.drawable.default_video_bg);
		} else {
			loadCover(coverView, coverUrl);
		}
	}

	/**
	 * Resume and pause act on the player only; the state field and the buttons are left unchanged.
	 */
	public void resumePlayback() {
		if (!surfaceView.isPlaying()) {
			surfaceView.start();
		}
	}

	public void pausePlayback() {
		if (surfaceView.isPlaying()) {
			surfaceView.pause2();
		}
	}

	public boolean isPlaying() {
		return surfaceView.isPlaying();
	}

	public void stopPlayback() {
		// The player is released before the state change; enterStopState also cancels any download
		// and detaches from PlaybackManager.
		surfaceView.release();
		enterState(STATE_STOPPED);
	}

	public MediaPlayer.OnBufferingUpdateListener getBufferingListener() {
		return bufferingListener;
	}

	public void setBufferingListener(MediaPlayer.OnBufferingUpdateListener bufferingListener) {
		this.bufferingListener = bufferingListener;
	}

	public MediaPlayer.OnPreparedListener getPreparedListener() {
		return preparedListener;
	}

	public void setPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
		this.preparedListener = preparedListener;
	}

	public MediaPlayer.OnErrorListener getErrorListener() {
		return errorListener;
	}

	public void setErrorListener(MediaPlayer.OnErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public MediaPlayer.OnInfoListener getInfoListener() {
		return infoListener;
	}

	public void setInfoListener(MediaPlayer.OnInfoListener infoListener) {
		this.infoListener = infoListener;
	}

	public void setStateListener(PlaybackObserver stateListener) {
		this.stateListener = stateListener;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Without an outside listener the info event is reported as not handled.
		Logger.i(TAG, "onInfo what: " + what);
		if (infoListener != null) {
			return infoListener.onInfo(mp, what, extra);
		}
		return false;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.w(TAG, "onError  what:" + what + " Extra: " + extra);
		if (extra == MediaPlayer.MEDIA_ERROR_IO) {
			errorMessage = "视频访问异常!";
		} else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
			errorMessage = "获取视频超时!";
		} else if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
			errorMessage = "本机不支持该类型视频!";
		} else {
			errorMessage = "视频播放错误!";
		}
		enterState(STATE_ERROR);
		if (errorListener != null) {
			return errorListener.onError(mp, what, extra);
		}
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Logger.i(TAG, "onPrepared  ");
		if (preparedListener != null) {
			preparedListener.onPrepared(mp);
		}
		if (state == STATE_LOADING_PAUSE) {
			Logger.e(TAG, "从STATE_PAUSE_LOADING 到 PAUSE");
			enterState(STATE_PAUSED);
		} else {
			enterState(STATE_PLAYING);
		}
	}

	/**
	 * Rejected transitions are only logged, and unknown codes, including STATE_NONE, are ignored.
	 * Several helpers call enterState again, so one call can pass through more than one state.
	 */
	void enterState(int nextState) {
		if (videoInfo != null) {
			Logger.i(TAG, "enterState: " + nextState + "video Id: " + videoInfo.getId());
		}
		switch (nextState) {
		case STATE_INIT:
			enterInitState();
			break;
		case STATE_LOADING:
			enterLoadingState();
			break;
		case STATE_LOADING_PAUSE:
			enterLoadingPauseState();
			break;
		case STATE_PLAYING:
			enterPlayState();
			break;
		case STATE_PAUSED:
			enterPauseState();
			break;
		case STATE_FINISHED:
			enterFinishedState();
			break;
		case STATE_ERROR:
			enterErrorState();
			break;
		case STATE_STOPPED:
			enterStopState();
			break;
		case STATE_VIDEO_SHOW:
			enterVideoShowState();
			break;
		default:
			break;
		}
		Logger.i(TAG, "enterState out , mState= " + state);
	}

	private void enterLoadingState() {
		// Loading starts only from INIT, STOPPED or ERROR; from any other state the call is only
		// logged.
		if (state == STATE_INIT || state == STATE_STOPPED
				|| state == STATE_ERROR) {
			if (videoInfo == null) {
				Logger.e(TAG, "enterState videoInfo is NULL ");
				return;
			}
			// Releases the shared PlaybackManager before this view takes the player.
			PlaybackManager.getInstance().release();
			String file = CachePaths.getInstance().getCachedPath(videoUrl,
					CachePaths.TYPE_VIDEO, CachePaths.FLAG_CACHE);
			// Source order: a cached file first, then a cache download, or a direct stream when
			// playOnline is set. A failed prepare stops the view at once.
			if (file != null) {
				surfaceView.setVideoPath(file);
				boolean prepared = surfaceView.prepare(this, this, this, this,
						this, this, hardwareDecode, this);
				if (!prepared) {
					enterState(STATE_STOPPED);
					return;
				}
			} else {
				if (NetworkUtils.isNetworkAvailable(context)) {
					if (!playOnline) {
						stateLayout.setProgress(0);
						downloadTaskId = CachePaths.getInstance()
								.startDownload(videoUrl, this,
										CachePaths.TYPE_VIDEO,
										CachePaths.FLAG_CACHE);
						startTimeMillis = System.currentTimeMillis();
					} else {
						Logger.e(TAG, "直接通过网络播放!");
						surfaceView.setVideoPath(videoUrl);
						boolean prepared = surfaceView.prepare(this, this, this, this, this, this,
								hardwareDecode, this);
						if (!prepared) {
							enterState(STATE_STOPPED);
							return;
						}
					}
				} else {
					// With no network a toast is shown and the state stays unchanged, so the play
					// button still works.
					AppUtils.showToast(context,
							context.getString(R.string.default_net_uncontect_tips),
							Toast.LENGTH_SHORT);
					return;
				}
			}
			// The state becomes LOADING only after a source was chosen, and only then are the
			// listeners and PlaybackManager told and the screen kept awake.
			state = STATE_LOADING;
			if (stateListener != null) {
				stateListener.onStateChanged(this, state, videoInfo.getId());
			}
			PlaybackManager.getInstance().onStateChanged(this, state,
					videoInfo.getId());
			acquireWakeLock();
		} else {
			Logger.e(TAG, "错误的进入 enterLoadingState_ , 当前state = " + state);
		}
	}

	private void enterLoadingPauseState() {
		// Only the overlay changes here and nothing in this method stops the download or prepare;
		// onPrepared later turns this state into PAUSED.
		if (state == STATE_LOADING) {
			coverView.setVisibility(View.VISIBLE);
			stateLayout.showPlayButton();
			state = STATE_LOADING_PAUSE;
		} else {
			Logger.e(TAG, "错误的进入 lenterLoadingPauseState_  , 当前state = " + state);
		}
	}

	private void enterFinishedState() {
		// Finishing is accepted only from PLAYING or VIDEO_SHOW; it hides the progress bar and
		// releases the wake lock.
		if (state == STATE_PLAYING || state == STATE_VIDEO_SHOW) {
			stateLayout.setVisibility(View.VISIBLE);
			stateLayout.showPlayButton();
			state = STATE_FINISHED;
			playPauseButton.setVisibility(View.GONE);
			progressView.setVisibility(View.GONE);
			releaseWakeLock();
		} else {
			Logger.e(TAG, "错误的进入 enterFinishedState_  , 当前state = " + state);
		}
	}

	private void enterStopState() {
		// Stopping is accepted from any state. Cleanup depends on the previous state: a running
		// download is cancelled and a PLAYING player is released, before PlaybackManager and the
		// state listener are detached.
		stateLayout.setVisibility(View.VISIBLE);
		stateLayout.showPlayButton();
		coverView.setVisibility(View.VISIBLE);
		playPauseButton.setVisibility(View.GONE);
		progressView.setVisibility(View.GONE);
		if (state == STATE_LOADING || state == STATE_LOADING_PAUSE) {
			if (downloadTaskId != null) {
				CachePaths.getInstance().cancel(downloadTaskId);
				clearDownloadTaskId();
			}
		} else if (state == STATE_PLAYING) {
			surfaceView.release();
		}
		state = STATE_STOPPED;
		PlaybackManager.getInstance().onDetach(this);
		releaseWakeLock();
		if (stateListener != null) {
			stateListener.onDetach(this);
		}
	}

	private void enterErrorState() {
		// Releases the player and shows errorMessage, then deletes the cached copy of the video if
		// one exists.
		surfaceView.release();
		stateLayout.showError(errorMessage);
		state = STATE_ERROR;
		playPauseButton.setVisibility(View.GONE);
		progressView.setVisibility(View.GONE);
		String file = CachePaths.getInstance().getCachedPath(videoUrl,
				CachePaths.TYPE_VIDEO, CachePaths.FLAG_CACHE);
		if (file != null) {
			new File(file).delete();
		}
		releaseWakeLock();
	}

	private void enterPlayState() {
		Logger.i(TAG, "enterPlayState");
		// Playing starts from LOADING, LOADING_PAUSE, PAUSED or FINISHED.
		if (state != STATE_LOADING && state != STATE_LOADING_PAUSE
				&& state != STATE_PAUSED && state != STATE_FINISHED) {
			Logger.e(TAG, "错误的进入 enterPlayState_  , 当前state = " + state);
		} else {
			if (state == STATE_LOADING_PAUSE) {
				// Leaving a pending pause: if the download can be resumed the view returns to
				// LOADING; otherwise it stops and starts loading again from scratch.
				if (downloadTaskId != null
						&& CachePaths.getInstance()
								.resume(downloadTaskId)) {
					stateLayout.showProgress();
					state = STATE_LOADING;
				} else {
					enterState(STATE_STOPPED);
					enterState(STATE_LOADING);
				}
			} else {
				// Each real start, including resume after a pause or a replay, sends a play-count
				// report whose callback updates videoInfo's count.
				ApiManager.getInstance().loadFiltered(
						new PlayCountCallback(this), videoInfo.getId(),
						downloadedSize, 0, (int) loadSeconds, PLAY_ACTION_PLAY);
				surfaceView.start();
				stateLayout.setVisibility(View.GONE);
				playPauseButton.setVisibility(View.VISIBLE);
				progressView.setVisibility(View.VISIBLE);
				playPauseButton
						.setImageResource(R.drawable.session_video_pause);
				state = STATE_PLAYING;
			}
		}

	}

	private void enterVideoShowState() {
		Logger.i(TAG, "enterVideoShowState_");
		// Reached through PlayHandler after the first frame. The cover is hidden only now, so it
		// stays on screen until a frame is visible.
		if (state == STATE_PLAYING) {
			coverView.setVisibility(View.GONE);
			stateLayout.setVisibility(View.GONE);
			progressView.setProgress(0);
			state = STATE_VIDEO_SHOW;
		}
	}

	private void enterPauseState() {
		// From LOADING_PAUSE the player has not started, so the cover stays visible and only the
		// button image changes.
		if (state == STATE_VIDEO_SHOW || state == STATE_LOADING_PAUSE) {
			Logger.i(TAG, "enterPauseState");
			if (state != STATE_LOADING_PAUSE) {
				coverView.setVisibility(View.GONE);
				surfaceView.pause2();
			}
			playPauseButton.setImageResource(R.drawable.session_video_play);
			state = STATE_PAUSED;
		} else {
			Logger.e(TAG, "错误的进入 enterFinishedState_  , 当前state = " + state);
		}
	}

	private void enterInitState() {
		Logger.i(TAG, "enterInitState");
		// Only NONE or STOPPED may return to INIT; resetPlayer stops first for that reason.
		if (state != STATE_NONE && state != STATE_STOPPED) {
			Logger.e(TAG, "错误的进入InitState, mState=" + state);
		} else {
			coverView.setVisibility(View.VISIBLE);
			stateLayout.setVisibility(View.VISIBLE);
			stateLayout.showPlayButton();
			state = STATE_INIT;
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// 视频缓冲进度
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Logger.i(TAG, "onVideoSizeChanged, w:  " + width + " h: " + height);
	}

	final void fitViewToVideo(View view, int videoWidth, int videoHeight) {
		// Scales by the longer video side and centres the view. For example, in a 1080x720 frame a
		// 1280x720 video gets 1080x607 with top margin 56, while a 720x1280 video gets 405x720
		// with left margin 337.
		int frameWidth = this.getWidth();
		int frameHeight = this.getHeight();
		if (frameHeight != 0 && frameWidth != 0 && videoWidth != 0
				&& videoHeight != 0) {
			int width;
			int height;
			if (videoWidth >= videoHeight) {
				width = frameWidth;
				height = (int) (videoHeight * ((float) (width) / videoWidth));
			} else {
				height = frameHeight;
				width = (int) (videoWidth * ((float) (height) / videoHeight));
			}
			int leftMargin = (frameWidth - width) / 2;
			int topMargin = (frameHeight - height) / 2;
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view
					.getLayoutParams();
			lp.width = width;
			lp.height = height;
			lp.leftMargin = leftMargin;
			lp.topMargin = topMargin;
			view.setLayoutParams(lp);
		} else {
			Logger.w(TAG, "没有获取到整个view的大小, 或者没获取到视频大小, videoId: " +
					videoInfo.getId());
			sizeAdjusted = false;
		}
	}

	@Override
	public void onClick(View v) {
		if (playClickListener != null && v.equals(surfaceView)) {
			playClickListener.onClick(this);
		}
		if (v.equals(stateLayout) || v.equals(playPauseButton)) {
			handlePlayClick();
		}
	}

	public void updateCoverBitmap(Bitmap coverMap) {
		if (coverView != null) {
			coverView.setImageBitmap(coverMap);
		}
	}

	private void loadCover(final ImageView imageView, String path) {
		// The path is stored as the view tag, and the container is kept so cancelCoverLoad can
		// cancel it.
		imageView.setTag(path);
		ImageLoader2.ImageContainer container = ImageLoader.getInstance().load(
				path, new CoverLoadListener(this, imageView), true, true);
		coverLoadHolder.add(container);
	}

	public void cancelCoverLoad() {
		if (coverLoadHolder != null) {
			coverLoadHolder.cancelAll();
		}
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		enterState(STATE_FINISHED);
	}

	@Override
	public void onStop() {
		Logger.i(TAG, "onStop video id: " + videoInfo.getId());
		enterState(STATE_STOPPED);
		surfaceView.onStop();
	}

	@Override
	public void onDownloadEvent(int event, int progress, Object arg1, Object arg2) {
		if (event == 3) {
			// download cancelled
			Logger.i(TAG, "成功取消!");
			// The id is cleared before stopping so enterStopState does not cancel the same
			// download again.
			clearDownloadTaskId();
			enterState(STATE_STOPPED);
		} else if (event == 1) {
			// download progress
			if (state == STATE_LOADING) {
				stateLayout.setProgress(progress);
			}
		} else if (event == 2) {
			// download finished, arg2 is the local file path
			String strFile = (String) arg2;
			downloadedSize = progress;
			Logger.i(TAG, "下载成功, file: " + strFile);
			// Whole seconds: a download that finishes 4500 ms after it started gives 4500 / 1000 =
			// 4 in long arithmetic, stored as 4.0.
			loadSeconds = (System.currentTimeMillis() - startTimeMillis) / 1000;
			if (downloadTaskId != null) {
				try {
					surfaceView.setVideoPath(strFile);
					boolean prepared = surfaceView.prepare(this, this, this, this, this, this,
							hardwareDecode, this);
					// The id is cleared once the prepare is issued, so a later stop does not
					// cancel a download that has already finished.
					clearDownloadTaskId();
					if (!prepared) {
						enterState(STATE_STOPPED);
					}
				} catch (Exception e) {
					e.printStackTrace();
					enterState(STATE_ERROR);
				}
			}
		} else if (event == 5) {
			if (downloadTaskId != null) {
				CachePaths.getInstance().cancel(downloadTaskId);
				clearDownloadTaskId();
				enterState(STATE_STOPPED);
			}
		} else if (event == 4) {
			// download failed
			loadSeconds = (System.currentTimeMillis() - startTimeMillis) / 1000;
			// A failure is reported with action code 2 through a callback that ignores the reply.
			// If CachePaths allows direct play, the next load streams the video instead of
			// downloading it again.
			if (downloadTaskId != null) {
				if (videoInfo != null) {
					ApiManager.getInstance().loadFiltered(
							new IgnoreResponseCallback(this), videoInfo.getId(),
							downloadedSize, 0, (int) loadSeconds, 2);
				}
				if (CachePaths.getInstance().canPlayDirect()) {
					playOnline = true;
				}
				errorMessage = context.getString(R.string.video_play_network_error_msg);
				enterState(STATE_ERROR);
			}
		}
	}

	private void clearDownloadTaskId() {
		downloadTaskId = null;
	}

	@Override
	public void onDrawFirst() {
		Logger.i(TAG, "onDrawFirst video id: " + videoInfo.getId());
		// Waits 300 ms before entering VIDEO_SHOW, which hides the cover and resets the progress
		// bar.
		handler.sendEmptyMessageDelayed(PLAY_ACTION_PAUSE, 300);
	}

	@Override
	public void onProgress() {
		int progress = surfaceView.getProgress();
		progressView.setProgress(progress);
	}

	@Override
	public void onSurfaceDestroy() {
		Logger.w(TAG, "------- onSurfaceviewDestory mState= " + state +
				"videoId: " + videoInfo.getId());
		// A destroyed surface stops playback unless the view is already stopped or in error.
		if (state != STATE_STOPPED && state != STATE_ERROR) {
			stopPlayback();
		}
	}
}
