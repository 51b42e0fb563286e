/*
 * Singleton that runs a native import from inputPath to importPath and relays native events to a
 * progress listener. startImport() stores the listener, then passes this instance to the native
 * call and returns its result code. onProcess() logs each (event, param) pair and forwards it when
 * a listener is set.
 */
package com.dorvimex.yueding.model.capture;

import com.dorvimex.yueding.utils.Logger;

/**
 * FFMPeg视频处理
 */

public class FFmpegImportHelper {

    private static final String logTag = FFmpegImportHelper.class.getSimpleName();

    private static FFmpegImportHelper instance = null;

    public static FFmpegImportHelper getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new FFmpegImportHelper();
            return instance;
        }
    }

    private FFmpegHelpers.ProgressListener listener = null;

    public void onProcess(int event, int param) {
        Logger.i(logTag, "event: " + event + " param: " + param);
        if (listener != null)
            listener.onProgress(event, param);
    }

    public int startImport(String inputPath, String importPath, FFmpegHelpers.ProgressListener listener) {
        this.listener = listener;
        return naDoImport(this, inputPath, importPath);
    }

    private native static int naDoImport(FFmpegImportHelper helper, String inputPath, String importPath);
}
