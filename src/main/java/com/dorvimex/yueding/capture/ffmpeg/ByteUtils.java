/*
 * Packs ints and shorts into byte arrays and reads 4-byte ints back, in either byte order. The
 * record classes frame packet headers with toBytesBE and parse them with readIntLE, and the two
 * agree because both put the low byte first.
 */
package com.dorvimex.yueding.capture.ffmpeg;

public class ByteUtils {
    public static void putShortLE(byte[] bytes, short v, int offset) {
        bytes[offset + 1] = (byte) (v >> 8);
        bytes[offset + 0] = (byte) (v >> 0);
    }

    public static byte[] toBytesLE(int v) {
        byte[] dst = new byte[4];
        dst[3] = (byte) ((v >> 24) & 0xFF);
        dst[2] = (byte) ((v >> 16) & 0xFF);
        dst[1] = (byte) ((v >> 8) & 0xFF);
        dst[0] = (byte) ((v) & 0xFF);
        return dst;
    }

    // the low byte ends up at index 0
    public static byte[] toBytesBE(int v) {
        byte[] dst = new byte[4];
        for (int i = 3; i >= 0; i--) {
            // With i = 3 the shift is 0 and that byte goes to dst[0]; with i = 0 the shift is 24
            // and that byte goes to dst[3]. The output therefore equals toBytesLE(v).
            dst[3 - i] = (byte) (v >> (24 - i * 8));
        }
        return dst;
    }

    public static int readIntLE(byte[] bytes, int offset) {
        return (((bytes[offset] & 0xff)) |
                ((bytes[offset + 1] & 0xff) << 8) |
                ((bytes[offset + 2] & 0xff) << 16) |
                ((bytes[offset + 3] & 0xff) << 24));
    }

    public static int readIntBE(byte[] bytes, int offset) {
        return (((bytes[offset] & 0xff) << 24) |
                ((bytes[offset + 1] & 0xff) << 16) |
                ((bytes[offset + 2] & 0xff) << 8) |
                ((bytes[offset + 3] & 0xff)));
    }
}
