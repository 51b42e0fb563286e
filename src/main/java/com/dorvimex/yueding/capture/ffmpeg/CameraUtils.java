/*
 * Helpers for the legacy android.hardware.Camera API: choosing a preview size, opening a camera by
 * facing, computing preview orientation, mapping a touch point to a focus rectangle and naming
 * output media files. Every method is static and no state is kept between calls. selectPreviewSize
 * relies on SizeComparator for its order, getDisplayOrientation uses getDisplayRotation, and
 * calculateFocusArea uses clamp to keep its square inside the camera's coordinate range.
 */
package com.dorvimex.yueding.capture.ffmpeg;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.view.Surface;

import com.dorvimex.yueding.utils.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CameraUtils {

    public static final int PHOTO_TYPE = 1;

    public static final int VIDEO_TYPE = 2;

    public static final String TAG = CameraUtils.class.getSimpleName();

    /**
     * Sorts the caller's list in place from smallest to largest, then returns the 640x480 entry if
     * there is one, otherwise the middle entry. With five sizes and no 640x480 that is index 2,
     * the third smallest. An empty list reaches get(-1) and throws.
     */
    public static Camera.Size selectPreviewSize(List<Camera.Size> sizeList, int width, int height) {
        Collections.sort(sizeList, new SizeComparator());
        boolean found = false;
        int index = 0;
        Camera.Size result = null;
        for (; index < sizeList.size(); index++) {
            result = sizeList.get(index);
            if (result != null && result.width == 640 && result.height == 480) {
                found = true;
                break;
            }
        }

        // 没有符合条件的尺寸，则使用中间尺寸
        if (!found) {
            index = sizeList.size() / 2;
            if (index >= sizeList.size()) {
                index = sizeList.size() - 1;
            }
            result = sizeList.get(index);
        }

        return result;
    }

    /**
     * Camera.open() with no id opens the first back-facing camera and returns null when the device
     * has none.
     */
    @SuppressWarnings("deprecation")
    public static Camera openCamera() {
        return Camera.open();
    }

    public static boolean hasFrontCamera() {
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }

        return false;
    }

    public static Camera openBackCamera() {
        return openCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public static Camera openFrontCamera() {
        return openCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Opens the first camera id whose facing matches and returns null when none does;
     * openBackCamera and openFrontCamera both go through here.
     */
    @TargetApi(9)
    private static Camera openCameraFacing(int facing) {
        Camera c = null;
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                c = Camera.open(i);
                break;
            }
        }

        return c;
    }

    /**
     * 获得存储拍摄图片的文件
     */
    public static File getOutputMediaFile(int type) {
        if (!Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            // 无sdcard
            return null;
        }

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "YuedingCamera");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Logger.i("YuedingCamera", "failed to create directory");
                return null;
            }
        }

        // The timestamp has one-second resolution, so two calls of the same type within one second
        // yield the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = null;
        if (type == PHOTO_TYPE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (type == VIDEO_TYPE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Gives the degrees to rotate the preview from the sensor's mounting angle and the screen
     * rotation; on API 8 and below it returns 0.
     */
    public static int getDisplayOrientation(Activity activity, int cameraId) {
        int result = 0;
        if (Build.VERSION.SDK_INT > 8) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int rotation = getDisplayRotation(activity);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front example: sensor 270 with rotation 0 gives 270, then (360 - 270) % 360 =
                // 90; with rotation 90 it gives 0, then 0. The second step reverses direction for
                // the mirrored front preview.
                result = (info.orientation + rotation) % 360;
                result = (360 - result) % 360; // compensate the mirror
            } else { // back-facing
                // Back example: sensor 90 with rotation 0 gives 90; with rotation 90 it gives (90
                // - 90 + 360) % 360 = 0. Adding 360 keeps the result non-negative.
                result = (info.orientation - rotation + 360) % 360;
            }
        }

        return result;
    }

    public static int getDisplayRotation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;

            case Surface.ROTATION_90:
                degrees = 90;
                break;

            case Surface.ROTATION_180:
                degrees = 180;
                break;

            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        return degrees;
    }

    /**
     * Compares the upper-cased Build.MODEL against each entry by substring, so any model name
     * containing an entry counts as a match.
     */
    public static boolean isBlacklistedDevice() {
        // 黑名单
        ArrayList<String> blacklist = new ArrayList<>();
        blacklist.add("GT-I9500");      // S4
        blacklist.add("XT1085");
        blacklist.add("INFOCUS");
        blacklist.add("GT-I9300");      // S3

        String model = Build.MODEL.toUpperCase();
        for (int i = 0; i < blacklist.size(); i++) {
            if (model.contains(blacklist.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps a touch point in a width by height view onto the camera's -1000..1000 area space and
     * returns a square of side focusAreaSize * 100, truncated. Example: focusAreaSize 3, x 540,
     * width 1080 gives areaSize 300, centerX 0 and left -150, so the square spans -150..150. At x
     * 0, centerX is -1000 and left clamps to -1000 instead of -1150.
     */
    public static Rect calculateFocusArea(float x, float y, float focusAreaSize, int width, int height) {
        int areaSize = Float.valueOf(focusAreaSize * 100).intValue();
        Logger.debug(TAG,"areaSize--->"+areaSize);
        Logger.debug(TAG,"x--->"+x+",,,y--->"+y);
        int centerX = (int) ((x / width) * 2000 - 1000);
        int centerY = (int) ((y / height) * 2000 - 1000);
        Logger.debug(TAG,"getResolution().width--->"+width+",,,,getResolution().height--->"+height);
        int left = clamp(centerX - areaSize / 2, -1000, 1000 - areaSize);
        int top = clamp(centerY - areaSize / 2, -1000, 1000 - areaSize);

        RectF rectF = new RectF(left, top, left + areaSize, top + areaSize);
        Logger.debug(TAG,"left--->"+left+",,,top--->"+top+",,,right--->"+(left+areaSize)+",,,bottom--->"+(top+areaSize));
        Logger.debug(TAG,"centerX--->"+centerX+",,,centerY--->"+centerY);
        return new Rect(Math.round(rectF.left), Math.round(rectF.top),
                Math.round(rectF.right), Math.round(rectF.bottom));
    }

    private static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    /**
     * Orders by height, then by width, ascending; as a raw Comparator it throws on elements that
     * are not Camera.Size.
     */
    public static class SizeComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareSizes((Camera.Size) o1, (Camera.Size) o2);
        }

        public int compareSizes(Camera.Size size1, Camera.Size size2) {
            if (size1.height != size2.height) {
                return size1.height - size2.height;
            }

            return size1.width - size2.width;
        }
    }
}
