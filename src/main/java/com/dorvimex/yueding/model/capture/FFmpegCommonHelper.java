/*
 * Lazily created singleton that pulls frame bitmaps from a media file through native code and
 * registers the native crash-log directory. readFrame() opens the source on its first call and
 * then returns the bitmap for the requested frame index. The started flag keeps later calls on the
 * source already opened, ignoring their srcFile, until stopRead() closes it.
 */
package com.dorvimex.yueding.model.capture;

import android.graphics.Bitmap;

/**
 * FFMPeg视频处理
 */

public class FFmpegCommonHelper {

    private static FFmpegCommonHelper instance = null;

    public static FFmpegCommonHelper getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new FFmpegCommonHelper();
            return instance;
        }
    }

    private boolean started = false;

    public Bitmap readFrame(String srcFile, int index) {
        if (!started) {
            int r = naStartReadConver(srcFile);
            // A negative result leaves started false, so the next readFrame() tries to open the
            // file again.
            if (r < 0) {
                // 读取失败;
                return null;
            }
            started = true;
        } // 启动后获取帧图片
        Bitmap bmp = (Bitmap) naReadConver(index);
        return bmp;
    }

    public int stopRead() {
        // Returns -1 without calling native code when nothing is open.
        if (!started) {
            return -1;
        } else {
            started = false;
            return naStopReadConver();
        }
    }

    private static native int naStartReadConver(String srcFile);

    private static native Object naReadConver(int frameIdx);

    private static native int naStopReadConver();

    /**
     * @param crashPath [crash log保存目录]
     */
    public static void initCrashPath(String crashPath){
        naCrash_init_native(crashPath);
    }

    private static native void naCrash_init_native(String crashPath);

}
