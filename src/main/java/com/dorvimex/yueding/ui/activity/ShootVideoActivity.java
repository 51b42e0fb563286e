/*
 * Shows a full-width camera screen that records a video and returns it to the caller through
 * setResult. onCreate reads a task id, task type and leave position from the intent and widens the
 * window to the screen. It then prepares the recorder view and attaches the touch listener to the
 * capture text. finishRecording passes those intent values back with the file path, or cancels
 * when there is no path. A static flag lets other code ask whether this screen is recording.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.MovieRecorderView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.ScreenUtils;

public class ShootVideoActivity extends Activity {
    /**
     * These keys are used in both directions: they are read from the launch intent and written
     * back into the result intent.
     */
    public static final String EXTRA_TASK_ID = "task_id";
    public static final String EXTRA_TASK_TYPE = "task_type";
    public static final String EXTRA_MEDIA_FILE_NAME = "media_file_name";
    public static final String EXTRA_LEAVE_POSITION = "leave_position";
    public static final int REQUEST_CODE_SHOOT = 20001;
    public static final int REQUEST_CODE_RECORD = 20002;

    static final String TAG = ShootVideoActivity.class.getSimpleName();
    Handler handler;
    private Intent launchIntent;
    /**
     * These are the defaults when the launcher omits an extra, and they are returned unchanged in
     * the result; for example, a missing leave position comes back as -1.
     */
    private long taskId = 0;
    private int taskType = 0;
    private int leavePosition = -1;

    /**
     * Because it is static, one flag is shared by all instances and outlives the activity. It is
     * set true in onCreate and false only in finishRecording, so closing the page any other way
     * leaves it true.
     */
    private static boolean isRecording = false;

    MovieRecorderView recorderView;
    private TextView captureText;
    RelativeLayout bottomBar;
    TextView cancelText;
    private RelativeLayout captureShowView;

    float touchStartY = 0.0f;
    float touchStartX = 0.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "----ShootVideoActivity onCreate----");

        isRecording = true;
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.shoot_video_layout);

        launchIntent = getIntent();
        taskId = launchIntent.getLongExtra(EXTRA_TASK_ID, 0);
        taskType = launchIntent.getIntExtra(EXTRA_TASK_TYPE, 0);
        leavePosition = launchIntent.getIntExtra(EXTRA_LEAVE_POSITION, -1);

        // Sets the window width to the screen width and centres the window, so the layout fills
        // the screen horizontally.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        lp.width = ScreenUtils.getScreenWidth(this);
        getWindow().setAttributes(lp);

        initHandler();
        initViews();
    }

    public static boolean isRecording() {
        return isRecording;
    }

    private void initViews() {
        captureShowView = (RelativeLayout) findViewById(R.id.capturing_video_show_view);
        bottomBar = (RelativeLayout) findViewById(R.id.capturing_video_bottom_bar);
        cancelText = (TextView) findViewById(R.id.capturing_video_up_cancel);
        recorderView = (MovieRecorderView) findViewById(R.id.movieRecorderView);
        // A non-zero return from prepare means the camera could not be opened, so the page logs
        // the error, shows a toast and finishes. finish does not return, so the rest of initViews
        // still runs.
        int ret = recorderView.prepare(captureShowView, this, new MovieRecorderListener(this));
        if (ret != 0) {
            Logger.e(TAG, "打开摄像头失败 !");
            Toast.makeText(this, "打开摄像头失败 !", Toast.LENGTH_SHORT).show();
            finish();
        }
        captureText = (TextView) findViewById(R.id.captruing_video_text);
        captureText.setOnTouchListener(new RecordTouchListener(this));
    }

    private void initHandler() {
        handler = new ShootVideoHandler(this);
    }

    /**
     * Callback that reports a finished recording with its path and duration, and a cancel on a
     * separate method.
     */
    public interface RecordCallback {
        void onRecordFinished(String path, int duration);
        void onCancel();
    }

    final void finishRecording(String videoPath) {
        Logger.debug(TAG, "----ShootVideoActivity finishedActivity---- " + videoPath);
        isRecording = false;
        Intent data = new Intent();
        // A null path counts as a cancel: the result is RESULT_CANCELED with an empty intent, so
        // callers must check the result code before reading extras.
        if (videoPath != null) {
            data.putExtra(EXTRA_MEDIA_FILE_NAME, videoPath);
            data.putExtra(EXTRA_TASK_TYPE, taskType);
            data.putExtra(EXTRA_TASK_ID, taskId);
            data.putExtra(EXTRA_LEAVE_POSITION, leavePosition);
            setResult(Activity.RESULT_OK, data);
        } else {
            setResult(Activity.RESULT_CANCELED, data);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestory()");
        // Stops any recording still in progress when the activity is destroyed.
        if (recorderView != null) {
            recorderView.stopRecord();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        AppUtils.overridePendingTransitionByType(this, 1);
    }
}
