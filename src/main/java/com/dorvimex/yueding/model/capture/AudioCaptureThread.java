/*
 * Captures microphone PCM on its own thread and hands each chunk to a RecordDataThread, stamped
 * with a timestamp that AudioPtsUtil derives from the running sample count. The constructor opens
 * a 44.1 kHz mono 16-bit AudioRecord. run() waits for the recorder to initialise, starts it, and
 * loops until requestExit() sets the exit flag, then stops and releases it. Other threads steer
 * the loop through volatile fields: setRequestedPts() lets reads go on while the requested
 * timestamp is ahead of audioPts, and restart() clears the pause flag and zeroes the counters.
 */
package com.dorvimex.yueding.model.capture;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;

import com.dorvimex.yueding.capture.ffmpeg.RecordDataThread;
import com.dorvimex.yueding.utils.Logger;

/**
 * 录音线程，将采集的音频数据交给录制线程
 */

public class AudioCaptureThread implements Runnable {
    private static final String logTag = AudioCaptureThread.class.getSimpleName();

    int bufferSize = 0;
    private int sampleCount = 0;
    /**
     * System.nanoTime() of the last timestamp change; reset() sets it back to 0.
     */
    private volatile long lastUpdateNanos = 0;
    private volatile long audioPts = 0;
    /**
     * Target set by the caller; the loop in run() reads only while this is ahead of audioPts, or
     * while paused is set.
     */
    private volatile long requestedPts = 0;
    private volatile boolean exitRequested = false;
    private volatile boolean paused = false;
    private boolean cancelled = false;

    private final AudioRecord audioRecord;
    byte buffer[];

    private RecordDataThread audioSink = null;

    public int getBufferSize() {
        return bufferSize;
    }

    public void setRequestedPts(long pst) {
        requestedPts = pst;
    }

    public long getLastUpdateNanos() {
        return lastUpdateNanos;
    }

    public long getAudioPts() {
        return audioPts;
    }

    public AudioCaptureThread(RecordDataThread thread) {
        int frequency = 44100;
        int channelConfiguration = AudioFormat.CHANNEL_IN_MONO; //单声道;
        int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
        // Sizes are in bytes. The recorder is built with the platform minimum, and only the read
        // buffer is then raised to at least 4096 bytes, so one read() may ask for more than that
        // minimum.
        bufferSize = AudioRecord.getMinBufferSize(frequency, channelConfiguration, audioEncoding);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency, channelConfiguration, audioEncoding, bufferSize);
        if (bufferSize < 4096)
            bufferSize = 4096;
        buffer = new byte[bufferSize];
        audioSink = thread;
    }

    public void requestExit() {
        Logger.debug(logTag, "call doExit ! ");
        exitRequested = true;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void restart() {
        resume();
        reset();
    }

    /**
     * Zeroes the sample count and every timestamp, so the next chunk's pts is computed from a
     * count that starts again at zero.
     */
    private void reset() {
        sampleCount = 0;
        lastUpdateNanos = 0;
        audioPts = 0;
        requestedPts = 0;
    }

    /**
     * Converts the cumulative sample count to a timestamp and records the time only when the value
     * differs from the last one, returning whether it changed.
     */
    private boolean updateAudioPts() {
        boolean ret = false;
        int n = AudioPtsUtil.samplesToPts(sampleCount);
        // 防止到达多次pts 都一样
        if (audioPts != n) {
            audioPts = n;
            lastUpdateNanos = System.nanoTime();
            ret = true;
        } else {
            Logger.e(logTag, " mAudioTimestamp 未改变, mCount:" + sampleCount);
        }
        return ret;
    }

    @Override
    public void run() {
        int n;
        Logger.debug(logTag, "audio thread run begin >> ");
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        if (audioRecord != null) {
            // Polls every 100 ms until the recorder leaves STATE_UNINITIALIZED, exit is requested
            // or the thread is interrupted.
            while (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED && !exitRequested) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for later code. The check below then sees an
                    // uninitialised recorder and releases it.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            // Only an exit request or an interrupt ends the wait with the recorder still
            // uninitialised; it is then released without ever being started.
            if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                Logger.e(logTag, "audio record not initialized, audio thread exit");
                audioRecord.release();
                return;
            }
            audioRecord.startRecording();
            while (!exitRequested) {
                // When neither condition holds, the loop keeps cycling without blocking until
                // another thread changes a flag.
                if (paused || (requestedPts > audioPts)) {
                    n = audioRecord.read(buffer, 0, buffer.length);
                    if (n > 0) {
                        // Checked again after the blocking read, because the flags may change
                        // while read() waits; a chunk read after they flip is dropped.
                        if (paused || (requestedPts > audioPts)) {
                            // Two bytes per 16-bit mono sample, so a 4096-byte read adds 2048
                            // samples.
                            sampleCount += n / 2;
                            // The return value is ignored, so a chunk whose timestamp did not
                            // advance is still forwarded with the previous pts.
                            updateAudioPts();
                            audioSink.putAudioData(buffer, n, (int) audioPts);
                        }
                    }
                }
            }
            Logger.i(logTag, "audio thread exit ! mIsCancel: " + cancelled);
            audioRecord.stop();
            audioRecord.release();
        }
    }
}
