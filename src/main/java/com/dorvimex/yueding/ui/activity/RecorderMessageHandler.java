/*
 * Applies coded messages from background work, such as the camera init task and the record timer,
 * to the recorder screen's views and state. It overrides dispatchMessage itself, so only the what
 * code is acted on, and posted Runnables or a Handler.Callback are not run by it. Unknown codes
 * are ignored.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.capture.ffmpeg.ProgressView;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.RandomUtils;

import java.io.File;

class RecorderMessageHandler extends Handler {
    
    /**
     * activity
     */
    final FFmpegRecorderActivity activity;
    
    /**
     * @param activity
     */
    RecorderMessageHandler(final FFmpegRecorderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void dispatchMessage(final Message msg) {
        switch (msg.what) {
            case 20002:
                this.activity.progressView
                    .setState(ProgressView.State.START);
                break;
            case 20003:
                this.activity.progressView.setState(ProgressView.State.PAUSE);
                break;
            case 20004:
                //自动对焦
                if (this.activity.autoFocusEnabled && null != this.activity.camera) {
                    try {
                        // Parameters are reapplied and any running focus is cancelled before a new
                        // autoFocus with the activity as callback. A failure is printed and
                        // reported to MobclickAgent with a random 10-character string instead of
                        // the exception.
                        this.activity.camera
                            .setParameters(this.activity.cameraParams);
                        this.activity.camera.cancelAutoFocus();
                        this.activity.camera.autoFocus(this.activity);
                    } catch (final Exception e) {
                        e.printStackTrace();
                        final String dt = RandomUtils.randomString(10);
                        // 收集数据
                        MobclickAgent.reportError(this.activity, dt);
                    }
                }
                break;
            case 20005:
                //EVENT_CAMERA_READY_MSG
                Logger
                    .debug(
                        FFmpegRecorderActivity.TAG,
                        "EVENT_CAMERA_READY_MSG  coming !  mIsSurfaceViewReady = "
                            + this.activity.surfaceReady);
                
                // previewReady records that the camera side is ready; preview starts here only
                // when the surface is already ready too.
                this.activity.previewReady = true;
                if (this.activity.surfaceReady) {
                    this.activity.startPreview();
                }
                break;
            /**
             * 录制时间大于等于15秒时，就要通知可以去编辑视频啦
             */
            case 20006:
                Logger.debug(FFmpegRecorderActivity.TAG,
                    "EVENT_REACH_MIN_RECORDTIME coming !");
                // The timer sends this once at 15 s of recording, which enables the next button
                // with the available image.
                this.activity.nextView
                    .setImageResource(R.drawable.video_available);
                this.activity.nextView.setEnabled(true);
                break;
            case 20007:
                // The timer sends this at the 45 s limit, and it stops with false, while the exit
                // listener passes true.
                this.activity.stopRecording2(false);
                break;
            case 20008:
                Logger.debug(FFmpegRecorderActivity.TAG,
                    "EVENT_CAMERA_INIT  coming !  msg.arg1 = " + msg.arg1);
                // openingCamera is cleared before the outcome is checked. Success needs arg1
                // non-zero and a non-null camera; anything else logs, shows a toast and finishes
                // the screen.
                this.activity.openingCamera = false;
                
                //调用成功
                if (msg.arg1 != 0 && null != this.activity.camera) {
                    this.activity.initCameraAfterOpen();
                } else {
                    //调用失败
                    Logger.e(FFmpegRecorderActivity.TAG, " " + "无法连接到相机! ");
                    Toast.makeText(this.activity, "无法连接到相机!", Toast.LENGTH_SHORT)
                        .show();
                    
                    this.activity.finish();
                }
                break;
            /**
             * 导入文件，update loading
             */
            case 20009:
                this.activity.updateLoadingText("导入进度: " + msg.arg1 + "%");
                break;
            case 20010:
                // arg2 picks the unit: 0 shows arg1 as frames per second and any other value shows
                // it as seconds, e.g. arg1 15 with arg2 1 shows "15 s".
                if (msg.arg2 == 0) {
                    this.activity.shootTimeText.setText(msg.arg1 + "fps");
                } else {
                    this.activity.shootTimeText.setText(msg.arg1 + " s");
                }
                break;
            case 20011:
                // After an import error the camera is resumed and the loading dialog closes before
                // the toast.
                this.activity.resumeCamera();
                this.activity.dismissLoadingDialog();
                Toast.makeText(this.activity, "导入出错 !  !", Toast.LENGTH_SHORT)
                    .show();
                break;
            /**
             * 导入文件完成
             */
            case 20012:
                Logger.debug(FFmpegRecorderActivity.TAG,
                    "EVENT_IMPORT_DONE msg coming !");
                // After an import completes, resources are released before the detail screen
                // opens.
                this.activity.releaseResources();
                this.activity.dismissLoadingDialog();
                Toast.makeText(this.activity, "导入完成  !", Toast.LENGTH_SHORT)
                    .show();
                this.activity.navigateToDetail();
                break;
            /**
             * 接收到销毁Activity 的消息
             */
            case 100018:
            
                Logger
                    .e(
                        FFmpegRecorderActivity.TAG,
                        "V_MESSAGE_DESTROY_RECORD_ACTIVITY  有这个消息???  +++++++++++++++ ");
                Toast.makeText(this.activity,
                    "V_MESSAGE_DESTROY_RECORD_ACTIVITY !",
                    Toast.LENGTH_SHORT).show();
                this.activity.finish();
                break;
            /**
             * 停止录制完成
             */
            case 1000001:
                Logger.debug(FFmpegRecorderActivity.TAG, "停止录制完成!  mIsExit="
                    + this.activity.isStopping + " msg.arg1= " + msg.arg1);

                this.activity.dismissLoadingDialog();
                // arg1 0 keeps the take: preview stops, resources are released and the detail
                // screen opens. Any other value deletes the file at outputPath.
                if (msg.arg1 == 0) {
                    this.activity.stopPreview();
                    this.activity.releaseResources();
                    this.activity.navigateToDetail();
                    
                }
                else {
                    final File f = new File(this.activity.outputPath);
                    f.delete();
                    
                    // If the screen is not exiting, the timer total, progress bar, delete button
                    // and next button are reset and the controls shown, so a new take starts from
                    // zero. If it is exiting, preview stops, resources are released and the screen
                    // finishes.
                    if ( !this.activity.isStopping) {
                        this.activity.recordedSeconds = 0;
                        this.activity.progressView.reset();
                        this.activity.deleteView.setVisibility(View.GONE);
                        this.activity.nextView
                            .setImageResource(R.drawable.video_disable);
                        this.activity.nextView.setEnabled(false);
                        this.activity.showControls();
                    } else {
                        this.activity.stopPreview();
                        this.activity.releaseResources();
                        this.activity.finish();
                    }
                }

                break;
            default:
                break;
        }
    }
}
