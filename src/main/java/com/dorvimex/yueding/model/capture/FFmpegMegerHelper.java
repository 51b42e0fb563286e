/*
 * Singleton that starts a native merge of a config, music, video, audio and text inputs into
 * outFile, and relays the merge's events to a MergeListener. startMerge() stores the listener
 * before passing this instance to native code and returns the native result. onProcess() logs each
 * (event, param) pair and forwards it when a listener is set.
 */
package com.dorvimex.yueding.model.capture;

import com.dorvimex.yueding.utils.Logger;

public class FFmpegMegerHelper {

    private static final String logTag = FFmpegMegerHelper.class.getSimpleName();

    private static FFmpegMegerHelper instance = null;

    public static FFmpegMegerHelper getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new FFmpegMegerHelper();
            return instance;
        }
    }

    MergeListener listener = null;

    public int startMerge(String configFile, String outFile, String musicPath, String videoPath, String audioPath, String textPath, int tailPos, MergeListener listener) {
        this.listener = listener;
        // tailPos is passed as the native bgAudioPos, and the argument order must match
        // naDoMeger's parameter order.
        return naDoMeger(this, configFile, outFile, musicPath, videoPath, audioPath, textPath, tailPos);
    }

    public void onProcess(int event, int param) {
        Logger.i(logTag, "event: " + event + " param: " + param);
        if (listener != null)
            listener.onProgress(event, param);
    }

    // 回调
    public interface MergeListener {
        /**
         * Event codes 0 to 4, the same values as the CODE constants in
         * FFmpegHelpers.ProgressListener.
         */
        int MERGE_START = 0;
        int MERGE_PROGRESS = 1;
        int MERGE_SUCCESS = 2;
        int MERGE_FAILURE = 3;
        int MERGE_CANCELLED = 4;

        void onProgress(int event, int param);
    }

    private native static int naDoMeger(FFmpegMegerHelper helper, String configFile, String outFile, String music, String videoPath, String audioPath, String textPath, int bgAudioPos);
}
