/*
 * Runs a local camera preview on the given SurfaceHolder at 640 by 480 and 15 frames per second.
 * openCamera opens the first front camera or the default one. onPreviewFrame then reorients each
 * frame in the shared buffers by screen and sensor orientation. A PreviewStateListener set before
 * openCamera hears whether opening succeeded.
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

public class CameraPreviewHelper extends BaseCameraHelper implements PreviewCallback {

	private static final String TAG = "VideoCameraHelper";
	private PreviewStateListener listener;
	
	/**
	 * 构造方法
	 * @param surfaceHolder 绑定的surfaceView
	 */
	public CameraPreviewHelper( SurfaceHolder surfaceHolder){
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
			// Reopening first releases the held camera, since Camera.open fails while the device
			// is still in use.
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
					// The first front-facing camera is opened and its info fills cameraInfo. Its
					// sensor orientation later picks both the display rotation and the frame
					// transform.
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
			// Only this one buffer is queued, so each frame arrives in previewBuffer, and the next
			// frame is delivered only after onPreviewFrame hands the buffer back.
			camera.addCallbackBuffer(previewBuffer);
			
			camera.setPreviewDisplay(surfaceHolder);
			camera.setPreviewCallbackWithBuffer(this);
            EMVideoCallHelper.getInstance().setResolution(previewWidth, previewHeight);
			camera.startPreview();
			Log.d(TAG, "camera start preview");
			if(listener != null) {
			    listener.onCameraOpened();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(camera != null)
				camera.release();
			if(listener != null) {
			    listener.onCameraError();
			}
			camera = null;
		}
	}

	/**
	 * 每拍摄一帧就回调进入
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Reads previewBuffer rather than data; with a single queued buffer they are the same
		// array. Portrait results end in convertBuffer. In landscape, sensor 90 or 0 is turned 180
		// and mirrored back over the raw frame in previewBuffer.
		if (isPortrait()) {
		    if (cameraInfo.orientation == 90 || cameraInfo.orientation == 0) { //竖屏 上右左
		        rotateYuv90(convertBuffer, previewBuffer, previewWidth, previewHeight);
		    } else if(cameraInfo.orientation == 270){ //竖屏 上左右
		        rotateYuv270(convertBuffer, previewBuffer, previewWidth, previewHeight);
		    }
		} else {
		    if (cameraInfo.orientation == 90 || cameraInfo.orientation == 0) { // 横 上右左
		        rotateYuv180(convertBuffer, previewBuffer, previewWidth, previewHeight);
                mirrorYuv(previewBuffer, convertBuffer, previewWidth, previewHeight);
            } else { // 横屏 上左右
                mirrorYuv(convertBuffer, previewBuffer, previewWidth, previewHeight);
            }
			
		}
		// 一定要返回preview!!!
		camera.addCallbackBuffer(previewBuffer);
	}
	
	public void setListener(PreviewStateListener listener) {
        this.listener = listener;
    }

	public static interface PreviewStateListener {
	    public void onCameraOpened();

        public void onCameraError();
	}
}
