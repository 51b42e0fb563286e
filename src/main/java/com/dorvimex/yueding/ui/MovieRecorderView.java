/*
 * A camera view that shows the front camera's preview on a SurfaceView and records a short mp4 by
 * passing preview frames and captured audio to an encoder thread. prepare() must run first: it
 * creates the encoder and audio threads, opens and sizes the camera, lays out the preview and
 * registers the surface callback, and the preview starts once the surface exists. startRecord()
 * starts the encoder and a 100 ms progress timer. stopRecord() or cancelRecord() then either
 * finishes the file or, below the minimum time, only pauses. The flags mIsRecording,
 * mIsStartRecordOK and mIsStopRecording are shared by these calls and by onPreviewFrame, which
 * stamps each frame against the audio clock; once a stop completes, this instance refuses any
 * further prepare or start.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.capture.ffmpeg.CameraUtils;
import com.dorvimex.yueding.capture.ffmpeg.RecordDataThread;
import com.dorvimex.yueding.main.AppConfig;
import com.dorvimex.yueding.model.capture.AudioCaptureThread;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.utils.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;

/**
 * Acts as the MediaRecorder error listener, the autofocus callback and the buffered preview-frame
 * callback registered in configRecord.
 */
public class MovieRecorderView extends LinearLayout implements
		MediaRecorder.OnErrorListener, Camera.AutoFocusCallback,
		Camera.PreviewCallback {

	private static final String TAG = "MovieRecorderView";

	private Activity mActivity = null;

	/**
	 * Copied from ScreenUtils in prepare and used as the preview container's width in
	 * configRecord.
	 */
	private int mScreenWidth;

	//视频预览容器
	private RelativeLayout mPreviewContainer = null;

	//进度progressBar
	ProgressBar mProgressBar;

	//是否正在录制
	private boolean mIsRecording = false;

	//已录制时间
	int mTimeCount;

	//最长录制时间
	int maxDuration;

	//录制最短时间
	private int MIN_TIME = 2000;

	//SurfaceView 预览视频
	private SurfaceView mSurfaceView;

	/**
	 * Null until configRecord fetches it, so startPreview before prepare has no display to attach.
	 */
	private SurfaceHolder mSurfaceHolder;

	//每个preview数据的大小
	private int mBufferSize = 0;

	//编码线程
	RecordDataThread mEncorder;

	//计时器
	private Timer mTimer;

	Camera mCamera = null;

	private Camera.Parameters mCameraParameters = null;

	/**
	 * Used only to carry the chosen preview size and frame rate; initCamera overwrites its frame
	 * width and height with the selected preview size.
	 */
	private CamcorderProfile mProfile = null;

	//请求预览的大小
	private int mTargetWidth = 480;

	/**
	 * Together with mTargetWidth, this is the size passed to CameraUtils.selectPreviewSize; the
	 * camera may return a different supported size.
	 */
	private int mTargetHeight = 480;

	RecordListener mListener;

	//是否用前摄像头
	private boolean mIsFrontCamera = true;

	//预览数据开启
	private boolean mIsPreviewOn = false;

	//SurfaceView ready
	private boolean mIsSurfaceViewReady = false;

	//自动聚焦开启,黑名单自动开启
	private boolean mAutoFocusOn = true;

	/**
	 * Counts consecutive failed autofocus attempts; it is reset to 0 on success or after
	 * AF_RETRY_MAX retries.
	 */
	private int AF_RETRY = 0;
	private static final int AF_RETRY_MAX = 3;

	private Handler mHandler;

	/**
	 * Posted to mHandler 3 seconds after a failed focus while retries remain.
	 */
	private static final int MSG_AF_RETRY = 20004;

	//输出视频mp4地址
	String outputPath = null;

	//音频采集线程
	private AudioCaptureThread mAudioRecordRunnable = null;

	//音频采集thread
	private Thread mAudioRecorderThread = null;

	//录制开始
	private boolean mIsStartRecordOK = false;

	/**
	 * -1 until the first frame is accepted, then the pts path (1, 2 or 3) of the last frame passed
	 * to the encoder.
	 */
	private int mLastFrameType = -1;

	boolean mIsPause = false;

	/**
	 * Set to true only at the end of stopRecordInternal and never cleared here, so afterwards
	 * startRecord, prepare and stopRecordInternal all return early.
	 */
	private boolean mIsStopRecording = false;

	boolean mIsCancel = false;

	/**
	 * Audio pts seen at the last type-3 frame; an equal value on the next frame means the audio
	 * clock has not advanced.
	 */
	private long mLastTimeStamp = 0;

	private long mPts = 0;

	/**
	 * Microseconds per video frame, set in initCamera; for example, 30 fps gives 1000000 / 30 =
	 * 33333.
	 */
	private long mFrameInterval = 0;

	/**
	 * Wall-clock milliseconds used as the base for type-1 timestamps, only while it is above 0.
	 */
	private long mOpenTick = 0;

	//计时器间隔
	private static final int TIMER_INTERVAL = 100;

	/**
	 * Registered in configRecord, so surface events reach this view only after prepare has
	 * configured the camera.
	 */
	private class SurfaceCallback implements SurfaceHolder.Callback {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			Logger.debug(TAG, "surfaceChanged");
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			Logger.debug(TAG, "surfaceCreated");
			mIsSurfaceViewReady = true;
			// The preview cannot attach before the surface exists, so it is started from here, and
			// in prepare only if the surface was already ready.
			startPreview();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			Logger.debug(TAG,
				"surfaceDestroyed  mIsRecording= " + mIsRecording
						+ " mIsStartRecord= " + mIsStartRecordOK);
			mIsSurfaceViewReady = false;
			// Losing the surface cancels any recording first, then stops the preview, because
			// frames can no longer be shown.
			stopRecordInternal(true);
			stopPreview();
		}
	}

	/**
	 * Returns true at once if the encoder was already started. Otherwise it starts the encoder
	 * with fixed audio and rate arguments and returns false on any non-zero result.
	 */
	private boolean initEncoder() {
		if (mIsStartRecordOK) {
			//已经开始，直接返回
			return mIsStartRecordOK;
		}
		// Width and height are passed swapped, so a 640x480 preview is written as 480 wide and 640
		// tall.
		int w = mProfile.videoFrameHeight;
		int h = mProfile.videoFrameWidth;
		int ret = mEncorder.startRecord(outputPath, 44100, w, h, 1000000);
		if (ret != 0) {
			Logger.e(TAG, "初始化输出mp4失败: " + outputPath);
			return false;
		}
		mAudioRecordRunnable.pause();
		mIsStartRecordOK = true;
		return true;
	}

	/**
	 * Asks both worker threads to exit and drops the references, then releases the camera;
	 * prepareRecording creates new threads only when mAudioRecordRunnable is null.
	 */
	final void release() {
		if (mAudioRecordRunnable != null) {
			mAudioRecordRunnable.requestExit();
			mAudioRecordRunnable = null;
		}

		if (mEncorder != null) {
			mEncorder.requestExit();
			mEncorder = null;
		}

		releaseCamera();

	}

	//释放摄像头资源
	private void releaseCamera() {
		Logger.debug(TAG, "freeCameraResource");
		if (mCamera != null) {
			// The preview callback is cleared before stopping and releasing, so no further frames
			// are delivered to this view for a released camera.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	public MovieRecorderView(Context context) {
		this(context, null);
	}

	public MovieRecorderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Reads the maximum duration from styled attribute index 1, defaulting to 10000, and uses it
	 * as the progress bar's maximum.
	 */
	public MovieRecorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.movieRecorderViewAttrs, defStyle, 0);

		maxDuration = (int) a.getInteger(1, 10000);

		LayoutInflater.from(context).inflate(R.layout.movie_recorder_view,
				this);
		mSurfaceView = (SurfaceView) findViewById(R.id.surfaceview);

		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		mProgressBar.setMax(maxDuration);
		a.recycle();
		// Created here so that initCamera and configRecord have a handler ready for autofocus
		// retries and for the encoder.
		mHandler = new MovieRecorderHandler(this);
	}

	/**
	 * Restarts the timer without resetting mTimeCount, so progress continues from where the pause
	 * left it.
	 */
	private boolean resumeRecording() {
		if (mIsRecording) {
			return false;
		}
		mIsRecording = true;
		mAudioRecordRunnable.pause();
		startTimer();
		return true;
	}

	/**
	 * The encoder is kept open; while mIsRecording is false, onPreviewFrame hands every buffer
	 * back without encoding it.
	 */
	private boolean pauseRecording() {
		if (!mIsRecording) {
			return false;
		}
		mAudioRecordRunnable.resume();
		mIsRecording = false;
		stopTimer();
		return true;
	}

	/**
	 * Creates a new Timer each call, which runs MovieRecorderProgressTask at once and then every
	 * TIMER_INTERVAL ms on the Timer's own thread.
	 */
	private void startTimer() {
		mTimer = new Timer();
		mTimer.schedule(new MovieRecorderProgressTask(this),
				0,
				TIMER_INTERVAL);
	}

	/**
	 * A second call does nothing, because mTimer is already null.
	 */
	private void stopTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	public boolean startRecord() {
		Logger.debug(TAG, "startRecord mIsRecording= " + mIsRecording
				+ " mIsSurfaceViewReady:  " + mIsSurfaceViewReady);

		// Refused while already recording, before the surface is ready, or after a completed stop.
		if (mIsRecording || !mIsSurfaceViewReady || mIsStopRecording) {
			return false;
		}
		// mIsRecording is false here, so this branch runs only when the encoder has not started
		// yet; a paused recording takes the resume branch and keeps its time count.
		if (!mIsStartRecordOK || mIsRecording) {
			try {
				if (!initEncoder()) {
					return false;
				}
				mIsRecording = true;
				mTimeCount = 0; // 时间归零
				startTimer();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			resumeRecording();
		}
		return true;
	}

	public void cancelRecord() {
		Logger.debug(TAG, "cancel");
		stopRecordInternal(true);
	}

	public void stopRecord() {
		Logger.debug(TAG, "stopRecord");
		stopRecordInternal(false);
	}

	/**
	 * Before the encoder has started, this releases everything and reports an abort. A stop
	 * requested below MIN_TIME is only a pause: with mTimeCount at 1500, stopRecord pauses and
	 * reports onRecordPaused, and a later startRecord resumes. A cancel, or a count of 2000 or
	 * more, finishes the recording.
	 */
	void stopRecordInternal(boolean isCancel) {
		if (mIsStopRecording) {
			//已经停止了
			return;
		}
		if (!mIsStartRecordOK) {
			release();
			if (mListener != null) {
				mListener.onRecordAborted();
			}
			return;
		} else {
			if (isCancel || mTimeCount >= MIN_TIME) {
				//停止录制
				mIsCancel = isCancel;
				mProgressBar.setProgress(0);

			} else {
				pauseRecording();
				if (mListener != null) {
					mListener.onRecordPaused();
				}
				return;
			}
		}
		// Final stop: the timer and flags are reset, audio capture is restarted and the encoder is
		// told whether to keep or discard the file. mIsStopRecording then blocks any further use.
		stopTimer();
		mIsRecording = false;
		//标记开始提交的状态，提交完毕之后才能进行下一次采集操作
		mIsStartRecordOK = false;
		mAudioRecordRunnable.restart();
		mEncorder.stopRecord(isCancel);
		mIsStopRecording = true;
	}

	public int getRecordedTime() {
		return mTimeCount;
	}

	public String getOutputPath() {
		return outputPath;
	}

	/**
	 * Does nothing if audio capture already exists; otherwise it picks a new timestamped output
	 * file and starts an audio capture thread that feeds the encoder thread.
	 */
	private void prepareRecording() {
		//录制小视频时，首先开启音频采集线程，AudioCaptureThread
		if (mAudioRecordRunnable != null) {
			Logger.e("lmn", "on prepareRecording mAudioRecordRunnable not null ");
			return;
		}

		//video
		File mediaStorageDir = new File(AppConfig.StoragePath.recordVideoDir);
		// Any missing parent directories are created first; the result of mkdirs is not checked.
		mediaStorageDir.mkdirs();
		outputPath = AppConfig.StoragePath.recordVideoDir + "/" + "yfchatmedia" + System.currentTimeMillis() + ".mp4";
		Logger.debug("lmn", "新的输出文件 : " + outputPath);

		try {
			// Failures while creating the threads are only printed, which leaves mEncorder or
			// mAudioRecordRunnable null for configRecord.
			mEncorder = new RecordDataThread("chat_record_thread", Process.THREAD_PRIORITY_AUDIO);
			mAudioRecordRunnable = new AudioCaptureThread(mEncorder);
			mAudioRecorderThread = new Thread(
					mAudioRecordRunnable);
			mAudioRecorderThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 0 when the camera was opened and configured, and -1 after a completed stop, when
	 * there is no activity, or when the camera fails to open or is already open.
	 */
	public int prepare(RelativeLayout previewLayout, Activity activity,
			RecordListener listener) {
		int previewRet = -1;
		Logger.debug(TAG, "prepare");
		if(mIsStopRecording) {
			return previewRet;
		}
		this.mPreviewContainer = previewLayout;
		this.mActivity = activity;
		this.mScreenWidth = ScreenUtils.screenWidth;
		mListener = listener;

		//目前是黑名单自动开启
		mAutoFocusOn = CameraUtils.isBlacklistedDevice();
		// Must run before initCamera and configRecord, because configRecord passes the encoder and
		// the audio buffer size into the encoder's configuration.
		prepareRecording();

		boolean ret = initCamera(mIsFrontCamera);
		if (ret == false) {
			previewRet = -1;
		} else {
			configRecord();
			// Covers a surface that became ready before prepare; otherwise surfaceCreated starts
			// the preview.
			if (mIsSurfaceViewReady && !mIsPreviewOn) {
				startPreview();
			}
			previewRet = 0;
		}
		return previewRet;
	}

	/**
	 * Opens a camera only when none is held, and returns false if one is already open. It then
	 * applies the preview size, frame-rate range, recording hints and display orientation, and
	 * computes mFrameInterval.
	 */
	private boolean initCamera(boolean openFront) {
		Logger.debug(TAG, "initCamare");
		if (mActivity == null) {
			Logger.e(TAG, "initCamare mActivity is null");
			return false;
		}
		if (mCamera == null) {
			try {
				if (openFront) {
					mCamera = CameraUtils.openFrontCamera();
				} else {
					mCamera = CameraUtils.openCamera();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (mCamera == null) {
				return false;
			}

			//获取摄像头参数,设置视频预览尺寸，设置视频录制尺寸:
			mCameraParameters = mCamera.getParameters();
			List<Camera.Size> previewSizes = mCameraParameters
					.getSupportedPreviewSizes();
			// The chosen supported size near 480x480 becomes both the preview size and the
			// profile's frame size used everywhere else.
			Camera.Size previewSize = CameraUtils.selectPreviewSize(previewSizes,
					mTargetWidth, mTargetHeight);
			//获得系统支持的CamcordProfile
			mProfile = CamcorderProfile.get(1);
			mProfile.videoFrameWidth = previewSize.width;
			mProfile.videoFrameHeight = previewSize.height;
			//设置摄像头参数中预览图像尺寸
			mCameraParameters.setPreviewSize(mProfile.videoFrameWidth,
					mProfile.videoFrameHeight);
			Logger.debug(TAG, "previewSize, W: " + mProfile.videoFrameWidth + " H: "
					+ mProfile.videoFrameHeight);

			//设置预览帧率范围
			List<int[]> fpsRangeList = mCameraParameters
					.getSupportedPreviewFpsRange();
			int[] fpsRange = null;
			//遍历系统支持的fps帧率，取一个合适的
			for (int i = 0; i < fpsRangeList.size(); i++) {
				fpsRange = fpsRangeList.get(i);
				Logger.debug(TAG, "min: " + fpsRange[0] + " max: "
						+ fpsRange[1]);
				// Ranges are in frames per second times 1000; the first range whose maximum is 25
				// to 35 fps is used, for example [15000, 30000]. If none matches, fpsRange ends as
				// null and the default range stays.
				if (fpsRange[1] >= 25000 && fpsRange[1] <= 35000) {
					break;
				}
				fpsRange = null;
			}
			if (fpsRange != null) {
				int max = fpsRange[1];
				int min = fpsRange[0];
				try {
					mCameraParameters.setPreviewFpsRange(min, max);
				} catch (Exception e) {
					Logger.e(TAG,
							"setPreviewFpsRange error !!! " + e.getMessage());
				}
			}

			// The recording hint is set on every model except the one named here.
			if (Build.MODEL.compareToIgnoreCase("HTC D816v") != 0) {
				mCameraParameters.setRecordingHint(true);
			}

			// The models listed here also get the extra cam_mode parameter.
			if (NetworkUtils.matchesDeviceModel(new String[]{"GT-N7100", "GT-I9308",
					"GT-I9300", "GT-I9100"})) {
				mCameraParameters.set("cam_mode", 1);
			}
			//设置摄像头 video-size
			mCameraParameters.set("video-size", mProfile.videoFrameWidth + "x"
					+ mProfile.videoFrameHeight);

			//设置Camera参数
			try {
				// Some parameter combinations can be rejected; the failure is only printed and the
				// camera keeps its earlier settings.
				mCamera.setParameters(mCameraParameters);
			} catch (Exception e) {
				e.printStackTrace();
			}
			//设置方向
			int displayOrientation;
			// Both branches set the preview rotation reported by CameraUtils for the activity and
			// the camera's facing.
			if (openFront) {
				displayOrientation = CameraUtils.getDisplayOrientation(mActivity,
							Camera.CameraInfo.CAMERA_FACING_FRONT
							);
				mCamera.setDisplayOrientation(displayOrientation);
			} else {
				displayOrientation = CameraUtils.getDisplayOrientation(mActivity,
						Camera.CameraInfo.CAMERA_FACING_BACK
						);
				mCamera.setDisplayOrientation(displayOrientation);
			}
			// Uses the profile's frame rate rather than the preview fps range chosen above.
			mFrameInterval = 1000000L / mProfile.videoFrameRate;
			return true;
		}
		return false;
	}

	private boolean configRecord() {
		// The container keeps the frame's aspect ratio turned to portrait: height = frameWidth /
		// frameHeight * screenWidth, so a 640x480 frame on a 1080-pixel screen gives 1440.
		int screenWidth = mScreenWidth;
		int screenHeight = (int) (mProfile.videoFrameWidth
				/ (mProfile.videoFrameHeight * 1.0f) * screenWidth);

		Logger.debug(TAG, "configRecord , w: " + screenWidth + " h: "
				+ screenHeight);

		//调整布局

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPreviewContainer.getLayoutParams();
		lp.width = screenWidth;
		lp.height = screenHeight;
		mPreviewContainer.setLayoutParams(lp);

		// When the preview is taller than it is wide, the negative top margin lifts the progress
		// bar by the extra height plus its own height; with 1440 and 1080 that is 360 plus the
		// bar's height.
		if (screenHeight > screenWidth) {
			LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) mProgressBar.getLayoutParams();
			pp.topMargin = -((screenHeight - screenWidth) + pp.height);
			mProgressBar.setLayoutParams(pp);
		}

		if (mListener != null) {
			mListener.onPreviewSizeChanged(screenWidth, screenHeight);
		}
		mSurfaceHolder = mSurfaceView.getHolder();
		mSurfaceHolder.addCallback(new SurfaceCallback());
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// Bytes per preview frame are bits per pixel times width times height divided by 8; a
		// 12-bit format at 640x480 gives 460800.
		mBufferSize = ImageFormat.getBitsPerPixel(mCameraParameters
				.getPreviewFormat())
				* mCameraParameters.getPreviewSize().width
				* mCameraParameters.getPreviewSize().height / 8;
		// With setPreviewCallbackWithBuffer, frames arrive only in queued buffers, so three are
		// queued here and each one is given back after use in onPreviewFrame.
		mCamera.addCallbackBuffer(new byte[mBufferSize]);
		mCamera.addCallbackBuffer(new byte[mBufferSize]);
		mCamera.addCallbackBuffer(new byte[mBufferSize]);
		mCamera.setPreviewCallbackWithBuffer(this);
		//准备编码线程
		String model = Build.MODEL;
		// Rotation handed to the encoder: 90 for the back camera, and 270 for the front camera on
		// all models except the one named here.
		int portraitDegrees = 90;
		if (mIsFrontCamera && !model.equalsIgnoreCase("U9180")) {
			portraitDegrees = 270;
		}
		mEncorder.configure(outputPath, mBufferSize, mAudioRecordRunnable.getBufferSize(),
				mProfile.videoFrameWidth, mProfile.videoFrameHeight
				, portraitDegrees
				, mHandler);
		return true;
	}

	private boolean startPreview() {
		Logger.debug(TAG,
				"##startPReview## mIsPreviewOn="
						+ mIsPreviewOn + " mCamera = "
						+ mCamera + " mSurfaceHolder = " + mSurfaceHolder);
		// Runs only once per preview session and only with a camera, so repeated surface or
		// prepare calls do not restart it.
		if (!mIsPreviewOn && mCamera != null) {
			try {
				mCamera.setPreviewDisplay(mSurfaceHolder);
				mCamera.startPreview();
				// Autofocus runs only when CameraUtils reports the device as blacklisted; results
				// arrive in onAutoFocus.
				if (this.mAutoFocusOn) {
					mCamera.autoFocus(this);
				}
				mIsPreviewOn = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return mIsPreviewOn;
	}

	/**
	 * Clears mIsPreviewOn before stopping, so a later startPreview can attach the surface again.
	 */
	public void stopPreview() {
		Logger.debug(TAG,
				"##stopPreview## mIsPreviewOn=" + mIsPreviewOn
						+ " mCamera = " + mCamera + " mSurfaceHolder = "
						+ mSurfaceHolder);
		if (mIsPreviewOn && mCamera != null) {
			Logger.debug("lmn", " call stopPreview ok !");
			mIsPreviewOn = false;
			mCamera.stopPreview();
			mCamera.setPreviewCallback(null);
		}
	}

	/**
	 * Of these, onPreviewSizeChanged, onRecordPaused and onRecordAborted are fired from this
	 * class.
	 */
	public interface RecordListener {
		void onPreviewSizeChanged(int width, int height);
		void onProgressChanged(int progress);
		void onRecordPaused();
		void onRecordAborted();
	}

	public static int convertDuration(int duration) {
		return (int) (duration / 0.0441);
	}

	/**
	 * Resets the recorder that reported the error and only prints any exception thrown by the
	 * reset.
	 */
	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		if (mr != null) {
			try {
				mr.reset();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * After a failure it schedules up to AF_RETRY_MAX retries through MSG_AF_RETRY, 3 seconds
	 * apart; after that the counter returns to 0 with no further retry.
	 */
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (!success) {
			if (AF_RETRY < AF_RETRY_MAX) {
				AF_RETRY++;
				Logger.debug(TAG, "focus 重试!");
				mHandler.sendEmptyMessageDelayed(MSG_AF_RETRY, 3000);
			} else {
				AF_RETRY = 0;
			}
		} else {
			Logger.debug(TAG, "focus 成功!");
			AF_RETRY = 0;
		}
	}

	/**
	 * Picks a microsecond pts for the frame from the audio clock, drops stalled frames and passes
	 * the rest to the encoder; the buffer is always queued back to the camera.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		//回调函数里面的逻辑是指定录制的视频是否采取本帧视频数据
		//需要比较音频时间和系统时钟时间，保证音视频同步
		if (!mIsRecording || mIsStopRecording) {
			// Frames outside an active recording are not encoded, but the buffer must still be
			// returned or the camera runs out of buffers.
			mCamera.addCallbackBuffer(data);
			return;
		}
		// 每次都去取系统的nanoTime来计算pts实际上会有些误差,
		// 但只要每次都是用nanoTime,就不会有持续的累积误差
		long pts = mAudioRecordRunnable.getAudioPts();
		long timestamp = mAudioRecordRunnable.getLastUpdateNanos();
		int type = 0;
		//如果请求的pts为0,说明可能之前没有采集过音频
		//需要进行时间同步,用系统时间加偏移
		if (pts == 0 && mOpenTick > 0) {
			// Type 1: with no audio yet, the pts is the wall-clock time since mOpenTick in
			// microseconds, so 1500 ms gives 1500000.
			pts = (System.currentTimeMillis() - mOpenTick) * 1000;
			type = 1;
		}
		//音频时间戳未更新，按帧间隔递增
		else if (mLastTimeStamp == pts) {
			// Type 2: the audio pts has not moved since the last type-3 frame, so one frame
			// interval is added, for example 2000000 + 33333.
			type = 2;
			pts += mFrameInterval;
		} else {
			// Type 3: a new audio pts is stored and the time since that audio update is added; at
			// 2000000 with an update 8 ms ago, the pts is 2008000.
			type = 3;
			mLastTimeStamp = pts;
			pts += (System.nanoTime() - timestamp) / 1000L;
		}
		//丢弃
		if (mLastFrameType == 2 && type == mLastFrameType) {
			// A second extrapolated frame in a row is dropped. mLastFrameType is not updated on a
			// drop, so every frame is dropped until the audio pts moves.
			Logger.e(TAG, "时间戳: " + pts + " 丢包!!! ");
			mCamera.addCallbackBuffer(data);
			return;
		}
		// Logs the actual preview size and format once, on the first accepted frame.
		if(mLastFrameType == -1){
			Camera.Parameters cp =  camera.getParameters();
			Camera.Size csize = cp.getPreviewSize();
			Logger.e("lmn", " 预览视频宽: " + csize.width + " 高度: " + csize.height
				+ " format: " + cp.getPreviewFormat());
		}
		mPts = pts;
		// Reports the video pts to the audio thread so that both streams use the same timeline.
		mAudioRecordRunnable.setRequestedPts(mPts);
		mLastFrameType = type;
		// The pts is cast to int for the encoder, so values beyond the int range wrap.
		mEncorder.putVideoData(data, data.length, (int) pts);
		mCamera.addCallbackBuffer(data);
	}

}
