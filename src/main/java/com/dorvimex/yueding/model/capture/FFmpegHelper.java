/*
 * Singleton whose static initialiser loads the FFmpeg libraries and a native video core; it then
 * exposes native frame reading and a native merge with progress callbacks. startReadFrame() opens
 * the source once and returns a frame on each call, and stopReadFrame() clears the flag and closes
 * the reader. startMerge() stores the listener and passes this instance to the native merge.
 * dispatchProgress() forwards each (type, frameIdx) pair to that listener.
 */
package com.dorvimex.yueding.model.capture;

import android.graphics.Bitmap;

import com.dorvimex.yueding.utils.Logger;

/**
 * FFMPeg视频处理
 */

public class FFmpegHelper {

    private static final String logTag = FFmpegHelper.class.getSimpleName();

    private static FFmpegHelper instance = null;

    public static FFmpegHelper getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new FFmpegHelper();
            return instance;
        }
    }

    private boolean started = false;

    public Bitmap startReadFrame(String srcFile) {
        // Later calls reuse the open reader and ignore srcFile until stopReadFrame() runs.
        if (!started) {
            int r = naStartReadConver(srcFile);
            if (r < 0) {
                // 读取失败;
                return null;
            }
            started = true;
        } // 启动后获取帧图片
        // No frame index is passed, unlike FFmpegCommonHelper; native code decides which frame
        // comes back.
        Bitmap bmp = (Bitmap) naReadConver();
        return bmp;
    }

    public int stopReadFrame() {
        // The flag is cleared whatever the native result, and native stop runs even when nothing
        // was opened.
        started = false;
        return naStopReadConver();
    }

    public int startMerge(String configFile, String inFile1, String inFile2, String vPath, String aPath, String musicPath, String outFile,
                          int tailPos, int waterMask, FFmpegHelpers.ProgressListener listener) {
        // Set before the native call so it is in place for any progress dispatched while the merge
        // runs; it stays set after the call returns.
        this.listener = listener;
        return naDoMeger(this, configFile, inFile1, inFile2, vPath, aPath, musicPath, outFile, tailPos, waterMask);
    }

    FFmpegHelpers.ProgressListener listener = null;

    /**
     * Does nothing when no merge has supplied a listener yet.
     */
    public void dispatchProgress(int type, int frameIdx) {
        if (listener != null) {
            listener.onProgress(type, frameIdx);
        }
    }

    private static native int naStartReadConver(String srcFile);

    private static native Object naReadConver();

    private static native int naStopReadConver();

    /**
     * @param crashPath [crash log保存目录]
     */
    public void initCrashPath(String crashPath){
        naCrash_init_native(crashPath);
    }

    private static native void naCrash_init_native(String crashPath);

    private native static int naDoMeger(FFmpegHelper helper, String configFile, String inFile1, String inFile2, String vPath, String aPath, String musicPath, String outFile, int aTail, int waterMark);

    static {
        Logger.e("dev", "load FFmpeg library");
        // A failing loadLibrary throws UnsatisfiedLinkError out of the static initialiser, which
        // leaves the class unusable.
        System.loadLibrary("avutil-54");
        System.loadLibrary("swresample-1");
        System.loadLibrary("avcodec-56");
        System.loadLibrary("avformat-56");
        System.loadLibrary("swscale-3");
        System.loadLibrary("postproc-53");
        System.loadLibrary("avfilter-5");
        System.loadLibrary("videocore");

        Logger.e("dev","load FFmpeg library ok !!");
    }

}
