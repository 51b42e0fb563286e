/*
 * Shared camera state and frame transforms for the preview helpers. Subclasses fill camera,
 * parameters, cameraInfo and both buffers in openCamera, then run the transforms on each frame,
 * and releaseCamera ends the session. Every transform assumes a luma plane of width by height
 * bytes followed by height/2 rows of interleaved chroma pairs, and fills a destination of the same
 * size.
 */
package com.dorvimex.yueding.videolive;

import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.view.SurfaceHolder;

import com.dorvimex.yueding.main.MainApp;

public abstract class BaseCameraHelper {

	Camera camera;
	Parameters parameters;
	SurfaceHolder surfaceHolder;
	int cameraCount;
	CameraInfo cameraInfo;

	/**
	 * Shared by every helper: at 640 by 480 a frame has 307200 luma bytes plus 153600 chroma
	 * bytes.
	 */
	static int previewWidth = 640;
	static int previewHeight = 480;
	byte[] previewBuffer;
	byte[] convertBuffer;

	public abstract void openCamera();

	// 释放camera
    public void releaseCamera() {
        // Clearing the callback and stopping the preview before release ends frame delivery, and
        // nulling the field is what openCamera checks.
        if(camera != null){
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

	// 旋转图片90度
	void rotateYuv90(byte[] des, byte[] src, int srcWidth, int srcHeight) {
		int track = 0;
		int n = 0;
		int uh = (srcWidth == 0 && srcHeight == 0) ? 0 : (srcWidth * srcHeight);
		int vh = srcHeight >> 1;
		// Each source column i becomes destination row i, read top to bottom, so the result is
		// srcHeight bytes wide and srcWidth rows tall.
		for (int i = 0; i < srcWidth; i++) {
			track = 0;
			for (int j = 0; j < srcHeight; j++) {
				des[n++] = src[track + i];
				track = track + srcWidth;
			}
		}
		for (int i = 0; i < srcWidth; i += 2) {
			track = uh;
			for (int j = 0; j < vh; j++) {
				des[n] = src[track + i];// u
				des[n + 1] = src[track + i + 1];// v
				n += 2;
				track = track + srcWidth;
			}
	  }
	}
	// 旋转图片180度
    void rotateYuv180(byte[] des, byte[] src, int srcWidth, int srcHeight) {
        int uh = (srcWidth == 0 && srcHeight == 0) ? 0 : (srcWidth * srcHeight);
        int vh = srcHeight >> 1;
        int size = uh >> 1;
        for (int i = 0; i < uh; i++) {
            des[uh - 1 - i] = src[i];
        }
        // Chroma is reversed pair by pair, not byte by byte, so the pair at uh lands at uh+size-2
        // with its two bytes kept in order.
        for (int i = 0; i < size; i += 2) {
            des[uh + size - 2 - i] = src[uh + i];// u
            des[uh + size - 1 - i] = src[uh + i + 1];// v
        }
    }
	// 旋转图片270度
    void rotateYuv270(byte[] des, byte[] src, int srcWidth, int srcHeight) {
        int track = 0;
        int n = 0;
        int uh = (srcWidth == 0 && srcHeight == 0) ? 0 : (srcWidth * srcHeight);
        int vh = srcHeight >> 1;
        for (int i = 0; i < srcWidth; i++) {
            track = 0;
            for (int j = 0; j < srcHeight; j++) {
                des[n++] = src[track + srcWidth - 1 - i];
                track = track + srcWidth;
            }
        }
        for (int i = 0; i < srcWidth; i += 2) {
            // track starts at the last byte of the first chroma row, so for i = 0 the pair at row
            // offsets width-2 and width-1 is copied first, in order.
            track = uh + srcWidth - 1;
            for (int j = 0; j < vh; j++) {
                des[n] = src[track - i - 1];// u
                des[n + 1] = src[track - i];// v
                n += 2;
                track = track + srcWidth;
            }
        }
    }
	// 镜像
	void mirrorYuv(byte[] des, byte[] src, int width, int height) {
		int n = 0;
		int uh = width * height;
		int vh = height >> 1;
		int track = 0;
		// track moves before the copy, so it points one past the end of row i and each row is
		// written right to left; at width 640 the first output byte is source byte 639.
		for (int i = 0; i < height; i++) {
			track = track + width;
			for (int t = 0; t < width; t++) {
				des[n++] = src[track - t - 1];
			}
		}
		track = uh + width - 1;
		for (int i = 0; i < vh; i++) {
			for (int t = 0; t < width; t += 2) {
				des[n] = src[track - t - 1];
				des[n + 1] = src[track - t];
				n += 2;
			}
			track = track + width;
		}
	}

	// 是否竖屏
	boolean isPortrait() {
        return MainApp.getInstance()
                .getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

}
