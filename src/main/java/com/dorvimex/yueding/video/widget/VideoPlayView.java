/*
 * Video widget that stacks a cover image, a state overlay and a CustomSurfaceView, all driven by
 * one state machine in enterState. A play click, autoPlay or play moves the view to LOADING.
 * LOADING plays a cached file, streams directly, or starts a cache download whose onDownloadEvent
 * callbacks prepare the player once the file arrives. MediaPlayer callbacks then move it through
 * PLAYING, SHOWING (first frame shown, via the handler), PAUSED, FINISHED, STOPPED or ERROR.
 * Entering LOADING releases PlaybackManager's current player and registers this view, so starting
 * one view stops another; end states detach it and drop the wake lock.
 */
package com.dorvimex.yueding.video.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.PlaySettingPrefs;
import com.dorvimex.yueding.model.download.CachePaths;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.utils.RandomUtils;
import com.dorvimex.yueding.utils.SurfaceSize;
import com.dorvimex.yueding.videoplay.newwidget.CustomProgressView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VideoPlayView extends FrameLayout implements OnBufferingUpdateListener,
        OnCompletionListener, OnErrorListener, OnInfoListener, OnPreparedListener,
        OnVideoSizeChangedListener, OnClickListener, CachePaths.DownloadListener, PlaybackManager.PlaybackCallback {

    static final String TAG = VideoPlayView.class.getSimpleName();
    /** 未初始化状态*/
    public static final int STATE_NONE = -1;
    /** 初始状态: 显示播放按钮图标，未加载视频*/
    public static final int STATE_INIT = 0;
    /** 加载视频状态, 暂不播放，显示加载图标，显示封面*/
    public static final int STATE_LOADING = 1;
    /** 加载视频的暂停状态, 点击播放按钮加载视频, 显示封面*/
    public static final int STATE_LOADING_PAUSE = 2;
    /** 播放状态: 隐藏播放按钮和加载图标 */
    public static final int STATE_PLAYING = 3;
    /** 播放暂停状态: 显示播放按钮*/
    public static final int STATE_PAUSED = 4;
    /** 播放完成状态 : 显示播放按钮*/
    public static final int STATE_FINISHED = 5;
    /** 停止状态: 显示播放按钮和封面*/
    public static final int STATE_STOPPED = 6;
    /** 播放错误状态:  显示错误信息*/
    public static final int STATE_ERROR = 7;
    /** 视频画面已显示:  由播放状态进入*/
    public static final int STATE_SHOWING = 8;

    private static final int STATE_IDLE = 0;
    private static final int STATE_BUSY = 1;
    private static final int STATE_WAITING = 2;

    CustomSurfaceView mSurfaceView; // 视频播放的surfaceView
    ImageView mPicView; // 封面
    private CustomProgressView mProgressView; // 显示进度

    private PlayStateLayout mStateLayout; // 显示播放状态,进度和播放按钮

    private String mVideoUrl; // 视频url
    private int mVideoWidth; // 视频中配置的宽度,高度,用于计算播放视图大小
    private int mVideoHeight;
    /**
     * Read by PlayerMessageHandler and used by many logs and reports through getId. Most paths
     * need setVideo to have been called first.
     */
    VideoInfo mVideoInfo;

    private Context mContext;

    private String mRequestId; // 下载回调使用的id

    private long mLoadStartTime; // 加载视频的时间
    private float mLoadDuration; // 视频下载耗时, 用于统计

    /**
     * While true, postResize sends nothing. PlayerMessageHandler sets it on every resize message,
     * and adjustViewSize clears it only when a view or video dimension is zero. After one
     * successful resize, later resizes are therefore skipped.
     */
    boolean mSizeChanging = false;
    private int mState = STATE_NONE;  // 播放视图内部状态
    private String mErrorMessage = null; // 错误提示信息
    private int mDownloadProgress = 0; // 下载的进度百分比

    private OnBufferingUpdateListener mBufferingUpdateListener; // 缓冲进度
    private OnPreparedListener mPreparedListener; // 准备完成
    private OnErrorListener mErrorListener;
    private OnInfoListener mInfoListener;
    private OnCompletionListener mCompletionListener = null; // 视频播放完毕回调

    private boolean mDirectPlay = false; // 当缓存不成功时, 是否直接通过流播放
    private boolean mLooping = false; // 是否循环播放
    private OnClickListener mClickListener = null; // 点击事件
    private OnPlayStartListener mOnPlayStartListener; // 开始播放回调

    /**
     * Non-null exactly while this view holds a wake lock. acquireWakeLock skips when one is
     * already held, so acquire and release stay paired.
     */
    private PowerManager.WakeLock mWakeLock = null;
    private boolean mKeepScreenOn = true;
    /**
     * Created on the constructing thread's looper; carries resize (1) and first-frame (2) messages
     * to PlayerMessageHandler.
     */
    private Handler mHandler = new PlayerMessageHandler(this);
    /**
     * Collects cover image loads so cancelImageLoad can cancel all of them at once.
     */
    private ImageRequestQueue mImageLoadTask = new ImageRequestQueue();

    private PlaybackObserver mPlayerListener; // 播放观察者
    private PlayControlListener mStateListener;

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    /**
     * Inflates the layout, binds the four children and routes clicks from the overlay and the
     * surface back to onClick. It ends in INIT, which enterInitState accepts because mState starts
     * at NONE.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.video_play_view, this);
        mStateLayout = (PlayStateLayout) findViewById(R.id.state_icon);
        mSurfaceView = (CustomSurfaceView) findViewById(R.id.video_surface);
        mPicView = (ImageView) findViewById(R.id.video_pic);
        mProgressView = (CustomProgressView) findViewById(R.id.video_progress_bar);

        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        mStateLayout.setOnClickListener(this);
        mSurfaceView.setClickListener(this);
        enterState(STATE_INIT);
    }

    /**
     * stop always lands in STOPPED, which is one of the two states enterInitState accepts, so the
     * view can return to INIT with the default cover and zero progress.
     */
    public void reset() {
        stop();
        mPicView.setImageResource(R.drawable.default_video_bg);
        enterState(STATE_INIT);
        setProgress(0);
    }

    @Override
    protected void onLayout(boolean isChanged, int w, int h, int r, int b) {
    	// The resize is posted rather than done here, so adjustViewSize reads this view's size
    	// when the message is handled.
    	super.onLayout(isChanged, w, h, r, b);
        if (mVideoWidth != 0) {
            // 这里主要用于列表, 当滑动出视图再进入时，重新调整一下视频适配大小
            postResize(mVideoWidth, mVideoHeight);
        }
    }

    public void setLooping(boolean isLoop) {
        this.mLooping = isLoop;
    }

    public void setDirectPlay(boolean directPlay) {
        this.mDirectPlay = directPlay;
    }

    public void setControlsEnabled(boolean b) {
        mStateLayout.setFinished(b);
    }

    public void setKeepScreenAwake(boolean keepScreen) {
        this.mKeepScreenOn = keepScreen;
    }

    /**
     * 保持屏幕常亮
     */
    private void acquireWakeLock() {
        // The lock tag uses the video id, so mVideoInfo must be set. ACQUIRE_CAUSES_WAKEUP also
        // turns the screen on when the lock is acquired.
        if (mKeepScreenOn && mWakeLock == null) {
            Logger.i(TAG, "保持屏幕常亮!! ");
            PowerManager pm = (PowerManager) mContext
                    .getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, Integer.toString((int) mVideoInfo.getId()));
            mWakeLock.acquire();
        }
    }

    /**
     * 释放常亮
     */
    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
            Logger.i(TAG, "释放屏幕常亮## ");
        }
    }

    /**
     * 设置点击监听, 点击子视图时先回调该监听
     */
    public void setOnPlayClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }

    /**
     * 为true时不再根据视频大小调整视图 {@link VideoPlayView#adjustViewSize(View, int, int)}
     *
     * @param flag true=采用当前视图大小， false=自动调整
     */
    public void setSizeChanging(boolean flag) {
        mSizeChanging = flag;
    }

    /**
     * A toggle driven by the current state. INIT, STOPPED or ERROR start loading; LOADING becomes
     * LOADING_PAUSE; PAUSED, LOADING_PAUSE or FINISHED resume; SHOWING pauses. PLAYING before the
     * first frame, and NONE, do nothing. The listener is called after the transition, so
     * onPlayRequested receives the resulting state, such as LOADING (1). If the move was refused,
     * for example when offline, it receives the old state, such as INIT (0).
     */
    private void handlePlayClick() {
        Logger.i(TAG, "onClickPlayBtn ");
        if (mState == STATE_INIT || mState == STATE_STOPPED || mState == STATE_ERROR) {
            enterState(STATE_LOADING);
            if (mStateListener != null) {
                mStateListener.onPlayRequested(mState);
            }
        } else if (mState == STATE_LOADING) { // 处于加载状态时，进入加载暂停状态
            enterState(STATE_LOADING_PAUSE);
            if (mStateListener != null) {
                mStateListener.onPlayRequested(mState);
            }
        } else if (mState == STATE_PAUSED || mState == STATE_LOADING_PAUSE || mState == STATE_FINISHED) {
            enterState(STATE_PLAYING);
            if (mStateListener != null) {
                mStateListener.onResumeRequested();
            }
        } else if (mState == STATE_SHOWING) {
            enterState(STATE_PAUSED);
            if (mStateListener != null) {
                mStateListener.onPauseRequested();
            }
        }
        Logger.i(TAG, "is play = " + isPlaying() + " state= " + mState);
    }

    /**
     * Stores the video and its configured size, starts the cover load and queues a resize. It does
     * not load or play the video, and videoInfo must not be null.
     */
    public void setVideo(VideoInfo videoInfo) {
        Logger.i(TAG, "width:" + videoInfo.getWidth() + " height: "
                + videoInfo.getHeight() + " duration: " + videoInfo.getDuration() + "videoId: " + videoInfo.getId());
        mVideoUrl = videoInfo.getVideoUrl();
        mVideoWidth = videoInfo.getWidth();
        mVideoHeight = videoInfo.getHeight();
        mVideoInfo = videoInfo;
        loadPic(videoInfo.getBigPic());
        mStateLayout.updatePlayCount(true, mVideoInfo);
        postResize(mVideoWidth, mVideoHeight);
    }

    public VideoInfo getVideoInfo() {
        return mVideoInfo;
    }

    /**
     * 判断自动播放条件是否满足，并进入playing
     * @return 是否有开始执行播放
     */
    public boolean autoPlay() {
        boolean result = false;
        if (mVideoInfo == null) {
            Logger.e(TAG, "video id is null! ");
        } else {
            Logger.i(TAG, "autoPlay video id: " + mVideoInfo.getId());
            int setting = PlaySettingPrefs.getPlaySetting(getContext());
            if (setting == 2) { // 不自动播放

            } else if (setting == 0) { // 仅WIFI下自动播放
                // 获取当前网络环境
                String networkType = NetworkUtils.getNetworkType(getContext());
                if (networkType != null && networkType.contains("WIFI")) {
                    enterState(STATE_LOADING);
                    result = true;
                }
            } else {
                enterState(STATE_LOADING);
                result = true;
            }
        }
        return result;
    }

    /**
     * Ignores the play setting, but enterLoadingState still refuses unless the view is INIT,
     * STOPPED or ERROR.
     */
    public void play() {
        enterState(STATE_LOADING);
    }

    protected void setPicBitmap(Bitmap bm) {
        mPicView.setImageBitmap(bm);
    }

    protected void setPicResource(int resid) {
        mPicView.setImageResource(resid);
    }

    /**
     * A null URL or one shorter than 8 characters uses the default cover instead of a request.
     */
    protected void loadPic(String picUrl) {
        if (picUrl != null && picUrl.length() >= 8) {
            loadImage(mPicView, picUrl);
        } else {
            mPicView.setImageResource(R.drawable.default_video_bg);
        }
    }

    /**
     * Acts on the surface only; mState and the overlay are not changed, and the same holds for
     * pause.
     */
    public void resume() {
        if (!mSurfaceView.isPlaying()) {
            mSurfaceView.start();
        }
    }

    public void pause() {
        if (mSurfaceView.isPlaying()) {
            mSurfaceView.pause2();
        }
    }

    public boolean isPlaying() {
        return mSurfaceView.isPlaying();
    }

    /**
     * The player is released first; STOPPED then cancels any running cache download and detaches
     * this view from both observers.
     */
    public void stop() {
        mSurfaceView.release();
        enterState(STATE_STOPPED);
    }

    public OnBufferingUpdateListener getBufferingUpdateListener() {
        return mBufferingUpdateListener;
    }

    public void setBufferingUpdateListener(OnBufferingUpdateListener mBufferingUpdateListener) {
        this.mBufferingUpdateListener = mBufferingUpdateListener;
    }

    public OnPreparedListener getPreparedListener() {
        return mPreparedListener;
    }

    public void setPreparedListener(OnPreparedListener mPreparedListener) {
        this.mPreparedListener = mPreparedListener;
    }

    public void setCompletionListener(OnCompletionListener completionListener) {
        this.mCompletionListener = completionListener;
    }

    public OnErrorListener getErrorListener() {
        return mErrorListener;
    }

    public void setErrorListener(OnErrorListener mErrorListener) {
        this.mErrorListener = mErrorListener;
    }

    public OnInfoListener getInfoListener() {
        return mInfoListener;
    }

    public void setInfoListener(OnInfoListener mInfoListener) {
        this.mInfoListener = mInfoListener;
    }

    public void setPlayerListener(PlaybackObserver playerListener) {
        mPlayerListener = playerListener;
    }

    public void setStateListener(PlayControlListener stateListener) {
        mStateListener = stateListener;
    }

    @Override
    public boolean onInfo(MediaPlayer arg0, int arg1, int arg2) {
        Logger.i(TAG, "onInfo what: " + arg1);
        if (mInfoListener != null) {
            return mInfoListener.onInfo(arg0, arg1, arg2);
        }
        return false;
    }

    @Override
    public boolean onError(MediaPlayer arg0, int what, int arg2) {
        Logger.i(TAG, "onError  what:" + what + " Extra: " + arg2);
        String error = "what_" + what + "_extra_" + arg2;
        if (what == -1004) {
            mErrorMessage = "视频访问异常!";
        } else if (what == -110) {
            mErrorMessage = "获取视频超时!";
        } else if (what == -1010) {
            mErrorMessage = "本机不支持该类型视频!";
        } else {
            mErrorMessage = "视频播放错误!";
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("info", error);
        if (mVideoInfo != null) {
            map.put("videoId", Integer.toString((int) mVideoInfo.getId()));
        }
        MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "Event_Play_Error", map);
        // ERROR is entered before the delegate is called, so the delegate already sees the player
        // released and the cached file removed.
        enterState(STATE_ERROR);
        if (mErrorListener != null) {
            return mErrorListener.onError(arg0, what, arg2);
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Logger.i(TAG, "onPrepared  ");
        if (mPreparedListener != null) {
            mPreparedListener.onPrepared(mediaPlayer);
        }
        if (mState == STATE_LOADING_PAUSE) {
            Logger.e(TAG, "从STATE_PAUSE_LOADING 到 PAUSE");
            enterState(STATE_PAUSED);
        } else {
            enterState(STATE_PLAYING);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        enterState(STATE_FINISHED);
        if (mCompletionListener != null) {
            mCompletionListener.onCompletion(mediaPlayer);
        }
    }

    /**
     * The single entry point for every transition. Apart from STOPPED and ERROR, each enter method
     * checks the current mState, logs and returns when the move is not allowed. Callers must
     * therefore read mState afterwards rather than assume the target was reached. Unknown values,
     * including STATE_NONE, do nothing.
     */
    void enterState(int state) {
        if (mVideoInfo != null) {
            Logger.i(TAG, "enterState: " + state + "video Id: " + mVideoInfo.getId());
        }
        switch (state) {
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
            case STATE_SHOWING:
                enterShowState();
                break;
            default:

        }
        Logger.i(TAG, "enterState out , mState= " + mState);
    }

    /**
     * 开始缓存的状态
     */
    private void enterLoadingState() {
        if (!(mState == STATE_INIT || mState == STATE_STOPPED || mState == STATE_ERROR)) {
            Logger.e(TAG, "错误的进入 enterLoadingState_ , 当前state = " + mState);
            return;
        }

        if (mVideoInfo == null) {
            Logger.e(TAG, "enterState videoInfo is NULL ");
            return;
        }

        // Stops the view registered before (its onStop enters STOPPED) and frees the shared player
        // before this view loads.
        PlaybackManager.getInstance().release();

        String filePath = CachePaths.getInstance().getCachedFile(mVideoUrl,
                CachePaths.VIDEO_CACHE_DIR, CachePaths.VIDEO_FILE_SUFFIX);
        if (filePath != null) {
            mSurfaceView.setVideoPath(filePath);
            // A false prepare result enters STOPPED from the current state, and LOADING is never
            // set.
            boolean result = mSurfaceView.prepare(this, this, this, this,
                    this, this, mLooping, this);
            if (!result) {
                enterState(STATE_STOPPED);
                return;
            }
        } else {
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                // Download path: the player is prepared later, when onDownloadEvent reports type
                // 2. mLoadStartTime starts the load-time measurement.
                if (!mDirectPlay) {
                    mStateLayout.updateProgress(0);
                    mRequestId = CachePaths.getInstance().download(mVideoUrl, this,
                            CachePaths.VIDEO_CACHE_DIR, CachePaths.VIDEO_FILE_SUFFIX);
                    mLoadStartTime = System.currentTimeMillis();
                } else {
                    Logger.e(TAG, "直接通过网络播放!");
                    mSurfaceView.setVideoPath(mVideoUrl);
                    boolean result = mSurfaceView.prepare(this, this, this, this,
                            this, this, mLooping, this);
                    if (!result) {
                        enterState(STATE_STOPPED);
                        return;
                    }
                }
            } else {
                // 提示未连接网络
                AppUtils.showToast(mContext, mContext.getString(R.string.default_net_uncontect_tips), Toast.LENGTH_SHORT);
                return;
            }
        }
        // mState changes only after a source was accepted. The view then registers with its
        // observer and PlaybackManager so a later release can stop it, and the screen is kept on
        // while loading.
        mState = STATE_LOADING;
        if (mPlayerListener != null) {
            mPlayerListener.onStateChanged(this, STATE_LOADING, mVideoInfo.getId());
        }
        PlaybackManager.getInstance().onStateChanged(this, STATE_LOADING, mVideoInfo.getId());
        acquireWakeLock(); // 加载的时候也保持屏幕常亮
    }

    /**
     * Allowed only from LOADING. The download or preparation keeps running; only the cover and
     * play button come back. onPrepared or enterPlayState later continues from this state.
     */
    private void enterLoadingPauseState() {
        if (mState != STATE_LOADING) {
            Logger.e(TAG, "错误的进入 lenterLoadingPauseState_  , 当前state = " + mState);
            return;
        }

        mPicView.setVisibility(View.VISIBLE);
        mStateLayout.showPlayButton();
        mStateLayout.updatePlayCount(true, mVideoInfo);
        mState = STATE_LOADING_PAUSE;
    }

    /**
     * 视频播放完毕的状态
     */
    private void enterFinishedState() {
        if (mState != STATE_SHOWING && mState != STATE_PLAYING) {
            Logger.e(TAG, "错误的进入 enterFinishedState_  , 当前state = " + mState);
            return;
        }

        mStateLayout.setVisibility(View.VISIBLE);
        mStateLayout.showPlayButton();
        mStateLayout.updatePlayCount(true, mVideoInfo);

        mState = STATE_FINISHED;

        if (mPlayerListener != null) {
            mPlayerListener.onDetach(this);
        }
        PlaybackManager.getInstance().onDetach(this);
        releaseWakeLock();
    }

    /**
     * Accepted from any state. A download is cancelled only when one was running (LOADING or
     * LOADING_PAUSE with a request id). A cancel event of type 3 that arrives later enters STOPPED
     * again and repeats these steps.
     */
    private void enterStopState() {
        mStateLayout.setVisibility(View.VISIBLE);
        mStateLayout.showPlayButton();
        mStateLayout.updatePlayCount(true, mVideoInfo );
        mPicView.setVisibility(View.VISIBLE);
        if (mState == STATE_LOADING || mState == STATE_LOADING_PAUSE) { // 加载时
            if (mRequestId != null) {
                CachePaths.getInstance().cancel(mRequestId);
                clearRequestId();
            }
        }
        mState = STATE_STOPPED;
        PlaybackManager.getInstance().onDetach(this);
        releaseWakeLock();
        if (mPlayerListener != null) {
            mPlayerListener.onDetach(this);
        }
    }

    /**
     * Accepted from any state. It deletes the cached file for the URL so the next LOADING
     * downloads it again instead of reusing it. It then detaches, drops the wake lock and reports
     * an error under a random 10-character id.
     */
    private void enterErrorState() {
        mSurfaceView.release();
        mStateLayout.showError(mErrorMessage);
        mState = STATE_ERROR;
        String localFile = CachePaths.getInstance().getCachedFile(mVideoUrl,
                CachePaths.VIDEO_CACHE_DIR, CachePaths.VIDEO_FILE_SUFFIX);
        if (localFile != null) {
            File file = new File(localFile);
            file.delete();
        }
        if (mPlayerListener != null) {
            mPlayerListener.onDetach(this);
        }
        PlaybackManager.getInstance().onDetach(this);
        releaseWakeLock();
        String errorId = RandomUtils.randomString(10);
        MobclickAgent.reportError(mContext, errorId);
    }

    /**
     * Allowed from LOADING, LOADING_PAUSE, PAUSED or FINISHED.
     */
    private void enterPlayState() {
        Logger.i(TAG, "enterPlayState");
        if (mState != STATE_LOADING && mState != STATE_LOADING_PAUSE
                && mState != STATE_PAUSED && mState != STATE_FINISHED) {
            Logger.e(TAG, "错误的进入 enterPlayState_  , 当前state = " + mState);
            return;
        }

        // Resuming from LOADING_PAUSE: if the paused download resumes, go back to LOADING with the
        // spinner. Otherwise stop and load again, which checks the cache afresh.
        if (mState == STATE_LOADING_PAUSE) {
            if (mRequestId != null && CachePaths.getInstance().resume(mRequestId)) {
                mStateLayout.showLoading();
                mState = STATE_LOADING;
            } else {
                enterState(STATE_STOPPED);
                enterState(STATE_LOADING);
            }
        } else {
            if (mState == STATE_FINISHED) {
                // FINISHED detached this view, so it registers again before replaying.
                if (mPlayerListener != null) {
                    mPlayerListener.onStateChanged(this, STATE_PLAYING, mVideoInfo.getId());
                }
                PlaybackManager.getInstance().onStateChanged(this, STATE_PLAYING, mVideoInfo.getId());
                acquireWakeLock();
            }
            // 播放统计
            ApiManager.getInstance().reportPlay(new PlayCountResponseListener(this), mVideoInfo.getId(),
                    mDownloadProgress, 0, (int) mLoadDuration, 1);
            // Start is called even when coming from LOADING, right after onPrepared. The overlay
            // hides, but the cover stays until the first frame moves the view to SHOWING.
            mSurfaceView.start();
            if (mOnPlayStartListener != null) {
                mOnPlayStartListener.onPlayStart();
            }
            mStateLayout.setVisibility(View.GONE);
            mState = STATE_PLAYING;
        }
    }

    /**
     * 当视频出于true play 状态时, 表示视频开始显示了出来;
     * 此时可以直接隐藏pic
     */
    private void enterShowState() {
        Logger.i(TAG, "enterVideoShowState_");
        // Only from PLAYING, so a delayed first-frame message that arrives after a pause or stop
        // is ignored.
        if (mState != STATE_PLAYING) {
            return;
        }
        mPicView.setVisibility(View.GONE);
        mStateLayout.setVisibility(View.GONE);
        mState = STATE_SHOWING;
        mProgressView.setProgress(0); // 显示时，复位初始化
    }

    private void enterPauseState() {
        // From SHOWING the surface is paused. From LOADING_PAUSE, reached through onPrepared,
        // nothing is playing yet, so only the overlay changes. PLAYING before the first frame
        // cannot be paused here.
        boolean correct = (mState == STATE_SHOWING || mState == STATE_LOADING_PAUSE);
        if (!correct) {
            Logger.e(TAG, "错误的进入 enterFinishedState_  , 当前state = " + mState);
            return;
        }
        Logger.i(TAG, "enterPauseState");
        if (mState != STATE_LOADING_PAUSE) {
            mPicView.setVisibility(View.GONE);
            mSurfaceView.pause2();
        }
        mStateLayout.setVisibility(View.VISIBLE);
        mStateLayout.showPlayButton();
        mStateLayout.updatePlayCount(true, mVideoInfo);
        mState = STATE_PAUSED;
    }

    /**
     * 初始状态，初始化相关状体即可
     */
    private void enterInitState() {
        Logger.i(TAG, "enterInitState");
        // Only from NONE (the first call from initView) or STOPPED (from reset).
        if (mState != STATE_NONE && mState != STATE_STOPPED) {
            Logger.e(TAG, "错误的进入InitState, mState=" + mState);
            return ;
        }
        mPicView.setVisibility(VISIBLE);
        mStateLayout.setVisibility(VISIBLE);
        mStateLayout.showPlayButton();
        mStateLayout.updatePlayCount(true, mVideoInfo);
        mState = STATE_INIT;
    }


    public void setOnPlayStartListener(OnPlayStartListener mOnPlayStartListener) {
        this.mOnPlayStartListener = mOnPlayStartListener;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        mStateLayout.updateProgress(i);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
            Logger.i(TAG, "onVideoSizeChanged, w:  " + width + " h: " + height);
    }

    /**
     * Sends what 1 with the size to PlayerMessageHandler, which resizes the surface and cover when
     * the message is handled. Nothing is sent while mSizeChanging is true.
     */
    private void postResize(int w, int h) {
        if (!mSizeChanging) {
            Logger.i(TAG, "send reSize msg ");
            SurfaceSize surface = new SurfaceSize(w, h);
            Message msg = mHandler.obtainMessage(1, surface); // 调整视图大小
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Fits the video's aspect ratio into this view and centres v using margins. Landscape or
     * square videos take the full width; portrait ones take the full height. Example: a 1280x720
     * video in a 1080x1920 view gets height (1080/1280)*720 = 607 and top margin (1920-607)/2 =
     * 656, with left margin 0. If any size is zero it only clears mSizeChanging, so a later
     * postResize can try again.
     */
    final void adjustViewSize(View v, int w, int h) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (viewHeight == 0 || viewWidth == 0 || w == 0 || h == 0) {
            Logger.debug(TAG, "没有获取到整个view的大小, 或者没获取到视频大小, videoId: " + mVideoInfo.getId());
            mSizeChanging = false;
            return;
        }
        int boardHeight = viewHeight;
        int boardWidth = viewWidth;

        int targetWidth = boardWidth;
        int targetHeight = boardHeight;
        if (w >= h) {
            targetHeight = (int) (((float) boardWidth / w) * h);
        } else {
            targetWidth = (int) (((float) boardHeight / h) * w);
        }
        int leftMargin = (viewWidth - targetWidth) / 2;
        int topMargin = (viewHeight - targetHeight) / 2;

        // v must sit directly in this FrameLayout, because its params are cast to
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
        params.width = targetWidth;
        params.height = targetHeight;
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        v.setLayoutParams(params);
    }


    @Override
    public void onClick(View v) {
        if (mClickListener != null) {
            mClickListener.onClick(v);
        }
        if (v.equals(mSurfaceView) || v.equals(mStateLayout)) {
            handlePlayClick();
        }
    }

    /**
     * Toggles playback as a click would, but without calling the external click listener.
     */
    public void performPlayClick() {
        handlePlayClick();
    }

    public void updatePicBitmap(Bitmap bitmap) { 
        if (mPicView != null) {
            mPicView.setImageBitmap(bitmap);
        }
    }

    /**
     * The URL is stored as the view's tag before loading. The container is queued so
     * cancelImageLoad can cancel it.
     */
    private void loadImage(ImageView iv, String url) {
        iv.setTag(url);
        ImageContainer ic = (ImageLoader.getInstance().load(url, new CoverImageListener(this, iv), true, true));
        mImageLoadTask.add(ic);
    }

    /**
     * 取消封面图片的加载
     */
    public void cancelImageLoad() {
        if (mImageLoadTask != null) {
            mImageLoadTask.cancelAll();
        }
    }

    public interface OnPlayStartListener {
        void onPlayStart();
    }

    @Override
    public void onDownloadEvent(int type, int progressRatio, Object callback, Object param) {
        if (type == 3) { // 缓存任务取消
            Logger.i(TAG, "成功取消!");
            clearRequestId();
            enterState(STATE_STOPPED);
        } else if (type == 1) {
            // 下载中
            if (mState == STATE_LOADING) {
                // Progress is shown only in LOADING, so a view in LOADING_PAUSE keeps its play
                // button.
                mStateLayout.updateProgress(progressRatio);
            }
        } else if (type == 2) {
            // 下载完成
            String localFile = (String) param;
            mDownloadProgress = progressRatio;
            Logger.i(TAG, "下载成功, file: " + localFile);
            long loadTime = System.currentTimeMillis();
            // Long division happens before conversion to float, so the time is whole seconds; for
            // example 2500 ms gives 2.0.
            mLoadDuration = (loadTime - mLoadStartTime) / 1000;
            // A null request id means the load was cancelled or stopped, so a late completion is
            // ignored. Otherwise the file is prepared now, and onPrepared later moves the view to
            // PLAYING or PAUSED.
            if (mRequestId != null) {
                try {
                    mSurfaceView.setVideoPath(localFile);
                    mSurfaceView.prepare(this, this, this, this,
                            this, this, mLooping, this);
                    clearRequestId();
                } catch (Exception e) {
                    e.printStackTrace();
                    enterState(STATE_ERROR);
                }
            }
        } else if (type == 5) {
            // 下载中止
            if (mRequestId != null) {
                // Cancels and stops only while this view still holds the request.
                CachePaths.getInstance().cancel(mRequestId);
                clearRequestId();
                enterState(STATE_STOPPED);
            }
        } else if (type == 4) {
            // 下载失败
            long loadTime = System.currentTimeMillis();
            mLoadDuration = (loadTime - mLoadStartTime) / 1000;
            // Failure reports the play with outcome 2. Direct streaming is switched on for the
            // next attempt when CachePaths allows it, and the network error is shown through
            // ERROR.
            if (mRequestId != null) {
                if (mVideoInfo != null) {
                    ApiManager.getInstance().reportPlay(new EmptyResponseListener(this), mVideoInfo.getId(),
                            mDownloadProgress, 0, (int) mLoadDuration, 2);

                }
                if (CachePaths.getInstance().canPlayDirect()) {
                    mDirectPlay = true;
                }
                mErrorMessage = mContext.getString(R.string.video_play_network_error_msg);
                enterState(STATE_ERROR);
            }
        }
    }

    @Override
    public void onStop() { // 播放器stop
        Logger.i(TAG, "onStop video id: " + mVideoInfo.getId());
        enterState(STATE_STOPPED);
        mSurfaceView.onStop();
    }

    @Override
    public void onDrawFirst() { // 播放器开始画第一帧
        Logger.i(TAG, "onDrawFirst video id: " + mVideoInfo.getId());
        mHandler.sendEmptyMessageDelayed(2, 300); // 延迟展示
    }

    @Override
    public void onProgress() {
        int progress = mSurfaceView.getProgress();
        mProgressView.setProgress(progress);
    }

    private void clearRequestId() {
        mRequestId = null;
    }

    public void setProgress(int progress) {
        mProgressView.setProgress(progress);
    }

    @Override
    public void onSurfaceDestroy() {
        Logger.debug(TAG, "------- onSurfaceviewDestory mState= " + mState + "videoId: " + mVideoInfo.getId());
        if (mState == STATE_STOPPED || mState == STATE_ERROR) {
            return;
        }
        stop();
    }

    public int getCurrentPosition() {
        return mSurfaceView.getCurrentPosition();
    }

    public int getState() {
        return mState;
    }


}
