/*
 * Records a short video from the camera, or imports one from the device, then hands the file to
 * TemplateVideoDetailActivity. The camera is opened through a HandlerThread and reports back by
 * posting MSG_PREVIEW_READY to messageHandler, which MessageCenter also holds. Preview frames
 * arrive in onPreviewFrame, which stamps each one with a time taken from the audio capture clock
 * and pushes it to the RecordDataThread. A countdown, a 500 ms Timer and delayed handler messages
 * drive the shooting UI around that flow. Two flags split the session: recording spans the whole
 * clip including pauses, while isRecording is true only while frames are being captured.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.capture.ffmpeg.CameraUtils;
import com.dorvimex.yueding.capture.ffmpeg.ProgressView;
import com.dorvimex.yueding.capture.ffmpeg.RecordDataThread;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.model2.MediaItem;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.main.AppConfig;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.capture.AudioCaptureThread;
import com.dorvimex.yueding.model.capture.FFmpegHelpers;
import com.dorvimex.yueding.operate.CountDownHelper;
import com.dorvimex.yueding.thread.ThreadHelper;
import com.dorvimex.yueding.ui.LoadingDialog;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.BitmapUtils;
import com.dorvimex.yueding.utils.FileUtils;
import com.dorvimex.yueding.utils.IntentFactory;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.utils.RandomUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.UriUtil;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * FFmpegRecorderActivity record some videos.
 */
public class FFmpegRecorderActivity extends Activity implements Camera.AutoFocusCallback,
        Camera.PreviewCallback, SurfaceHolder.Callback, View.OnClickListener, View.OnTouchListener,
        FFmpegHelpers.ProgressListener
{

    /**
     * 自动对焦
     */
    private static final int MSG_FOCUS_RESET = 0x4E24;

    /**
     * 初始化预览
     */
    private static final int MSG_PREVIEW_READY = 0x4E25;

    private static final int MSG_SAVE_DONE_TIMEOUT = 0x4E26;

    private static final int MSG_PROCESS_TICK = 0x4E27;

    private static final int MSG_STATE_RESET = 0x4E28;

    /**
     * 导入进度
     */
    private static final int MSG_IMPORT_PROGRESS = 0x4E29;

    private static final int MSG_CAMERA_ERROR = 0x4E2A;

    private static final int STATE_IDLE = 0;

    private static final int STATE_ACTIVE = 1;

    /**
     * 导入错误
     */
    private static final int MSG_IMPORT_ERROR = 0x4E2B;

    /**
     * 导入完成
     */
    private static final int MSG_IMPORT_DONE = 0x4E2C;

    /**
     * In milliseconds; the same period startTimer passes as the literal 500L to Timer.schedule.
     */
    private static final int TIMER_PERIOD_MS = 500;

    /**
     * In seconds, scaled by 1000 in the camera-switch click check, so 3 gives a 3000 ms gap
     * between accepted switches.
     */
    private static final int SWITCH_CAMERA_INTERVAL = 3;

    private static final int MAX_RECORD_DURATION_MS = 45000;

    private static final int MIN_RECORD_DURATION_MS = 15000;


    static final String TAG = FFmpegRecorderActivity.class.getSimpleName();

    /**
     * 录制时长
     */
    TextView shootTimeText;

    /**
     * 删除
     */
    View deleteView;

    /**
     * Holds the dialog created by showDiscardDialog, which asks whether to give up a clip that has
     * recording content.
     */
    Dialog discardDialog;

    /**
     * 下一步
     */
    ImageView nextView;

    /**
     * 倒计时布局
     */
    RelativeLayout countDownView;

    /**
     * 倒计时文字
     */
    TextView countDownText;

    /**
     * Looked up in initViews from R.id.recorder_progress.
     */
    ProgressView progressView;

    /**
     * A RecorderMessageHandler that initMessageHandler registers with MessageCenter and onDestroy
     * removes. onProgress, pauseRecording, resumeRecording, focusOnTouch and initCameraAfterOpen
     * post to it, and startEncoder passes it to the recorder.
     */
    Handler messageHandler;

    /**
     * 默认倒计时 3000ms
     */
    private static final long COUNT_DOWN_MS = 3000L;

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    /**
     * 屏幕高度
     */
    private int screenHeight;

    /**
     * 下单流程数据
     */
    private RushOrder orderData;

    /**
     * 录制核心
     */
    RecordDataThread ffmpegRecorder;

    /**
     * 是否作为技能视频
     */
    private boolean isAddSkill = false;

    /**
     * 参赛ID
     */
    private long competitionId = 0l;

    /**
     * 是否参加比赛
     */
    private boolean isCompetitionJoin = false;

    /**
     * 单独申请提现
     */
    private boolean isApplyWithdrawals = false;

    /**
     * 标签id
     */
    private int tagId = 0;
    /**
     * 视频数据
     */
    private MediaItem videoData = new MediaItem();

    /**
     * 订单数据ID
     */
    private long customInfoId = 0l;

    /**
     * 控制两次切换摄像头之间的时间, 避免闪退
     */
    private long lastSwitchTime = 0;

    /**
     * 标注是否是视频导入
     */
    private boolean fromImport = false;

    // 是否开启闪光灯
    private boolean flashOn = false;

    /**
     * 是否开启自动对焦
     */
    boolean autoFocusEnabled = true;

    /**
     * Two-tap delete: the first tap on the delete button sets this and pauses, the second discards
     * the clip. Starting or resuming capture clears it, so a fresh tap is needed again.
     */
    private boolean deleteArmed = false;

    // 显示预览的容器
    private RelativeLayout previewBox = null;

    // 底部菜单栏布局
    private RelativeLayout bottomLayout = null;

    /**
     * 视频 pts
     */
    private long videoTimestampUs = 0L;

    /**
     * 一帧的时长
     */
    private long frameDurationUs = 0L;

    /**
     * Audio pts seen by the previous frame that took the third branch of onPreviewFrame; an
     * unchanged value means the audio clock has not moved since.
     */
    private long lastAudioTimestamp = 0L;

    /**
     * Wall-clock start in ms; onPreviewFrame reads it as a fallback only while it is greater than
     * zero and the audio pts is still 0.
     */
    private long recordStartTime = 0L;

    /**
     * Reset to -1 together with the two counters below whenever configCameraParameters runs for a
     * newly opened camera.
     */
    private long lastFrameTimestamp = -1L;

    private long droppedFrames = 0L;

    private long frameCounter = 0L;
    /**
     * True only while frames are actually being captured; pauseRecording clears it, and
     * onPreviewFrame recycles every buffer without encoding while it is false.
     */
    boolean isRecording = false;
    /**
     * While true, onPreviewFrame also drops frames, even if isRecording is set.
     */
    boolean isStopping = false;
    /**
     * Which timestamp branch the last encoded frame used (1, 2 or 3); -1 until the first frame,
     * which triggers a one-time log of the real preview size.
     */
    private int lastFrameState = -1;

    // 摄像头相关
    private HandlerThread cameraThread = null;

    /**
     * Bound to cameraThread's looper; openCameraAsync posts the CameraInitTask to it.
     */
    private Handler cameraHandler = null;
    /**
     * Set before the CameraInitTask is posted, so that repeated openCameraAsync calls post only
     * one open at a time.
     */
    boolean openingCamera = false;

    /**
     * Defaults only; initCameraAfterOpen replaces both with the on-screen size computed from the
     * chosen camera frame.
     */
    private int previewWidth = 640;

    private int previewHeight = 480;

    Camera camera = null;

    private SurfaceView previewSurface = null;

    private SurfaceHolder surfaceHolder = null;

    /**
     * Cached camera parameters; the flash toggle and touch focus change this object rather than
     * fetching fresh ones.
     */
    Camera.Parameters cameraParams = null;

    /**
     * Only used as a holder: its frame width and height are overwritten with the chosen preview
     * size, and its videoFrameRate sets frameDurationUs. startEncoder and startRecording read the
     * size back, so the camera must be initialised before recording starts.
     */
    private CamcorderProfile camcorderProfile = null;

    /**
     * Flipped by the switch-camera button; it picks the orientation argument in
     * configCameraParameters and the encoder rotation in startEncoder, and it decides whether the
     * flash button is shown.
     */
    boolean useBackCamera = true;

    private boolean cameraUnsupported = false;

    /**
     * Set and cleared by the surface callbacks; startPreview and the shoot button both require it.
     */
    boolean surfaceReady = false;
    /**
     * Cleared by releaseCamera, so startPreview does nothing until a newly opened camera is ready
     * again.
     */
    boolean previewReady = false;

    private boolean previewing = false;
    /**
     * Bytes per preview frame for the chosen format and size; for example, a 12-bit format at
     * 640x480 gives 12 * 307200 / 8 = 460800 bytes.
     */
    private int frameBufferSize = 0;

    /**
     * True from a successful startRecording until stopRecording2; unlike isRecording it stays true
     * across pauses. It gates the next, delete and close buttons.
     */
    private boolean recording = false;

    /**
     * True while the camera is released for the import picker; in that state the surface callbacks
     * leave the camera alone and the shoot button is ignored.
     */
    private boolean suspended = false;

    private AudioCaptureThread audioRecorder = null;

    private Thread audioThread = null;

    // 保存视频路径
    String outputPath = null;

    /**
     * 录制时长定时器
     */
    private Timer progressTimer = null;

    int recordedSeconds = 0;

    /**
     * Cleared when startRecording begins a new clip.
     */
    boolean preparing = false;

    /**
     * 倒计时时长
     */
    long countDownMillis = COUNT_DOWN_MS;

    /**
     * 是否在倒计时中
     */
    private boolean countingDown = false;

    /**
     * A listener that holds this activity; startCountDown attaches it to each new CountDownHelper.
     */
    CountDownHelper.TickListener countDownListener = new RecorderProgressListener(
            this);

    /**
     * Rebuilt on every startCountDown call, so cancel and start always act on the most recent
     * countdown.
     */
    private CountDownHelper countDownTimer;

    /**
     * 闪光灯
     */
    private ImageView flashlightView;

    private ImageView frontCameraView;

    /**
     * 是否有闪光灯
     */
    private boolean hasFlash;

    /**
     * Its click listener is attached only in startPreview and removed in stopPreview, so taps do
     * nothing without a live preview.
     */
    private ImageView shootButton;

    private View importView;

    /**
     * Kept so that a second tap on the countdown text does not open a second duration picker.
     */
    Dialog durationDialog;

    /**
     * Its background shows whether delete is armed (video_del_pressed) or not (video_del_disable).
     */
    private ImageView deleteImage;

    private ImageView closeView;

    /**
     * Created on first use by showLoading and set back to null by dismissLoadingDialog; onProgress
     * ignores events while it is null.
     */
    private LoadingDialog loadingDialog;

    /**
     * Also used as the request code for the import picker, checked in onActivityResult.
     */
    private static final int MSG_REQUEST_IMPORT = 0x4E21;

    /**
     * pauseRecording, resumeRecording and startRecording remove both of these before posting one,
     * so at most one of them is pending after each switch.
     */
    private static final int MSG_UPDATE_TIME = 0x4E22;

    private static final int MSG_STOP_TIME = 0x4E23;

    /**
     * These extras keys are read in onCreate and passed on unchanged to
     * TemplateVideoDetailActivity.
     */
    public static final String EXTRA_ORDER_DATA = "order_data_key";

    public static final String EXTRA_TAG_ID = "tag_id";

    public static final String EXTRA_IS_ADD_SKILL = "is_add_skill";

    public static final String EXTRA_IS_COMPETITION_JOIN = "is_competition_join";

    public static final String EXTRA_COMPETITION_ID = "competition_id";

    public static final String EXTRA_COMPETITION_SPONSOR_NAME = "competition_sponsor_name";

    public static final String EXTRA_IS_APPLY_WITHDRAWALS = "is_apply_withdrawals";

    /**
     * Maps the integer codes 1 to 4 to press, release, change and success actions.
     */
    public enum ActionState {
        PRESS(1),
        LOOSEN(2),
        CHANGE(3),
        SUCCESS(4);

        private int code;

        /**
         * Scans all values linearly; any code not in 1..4, for example 7, falls back to PRESS
         * instead of returning null.
         */
        static ActionState fromCode(int code) {
            for (ActionState type : ActionState.values())
            {
                if (code == type.getCode())
                {
                    return type;
                }
            }
            return PRESS;
        }

        ActionState(int code) {
            this.code = code;
        }

        int getCode() {
            return code;
        }
    }

    /**
     * Must run before anything posts to messageHandler, which is why onCreate calls it ahead of
     * opening the camera.
     */
    private void initMessageHandler() {
        messageHandler = new RecorderMessageHandler(this);
        MessageCenter.getInstance().addHandler(messageHandler);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the handler, then the views (the camera setup and the countdown write to
        // them), then the recorder threads, then the camera open, and last the countdown.
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_recorder);
        // 机型
        String devicesName = Build.MODEL;
        Logger.i(TAG, devicesName);

        // 初始化传递数据
        orderData = (RushOrder) getIntent().getSerializableExtra(EXTRA_ORDER_DATA);
        // Every missing extra falls back to its default: 0, false, or null for the order and the
        // sponsor name.
        tagId = getIntent().getIntExtra(EXTRA_TAG_ID, 0);
        isAddSkill = getIntent().getBooleanExtra(EXTRA_IS_ADD_SKILL, false);
        isCompetitionJoin = getIntent().getBooleanExtra(EXTRA_IS_COMPETITION_JOIN, false);
        competitionId = getIntent().getLongExtra(EXTRA_COMPETITION_ID, 0l);
        sponsorName = getIntent().getStringExtra(EXTRA_COMPETITION_SPONSOR_NAME);
        isApplyWithdrawals = getIntent().getBooleanExtra(EXTRA_IS_APPLY_WITHDRAWALS, false);

        screenWidth = ScreenUtils.screenWidth;
        screenHeight = ScreenUtils.screenHeight;
        autoFocusEnabled = CameraUtils.isBlacklistedDevice();

        if (!CameraUtils.hasFrontCamera())
        {
            useBackCamera = false;
            cameraUnsupported = true;
        }
        // initViews has to finish before openCameraAsync, because initCameraAfterOpen changes
        // flashlightView and the layout sizes.
        initMessageHandler();
        initViews();
        // 初始化录制组件
        prepareRecording();

        openCameraAsync();

        FFmpegHelpers.getCommonHelper();
        // Only prepares and shows the 3-second countdown; it does not start until the shoot button
        // is pressed.
        startCountDown(COUNT_DOWN_MS);
    }

    private String sponsorName;

    /**
     * Resets the countdown to idle: countingDown is cleared and a new CountDownHelper ticks every
     * 1000 ms; for example, 6000 ms shows "6". The old helper is not cancelled here, so callers
     * that may be mid-count cancel it first.
     */
    void startCountDown(long time) {
        countingDown = false;
        countDownMillis = time;
        countDownText.setText(time / 1000 + "");
        countDownTimer = new CountDownHelper(time, 1000);
        countDownTimer.setListener(countDownListener);
        countDownView.setVisibility(View.VISIBLE);
    }

    /**
     * Starts only when all four conditions hold, so it can be called from several places and runs
     * once: a camera exists, preview is not already running, the surface exists and the camera is
     * ready. Failures are printed and reported to MobclickAgent with a random 10-character tag,
     * and previewing stays false.
     */
    final void startPreview() {
        if ((camera == null) || (previewing) || (!surfaceReady) || (!previewReady))
        {
            return;
        }
        try
        {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            if (autoFocusEnabled)
            {
                camera.autoFocus(this);
            }
            previewing = true;
            shootButton.setOnClickListener(this);
        } catch (Exception e)
        {
            e.printStackTrace();
            MobclickAgent.reportError(FFmpegRecorderActivity.this, RandomUtils.randomString(10));
        }
    }

    /**
     * Clears previewing before stopping the camera and detaches the shoot listener, so no
     * recording can start without a preview.
     */
    final void stopPreview() {
        if ((camera != null) && (previewing))
        {
            previewing = false;
            camera.stopPreview();
            camera.setPreviewCallback(null);
            shootButton.setOnClickListener(null);
        }
    }

    /**
     * 开启录制计时
     */
    private void startTimer() {
        // A second call while a timer exists would schedule a duplicate task, so it is only
        // logged.
        if (progressTimer != null)
        {
            Logger.e(TAG, "错误的调用 startTimes");
            return;
        }
        progressTimer = new Timer();
        // The first tick runs at once (0 ms delay) and the next ones every 500 ms.
        progressTimer.schedule(new RecordTimerTask(this), 0L, 500L);
    }

    /**
     * 停止录制计时
     */
    final void stopTimer() {
        // Safe to call repeatedly; cancel and null let startTimer create a new Timer later.
        if (progressTimer != null)
        {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Unregisters the handler from MessageCenter before tearing down, then drops the click
     * listeners and frees the recorder threads and the camera.
     */
    @Override
    protected void onDestroy() {
        Logger.i("video", "record activity  onDestory");
        if (messageHandler != null)
        {
            MessageCenter.getInstance().removeHandler(messageHandler);
        }

        nextView.setOnClickListener(null);
        flashlightView.setOnClickListener(null);
        closeView.setOnClickListener(null);
        releaseResources();
        super.onDestroy();
    }

    /**
     * ================================= UI 相关 =================================
     */
    private void initViews() {
        // Some views are looked up twice below; the second lookup gives the same view.
        previewBox = (RelativeLayout) findViewById(R.id.record_video_box);
        previewSurface = (SurfaceView) findViewById(R.id.record_surfaceview);
        closeView = (ImageView) findViewById(R.id.close_shoot);

        flashlightView = (ImageView) findViewById(R.id.recorder_flashlight);
        frontCameraView = (ImageView) findViewById(R.id.recorder_frontcamera);
        countDownView = (RelativeLayout) findViewById(R.id.count_down_view);
        countDownText = (TextView) findViewById(R.id.count_down_txt);
        shootTimeText = (TextView) findViewById(R.id.shoot_time_length);
        shootButton = (ImageView) findViewById(R.id.make_video_operate_set);
        importView = findViewById(R.id.make_video_operate_import);
        deleteView = findViewById(R.id.make_video_operate_del);
        deleteImage = (ImageView) findViewById(R.id.make_video_operate_del_img);
        nextView = (ImageView) findViewById(R.id.recorder_next);
        bottomLayout = (RelativeLayout) findViewById(R.id.recorder_bottom);
        progressView = (ProgressView) findViewById(R.id.recorder_progress);

        nextView = (ImageView) findViewById(R.id.recorder_next);
        nextView.setOnClickListener(this);

        // Next starts disabled.
        nextView.setEnabled(false);

        flashlightView = (ImageView) findViewById(R.id.recorder_flashlight);
        frontCameraView = (ImageView) findViewById(R.id.recorder_frontcamera);

        flashlightView.setOnClickListener(this);

        closeView = (ImageView) findViewById(R.id.close_shoot);
        closeView.setOnClickListener(this);

        importView = findViewById(R.id.make_video_operate_import);
        importView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        setOperateText(importView, getString(R.string.import_video),
                R.drawable.import_video_btn_selector);

        // The switch-camera button is shown only when the device reports a front camera.
        boolean frontCamera = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        if (frontCamera)
        {
            // 有前置摄像头
            frontCameraView.setVisibility(View.VISIBLE);
        } else
        {
            // 没有前置摄像头
            frontCameraView.setVisibility(View.GONE);
        }
        frontCameraView.setOnClickListener(this);
        // 检测闪光灯
        hasFlash = getPackageManager().hasSystemFeature(
                "android.hardware.camera.flash");

        // The surface callbacks drive the camera: surfaceCreated opens it and starts the preview,
        // and surfaceDestroyed releases it. PUSH_BUFFERS is the legacy type needed for camera
        // preview on old Android versions.
        surfaceHolder = previewSurface.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // A touch on the preview starts tap-to-focus in onTouch; a tap on the countdown digits
        // opens the duration picker.
        previewSurface.setOnTouchListener(this);
        countDownText.setOnClickListener(this);
    }

    /**
     * 设置操作栏文字和图标
     *
     * @param item
     * @param operateText
     * @param drawableId
     */
    private void setOperateText(View item, String operateText, int drawableId) {
        // Expects item to contain a TextView with id operate_bottom_text_item; it sets white text
        // and an icon through AppUtils.setTextDrawable.
        TextView operateTextView = (TextView) item
                .findViewById(R.id.operate_bottom_text_item);
        operateTextView.setText(operateText);
        operateTextView.setTextColor(Color.parseColor("#ffffff"));
        AppUtils.setTextDrawable(this, drawableId, operateTextView, 1);
    }

    /**
     * ======================================== 摄像头处理 ========================================
     */
    final void initCameraAfterOpen() {
        // Runs once the camera is open: it applies the parameters, sizes the preview box, hands
        // the camera three frame buffers and posts MSG_PREVIEW_READY. camera and messageHandler
        // must both be set.
        Logger.debug(TAG, " initCameraAfterOpen");

        configCameraParameters();
        // The camera frame is landscape but shown rotated, so the height is width/height times the
        // screen width; for example, 640x480 on a 1080 px screen gives 640/480 * 1080 = 1440.
        previewHeight = (int) ((1.0f * camcorderProfile.videoFrameWidth / (camcorderProfile.videoFrameHeight * 1.0f)) * screenWidth);
        previewWidth = screenWidth;
        int frameRate = cameraParams.getPreviewFrameRate();
        int[] range = new int[2];
        cameraParams.getPreviewFpsRange(range);
        Logger.debug(TAG, "FFmpegRecorder, w: " + previewWidth + " h: " + previewHeight
                + "frameRate: " + frameRate + "minRate: " + range[0] + " maxRate: " + range[1]);
        setPreviewLayoutSize(previewWidth, previewHeight);
        // The flash button is hidden when useBackCamera is true and shown (with the torch off)
        // otherwise, matching showControls.
        if (useBackCamera)
        {
            flashlightView.setVisibility(View.GONE);
        } else
        {
            flashOn = false;
            flashlightView.setSelected(false);
            flashlightView.setVisibility(View.VISIBLE);
        }

        // 预览回调缓冲区
        frameBufferSize = ImageFormat.getBitsPerPixel(cameraParams.getPreviewFormat())
                * (cameraParams.getPreviewSize().width * cameraParams.getPreviewSize().height) / 8;
        // Three buffers let the camera fill one while onPreviewFrame handles another; each path in
        // onPreviewFrame hands its buffer back, otherwise the preview would stall once all three
        // were held.
        camera.addCallbackBuffer(new byte[frameBufferSize]);
        camera.addCallbackBuffer(new byte[frameBufferSize]);
        camera.addCallbackBuffer(new byte[frameBufferSize]);
        camera.setPreviewCallbackWithBuffer(this);
        // Tells the UI thread that startPreview's previewReady condition can now be met.
        messageHandler.sendEmptyMessage(MSG_PREVIEW_READY);
    }

    /**
     * 设置预览尺寸, 帧率, 方向
     */
    private void configCameraParameters() {
        // Picks the supported preview size closest to 480x480 and writes it into both the profile
        // and the parameters, so the encoder and the camera agree on the frame size.
        cameraParams = camera.getParameters();

        // 适配480*480 的配置信息
        Camera.Size optimalSize = CameraUtils.selectPreviewSize(cameraParams.getSupportedPreviewSizes(),
                480, 480);

        // QUALITY_HIGH is fetched only for its frame rate; its width and height are overwritten at
        // once.
        camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        camcorderProfile.videoFrameWidth  = optimalSize.width;
        camcorderProfile.videoFrameHeight = optimalSize.height;

        cameraParams.setPreviewSize(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
        Logger.debug(TAG, "record previewSize, W: " + camcorderProfile.videoFrameWidth
                + " H: " + camcorderProfile.videoFrameHeight);

        // Fps ranges are in thousandths of a frame per second. The first range whose max lies in
        // 25000..35000 wins; for example, [15000,30000] is taken, but [30000,60000] is skipped
        // because its max is 60000. If none match, the camera default stays.
        List<int[]> prevewFpsList = cameraParams.getSupportedPreviewFpsRange();
        int[] selectedFps = null;
        for (int i = 0; i < prevewFpsList.size(); i++)
        {
            int[] fps = prevewFpsList.get(i);
            Logger.debug(TAG, "min: " + fps[0] + " max: " + fps[1]);
            if (fps[1] >= 25 * 1000 && fps[1] <= 35 * 1000)
            {
                selectedFps = fps;
                break;
            }
        }
        if (selectedFps != null)
        {
            int fpsRange = selectedFps[1];
            int minFps = selectedFps[0];
            try
            {
                // Some devices reject ranges they listed, so a failure here is only logged and the
                // rest of the setup goes on.
                cameraParams.setPreviewFpsRange(minFps, fpsRange);
            } catch (Exception e)
            {
                Logger.e(TAG, "setPreviewFpsRange error !!! " + e.getMessage());
            }
        }

        // The recording hint is set for every model except the one named.
        if (Build.MODEL.compareToIgnoreCase("HTC D816v") != 0)
        {
            cameraParams.setRecordingHint(true);
        }
        // The extra "cam_mode" key is set only on the listed device models.
        if (NetworkUtils.matchesDeviceModel("GT-N7100,GT-I9308,GT-I9300,GT-I9100".split(",")))
        {
            cameraParams.set("cam_mode", 1);
        }
        // Also publishes the chosen size as the "video-size" parameter, for example "640x480".
        cameraParams.set("video-size", camcorderProfile.videoFrameWidth + "x"
                + camcorderProfile.videoFrameHeight);
        try
        {
            // A rejected parameter set is reported but not fatal; the camera keeps its previous
            // settings.
            camera.setParameters(cameraParams);
        } catch (Exception e)
        {
            e.printStackTrace();
            MobclickAgent.reportError(FFmpegRecorderActivity.this, RandomUtils.randomString(10));
        }
        // The orientation helper gets 1 when useBackCamera is true and 0 otherwise.
        if (useBackCamera)
        {
            int degress = CameraUtils.getDisplayOrientation(this, 1);
            camera.setDisplayOrientation(degress);
        } else
        {
            int degress = CameraUtils.getDisplayOrientation(this, 0);
            camera.setDisplayOrientation(degress);
        }

        // 计算出 一帧在视频的 PTS
        frameDurationUs = (1000 * 1000L) / camcorderProfile.videoFrameRate;
        // frameDurationUs, computed just above, is one frame in microseconds: at 30 fps, 1000000 /
        // 30 = 33333 µs. onPreviewFrame adds it to the audio pts when the audio clock has not
        // moved.
        lastFrameTimestamp = -1L;
        droppedFrames = 0L;
        frameCounter = 0L;
    }

    /**
     * 异步开启摄像头
     */
    private boolean openCameraAsync() {
        // Returns false, doing nothing, while an open is in flight or a camera is held; callers
        // such as surfaceCreated and resumeCamera can therefore call it freely.
        if ((openingCamera) || (camera != null))
        {
            return false;
        }

        // The HandlerThread is made once and reused for later switches; releaseResources quits it.
        if (cameraThread == null)
        {
            cameraThread = new HandlerThread("CAMERA_PREVIEW_THREAD");
            cameraThread.start();
            cameraHandler = new Handler(cameraThread.getLooper());
        }
        openingCamera = true;
        cameraHandler.post(new CameraInitTask(this));

        return true;
    }

    /**
     * 开启摄像头
     */
    boolean openCameraDevice(boolean front) {
        // Returns false when a camera is already held or the open failed; exceptions are caught
        // and reported, so camera stays null and the caller sees false.
        if (camera != null)
        {
            return false;
        }
        try
        {
            if (front)
            {
                camera = CameraUtils.openFrontCamera();
            } else
            {
                camera = CameraUtils.openCamera();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            MobclickAgent.reportError(FFmpegRecorderActivity.this, RandomUtils.randomString(10));
        }
        if (camera != null)
        {
            return true;
        }
        return false;
    }

    /**
     * 配置编码器
     */
    private void startEncoder() {


        // Needs prepareRecording (for audioRecorder and ffmpegRecorder) and camera setup (for
        // frameBufferSize and camcorderProfile) done first. The rotation is 270 for the back
        // camera unless the model is U9180, and 90 otherwise.
        String devicesName = Build.MODEL;
        Logger.debug(TAG, "devicesName: " + devicesName);
        int previewSize = frameBufferSize;
        int videoOrientation = 270;

        int audioBufferSize;
        if((useBackCamera) && (!devicesName.equalsIgnoreCase("U9180"))) {
            videoOrientation = 270;
        }else{
            videoOrientation = 90;
        }
        audioBufferSize = audioRecorder.getBufferSize();
        ffmpegRecorder.configure(outputPath, previewSize, audioBufferSize, camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight,videoOrientation, messageHandler);
    }

    /**
     * 设置视频显示区域
     */
    private void setPreviewLayoutSize(int w, int h) {
        // 显示预览画面
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) previewBox.getLayoutParams();
        // If the box is taller than wide, the bottom bar is pulled up by the difference so it
        // overlaps the preview; for example, 1080x1440 gives a top margin of -360.
        lp.width = w;
        lp.height = h;
        previewBox.setLayoutParams(lp);
        if (h > w)
        {
            RelativeLayout.LayoutParams lpb = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            lpb.topMargin = -(h - w);
            bottomLayout.setLayoutParams(lpb);
        }
    }

    // ---------------------------------------------------------------------
    // 录制物料准备
    // ---------------------------------------------------------------------

    /**
     * 准备输出文件和录制线程
     */
    public void prepareRecording() {

        // Runs once: an existing audioRecorder means the threads and output path are already set.
        if (audioRecorder != null)
        {
            Logger.e(TAG, "on prepareRecording mAudioRecordRunnable not null ");
            return;
        }

        File audioDir = new File(AppConfig.StoragePath.recordVideoDir);
        audioDir.mkdirs();
        // Each session gets a fresh file named from the current time in ms, which navigateToDetail
        // later uses as the video URL and title.
        outputPath = AppConfig.StoragePath.recordVideoDir + "/yfrecordmedia" + System.currentTimeMillis() + ".mp4";
        Logger.debug(TAG, "新的输出文件 : " + outputPath);

        try
        {
            // The audio thread is given the recorder thread and starts at once; failures are
            // reported and leave the fields that were not yet set as null.
            ffmpegRecorder = new RecordDataThread("order_record_thread", Process.THREAD_PRIORITY_AUDIO);
            audioRecorder = new AudioCaptureThread(ffmpegRecorder);
            audioThread = new Thread(audioRecorder);
            // 开启音频线程
            audioThread.start();
        } catch (Exception e)
        {
            e.printStackTrace();
            MobclickAgent.reportError(FFmpegRecorderActivity.this, RandomUtils.randomString(10));
        }
    }

    /**
     * 暂停采集
     */
    private boolean pauseRecording() {
        // Only acts during a clip. Clearing isRecording makes onPreviewFrame drop frames; the time
        // messages are swapped so only MSG_STOP_TIME is queued; the timer stops and the delete
        // button is shown.
        if (recording)
        {
            isRecording = false;
            shootButton.setImageResource(R.drawable.pressed_shoot_selector);
            audioRecorder.resume();
            messageHandler.removeMessages(MSG_UPDATE_TIME);
            messageHandler.removeMessages(MSG_STOP_TIME);
            messageHandler.sendEmptyMessage(MSG_STOP_TIME);
            stopTimer();

            deleteView.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    /**
     * 继续采集
     */
    private boolean resumeRecording() {
        // Only within a clip already started. It sets isRecording again, restarts the 500 ms timer
        // and queues MSG_UPDATE_TIME after 100 ms.
        if (!recording)
        {
            return false;
        }
        isRecording = true;
        shootButton.setImageResource(R.drawable.press_shoot_stop_btn);
        audioRecorder.pause();
        startTimer();

        // Resuming disarms delete, so a later delete again needs two taps.
        clearDeleteArmed();

        messageHandler.removeMessages(MSG_UPDATE_TIME);

        messageHandler.removeMessages(MSG_STOP_TIME);
        messageHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 100L);
        return true;
    }

    /**
     * 停止采集, isDelete 为 true 时丢弃已录制内容
     */
    boolean stopRecording2(boolean isDelete) {
        // Pausing first stops frames reaching the recorder before stopRecord is called; isDelete
        // true discards the content. recording is cleared so the next startRecording begins a new
        // clip.
        if (!recording)
        {
            Logger.debug(TAG, "错误的调用 stopRecording()");
            return false;
        }
        pauseRecording();
        audioRecorder.restart();
        ffmpegRecorder.stopRecord(isDelete);
        recording = false;
        shootTimeText.setText("0s");
        shootTimeText.setVisibility(View.GONE);

        return true;
    }

    /**
     * 释放资源(录制线程, 摄像头)
     */
    final void releaseResources() {
        // Can be called more than once, for example from cancelRecording and then onDestroy,
        // because each step checks for null or nulls the field after use.
        Logger.debug(TAG, "freeCameraResource");

        if (audioRecorder != null)
        {
            audioRecorder.requestExit();
        }

        if (ffmpegRecorder != null)
        {
            ffmpegRecorder.requestExit();
        }

        // audio
        audioRecorder = null;
        ffmpegRecorder = null;
        // camera
        releaseCamera();
        // cameraThread
        if (cameraThread != null)
        {
            cameraThread.quit();
            cameraThread = null;
        }
    }

    private void releaseCamera() {
        // The preview callback is cleared before stopping so that no frame arrives for a released
        // camera; previewReady false keeps startPreview waiting for the next open.
        if (camera != null)
        {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            previewReady = false;
        }
    }

    /**
     * 开始采集
     */
    final boolean startRecording() {
        // A second call during a clip only resumes it. Otherwise it configures the encoder and
        // opens the output at 44100 Hz with a 1,000,000 bit rate, passing height before width. A
        // non-zero return leaves all UI and flags unchanged and returns false.
        if (recording)
        {
            return resumeRecording();
        }
        preparing = false;
        String outputPath = this.outputPath;
        startEncoder();
        int outHeight = camcorderProfile.videoFrameHeight;
        int outWidth = camcorderProfile.videoFrameWidth;
        // 返回 0 表示成功
        int returnCode = ffmpegRecorder.startRecord(outputPath, 44100, outHeight, outWidth, 1 * 1000 * 1000);
        if (returnCode != 0)
        {
            Logger.e(TAG, "初始化输出mp4失败: " + outputPath);
            return false;
        }
        // recording is set last, only after the output opened, so the other buttons treat a failed
        // start as "no clip".
        hideRecordingControls();
        deleteView.setVisibility(View.VISIBLE);
        audioRecorder.pause();
        // 设置UI
        isRecording = true;
        shootButton.setImageResource(R.drawable.press_shoot_stop_btn);
        startTimer();
        messageHandler.removeMessages(MSG_UPDATE_TIME);
        messageHandler.removeMessages(MSG_STOP_TIME);
        messageHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 100L);
        recording = true;
        shootTimeText.setVisibility(View.VISIBLE);

        return true;
    }

    /**
     * ================================= 控件相关 =================================
     */
    private void hideRecordingControls() {
        // While a clip exists, the switch, import and flash buttons are hidden so the camera and
        // source cannot change mid-clip.
        frontCameraView.setVisibility(View.INVISIBLE);
        importView.setVisibility(View.GONE);
        flashlightView.setVisibility(View.INVISIBLE);
        clearDeleteArmed();
    }

    final void showControls() {
        // Shows the flash button only when a flash exists and useBackCamera is false, the same
        // rule initCameraAfterOpen applies.
        boolean frontCamera = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        if (frontCamera)
        {
            // 有前置摄像头
            frontCameraView.setVisibility(View.VISIBLE);
        }
        importView.setVisibility(View.VISIBLE);
        if (hasFlash && !useBackCamera)
        {
            flashlightView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ======================================== 事件处理 ========================================
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.close_shoot:
                cancelRecording();
                break;
            case R.id.recorder_next:
                // Next saves only a clip in progress: it shows a locked loading dialog and stops
                // without discarding.
                if (!recording)
                {
                    AppUtils.showToast(this, "还没有录制视频", 0);
                    break;
                } else
                {
                    showLoading("正在保存...");
                    stopRecording2(false);
                    break;
                }
            case R.id.recorder_flashlight:
                // TORCH keeps the light on continuously while recording, unlike a one-shot flash;
                // a rejected parameter change is only printed, and the button state has already
                // flipped.
                if (hasFlash && camera != null)
                {
                    // 闪光灯
                    try
                    {
                        if (flashOn)
                        {
                            flashOn = false;
                            flashlightView.setSelected(false);
                            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        } else
                        {
                            flashOn = true;
                            flashlightView.setSelected(true);
                            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        }
                        camera.setParameters(cameraParams);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            // Switches within 3 * 1000 = 3000 ms of the last accepted switch are ignored; for
            // example, taps at 0 ms and 2500 ms keep only the first, while one at 3100 ms is
            // accepted.
            case R.id.recorder_frontcamera:
                // 短时间按多次切换摄像头, 忽略
                if (lastSwitchTime != 0 && System.currentTimeMillis() - lastSwitchTime < SWITCH_CAMERA_INTERVAL * 1000L)
                {
                    Logger.e(TAG, "按得太快了!");
                    return;
                }
                lastSwitchTime = System.currentTimeMillis();
                // The old camera is stopped and released before the flag flips, so camera is null
                // and openCameraAsync actually reopens.
                stopPreview();
                releaseCamera();

                Logger.debug(TAG, "转换摄像头 call  initCameraLayout");
                useBackCamera = !useBackCamera;
                openCameraAsync();
                break;
            // The duration picker is blocked while counting down and while it is already showing;
            // its callback receives the same labels array.
            case R.id.count_down_txt:
                // 点击弹出选择时长
                if ((countingDown)
                        || (durationDialog != null && durationDialog.isShowing()))
                {
                    break;
                }
                String[] contents = {"3s", "6s", "9s", "15s", "30s"};
                RecordDurationClickListener callback = new RecordDurationClickListener(this, contents);
                durationDialog = DialogHelper.showChoiceDialog(this, contents, callback);
                break;
            // Shoot button states, in order: no camera, no surface or suspended does nothing;
            // capturing pauses and re-arms the countdown; counting down cancels and re-arms it;
            // otherwise the countdown starts.
            case R.id.make_video_operate_set:
                if ((camera == null) || (!surfaceReady) || (suspended))
                {
                    break;
                }
                if (isRecording)
                {
                    pauseRecording();
                    startCountDown(countDownMillis);
                    break;
                }
                if (countingDown)
                {
                    countDownTimer.cancel();
                    startCountDown(countDownMillis);
                    break;
                }
                countingDown = true;
                countDownTimer.start();
                break;
            // Acts only during a clip. The first tap arms, warns, pauses and re-arms the
            // countdown; the second hides the button and stops with discard.
            case R.id.make_video_operate_del:
                if (recording)
                {
                    if (!deleteArmed)
                    {
                        // 提示语
                        setDeleteArmed();
                        AppUtils.showToast(this, "再按一次删除", 0);
                        pauseRecording();
                        startCountDown(countDownMillis);
                    } else
                    {
                        // 全部删除
                        deleteView.setVisibility(View.GONE);
                        stopRecording2(true);
                        showLoading("正在删除...");
                    }
                }
                break;
            // Import is refused while the countdown runs.
            case R.id.make_video_operate_import:
                // import
                if (!countingDown)
                {
                    importVideo();
                }
                break;
            default:
                break;
        }
    }

    private void setDeleteArmed() {
        deleteArmed = true;
        deleteImage.setBackgroundResource(R.drawable.video_del_pressed);
    }

    private void clearDeleteArmed() {
        deleteArmed = false;
        deleteImage.setBackgroundResource(R.drawable.video_del_disable);
    }

    @Override
    public void onBackPressed() {
        cancelRecording();
    }

    /**
     * Also used for the back key: with a clip in progress it asks first, otherwise it frees
     * everything and closes.
     */
    private void cancelRecording() {
        if (recording)
        {
            showDiscardDialog();
        } else
        {
            Logger.e(TAG, " 取消拍摄! ");
            Toast.makeText(FFmpegRecorderActivity.this, "取消拍摄! ", Toast.LENGTH_SHORT).show();

            releaseResources();
            finish();
        }
    }

    /**
     * 进入TemplateVideoDetailActivity
     */
    final void navigateToDetail() {
        // Marks the source with progress 1 for a shot clip and 2 for an import, and always
        // describes the video as 480x480. A frame from the output is saved as a PNG cover when
        // readFrame returns one.
        VideoInfo videoInfo = new VideoInfo();
        if (!fromImport)
        {
            // 拍摄
            MobclickAgent.onEvent(
                    MainApp.getInstance().getApplicationContext(), "XHInputSourceTypeShoot");
            videoData.setProgress(1);
        } else
        {
            // 导入
            MobclickAgent.onEvent(
                    MainApp.getInstance().getApplicationContext(), "XHInputSourceTypeImport");
            videoData.setProgress(2);
        }
        videoInfo.setWidth(480);
        videoInfo.setHeight(480);
        videoInfo.setVideoUrl(outputPath);
        if (orderData != null && orderData.getCustominfo() != null)
        {
            customInfoId = orderData.getCustominfo().getId();
        }
        videoData.setTitle(outputPath);
        videoData.setVideoInfo(videoInfo);
        String coverPath = AppConfig.StoragePath.recordVideoDir + "cover.png";
        // 截取视频帧作为封面
        Bitmap bitmap = FFmpegHelpers.getCommonHelper().readFrame(outputPath, 6);
        if (bitmap != null)
        {
            BitmapUtils.saveBitmap(bitmap, coverPath, Bitmap.CompressFormat.PNG, 100);
            bitmap.recycle();
        }
        // stopRead runs whether or not a frame was read.
        FFmpegHelpers.getCommonHelper().stopRead();
        Intent intent = new Intent(getApplicationContext(),
                TemplateVideoDetailActivity.class);
        intent.putExtra("data_key", videoData);
        intent.putExtra("data_cover", coverPath);
        intent.putExtra("order_data_key", orderData);
        intent.putExtra("enter_type_key", 1);

        intent.putExtra(EXTRA_TAG_ID, tagId);
        intent.putExtra(EXTRA_IS_ADD_SKILL, isAddSkill);
        intent.putExtra(EXTRA_IS_COMPETITION_JOIN, isCompetitionJoin);
        intent.putExtra(EXTRA_COMPETITION_ID, competitionId);
        intent.putExtra(EXTRA_COMPETITION_SPONSOR_NAME, sponsorName);
        intent.putExtra(EXTRA_IS_APPLY_WITHDRAWALS, isApplyWithdrawals);
        // NEW_TASK is needed because the intent is built on the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            startActivity(intent);
            AppUtils.overridePendingTransitionByType(FFmpegRecorderActivity.this, 2);
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            // The recorder closes in all cases, even when starting the next screen throws.
            finish();
        }
    }

    /**
     * 丢弃或者继续弹框
     */
    private void showDiscardDialog() {
        // One listener handles the exit choice and the other the continue choice.
        discardDialog = DialogHelper.showDefaultDialog(
                FFmpegRecorderActivity.this,
                "提示",
                "确定要放弃这段视频吗？",
                new RecorderExitClickListener(this),
                new RecorderClickListener(this));
    }

    /**
     * The camera is released before the picker opens, so every return path in onActivityResult
     * must call resumeCamera. ACTION_PICK is used when something can handle it, and
     * ACTION_GET_CONTENT otherwise.
     */
    private void importVideo() {
        Logger.debug(TAG, "doImport this:  " + this);
        suspendCamera();
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_PICK);
        if (!IntentFactory.isIntentAvailable(this, intent))
        {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        startActivityForResult(
                Intent.createChooser(intent, "请选择要导入的视频!"), MSG_REQUEST_IMPORT);
    }

    /**
     * 视频导入处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each rejection path calls resumeCamera. Sizes outside 512000 bytes (500 KB) to 104857600
        // bytes (100 MB) are refused; for example, a 300 KB file is rejected.
        Logger.debug(TAG, "onActivityResult , devices: " + Build.MODEL + " resultCode: " + resultCode);
        if (requestCode == MSG_REQUEST_IMPORT)
        {
            if (resultCode != Activity.RESULT_OK || data == null)
            {
                resumeCamera();
                return;
            }
            Uri originUri = data.getData();
            String sourcePath = UriUtil.getPath(this, originUri);

            if (sourcePath == null)
            {
                resumeCamera();
                return;
            } else if (!(new File(sourcePath).exists()))
            {
                Toast.makeText(this, "导入出错 !  !", Toast.LENGTH_SHORT).show();
                resumeCamera();
                return;
            }
            long size = FileUtils.getFileSize(sourcePath);
            // 只接受 500KB ~ 100MB 的文件
            if (size > 100 * 1024 * 1024 || size < 500L * 1024L)
            {
                AppUtils.showToast(this, "该视频文件大小异常,无法导入！", 0);
                resumeCamera();
                return;
            }

            // On success the camera stays suspended, and the import task runs off the UI thread,
            // reporting back through onProgress.
            fromImport = true;
            showLoading("正在导入...");
            ThreadHelper.post(new RecorderImportTask(this, sourcePath));
        }
    }

    /**
     * Reuses one dialog if it exists and locks the back key while it shows.
     */
    private void showLoading(String loadingText) {
        if (this.loadingDialog == null)
        {
            this.loadingDialog = new LoadingDialog(this);
        }

        this.loadingDialog.setTipText(loadingText);
        this.loadingDialog.setBackLocked(true);
        this.loadingDialog.showLoading();
    }

    /**
     * Unlocking before dropping the reference leaves nothing held for the next showLoading, which
     * creates a new dialog.
     */
    final void dismissLoadingDialog() {
        if (this.loadingDialog != null)
        {
            this.loadingDialog.dismiss();
            this.loadingDialog.setBackLocked(false);
            this.loadingDialog = null;
        }
    }

    void updateLoadingText(String content) {
        if (this.loadingDialog != null)
        {
            this.loadingDialog.setTipText(content);
        }
    }

    /**
     * 导入进度监听
     */
    @Override
    public void onProgress(int taskType, final int progress) {
        // Progress is forwarded as handler messages rather than applied here. Codes: 0 start (log
        // only), 1 progress in arg1, 2 done, 3 error. Events are ignored when no loading dialog is
        // showing.
        if (loadingDialog == null)
        {
            Logger.e(TAG, "onProcess mLoadingDialog == null event=" + taskType);
            return;
        }
        if (taskType == 0)
        {
            Logger.debug(TAG, "导入开始 !");
        } else if (taskType == 1)
        {
            Logger.debug(TAG, "导入进度: " + progress);
            final Message importProgressMsg = messageHandler
                    .obtainMessage(MSG_IMPORT_PROGRESS);
            importProgressMsg.arg1 = progress;
            messageHandler.sendMessage(importProgressMsg);
        } else if (taskType == 3)
        {
            Logger.e(TAG, "导入出错 !");
            messageHandler.sendEmptyMessage(MSG_IMPORT_ERROR);
        } else if (taskType == 2)
        {
            Logger.debug(TAG, "导入完成 !");
            messageHandler.sendEmptyMessage(MSG_IMPORT_DONE);
        }
    }

    /**
     * 相机外围处理
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Logger.debug(TAG, "onAutoFocus: " + success);
    }

    /**
     * 点击区域对焦和测光
     */
    private void focusOnTouch(MotionEvent event) {
        // Throttled by the pending MSG_FOCUS_RESET: after a touch, further touches are ignored for
        // 1500 ms. A focus area is set only in the listed focus modes and when areas are
        // supported.
        if (cameraParams == null || camera == null || !autoFocusEnabled)
        {
            Logger.debug(TAG, "not support focusOnTouch!");
            return;
        }

        if (messageHandler.hasMessages(MSG_FOCUS_RESET))
        {
            return;
        }

        String mode = cameraParams.getFocusMode();
        int maxNumFocusAreas = cameraParams.getMaxNumFocusAreas();
        if ((maxNumFocusAreas > 0) && (mode != null) && (mode
                .equals(Camera.Parameters.FOCUS_MODE_AUTO)
                || (mode.equals(Camera.Parameters.FOCUS_MODE_MACRO))
                || (mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
                || (mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))))
        {
            // The focus area uses scale 1.0 and weight 600; the metering area below uses a 1.5
            // scale and weight 100, so the exposure region is larger than the focus spot.
            Rect focusRect = CameraUtils.calculateFocusArea(event.getRawX(), event.getRawY(), 1.0F,
                    previewWidth, previewHeight);
            List<Camera.Area> focusList = new ArrayList<Camera.Area>();
            Camera.Area focusArea = new Camera.Area(focusRect, 600);
            focusList.add(focusArea);
            cameraParams.setFocusAreas(focusList);

            Logger.debug(TAG, "focusOnTouch , focusRect:" + focusRect.toShortString());
        }
        if (cameraParams.getMaxNumMeteringAreas() > 0)
        {
            Rect meteringRect = CameraUtils.calculateFocusArea(event.getRawX(), event.getRawY(), 1.5F,
                    previewWidth, previewHeight);
            List<Camera.Area> meteringList = new ArrayList<Camera.Area>();
            Camera.Area meteringArea = new Camera.Area(meteringRect, 100);
            meteringList.add(meteringArea);
            cameraParams.setMeteringAreas(meteringList);
            Logger.debug(TAG, "focusOnTouch , meteringRect: " + meteringRect.toShortString());
        }
        // 移除消息
        messageHandler.removeMessages(MSG_FOCUS_RESET);
        messageHandler.sendEmptyMessageDelayed(MSG_FOCUS_RESET, 1500L);
        Logger.debug(TAG, " focusOnTouch over ");
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // While not capturing, the buffer goes straight back to the camera so the three-buffer
        // queue never runs dry.
        if ((!isRecording) || (isStopping))
        {
            camera.addCallbackBuffer(data);
            return;
        }
        long frameTime = 0;
        int frameState = 0;
        // 以音频时间戳为基准计算视频帧的 pts
        long nowAudioTs = audioRecorder.getAudioPts();
        // Three ways to stamp the frame: (1) audio pts still 0 with a start time set uses
        // wall-clock elapsed ms * 1000; (2) an unchanged audio pts uses pts + one frame; (3)
        // otherwise pts plus the ns since the audio update / 1000. For example, a pts of 2000000
        // µs updated 10 ms ago gives 2010000.
        long lastAudioTs = audioRecorder.getLastUpdateNanos();
        long duration = 0L;
        long frameInterval = 0L;
        if (nowAudioTs == 0L && recordStartTime > 0L)
        {
            // 视频持续时间
            duration = System.currentTimeMillis() - recordStartTime;
            frameState = 1;
            frameTime = duration * 1000L;
        } else if (lastAudioTimestamp == nowAudioTs)
        {
            frameInterval = nowAudioTs + frameDurationUs;
            frameState = 2;
            frameTime = frameInterval;
        } else
        {
            duration = System.nanoTime() - lastAudioTs;

            frameInterval = nowAudioTs + duration / 1000L;
            lastAudioTimestamp = nowAudioTs;
            frameState = 3;
            frameTime = frameInterval;
        }
        // 音频时间戳连续两次未更新, 丢弃该帧
        if ((lastFrameState == 2) && (frameState == lastFrameState))
        {
            // Two frames in a row from branch 2 would get the same pts + frameDurationUs, so the
            // second is dropped. lastFrameState stays 2, so every further branch-2 frame is
            // dropped until the audio clock moves.
            Logger.e(TAG, "时间戳: " + frameTime + " 丢包!!!  audioTimeStamp: " + nowAudioTs);
            camera.addCallbackBuffer(data);
            return;
        }
        // Runs only on the first frame of a camera session, to log the real preview size and
        // format.
        if (lastFrameState == -1)
        {
            Camera.Parameters params = camera.getParameters();
            Camera.Size previewSize = params.getPreviewSize();
            int width = previewSize.width;
            int height = previewSize.height;
            Logger.e(TAG, " 预览视频宽: " + width + " 高度: " + height + " format: " + params.getPreviewFormat());
        }

        videoTimestampUs = frameTime;
        // The audio thread is told the latest video pts.
        audioRecorder.setRequestedPts(videoTimestampUs);

        lastFrameState = frameState;

        // The buffer is returned only after putVideoData, so the recorder must use or copy the
        // data before it returns.
        ffmpegRecorder.putVideoData(data, data.length, (int) frameTime);
        camera.addCallbackBuffer(data);
    }


    /**
     * 恢复/暂停相机
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Reopens and previews only when not suspended for import; startPreview does nothing until
        // the camera reports ready.
        Logger.v(TAG, "surfaceCreated");
        surfaceReady = true;
        if (!suspended)
        {
            openCameraAsync();
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.v(TAG, "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.v(TAG, "surfaceDestroyed");
        // Unless suspended, losing the surface cancels and re-arms the countdown, pauses any
        // capture (the clip is kept) and frees the camera.
        surfaceReady = false;
        if (!suspended)
        {
            countDownTimer.cancel();
            startCountDown(countDownMillis);
            pauseRecording();
            stopPreview();
            releaseCamera();
        }
    }

    /**
     * 导入视频时暂停相机
     */
    private void suspendCamera() {
        // Idempotent: the second call does nothing. The countdown is hidden while the picker is
        // open.
        if (!suspended)
        {
            stopPreview();
            releaseCamera();

            suspended = true;
            countDownView.setVisibility(View.GONE);
        }
    }

    /**
     * Only reopens; preview restarts through the normal ready path, since the surface was not
     * destroyed by suspendCamera.
     */
    final void resumeCamera() {
        if (suspended)
        {
            openCameraAsync();
            suspended = false;
            countDownView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        // Every close, including from navigateToDetail, applies transition type 1.
        super.finish();
        AppUtils.overridePendingTransitionByType(FFmpegRecorderActivity.this, 1);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.v(TAG, "onTouch event: " + event.getAction());
        if (v.getId() == R.id.record_surfaceview
                && event.getAction() == MotionEvent.ACTION_DOWN)
        {
            focusOnTouch(event);
        }
        return false;
    }
}
