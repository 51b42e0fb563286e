/*
 * Feeds camera frames into a video call at 640 by 480 and 15 frames per second, using the given
 * SurfaceHolder. openCamera opens the front camera or the default one. While enabled, each frame
 * is reoriented by sensor and screen orientation and passed to the EMVideoCallHelper. Open
 * failures are only printed; no listener is told.
 */
package com.dorvimex.yueding.videolive;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.PreviewCallback;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;

import com.easemob.chat.EMVideoCallHelper;

public class LiveCameraHelper extends BaseCameraHelper implements PreviewCallback {
	
	private static final String TAG = "VideoLiveCameraHelper";
	private EMVideoCallHelper callHelper;
	/**
	 * Starts false, so no frames reach the call helper until setEnabled(true), though the preview
	 * itself runs regardless.
	 */
	private boolean enabled = false;
	
	/**
     * 构造方法
     * @param callHelper 视频通话helper
     * @param surfaceHolder 绑定的surfaceView
     */
	public LiveCameraHelper(EMVideoCallHelper callHelper, SurfaceHolder surfaceHolder){
		this.callHelper=callHelper;
		this.surfaceHolder=surfaceHolder;
	}

    /**
     * 实现父类的openCamera()
     * 初始化摄像头，并开始预览
     */
	@Override
	public void openCamera() {
	    // 防止已经开启的情况
		if (camera != null) {
			// Releases any held camera before reopening, since Camera.open fails while the device
			// is in use.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		try {
			cameraInfo = new CameraInfo();
			if (camera == null) {
				cameraCount = Camera.getNumberOfCameras();
				Log.e(TAG, "camera count:" + cameraCount);
				if (Build.VERSION.SDK_INT >= 9) {
					// The first front camera found is opened and its info kept; without one,
					// Camera.open() and the info of camera 0 are used.
					for (int i = 0 ; i < cameraCount; i++) {
						CameraInfo info = new CameraInfo();
						Camera.getCameraInfo(i, info);
						if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
							Log.e(TAG, "to open front camera");
							camera = Camera.open(i);
							Camera.getCameraInfo(i, cameraInfo);
							break;
						}
					}
				}
				if (camera == null) {
					Log.e(TAG, "AAAAA OPEN camera");
					camera = Camera.open();
					Camera.getCameraInfo(0, cameraInfo);
				}
			}
			camera.stopPreview();
			parameters = camera.getParameters(); 
			// In portrait, sensor 270 or 0 maps to display rotation 90 and sensor 90 maps to 270;
			// in landscape only sensor 90 is turned, by 180.
			if (isPortrait()) {
			    if (cameraInfo.orientation == 270 || cameraInfo.orientation == 0) {
                    camera.setDisplayOrientation(90);
                }
                if (cameraInfo.orientation == 90) {
                    camera.setDisplayOrientation(270);
                }
            } else {
                if (cameraInfo.orientation == 90) {
                    camera.setDisplayOrientation(180);
                }
            }
			
			// 设置分辨率
			parameters.setPreviewSize(previewWidth, previewHeight);
			// 设置帧率
			parameters.setPreviewFrameRate(15);
			
			camera.setParameters(parameters);
			/*** 计算buffer的大小 */
			int format = parameters.getPreviewFormat();
			int bitsperpixel = ImageFormat.getBitsPerPixel(format);
			Log.e(TAG, "pzy bitsperpixel: " + bitsperpixel);
			// 预览的每一帧的buffer  然后返回给onPreviewFrame
			previewBuffer = new byte[previewWidth * previewHeight * bitsperpixel / 8];
			// 为了画转了方向的图像的buffer
			convertBuffer = new byte[previewWidth * previewHeight * bitsperpixel / 8];
			// With one queued buffer, frames arrive only in previewBuffer, and delivery waits
			// until onPreviewFrame returns it.
			camera.addCallbackBuffer(previewBuffer);
			
			camera.setPreviewDisplay(surfaceHolder);
			camera.setPreviewCallbackWithBuffer(this);
            EMVideoCallHelper.getInstance().setResolution(previewWidth, previewHeight);
			camera.startPreview();
			Log.d(TAG, "camera start preview");
		} catch (Exception e) {
			e.printStackTrace();
			if(camera != null)
				camera.release();
			camera = null;
		}
	}

	 /** 每拍摄一帧就回调进入 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// When disabled, the frame is skipped but the buffer still goes back to the camera, which
		// keeps the preview running.
		if (enabled) {
			if (isPortrait()) {
			    if(cameraInfo.orientation == 270) { //竖屏 上左右
                    rotateYuv270(convertBuffer, previewBuffer, previewWidth, previewHeight);
                }
                if(cameraInfo.orientation == 90 || cameraInfo.orientation == 0) { // 竖屏 上右左
                    rotateYuv90(convertBuffer, previewBuffer, previewWidth, previewHeight);
                }
                // previewHeight is passed first; after rotation the frame is 480 bytes wide and
                // 640 rows tall.
                callHelper.processPreviewData(previewHeight, previewWidth, convertBuffer);
				
			} else {
			    if(cameraInfo.orientation==90 || cameraInfo.orientation == 0){ // 横 上右左
	              rotateYuv180(convertBuffer, previewBuffer, previewWidth, previewHeight);
	              mirrorYuv(previewBuffer, convertBuffer, previewWidth, previewHeight);
	              // The 180-degree result was mirrored back into previewBuffer, so that array is
	              // sent, and it is sent before the buffer is returned to the camera at the end.
	              callHelper.processPreviewData(previewHeight, previewWidth, previewBuffer);
                } else { // 横屏 上左右
                    mirrorYuv(convertBuffer, previewBuffer, previewWidth, previewHeight);
                    callHelper.processPreviewData(previewHeight, previewWidth, convertBuffer);
                }
				
			}
		}
		// 一定要返回preview!!!
		camera.addCallbackBuffer(previewBuffer);
	}
	
	public boolean getEnabled() {
        return enabled;
    }
	
	public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
	
}
