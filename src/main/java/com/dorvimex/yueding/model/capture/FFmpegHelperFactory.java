/*
 * Loads the native media libraries and prepares a crash directory once, when the class is first
 * initialized, then hands out the record, merge, common, import and media-play helper instances
 * through static getters. Calling any getter runs the static block first, so the native code is
 * loaded before a helper is used. StatusCallback reports state changes as a pair of integer codes.
 */
package com.dorvimex.yueding.model.capture;

import android.util.Log;

import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.ActionUtil;

import java.io.File;

public class FFmpegHelperFactory
{
    private static final String TAG = FFmpegHelperFactory.class.getSimpleName();
    
    static {
        Log.e("devlog","load FFmpeg library");
        // Libraries load in the listed order; if one cannot be loaded, System.loadLibrary throws
        // UnsatisfiedLinkError and initialization of this class fails.
        System.loadLibrary("avutil-54");
        System.loadLibrary("swresample-1");
        System.loadLibrary("avcodec-56");
        System.loadLibrary("avformat-56");
        System.loadLibrary("swscale-3");
        System.loadLibrary("postproc-53");
        System.loadLibrary("avfilter-5");
        System.loadLibrary("SDL2");
        System.loadLibrary("yfvideocore");
        Log.e("devlog","load FFmpeg library ok !!");

       Log.e("devlog"," init crash path 1111");

        // The application instance must already exist, since its context is used to find the crash
        // path.
        String mCrashPath =  ActionUtil.getCrashPath(MainApp.getInstance().getApplicationContext());
       
        Logger.e(TAG, "ndk Crash path: " + mCrashPath);
        File crashPath = new File(mCrashPath);
        // The mkdirs result is ignored; a directory that already exists leaves nothing to create.
        crashPath.mkdirs();

        // Obtains the common helper instance before the static initCrashPath call passes the crash
        // directory on.
        getCommonHelper();
        FFmpegCommonHelper.initCrashPath(mCrashPath);
         Log.e("devlog"," init crash path 2222");
        
    }
    
    public static FFmpegRecordHelper getRecordHelper()
    {
        return FFmpegRecordHelper.getInstance();
    }

    public static FFmpegMegerHelper getMergeHelper()
    {
        return FFmpegMegerHelper.getInstance();
    }
    
    public static FFmpegCommonHelper getCommonHelper()
    {
        return FFmpegCommonHelper.getInstance();
    }
    
    public static FFmpegImportHelper getImportHelper()
    {
        return FFmpegImportHelper.getInstance();
    }
    
    public static FFmpegMediaPlayHelper getMediaPlayHelper()
    {
        return FFmpegMediaPlayHelper.getInstance();
    }

    public interface StatusCallback {
        public final static int STATE_0 = 0;
        public final static int STATE_1 = 1;
        public final static int STATE_2 = 2;
        public final static int STATE_3 = 3;
        public final static int STATE_4 = 4;
        public void onStatusChanged(int from, int to);
    }
}
