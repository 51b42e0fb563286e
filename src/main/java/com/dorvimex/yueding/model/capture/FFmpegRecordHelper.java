/*
 * Singleton wrapper over a native recorder. startRecord() opens the output, putAudioData() and
 * putVideoData() pass raw chunks with their timestamps, and stopRecord() ends the recording,
 * handing the cancel flag to native code. Each method returns the native result.
 */
package com.dorvimex.yueding.model.capture;

/**
 * FFMPeg录制视频;
 */

public class FFmpegRecordHelper {

    private static FFmpegRecordHelper instance = null;

    public static FFmpegRecordHelper getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new FFmpegRecordHelper();
            return instance;
        }
    }

    public int startRecord(String outputUrl, int audioBitsPerSample, int audioNumOfChannel, int frameRate, int videoOrientation) {
        // Fixed values fill the rest of the native signature: a 64000 audio bit rate, 480x480
        // video and a 1200000 video bit rate.
        return naStartRecord(outputUrl, audioBitsPerSample, 64000, audioNumOfChannel, frameRate, 480, 480, 1200000, videoOrientation);
    }

    public int putAudioData(byte[] data, int size, int pts) {
        return naPutAudioData(data, size, pts);
    }

    public int putVideoData(byte[] data, int size, int pts) {
        return naPutVideoData(data, size, pts);
    }

    public int stopRecord(boolean cancel) {
        return naStopRecord(cancel);
    }

    private static native int naStartRecord(String outputUrl, int audioBitsPerSample, int audioBitRate, int audioNumOfChannel, int frameRate, int vWidth, int vHeight, int videoBitRate, int videoOrientation);

    private static native int naPutAudioData(byte[] data, int size, int pts);

    private static native int naPutVideoData(byte[] data, int size, int pts);

    private static native int naStopRecord(boolean cancel);
}
