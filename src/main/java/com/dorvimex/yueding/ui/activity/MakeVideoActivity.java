/*
 * Records a portrait video from the device camera into a TextureView preview, or lets the user
 * pick an existing video, then passes the path, frame size and a snapshot of the preview as cover
 * to the detail screen. The TextureView listener opens the camera once its surface exists, and
 * onResume reopens it after a pause; openCamera picks a preview size, copies it into a
 * CamcorderProfile and resizes the layout around it. Recording is prepared and started on an
 * AsyncTask under the activity's lock, and a self-reposting timer task sends a tick message to the
 * handler every second. The integer state field decides which taps take effect and how the
 * controls look.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.core.task.TaskScheduler;
import com.dorvimex.yueding.data.bean.VideoTemplate;
import com.dorvimex.yueding.data.draft.VideoDraft;
import com.dorvimex.yueding.main.config.StorageConfig;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.model.capture.CameraProvider;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.BitmapUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.FileUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;

/**
 * The activity is its own listener for autofocus results, media player events, surface texture
 * life cycle and every button click, so all of these callbacks arrive on this one object.
 */
public class MakeVideoActivity extends Activity implements Camera.AutoFocusCallback,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, TextureView.SurfaceTextureListener, View.OnClickListener {

    private static final String TAG = MakeVideoActivity.class.getSimpleName();

    /**
     * Message codes sent to the handler; RecordTimerTask sends MSG_TIMER_TICK once per second and
     * onAutoFocus sends MSG_FOCUS_RETRY with a delay.
     */
    private static final int MSG_RECORD_START = 2000;
    private static final int MSG_TIMER_TICK = 2001;
    private static final int MSG_FOCUS_RETRY = 2002;
    private static final int MSG_RESERVED = 2003;

    // for 镜头切换间隔时间 3秒
    private static final int SWITCH_INTERVAL_MS = 3 * 1000;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, computed in int and widened to long; onActivityResult
     * rejects picked files larger than this.
     */
    private static final long MAX_IMPORT_SIZE_BYTES = 50 * 1024 * 1024;

    /**
     * State codes; setState changes the UI only for INIT, RECORDING, STOP and LEAVE, and merely
     * stores the others.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_COMPLETE = 4;
    private static final int STATE_LEAVE = 5;
    private static final int STATE_ERROR = 6;
    private static final int STATE_STOP = 7;

    /**
     * Request code that onActivityResult matches to recognise the result of the video picker.
     */
    private static final int REQUEST_PICK_VIDEO = 99;

    /**
     * focusRetries starts at 1 and is raised only while below this value, so failed focus is
     * retried at most twice in total.
     */
    private static final int MAX_FOCUS_RETRIES = 3;

    private TitleBar titleBar;
    private FrameLayout contentFrame;
    private LayoutInflater inflater;
    private View videoView;
    private Handler handler;
    private ImageView closeButton;
    TextView timeLengthText;
    private ImageView flashButton;
    private ImageView switchLensButton;
    private RelativeLayout bottomLayout;
    private RelativeLayout previewLayout;
    private RelativeLayout countDownView;
    private TextView countDownText;
    private TextureView preview;
    private SurfaceTexture surfaceTexture;
    private LinearLayout operateLayout;

    private View importButton;

    private View deleteButton;
    private ImageView deleteImage;
    /**
     * Set by the first delete tap on a recording of 8 seconds or more, so that a second tap is
     * needed to delete; cleared on return to STATE_INIT.
     */
    private boolean deletePressed = false;
    private ImageView recordButton;

    private View switchModeButton;

    private View finishButton;
    ImageView finishImage;
    /**
     * hasFlash comes from the package manager; flashOn mirrors whether torch mode was last written
     * to cameraParams.
     */
    private boolean hasFlash;
    private boolean flashOn = false;
    /**
     * Open camera, or null when closed; openCamera only opens when this is null, and releaseCamera
     * closes it and sets it back to null.
     */
    Camera camera = null;
    private MediaRecorder recorder;
    /**
     * Parameters read in openCamera and kept so the flash toggle can change the flash mode and
     * apply them again.
     */
    private Camera.Parameters cameraParams = null;

    /**
     * Path of the file being recorded (set in prepareRecorder) or of the picked video (set in
     * onActivityResult); null means there is no video yet.
     */
    private String videoPath = null;
    private boolean previewStarted = false;
    /**
     * True when videoPath points to a picked file; deleteVideo then leaves the file on disk, and
     * openVideoDetail sends enter type 2 instead of 1.
     */
    private boolean isImported = false;

    private boolean unusedFlag = false;

    private int focusRetries = 1;
    /**
     * Set once the preview surface exists, so onResume reopens the camera only when there is a
     * texture to draw into.
     */
    private boolean surfaceAvailable = false;

    /**
     * Which lens is in use; it flips only after openCamera succeeds on the other lens.
     */
    private boolean useBackCamera = true;

    /**
     * Time of the last lens switch in milliseconds; 0 means no switch yet, so the first tap is
     * never throttled.
     */
    private long lastSwitchTime = 0;

    /**
     * The running per-second timer; replaced on each recording start and cancelled in
     * stopRecording.
     */
    private RecordTimerTask recordTimer = null;


    private VideoDraft mVideoDraft = new VideoDraft();

    /**
     * Whole seconds recorded so far, reset to 0 when recording starts; compared against 8 for the
     * minimum length and for the two-tap delete.
     */
    int recordedSeconds = 0;
    /**
     * QUALITY_HIGH profile whose frame size is overwritten with the chosen preview size; used by
     * the recorder, resizePreview and openVideoDetail.
     */
    private CamcorderProfile profile = null;
    private int state = STATE_INIT;

    /**
     * Player for playVideo; non-null means one already exists and can simply be started again.
     */
    private MediaPlayer player = null;

    public static final int PREVIEW_SIZE = 480;// 预览大小
    /**
     * Edge length in pixels of the square cover bitmap taken from the preview in openVideoDetail.
     */
    public static final int COVER_SIZE = 480; // 封面大小

    /**
     * The inflater must be set before initViews uses it, and the handler is created first so it
     * exists before any callback can post to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.defalut_activity_layout);

        inflater = LayoutInflater.from(this);

        initHandler();
        initViews();
    }

    private void initHandler() {
        // The handler is also registered with MessageCenter so broadcast messages reach this
        // activity; onDestroy removes it again.
        handler = new Handler(new HandlerCallback(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    private void initViews() {
        // The shared title bar is hidden and the video screen is inflated into the content frame
        // instead.
        titleBar = (TitleBar) findViewById(R.id.default_action_bar);
        titleBar.setVisibility(View.GONE);
        contentFrame = (FrameLayout) findViewById(R.id.default_content_frame);

        // With a root given, inflate attaches the layout and returns that root, so videoView is
        // the content frame and the lookups below search inside it.
        videoView = inflater.inflate(R.layout.make_video_view, contentFrame);

        // 关闭顶部按钮
        closeButton = (ImageView) videoView.findViewById(R.id.close_shoot);
        // 拍摄时长
        timeLengthText = (TextView) videoView.findViewById(R.id.shoot_time_length);
        flashButton = (ImageView) videoView.findViewById(R.id.flash_light_btn);
        switchLensButton = (ImageView) videoView.findViewById(R.id.switch_lens_btn);
        // 预览布局
        previewLayout = (RelativeLayout) videoView.findViewById(R.id.make_video_show);
        preview = (TextureView) videoView.findViewById(R.id.make_video_preview);
        countDownView = (RelativeLayout) videoView.findViewById(R.id.count_down_view);
        countDownText = (TextView) videoView.findViewById(R.id.count_down_txt);

        bottomLayout = (RelativeLayout) videoView.findViewById(R.id.make_video_bottom);
        operateLayout = (LinearLayout) videoView.findViewById(R.id.make_video_operate_layout);

        // 导入按钮
        importButton = (View) videoView.findViewById(R.id.make_video_operate_import);
        // 设置按钮背景
        setupBottomButton(importButton, getString(R.string.import_video), R.drawable.import_video_btn_selector);
        // 拍摄按钮
        recordButton = (ImageView) videoView.findViewById(R.id.make_video_operate_set);
        // 切换模式(暂不用)
        switchModeButton = (View) videoView.findViewById(R.id.make_video_operate_switch);
        // Each bottom item gets its label and icon through setupBottomButton; the record, delete
        // and finish buttons keep their layout images.
        setupBottomButton(switchModeButton, getString(R.string.point_shoot_mode), R.drawable.point_shoot_icon);
        // 删除按钮
        deleteButton = (View) videoView.findViewById(R.id.make_video_operate_del);
        deleteImage = (ImageView) videoView.findViewById(R.id.make_video_operate_del_img);
        // 完成拍摄
        finishButton = (View) videoView.findViewById(R.id.make_video_operate_finish);
        finishImage = (ImageView) videoView.findViewById(R.id.make_video_operate_finish_img);

        closeButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        switchLensButton.setOnClickListener(this);
        countDownText.setOnClickListener(this);

        importButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        switchModeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        finishImage.setOnClickListener(this);

        // The camera is not opened here; onSurfaceTextureAvailable opens it once the TextureView
        // has a surface.
        preview.setSurfaceTextureListener(this);

        initTitleBar();
        initExtras();

        // The flash button starts hidden; the lens-switch handler and showRecordingControls show
        // it only while the front camera is active and the device has a flash.
        hasFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        flashButton.setVisibility(View.GONE);
        preview.setOnClickListener(this);


    }

    /**
     * Each bottom item layout holds a TextView with id operate_bottom_text_item; its text is set,
     * coloured white and given the drawable through AppUtils.
     */
    private void setupBottomButton(View bottonView, String str, int drawableId) {

        TextView operationTextView = (TextView) bottonView
                .findViewById(R.id.operate_bottom_text_item);

        operationTextView.setText(str);

        operationTextView.setTextColor(Color.parseColor("#ffffff"));

        AppUtils.setTextDrawable(this, drawableId, operationTextView, 1);

    }

    /**
     * Edits the layout's existing RelativeLayout params in place and sets them back so the new
     * height and top margin take effect on the next layout pass.
     */
    private void setLayoutHeightAndMargin(RelativeLayout layout,
                                          int getPreviewHeight, int getPreviewMargin) {
        RelativeLayout.LayoutParams previewLp = (RelativeLayout.LayoutParams) layout
                .getLayoutParams();

        previewLp.height = getPreviewHeight;
        previewLp.topMargin = getPreviewMargin;


        layout.setLayoutParams(previewLp);
    }

    private void initTitleBar() {

        titleBar.setOnTitleBarClickListener(new TitleBarListener(this));
    }

    private void initExtras() {
    }

    /**
     * After a pause the surface still exists but onPause released the camera, so it is reopened
     * here; on first start onSurfaceTextureAvailable does this instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (surfaceAvailable) {
            openCamera(useBackCamera);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // stopRecording ends any recording and releases both recorder and camera, freeing the
        // camera while the activity is in the background; the state field is left unchanged.
        stopRecording();
    }

    /**
     * Unregisters the handler from MessageCenter before the activity goes away, so broadcasts stop
     * reaching it.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }
        super.onDestroy();
        finish();
    }

    /**
     * Needs the preview's SurfaceTexture; an existing player is just resumed, otherwise a new one
     * is set up and prepared asynchronously, and onPrepared starts it. True means preparation was
     * queued, not that playback began.
     */
    private boolean playVideo(String path) {
        boolean ret = false;
        if (surfaceTexture == null) {
            Logger.e(TAG, "mSurfTexture is null , can't play");
            return ret;
        }

        if (player != null) {
            player.start();
            return true;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            player.setOnCompletionListener(this);

            // The player draws into the same SurfaceTexture that the camera preview used.
            Surface surface = new Surface(surfaceTexture);
            player.setSurface(surface);

            player.setAudioStreamType(AudioManager.STREAM_MUSIC);

            player.prepareAsync();
            ret = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * stop then release, and the field is cleared so playVideo builds a fresh player next time.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    // 开始录制前隐藏一些控件
    private void hideRecordingControls() {
        // Delete is disabled rather than hidden so the button keeps its place in the row while
        // recording.
        closeButton.setVisibility(View.INVISIBLE);
        flashButton.setVisibility(View.INVISIBLE);
        switchLensButton.setVisibility(View.INVISIBLE);
        deleteButton.setEnabled(false);
        // 导入按钮消失
        importButton.setVisibility(View.GONE);
    }

    // 结束录制后显示一些控件
    private void showRecordingControls() {
        // The import button is not restored here; only setState(STATE_INIT) makes it visible
        // again.
        closeButton.setVisibility(View.VISIBLE);
        if (hasFlash && !useBackCamera) {
            flashButton.setVisibility(View.VISIBLE);
        }

        switchLensButton.setVisibility(View.VISIBLE);
        deleteButton.setEnabled(true);
    }

    /**
     * INIT resets the controls for a fresh take; RECORDING hides controls; STOP releases the
     * camera and enables finish and delete; LEAVE releases the player. COMPLETE, ERROR and PAUSED
     * only update the state field.
     */
    private void setState(int newState) {
        Logger.d(TAG, "enter to state:" + newState + " cur: " + state);
        if (newState == STATE_INIT) {
            Logger.d(TAG, "MAKE_VIDEO_STATE_INIT");
            // A return to INIT clears the import flag, the delete confirmation and the time label
            // so no earlier take carries over.
            this.isImported = false;
            this.showRecordingControls();

            this.importButton.setVisibility(View.VISIBLE);
            this.deleteButton.setVisibility(View.GONE);

            this.recordButton
                    .setImageResource(R.drawable.pressed_shoot_selector);
            this.finishImage.setImageResource(R.drawable.video_disable);

            this.timeLengthText.setText("0s");

            this.deletePressed = false;
            this.deleteImage
                    .setBackgroundResource(R.drawable.video_del_disable);
        } else if (newState == STATE_RECORDING) {
            Logger.d(TAG, "MAKE_VIDEO_STATE_RECORDING");
            this.hideRecordingControls();
        } else if (newState == STATE_STOP) {
            Logger.d(TAG, "MAKE_VIDEO_STATE_STOP");
            // The preview stops here; deleteVideo reopens the camera when the user discards the
            // take.
            releaseCamera();

            this.showRecordingControls();

            this.recordButton.setImageResource(R.drawable.press_shoot_btn_pressed);
            this.finishImage.setImageResource(R.drawable.video_available);
            this.deleteImage.setBackgroundResource(R.drawable.video_del_selector);
        } else if (newState == STATE_LEAVE) {
            Logger.d(TAG, "MAKE_VIDEO_STATE_LEAVE");
            this.releasePlayer();
        }
        this.state = newState;
    }

    /**
     * Handles every registered click by view id; ids without a case return without doing anything.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // 关闭按钮
            case R.id.close_shoot: {
                // onDestroy removes the handler from MessageCenter and then calls finish, which
                // closes the screen.
                this.onDestroy();
                break;
            }
            // 导入
            case R.id.make_video_operate_import: {
                importVideo();
                break;
            }
            // 删除
            case R.id.make_video_operate_del: {
                // 录制中不能删除
                if (state == STATE_RECORDING) {
                    AppUtils.showToast(this, "亲，先停止视频录制", Toast.LENGTH_SHORT);
                    break;
                }
                // 二级确认删除
                if (recordedSeconds >= 8 && !deletePressed) {
                    // For example, after 10 seconds of video the first tap only arms deletion and
                    // swaps the icon, and a second tap reaches deleteVideo; under 8 seconds one
                    // tap deletes at once.
                    deletePressed = true;
                    deleteImage
                            .setBackgroundResource(R.drawable.video_del_pressed);
                    AppUtils.showToast(this, "再按一次删除", Toast.LENGTH_SHORT);
                } else {
                    deleteVideo();
                }
                break;
            }
            // 拍摄
            case R.id.make_video_operate_set: {
                // Recording starts in the background; the state becomes RECORDING only in
                // onRecordStarted when the start succeeded, and returns to INIT otherwise.
                if (state == STATE_INIT) {
                    // 导入按钮消失
                    importButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                    // 静止状态点击，将要开始录制
                    recordButton.setImageResource(R.drawable.press_shoot_stop_btn);
                    startRecording();
                } else if (state == STATE_RECORDING) {
                    // Stopping is refused below 8 seconds; for example at 5 seconds a toast
                    // appears and recording continues.
                    if (recordedSeconds < 8) {
                        AppUtils.showToast(this, "视频至少要录制8秒", Toast.LENGTH_SHORT);
                        break;
                    }
                    // stopRecording must run before STATE_STOP is set, because it calls
                    // recorder.stop only while the state is still RECORDING.
                    stopRecording();
                    setState(STATE_STOP);
                } else if (state == STATE_STOP) {
                    AppUtils.showToast(this, "已结束拍摄", Toast.LENGTH_SHORT);
                }
                break;
            }
            // 切换
            case R.id.switch_lens_btn: {
                if (state == STATE_INIT) {
                    // Switches are throttled to one per 3 seconds; with the last switch at 10,000
                    // ms, a tap at 12,000 ms is ignored (2,000 < 3,000) and one at 13,500 ms goes
                    // through.
                    if (lastSwitchTime != 0
                            && System.currentTimeMillis() - lastSwitchTime < SWITCH_INTERVAL_MS) {
                        Logger.e(TAG, "按得太快了!");
                        break;
                    }
                    lastSwitchTime = System.currentTimeMillis();
                    // The current camera must be released first, since openCamera does nothing
                    // while camera is non-null.
                    releaseCamera();
                    if (useBackCamera) {
                        // If opening the other lens fails, useBackCamera stays unchanged and
                        // camera remains null, so no preview runs until a later open succeeds.
                        if (openCamera(false)) {
                            useBackCamera = false;
                            previewStarted = true;
                            if (hasFlash) {
                                flashButton.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (openCamera(true)) {
                            useBackCamera = true;
                            previewStarted = true;
                            flashButton.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }
            //闪光灯
            case R.id.flash_light_btn: {
                // The flash can only be toggled while a camera is open and its parameters are
                // held.
                if (null == camera || null == cameraParams) {
                    break;
                }
                if (flashOn) {
                    // 闪光打开时关闭闪光灯
                    flashOn = false;
                    flashButton.setImageResource(R.drawable.flash_light_close);
                    cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                } else {
                    flashOn = true;
                    flashButton.setImageResource(R.drawable.flash_light_open);
                    // Torch mode keeps the light on continuously rather than firing once, which is
                    // what video needs.
                    cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                }
                // Changes to cameraParams only reach the hardware once they are set on the camera.
                camera.setParameters(cameraParams);
                break;
            }
            case R.id.make_video_operate_finish_img:
                // 完成拍摄
                if (videoPath == null) {
                    AppUtils.showToast(this, "还没有录制视频", Toast.LENGTH_SHORT);
                    break;
                }
                // Finishing needs a recorded path and a stopped recording; picked videos skip this
                // and go straight to openVideoDetail from onActivityResult.
                if (state != STATE_STOP) {
                    AppUtils.showToast(this, "亲，先停止视频录制", Toast.LENGTH_SHORT);
                    break;
                }
                this.releasePlayer();
                openVideoDetail();
                break;
            default: {
                return;
            }
        }

    }

    /**
     * 打开视频详细页面
     */
    private void openVideoDetail() {
        // Width and height are taken swapped from the profile because frames are captured in
        // landscape and rotated by the orientation hint; a 640x480 preview size yields a 480-wide,
        // 640-high template.
        VideoTemplate selectedTemplate = new VideoTemplate();
        selectedTemplate.setVideoUrl(videoPath);
        selectedTemplate.setWidth(profile.videoFrameHeight);
        selectedTemplate.setHeight(profile.videoFrameWidth);
        mVideoDraft.setVideoPath(videoPath);
        mVideoDraft.setTemplate(selectedTemplate);

        // Enter type 1 marks a recorded video and 2 a picked one; onRecordStarted already set 1
        // for recordings.
        if (!isImported) {
            mVideoDraft.setEnterType(1);
        } else {
            mVideoDraft.setEnterType(2);

        }
        // 生成视频封面
        Bitmap bitmap = preview.getBitmap(COVER_SIZE, COVER_SIZE);
        StorageConfig storageConfig = null;
        String coverName = storageConfig.cacheDir + "cover.png";
        // The cover is the current preview frame scaled to 480x480 and written as PNG; the file
        // name is fixed, so each call overwrites the previous cover.
        BitmapUtils.saveBitmap(bitmap, coverName, Bitmap.CompressFormat.PNG, 100);

        // The draft, cover path and enter type travel as extras; any exception from startActivity
        // is only printed, leaving the user on this screen.
        Intent intent = new Intent(MakeVideoActivity.this,
                TemplateVideoDetailActivity.class);
        intent.putExtra("data_key", mVideoDraft);
        intent.putExtra("data_cover", coverName);
        intent.putExtra("enter_type_key", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only recorded files are removed from disk, never a picked video. The camera, released when
     * recording stopped, is reopened before the UI returns to INIT.
     */
    private void deleteVideo() {
        if (!isImported && videoPath != null) {
            new File(videoPath).delete();
        }
        videoPath = null;
        releasePlayer();
        openCamera(useBackCamera);
        setState(STATE_INIT);
    }

    /**
     * Always returns true because the outcome is only known later, when onRecordStarted receives
     * the background result.
     */
    private boolean startRecording() {
        new StartRecordTask().execute((Void) null, null, null);
        return true;
    }

    /**
     * Preparing and starting the recorder run off the UI thread under the activity's monitor, the
     * same lock as the synchronized stopRecording, so a stop cannot run in the middle of a start.
     */
    class StartRecordTask extends AsyncTask<Void, Void, Boolean> {

        protected Boolean doInBackground(Void... paramsv) {
            // initialize video camera
            Boolean result = false;
            synchronized (MakeVideoActivity.this) {
                if (prepareRecorder()) {
                    // Camera is available and unlocked, MediaRecorder is prepared,
                    // now you can start recording
                    try {
                        // If start throws, releaseRecorder also locks the camera again so it can
                        // be used for preview.
                        recorder.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        releaseRecorder();
                        return false;
                    }
                    result = true;
                } else {
                    // prepare didn't work, release the recorder
                    releaseRecorder();
                    result = false;
                }
            }
            return result;
        }

        /**
         * Runs on the UI thread, so onRecordStarted may touch views and the handler.
         */
        protected void onPostExecute(Boolean result) {
            onRecordStarted(result);
        }

    }

    /**
     * Success needs both a true result and a recorder still present; if stopRecording ran between
     * start and this callback, recorder is null and the UI falls back to INIT.
     */
    protected void onRecordStarted(Boolean valid) {
        if (valid && recorder != null) {
            timeLengthText.setText("0s");
            mVideoDraft.setVideoPath(videoPath);
            mVideoDraft.setEnterType(1);
            if (recordTimer != null) {
                recordTimer.cancel();
            }
            // Any earlier timer is cancelled first so only one timer sends ticks, and the counter
            // restarts at 0 with the new timer.
            recordTimer = new RecordTimerTask(handler);
            recordedSeconds = 0;
            TaskScheduler.post(recordTimer);
            setState(STATE_RECORDING);
        } else {
            setState(STATE_INIT);
        }
    }

    /**
     * Also called from onPause and when the surface is destroyed. The timer is cancelled first so
     * no tick arrives after stopping; a RuntimeException from stop is only logged, and recorder
     * and camera are released either way.
     */
    private synchronized void stopRecording() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if (recorder != null && state == STATE_RECORDING) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Logger.info(TAG, "RuntimeException stopping MediaRecorder: " + e.getMessage());
            }
        }
        releaseRecorder();
        releaseCamera();
    }

    /**
     * Returns false when no camera is open. The camera is unlocked so MediaRecorder can use it,
     * and the calls follow the order MediaRecorder requires: camera, sources, profile, output
     * file, then prepare.
     */
    private boolean prepareRecorder() {
        boolean result = false;

        if (camera == null) {
            return result;
        }

        recorder = new MediaRecorder();

        Logger.info(TAG, "mCamera.unlock()");
        camera.unlock();
        recorder.setCamera(camera);

        recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setProfile(profile);

        // With the display turned by 90 degrees, back-camera frames are tagged 90 and front-camera
        // frames 270, so both play upright in portrait.
        if (useBackCamera) {
            recorder.setOrientationHint(90);
        } else {
            recorder.setOrientationHint(270);
        }

        // videoPath is set before prepare, so it already holds the new path even when preparation
        // fails.
        videoPath = CameraProvider
                .getOutputMediaFile(2).toString();
        recorder.setOutputFile(videoPath);

        try {
            recorder.prepare();
            result = true;
        } catch (IllegalStateException e) {
            Logger.info(TAG, "IllegalStateException preparing MediaRecorder: "
                    + e.getMessage());
            releaseRecorder();
        } catch (IOException e) {
            Logger.info(TAG,
                    "IOException preparing MediaRecorder: " + e.getMessage());
            releaseRecorder();
        }
        return result;
    }

    /**
     * Only acts when a recorder exists; after releasing it the camera is locked again so this app
     * regains control of it.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
            Logger.info(TAG, "mCamera.lock()");
            camera.lock();
        }
    }

    /**
     * Clears the preview callback and stops the preview before release; camera is nulled so
     * openCamera will open a new one.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * First point where a camera can be opened, since the preview needs this texture; the texture
     * is also kept for playVideo.
     */
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
                                          int height) {
        Logger.d(TAG, "onSurfaceTextureAvailable");

        surfaceAvailable = true;
        surfaceTexture = surface;

        if (openCamera(useBackCamera)) {
            previewStarted = true;
        }
    }

    /**
     * Runs on TaskScheduler and reposts itself every 1000 ms, sending MSG_TIMER_TICK each run,
     * until cancel is called or the softly held handler has been cleared.
     */
    private class RecordTimerTask implements Runnable {
        private SoftReference<Handler> handlerRef;
        private boolean cancelled = false;

        RecordTimerTask(Handler dstHandler) {
            handlerRef = new SoftReference<Handler>(dstHandler);
        }

        public void cancel() {
            cancelled = true;
        }

        public void run() {
            Logger.info(
                    TAG,
                    "time task run <<<" + this
            );
            // 任务不是被主动取消
            if (!cancelled) {
                Handler handler = handlerRef.get();
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_TIMER_TICK);

                    TaskScheduler.postDelayed(this, 1000L);
                } else {
                    Logger.info(
                            TAG,
                            "time task run over >>>"
                    );
                }
            } else {
                Logger.info(
                        TAG,
                        "time task run over >>>"
                );
            }
        }
    }

    /**
     * Makes the preview as wide as the screen with height = width * frameWidth / frameHeight; for
     * a 1080-pixel screen and a 640x480 frame this gives 1080 x 1440. Any excess height is then
     * split into negative margins so the surrounding layouts overlap it.
     */
    private void resizePreview() {
        Logger.d(TAG, "resizeSurface");

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 宽只能让屏幕宽
        int screenWidth = dm.widthPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) preview
                .getLayoutParams();
        lp.width = screenWidth;
        // The float factor prevents integer division, which would turn 640/480 into 1.
        lp.height = (int) (screenWidth * (profile.videoFrameWidth / (profile.videoFrameHeight * (float) 1.0)));
        Logger.d(TAG, "Preview window w: " + lp.width + " h: " + lp.height);

        preview.setLayoutParams(lp);
        int paddingSize = 0;
        if (lp.height > lp.width) {
            // In the 1080 x 1440 case the excess is 360, and the bottom bar is pulled up by half
            // of it, 180 pixels.
            paddingSize = lp.height - lp.width;

            RelativeLayout.LayoutParams bottomLp = (RelativeLayout.LayoutParams) this.bottomLayout
                    .getLayoutParams();
            bottomLp.topMargin = -paddingSize / 2;
            bottomLayout.setLayoutParams(bottomLp);

        }

        // At 3 pixels per dp, 40 dp is 120; half the excess, 180, is larger, so paddingSize
        // becomes 60 and the preview layout gets a top margin of -30. With no excess paddingSize
        // becomes 120 and the margin -60.
        if (paddingSize / 2 > ScreenUtils.dpToPx(40.0f)) {
            paddingSize = paddingSize / 2 - ScreenUtils.dpToPx(40.0f);
            setLayoutHeightAndMargin(previewLayout, lp.height, -paddingSize / 2);
        } else {
            paddingSize = ScreenUtils.dpToPx(40.0f) - paddingSize / 2;
            setLayoutHeightAndMargin(previewLayout, lp.height, -paddingSize / 2);
        }
    }

    // 暂没有用
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                            int height) {
        Logger.d(TAG, "onSurfaceTextureSizeChanged width: " + width
                + " height: " + height);
    }

    /**
     * Losing the surface ends recording and moves to STOP; returning false means the TextureView
     * does not release the SurfaceTexture itself.
     */
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        previewStarted = false;
        surfaceTexture = null;
        stopRecording();
        setState(STATE_STOP);

        return false;
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Returns false without doing anything if a camera is already open, and false when the lens
     * cannot be opened or the texture cannot be attached. The order matters: read parameters, pick
     * a size, set parameters, rotate, attach the texture, start preview, then resize the views.
     */
    private boolean openCamera(boolean openBackCamera) {
        boolean openResult = false;
        if (camera == null) {
            if (openBackCamera) {
                camera = CameraProvider.openDefaultCamera();
            } else {
                camera = CameraProvider.openAlternateCamera();
            }
            if (camera == null) {
                Toast.makeText(
                        this,
                        "请到系统设置或360安全卫士等管理系统开启相机权限或重新手机再试！",
                        Toast.LENGTH_LONG).show();
                return openResult;
            }

            cameraParams = camera.getParameters();
            Camera.Size getPreSize;

            // 选择最接近屏幕的采样分辨率
            getPreSize = CameraProvider.getOptimalPreviewSize(
                    cameraParams.getSupportedPreviewSizes(), preview.getWidth(),
                    preview.getHeight());

            // The high-quality profile keeps its other settings, but its frame size is replaced
            // with the preview size so recorded frames have the same aspect ratio as the preview.
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            profile.videoFrameWidth = getPreSize.width;
            profile.videoFrameHeight = getPreSize.height;
            cameraParams.setPreviewSize(profile.videoFrameWidth,
                    profile.videoFrameHeight);
            Logger.d(TAG, "MakeVideo previewSize, W: "
                    + profile.videoFrameWidth + " H: "
                    + profile.videoFrameHeight);
            // 宽高需与录制时的视频比例一致
            camera.setParameters(cameraParams);
            // set screen orientation
            camera.setDisplayOrientation(90);
            // 初始状态,若size不支持会挂
            try {
                camera.setPreviewTexture(preview.getSurfaceTexture());
                camera.startPreview();
                // The focus result arrives in onAutoFocus.
                camera.autoFocus(this);
            } catch (IOException ioe) {
                Logger.e(
                        TAG,
                        "Surface texture is unavailable or unsuitable"
                                + ioe.getMessage()
                );
                return openResult;
            }

            // resizePreview reads profile, so it must run after the profile is set above.
            resizePreview();

            openResult = true;
            return openResult;
        }

        return openResult;
    }

    /**
     * On failure a retry message is posted after 3 seconds; with focusRetries going 1, 2, 3 this
     * happens at most twice, and a success only logs.
     */
    public void onAutoFocus(boolean success, Camera camera) {
        if (!success) {
            // try focus again after 3 seconds
            if (focusRetries < MAX_FOCUS_RETRIES) {
                ++focusRetries;
                Logger.d(TAG, "focus 充实!");
                handler.sendEmptyMessageDelayed(MSG_FOCUS_RETRY,
                        SWITCH_INTERVAL_MS);
            }
        } else {
            Logger.d(TAG, "focus 成功!");
        }
    }

    public void onCompletion(MediaPlayer mp) {
        setState(STATE_COMPLETE);
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so it goes on to call
     * onCompletion and the state ends as COMPLETE.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(STATE_ERROR);
        return false;
    }

    /**
     * Called after prepareAsync from playVideo finishes; the null check covers a player released
     * while it was still preparing.
     */
    public void onPrepared(MediaPlayer mp) {
        if (player != null) {
            player.start();
        }
    }

    /**
     * Opens a chooser for an ACTION_PICK of any video type; the picked item comes back in
     * onActivityResult under REQUEST_PICK_VIDEO.
     */
    private void importVideo() {
        Logger.d(TAG, "doImport this:  " + this);

        Intent intent = new Intent();
        intent.setType("video/*"); // 选择视频
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(
                Intent.createChooser(intent, "请选择要导入的视频!"),
                REQUEST_PICK_VIDEO
        );
    }

    /**
     * Turns the picked content Uri into a file path through the MediaStore DATA column; a null
     * cursor, a missing column or an empty cursor leaves the path null and nothing happens. A file
     * over 50 MB shows a toast, otherwise the video goes straight to the detail screen without
     * recording.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult");
        if (requestCode == REQUEST_PICK_VIDEO) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            Uri uri = data.getData();
            Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return;
            }
            String pickedPath = null;
            try {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column != -1 && cursor.moveToFirst()) {
                    pickedPath = cursor.getString(column);
                }
            } finally {
                cursor.close();
            }
            final String videoPath = pickedPath;

            if (videoPath == null) {
                return;
            }

            // 检查大小
            if (FileUtils.getFileSize(videoPath) > MAX_IMPORT_SIZE_BYTES) {
                AppUtils.showToast(this, "不支持导入超过50M的视频！", Toast.LENGTH_SHORT);
                return;
            }
            // The local videoPath hides the field, so the field has to be set through this
            // explicitly.
            this.videoPath = videoPath;
            isImported = true;
            openVideoDetail();
        }
        // The early returns skip this call; only other request codes and completed imports reach
        // it.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
