/*
 * Rotates and crops frames laid out as a full luma plane followed by a half-height plane of
 * interleaved two-byte chroma pairs, width*height*3/2 bytes in all. Each rotation first checks
 * that src and dest have equal length and match that size; otherwise it logs and returns null. It
 * then fills dest and returns it. rotate270 transposes into dest, copies the result back over src
 * and finishes through rotate180, so it overwrites the caller's source buffer.
 */
package com.dorvimex.yueding.capture.ffmpeg;

import com.dorvimex.yueding.utils.Logger;

/**
 * 处理图片的旋转
 */

public class ImageRotator {

    private static final String TAG = ImageRotator.class.getSimpleName();

    /**
     * 顺时针旋转90度
     *
     * @param src         原始的YUV图片
     * @param dest        输出数据内存
     * @param imageWidth  原始的图片宽
     * @param imageHeight 原始图片的高
     * @return YUV图片的数据
     */
    public static byte[] rotate90(byte[] src, byte[] dest, int imageWidth, int imageHeight) {
        byte[] yuv = dest;
        // Both checks run before any write, so on a mismatch dest is left untouched; for 640x480
        // the expected length is 640*480*3/2 = 460800.
        if (src.length != dest.length) {
            Logger.e(TAG, " data.length != destBuffer.length ");
            yuv = null;
            return yuv;
        }

        if (src.length != imageWidth * imageHeight * 3 / 2) {
            Logger.e(TAG, " data.length = " + src.length + " imageWidth*imageHeight*3/2 : " + (imageWidth * imageHeight * 3 / 2));
            yuv = null;
            return yuv;
        }

        int wh = imageWidth * imageHeight;

        // Y plane
        int k = 0;
        // Source columns are walked left to right and rows bottom to top, so each source column
        // becomes one destination row: a clockwise turn with width and height swapped.
        for (int i = 0; i < imageWidth; i++) {
            for (int j = imageHeight - 1; j >= 0; j--) {
                dest[k++] = src[j * imageWidth + i];
            }
        }

        // Chroma is filled backwards from the last byte, taking column pairs from the rightmost
        // inward and, within each, chroma rows from the top down; the first byte of a pair still
        // lands before the second.
        int indexUV = imageWidth * imageHeight * 3 / 2 - 1;
        for (int i = imageWidth - 1; i > 0; i -= 2) {
            for (int j = 0; j < imageHeight / 2; j++) {
                dest[indexUV] = src[wh + j * imageWidth + i];
                indexUV--;
                dest[indexUV] = src[wh + j * imageWidth + (i - 1)];
                indexUV--;
            }
        }
        return dest;
    }

    public static byte[] rotate180(byte[] src, byte[] dest, int imageWidth, int imageHeight) {
        byte[] yuv = dest;
        if (src.length != dest.length) {
            Logger.e(TAG, " data.length != destBuffer.length ");
            yuv = null;
            return yuv;
        }

        if (src.length != imageWidth * imageHeight * 3 / 2) {
            Logger.e(TAG, " data.length = " + src.length + " imageWidth*imageHeight*3/2 : " + (imageWidth * imageHeight * 3 / 2));
            yuv = null;
            return yuv;
        }
        // Y plane
        int k = 0;
        for (int i = imageWidth * imageHeight - 1; i >= 0; i--) {
            dest[k++] = src[i];
        }

        // chroma pairs in reverse order, each pair kept in its byte order
        for (int i = imageWidth * imageHeight * 3 / 2 - 1; i >= imageWidth * imageHeight; i -= 2) {
            dest[k++] = src[i - 1];
            dest[k++] = src[i];
        }

        return dest;
    }

    //顺时针旋转270度并左右镜像
    public static byte[] rotate270(byte[] src, byte[] dest, int imageWidth, int imageHeight) {
        byte[] data = null;

        if (src.length != dest.length) {
            Logger.e(TAG, " data.length != destBuffer.length ");
            return data;
        }

        if (src.length != imageWidth * imageHeight * 3 / 2) {
            Logger.e(TAG, " data.length = " + src.length + " imageWidth*imageHeight*3/2 : " + (imageWidth * imageHeight * 3 / 2));
            return data;
        }

        int wh;
        int uvHeight;
        if (imageWidth == 0 && imageHeight == 0) {
            uvHeight = 0;
            wh = 0;
        } else {
            wh = imageWidth * imageHeight;
            uvHeight = imageHeight >> 1;
        }

        // transpose Y: each source column becomes a destination row
        int k = 0;
        for (int i = 0; i < imageWidth; i++) {
            int pos = 0;
            for (int j = 0; j < imageHeight; j++) {
                dest[k++] = src[pos + i];
                pos += imageWidth;
            }
        }
        // transpose the interleaved chroma pairs
        for (int i = 0; i < imageWidth; i += 2) {
            int pos = wh;
            for (int j = 0; j < uvHeight; j++) {
                dest[k] = src[pos + i];
                dest[k + 1] = src[pos + i + 1];
                k += 2;
                pos += imageWidth;
            }
        }
        // The transposed frame is copied over src so that rotate180 can read it and write the
        // final result into dest.
        System.arraycopy(dest, 0, src, 0, src.length);

        return rotate180(src, dest, imageWidth, imageHeight);
    }

    /**
     * Keeps cropHeight rows centred vertically. For height 480 and cropHeight 360, crossPos is 60,
     * so luma rows 60..419 are copied. Chroma then starts at row 480 + 30 = 510, counting rows of
     * width bytes, and 180 of those rows are copied. cropHeight must not exceed height.
     */
    public byte[] cropCenter(byte[] src, int width, int height, int cropHeight) {
        byte[] data = null;
        data = new byte[width * cropHeight * 3 / 2];

        int out = 0;
        int crossPos = (height - cropHeight) / 2;
        for (int i = crossPos; i < crossPos + cropHeight; i++) {
            for (int j = 0; j < width; j++) {
                data[out++] = src[i * width + j];
            }
        }
        int crossPosUV = height + crossPos / 2;
        for (int i = crossPosUV; i < crossPosUV + cropHeight / 2; i++) {
            for (int j = 0; j < width; j++) {
                data[out++] = src[i * width + j];
            }
        }

        return data;
    }

}
