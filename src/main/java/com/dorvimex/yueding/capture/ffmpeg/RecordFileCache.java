/*
 * Spools packets to a temporary file in the framing writeItem uses, then reads them back. The call
 * order is createFile, then writeVideo or writeAudio per packet, then finishWriting, which closes
 * the output and reopens the same file for input. readPacket is then called until it returns null,
 * and release closes both streams and deletes the file.
 */
package com.dorvimex.yueding.capture.ffmpeg;

import com.dorvimex.yueding.utils.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class RecordFileCache {

    private static final String TAG = "RecordDataFileCache";

    int videoCount = 0;
    int audioCount = 0;

    OutputStream output = null;
    FileInputStream input = null;

    RecordDataThread.DataItem videoItem = null;
    RecordDataThread.DataItem audioItem = null;

    String filePath = null;


    /**
     * The file name carries the current time in milliseconds, and any existing file of that name
     * is deleted first. A failed createNewFile is only logged, leaving the stream constructor to
     * throw if the file cannot be opened.
     */
    public boolean createFile(String dir) throws FileNotFoundException {
        filePath = dir + "/yfrecordcache" + System.currentTimeMillis() + ".mp4";
        File f = new File(filePath);
        if (f.exists()) {
            f.delete();
        }
        try {
            f.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        output = new BufferedOutputStream(new FileOutputStream(filePath), 5 * 1024 * 1024);
        return true;
    }

    /**
     * The counter is raised before writing, so failed writes still count toward getPacketCount.
     * Returns -1 on failure, otherwise the running count.
     */
    public int writeVideo(RecordDataThread.DataItem item) {
        videoCount++;
        if (writePacket(item) != 0) {
            return -1;
        }
        return videoCount;
    }

    public int writeAudio(RecordDataThread.DataItem item) {
        audioCount++;
        if (writePacket(item) != 0) {
            return -1;
        }
        return audioCount;
    }

    /**
     * Returns 0, or -1 if any of the four writes throws.
     */
    private int writePacket(RecordDataThread.DataItem item) {
        //[type][timestamp][fillsize][data]
        int ret = 0;
        Logger.debug(TAG, "写入文件数据包 !");
        long t1 = System.currentTimeMillis();
        byte[] datas = ByteUtils.toBytesBE(item.type);
        try {
            output.write(datas);
            datas = ByteUtils.toBytesBE(item.timestamp);
            output.write(datas);
            datas = ByteUtils.toBytesBE(item.fillSize);
            output.write(datas);
            Logger.i(TAG, "用时1: " + (int) (System.currentTimeMillis() - t1));
            output.write(item.data, 0, item.fillSize);
            Logger.i(TAG, "用时2: " + (int) (System.currentTimeMillis() - t1));
        } catch (Exception e) {
            ret = -1;
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            ret = -1;
            e.printStackTrace();
        }
        return ret;
    }

    public int finishWriting() {
        try {
            output.flush();
            output.close();
            output = null;

            input = new FileInputStream(filePath);
        } catch (IOException e1) {
            e1.printStackTrace();
            return -1;
        }
        return 0;
    }

    /**
     * Reads one record into videoItem or audioItem according to its type and returns that same
     * object, so each call overwrites the caller's buffers. Returns null before finishWriting and
     * at end of file. It also returns null when the type is neither kind, because the null item
     * then throws on the timestamp assignment and the catch returns it.
     */
    public RecordDataThread.DataItem readPacket(RecordDataThread.DataItem videoItem, RecordDataThread.DataItem audioItem) {
        if (input == null) {
            return null;
        }
        RecordDataThread.DataItem item = null;
        byte[] datas = new byte[4];
        try {
            int ret = input.read(datas);
            if (ret < 0) {
                return null;
            }
            // toBytesBE writes the low byte first, so the header fields are read back little-endian
            int type = ByteUtils.readIntLE(datas, 0);
            if (type == RecordDataThread.TYPE_VIDEO) {
                item = videoItem;
            } else if (type == RecordDataThread.TYPE_AUDIO) {
                item = audioItem;
            } else {
                Logger.e(TAG, "+++++++++++异常type : " + type);
            }
            input.read(datas);
            int timestamp = ByteUtils.readIntLE(datas, 0);
            item.timestamp = timestamp;

            input.read(datas);
            int datalen = ByteUtils.readIntLE(datas, 0);
            // A length that differs from the buffer size is logged but still stored as fillSize.
            if (datalen != item.data.length) {
                Logger.e(TAG, "+++++++++++异常数据长度,datalen: " + datalen + " itemBufflen: " + item.data.length);
            }
            item.fillSize = datalen;
            ret = input.read(item.data, 0, datalen);
            if (ret != datalen) {
                Logger.e(TAG, "+++++未读取到足够数据, 预期: " + datalen + " 实际: " + ret);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Closes whichever streams are still open and deletes the spool file.
     */
    public void release() {
        if (input != null) {
            try {
                input.close();
                input = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (output != null) {
            try {
                output.close();
                output = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        new File(filePath).delete();
    }

    public int getPacketCount() {
        return videoCount + audioCount;
    }
}
