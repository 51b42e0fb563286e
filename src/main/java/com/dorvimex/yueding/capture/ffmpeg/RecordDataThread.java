/*
 * Buffers audio and video packets from producer threads and writes them in timestamp order from
 * its own looper thread. Each put copies a packet into a pooled DataItem and appends it to a
 * per-type queue. drainQueues, run for MSG_DO_RECORD, takes the earlier of the two queue heads,
 * rotates video by the configured degree, passes the item to a framed file stream or the FFmpeg
 * record helper, and returns the buffer to its pool. configure must run before any put or start,
 * because it creates the pools and queues. startRecord posts the first drain, stopRecord posts
 * finishRecord, which reports to the callback handler, and requestExit ends the looper.
 */
package com.dorvimex.yueding.capture.ffmpeg;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dorvimex.yueding.model.capture.FFmpegHelpers;
import com.dorvimex.yueding.utils.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class RecordDataThread extends HandlerThread {

    private static final String TAG = RecordDataThread.class.getSimpleName();

    /**
     * Message codes are offset from this base. Only MSG_RECORD_FINISHED is public, because it is
     * sent to the caller's handler rather than to this thread.
     */
    private static final int MSG_BASE = 1000000;
    public static final int MSG_RECORD_FINISHED = MSG_BASE + 1;
    private static final int MSG_DO_RECORD = MSG_BASE + 2;
    private static final int MSG_STOP_RECORD = MSG_BASE + 3;
    private static final int MSG_EXIT_THREAD = MSG_BASE + 4;

    /**
     * The callback handler is held softly; if it has been reclaimed, finishRecord cannot deliver
     * MSG_RECORD_FINISHED and returns -1.
     */
    private SoftReference<Handler> callbackHandler = null;

    /**
     * This many items per type are preallocated in configure; the pools grow past it when empty,
     * so it is a starting size, not a cap.
     */
    private static final int BUFFER_POOL_SIZE = 20;

    private int audioBufferSize = 0;
    private int videoBufferSize = 0;

    private boolean recording = false;
    private boolean cancelled = false;
    private boolean exiting = false;
    /**
     * Set when a drain has emptied both queues and returned. The next put past the threshold that
     * sees it clears it and posts a new drain, so at most one drain is posted by puts each time a
     * drain ends.
     */
    private boolean pendingFlush = false;
    private boolean initialized = false;

    private String outputPath;
    private int degree;
    private int width;
    private int height;

    /**
     * When set, packets are written here as framed records instead of going to the record helper.
     */
    private FileOutputStream outputStream;
    private Handler handler = null;

    /**
     * Pools hold free buffers per type and queues hold filled ones in arrival order. Items move
     * from pool to queue in the put methods and back to the pool after drainQueues writes them.
     */
    List<DataItem> audioPool;
    List<DataItem> videoPool;
    List<DataItem> audioQueue;
    List<DataItem> videoQueue;

    /**
     * Number of puts of a kind before a put may trigger a drain. The put counters are only ever
     * incremented, so after the first five puts every put checks pendingFlush.
     */
    int audioThreshold = 0;
    int videoThreshold = 0;

    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 2;

    int videoWritten = 0;
    int audioWritten = 0;

    int audioPuts = 0;
    int videoPuts = 0;

    int maxVideoQueue = 0;
    int maxAudioQueue = 0;

    private int bufferedAudio = 0;
    private int bufferedVideo = 0;


    /**
     * The thread starts itself so that getLooper can return its looper, and the handler built on
     * that looper runs dispatchMessage on this thread.
     */
    public RecordDataThread(String name, int priority) {
        super(name, priority);
        start();
        handler = new RecordHandler(this, getLooper());
    }

    /**
     * Runs on this thread for each message; returning false lets RecordHandler fall through to
     * Handler.handleMessage.
     */
    boolean dispatchMessage(Message msg) {
        switch (msg.what) {
            case MSG_DO_RECORD:
                drainQueues();
                break;
            case MSG_STOP_RECORD:
                Logger.i(TAG, "got MSG_STOP_RECORD message , arg1: " + msg.arg1);
                finishRecord(msg.arg1);
                break;
            case MSG_EXIT_THREAD:
                Logger.i(TAG, "got MSG_EXIT_THREAD message !");
                quit();
                break;
            default:
                Logger.i(TAG, "got other message : " + msg.what);
                break;
        }
        return false;
    }

    public void setOutputStream(FileOutputStream stream) {
        this.outputStream = stream;
    }

    /**
     * Replaces the pools and queues with fresh ones holding 20 items per type, dropping anything
     * still queued. Rotation passes its size checks only if videoBufferSize equals
     * videoWidth*videoHeight*3/2, for example 460800 for 640x480.
     */
    public void configure(String outputPath, int videoBufferSize, int audioBufferSize,
                          int videoWidth, int videoHeight, int deg, Handler cHandler) {

        if (this.initialized) {
            audioPool = null;
            videoPool = null;
            audioQueue = null;
            videoQueue = null;
        }

        this.degree = deg;
        this.outputPath = outputPath;

        this.videoBufferSize = videoBufferSize;
        this.audioBufferSize = audioBufferSize;
        this.width = videoWidth;
        this.height = videoHeight;

        audioPool = new ArrayList(BUFFER_POOL_SIZE);
        videoPool = new ArrayList(BUFFER_POOL_SIZE);
        audioQueue = new ArrayList(BUFFER_POOL_SIZE);
        videoQueue = new ArrayList(BUFFER_POOL_SIZE);

        for (int i = 0; i < BUFFER_POOL_SIZE; ++i) {
            DataItem audioItem = new DataItem();
            audioItem.type = TYPE_AUDIO;
            audioItem.data = new byte[audioBufferSize];
            audioPool.add(audioItem);

            DataItem videoItem = new DataItem();
            videoItem.type = TYPE_VIDEO;
            videoItem.data = new byte[videoBufferSize];
            videoPool.add(videoItem);
        }

        audioThreshold = 5;
        videoThreshold = 5;

        callbackHandler = new SoftReference<>(cHandler);
        initialized = true;
    }

    /**
     * Returns 0 without calling the helper while already recording. The width and height given
     * here go only to the helper; rotation uses the ones passed to configure.
     */
    public int startRecord(String savePath, int width, int height, int videoBitRate, int fps) {

        if (isRecording()) {
            return 0;
        }

        int ret = FFmpegHelpers.getRecordHelper().startRecord(savePath, width, height, videoBitRate, fps);
        if (ret == 0) {
            setCancelled(false);
            setRecording(true);
            Logger.i(TAG, "sendMessage MSG_DO_RECORD");
            // Posts the first drain; later drains are posted by puts through pendingFlush.
            handler.sendEmptyMessage(MSG_DO_RECORD);
        } else {
            Logger.e(TAG, "---------------------- 开始录制失败!!--------------------------");
            Logger.e(TAG, "---------------------- ret: " + ret);
        }
        return ret;
    }

    /**
     * Clears recording at once and sets cancelled, which makes a running drain stop within five
     * passes; arg1 is 1 for cancel and stays 0 otherwise. The stop message is handled on this
     * thread, so finishRecord runs only after any drain in progress returns.
     */
    public boolean stopRecord(boolean isCancel) {
        boolean ret = false;
        if (isRecording()) {
            setRecording(false);
            setCancelled(isCancel);
            Message msg = handler.obtainMessage();
            msg.what = MSG_STOP_RECORD;
            if (isCancel) {
                msg.arg1 = 1;
            }
            Logger.i(TAG, "sendMessage MSG_STOP_RECORD msg.arg1: " + msg.arg1);
            handler.sendMessage(msg);
            ret = true;
        }

        return ret;
    }

    public synchronized void requestExit() {
        Logger.debug(TAG, " call RecordDataThread exit()");
        exiting = true;
        Logger.i(TAG, "sendMessage MSG_EXIT_THREAD");
        handler.sendEmptyMessage(MSG_EXIT_THREAD);
    }

    /**
     * Copies up to the buffer length of data into a pooled item, so the caller may reuse its array
     * on return. Longer input is truncated to the buffer size. Returns the video queue length
     * after adding.
     */
    public synchronized int putVideoData(byte[] data, int fillSize, int timestamp) {
        DataItem item = obtainVideoBuffer();
        if (fillSize > item.data.length) {
            fillSize = item.data.length;
            Logger.e(TAG, "putVideoData 超出大小, 预计: " + item.data.length + " 实际: " + fillSize);
        }
        System.arraycopy(data, 0, item.data, 0, fillSize);
        item.fillSize = fillSize;
        item.timestamp = timestamp;

        videoQueue.add(item);
        int total = videoQueue.size();
        if (total > maxVideoQueue) {
            maxVideoQueue = total;
        }
        ++videoPuts;
        // Posting only when pendingFlush is set avoids sending a drain for every frame while one
        // is already queued or running.
        if (videoPuts >= videoThreshold) {
            if (isPendingFlush()) {
                setPendingFlush(false);
                handler.sendEmptyMessage(MSG_DO_RECORD);
            }
        }

        return total;
    }

    private synchronized boolean isCancelled() {
        return cancelled;
    }

    private synchronized void setCancelled(boolean isCancelled) {
        this.cancelled = isCancelled;
    }

    private synchronized boolean isPendingFlush() {
        return pendingFlush;
    }

    private synchronized void setPendingFlush(boolean flush) {
        this.pendingFlush = flush;
    }

    private synchronized boolean isRecording() {
        return recording;
    }

    private synchronized void setRecording(boolean isRecording) {
        this.recording = isRecording;
    }

    private synchronized boolean isExiting() {
        return exiting;
    }

    public synchronized int putAudioData(byte[] data, int fillSize, int timestamp) {
        DataItem item = obtainAudioBuffer();
        if (fillSize > item.data.length) {
            fillSize = item.data.length;
            Logger.e(TAG, "putAudioData 超出大小, 预计: " + item.data.length + " 实际: " + fillSize);
        }
        System.arraycopy(data, 0, item.data, 0, fillSize);
        item.fillSize = fillSize;
        item.timestamp = timestamp;

        audioQueue.add(item);
        int total = audioQueue.size();
        if (total > maxAudioQueue) {
            maxAudioQueue = total;
        }
        ++audioPuts;

        if (audioPuts >= audioThreshold) {
            if (isPendingFlush()) {
                setPendingFlush(false);
                handler.sendEmptyMessage(MSG_DO_RECORD);
            }
        }
        return total;
    }

    private synchronized DataItem pollAudioItem() {
        DataItem item;
        if (audioQueue.size() == 0) {
            item = null;
        } else {
            item = audioQueue.get(0);
            audioQueue.remove(0);
        }
        return item;
    }

    private synchronized DataItem pollVideoItem() {
        DataItem item;
        if (videoQueue.size() == 0) {
            item = null;
        } else {
            item = videoQueue.get(0);
            videoQueue.remove(0);
        }
        return item;
    }

    /**
     * Takes the oldest video item. For degree 90 or 270 it rotates the item into a second pooled
     * buffer and recycles the original. For any other degree the spare buffer goes straight back
     * and the item is returned unrotated. Returns null when the queue is empty.
     */
    private DataItem processVideoItem() {
        DataItem item = pollVideoItem();
        if (item == null) {
            return null;
        }
        
        if (item.data.length != item.fillSize) {
            Logger.e(TAG, "getVideoDataItem item.mData.length != item.mDataFillSize");
        }

        if (item != null) {
            DataItem newItem = obtainVideoBuffer();
            newItem.fillSize = item.fillSize;
            newItem.timestamp = item.timestamp;
            if (this.degree == 270) {
                ImageRotator.rotate270(item.data, newItem.data, this.width, this.height);
                recycleVideoBuffer(item);
                item = newItem;
            } else if (this.degree == 90) {
                ImageRotator.rotate90(item.data, newItem.data, this.width, this.height);
                recycleVideoBuffer(item);
                item = newItem;
            } else {
                Logger.debug(TAG, " degree = " + degree);
                recycleVideoBuffer(newItem);
            }
        }
        return item;
    }

    /**
     * When the pool is empty, a new item of the configured size is created first, so this never
     * returns null and the pool grows to the peak number of items in use.
     */
    private synchronized DataItem obtainAudioBuffer() {
        if (audioPool.size() == 0) {
            DataItem newAudioItem = new DataItem();
            newAudioItem.type = TYPE_AUDIO;
            newAudioItem.data = new byte[this.audioBufferSize];
            audioPool.add(newAudioItem);
        }
        DataItem audioItem = audioPool.get(0);
        audioPool.remove(0);
        return audioItem;
    }

    /**
     * Only items of the matching type go back into the pool; others are logged and refused with
     * -1.
     */
    private synchronized int recycleAudioBuffer(DataItem item) {
        if (item.type != TYPE_AUDIO) {
            Logger.e(TAG, "addAudioBuffer 加入了type: " + item.type);
            return -1;
        }
        audioPool.add(item);
        int total = audioPool.size();
        return total;
    }

    private synchronized int recycleVideoBuffer(DataItem item) {
        if (item.type != TYPE_VIDEO) {
            Logger.e(TAG, "addVideoBuffer 加入了type: " + item.type);
            return -1;
        }
        videoPool.add(item);
        int total = videoPool.size();
        return total;
    }

    private synchronized DataItem obtainVideoBuffer() {
        if (videoPool.size() == 0) {
            DataItem newVideoItem = new DataItem();
            newVideoItem.type = TYPE_VIDEO;
            newVideoItem.data = new byte[this.videoBufferSize];
            videoPool.add(newVideoItem);
        }
        DataItem videoItem = videoPool.get(0);
        videoPool.remove(0);
        return videoItem;
    }

    /**
     * With an output stream, each item becomes a 12-byte header of type, timestamp and fillSize,
     * each in toBytesBE form, followed by fillSize data bytes. Without one, the item goes to the
     * helper according to its type. Errors on either path are only logged, and drainQueues ignores
     * the result.
     */
    private int writeItem(DataItem item) {
        int ret = 0;
        if (outputStream != null) {
            byte[] datas = ByteUtils.toBytesBE(item.type);
            try {
                outputStream.write(datas);
                datas = ByteUtils.toBytesBE(item.timestamp);
                outputStream.write(datas);
                datas = ByteUtils.toBytesBE(item.fillSize);
                outputStream.write(datas);
                outputStream.write(item.data, 0, item.fillSize);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        } else {
            if (item.type == RecordDataThread.TYPE_AUDIO) {
                ret = FFmpegHelpers.getRecordHelper().putAudioData(item.data, item.fillSize, item.timestamp);
            } else {
                ret = FFmpegHelpers.getRecordHelper().putVideoData(item.data, item.fillSize, item.timestamp);
            }
            if (ret < 0) {
                Logger.e(TAG, "写入数据出错, type= " + item.type + " ret= " + ret);
            }
        }
        return 0;
    }

    /**
     * Holds at most one item from each queue and writes the one with the earlier timestamp,
     * keeping the other for the next comparison. With video at 40 and audio at 33, audio is
     * written; a new audio head at 56 then loses to video at 40. Loops until both queues are
     * empty.
     */
    private int drainQueues() {
        DataItem videoItem = null;
        DataItem audioItem = null;
        int loopCounter = 0;
        int ret = 0;
        while (true) {
            // The cancel and exit flags are read only on every fifth pass. On either one the loop
            // stops with -1, and items still queued stay there.
            if (++loopCounter % 5 == 0) {
                if (isCancelled() || isExiting()) {
                    ret = -1;
                    break;
                }
                loopCounter = 0;
            }
            if (!isRecording()) {
                Logger.debug(TAG, "录制已暂停或结束, 处理缓存队列数据 mVideoDataList.size(): " + videoQueue.size() + " mAudioDataList.size(): " + audioQueue.size());
            }
            if (videoItem == null) {
                videoItem = processVideoItem();
            }
            if (audioItem == null) {
                audioItem = pollAudioItem();
            }
            if (videoItem == null && audioItem == null) {
                break;
            } else if (videoItem != null && audioItem != null) {
                // the item with the earlier timestamp is written first
                if (videoItem.timestamp <= audioItem.timestamp) {
                    writeItem(videoItem);
                    recycleVideoBuffer(videoItem);
                    videoWritten++;
                    videoItem = null;
                } else {
                    writeItem(audioItem);
                    recycleAudioBuffer(audioItem);
                    audioWritten++;
                    audioItem = null;
                }
            } else if (videoItem != null) {
                writeItem(videoItem);
                recycleVideoBuffer(videoItem);
                videoWritten++;
                videoItem = null;
            } else {
                writeItem(audioItem);
                recycleAudioBuffer(audioItem);
                audioWritten++;
                audioItem = null;
            }
        }

        // Set on every exit path, so the next put past the threshold posts a fresh drain.
        setPendingFlush(true);
        return ret;
    }

    /**
     * Closes the file stream if one was used and stops the helper, with cancel true when arg1 is
     * nonzero. Then posts MSG_RECORD_FINISHED to the callback handler, carrying arg1 as the cancel
     * flag and the output path as obj.
     */
    private int finishRecord(int arg1) {
        if (outputStream != null) {
            try {
                outputStream.close();
                outputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Logger.debug(TAG, " saveData() 音频包put: " + audioPuts + "写入: " + audioWritten + " 视频包put: " + videoPuts + " 写入: " + videoWritten);
        int ret = 0;
        if (arg1 != 0) {
            ret = FFmpegHelpers.getRecordHelper().stopRecord(true);
        } else {
            ret = FFmpegHelpers.getRecordHelper().stopRecord(false);
        }
        Logger.debug(TAG, "最大视频包队列: " + this.maxVideoQueue + " 最大音频包队列: " + this.maxAudioQueue);
        Handler cHandler = callbackHandler.get();
        if (cHandler != null) {
            Logger.debug(TAG, " RecordDataThread Send MSG_RECORD_FINISHED isCancel= " + arg1);
            Message msg = cHandler.obtainMessage(MSG_RECORD_FINISHED, arg1, 0);
            msg.obj = this.outputPath;
            cHandler.sendMessage(msg);
        } else {
            ret = -1;
            Logger.e(TAG, " RecordDataThread 通知Handler 为空!!! ");
        }
        return ret;
    }

    /**
     * One packet: type is TYPE_AUDIO or TYPE_VIDEO, data is a pooled buffer of fixed length, and
     * fillSize counts its valid leading bytes.
     */
    static public class DataItem {
        public int type;
        public int timestamp;
        public byte[] data;
        public int fillSize;
    }
}
