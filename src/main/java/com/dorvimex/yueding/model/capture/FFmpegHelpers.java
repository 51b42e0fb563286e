/*
 * Static entry point that hands out the recording, merge, common, import and media-play helper
 * singletons, and defines the progress codes their callbacks use. Its static initialiser loads the
 * FFmpeg, SDL2 and yfvideocore libraries, creates the crash-log directory and registers it
 * natively. Because of this, the first call to any getter triggers that loading.
 */
package com.dorvimex.yueding.model.capture;

import android.content.Context;

import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.ActionUtil;
import com.dorvimex.yueding.utils.Logger;

import java.io.File;

public class FFmpegHelpers {

    private static final String logTag = FFmpegHelpers.class.getSimpleName();

    // 回调
    public interface ProgressListener {
        /**
         * Codes passed as the type argument of onProgress; FFmpegMegerHelper.MergeListener uses
         * the same values 0 to 4.
         */
        int CODE_START = 0;
        int CODE_PROGRESS = 1;
        int CODE_SUCCESS = 2;
        int CODE_FAILURE = 3;
        int CODE_CANCELLED = 4;

        void onProgress(int type, int frameIdx);
    }

    public static FFmpegRecordHelper getRecordHelper() {
        return FFmpegRecordHelper.getInstance();
    }

    public static FFmpegMegerHelper getMergerHelper() {
        return FFmpegMegerHelper.getInstance();
    }

    public static FFmpegCommonHelper getCommonHelper() {
        return FFmpegCommonHelper.getInstance();
    }

    public static FFmpegImportHelper getImportHelper() {
        return FFmpegImportHelper.getInstance();
    }

    public static FFmpegMediaPlayHelper getMediaPlayHelper() {
        return FFmpegMediaPlayHelper.getInstance();
    }

    static {
        Logger.e("dev", "load FFmpeg library");
        System.loadLibrary("avutil-54");
        System.loadLibrary("swresample-1");
        System.loadLibrary("avcodec-56");
        System.loadLibrary("avformat-56");
        System.loadLibrary("swscale-3");
        System.loadLibrary("postproc-53");
        System.loadLibrary("avfilter-5");
        System.loadLibrary("SDL2");
        System.loadLibrary("yfvideocore");

        Logger.e("dev","load FFmpeg library ok !!");

        Logger.e("dev", " init crash path 1111");
        // Depends on MainApp.getInstance() returning the running application, since the crash path
        // is resolved from its context.
        Context context = MainApp.getInstance().getApplicationContext();
        String crashPath = ActionUtil.getCrashPath(context);
        Logger.e(logTag, "ndk Crash path: " + crashPath);
        File crashFile = new File(crashPath);
        // The result of mkdirs() is ignored, so an existing directory and a failure both fall
        // through to the native registration.
        crashFile.mkdirs();
        // Going through getCommonHelper() also initialises FFmpegCommonHelper, whose native
        // methods are then called after these libraries are loaded.
        getCommonHelper().initCrashPath(crashPath);
        Logger.e("dev", " init crash path 2222");
    }

}
