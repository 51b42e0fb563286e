/*
 * Turns the raw bytes of a network image response into a Bitmap for PhotoFullScreenActivity. When
 * memory runs out it retries at lower quality, and it returns null if the body is empty or every
 * attempt fails.
 */
package com.dorvimex.yueding.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.NetworkResponse;
import com.dorvimex.yueding.imageload.request.BitmapParser;
import com.dorvimex.yueding.utils.BitmapUtils;

class PhotoDecodeCallback implements BitmapParser {

    final PhotoFullScreenActivity activity;

    PhotoDecodeCallback(PhotoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap parse(NetworkResponse networkResponse) {
        Bitmap bitmap = null;
        byte[] bytes = networkResponse.data;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An empty body skips decoding and gives null.
        if (bytes.length != 0) {
            // 内存不足时降低采样率重新解码
            try {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            } catch (OutOfMemoryError e) {
                try {
                    // Each retry reuses the same options. inSampleSize 2 halves the width and
                    // height, and RGB_565 uses 2 bytes per pixel instead of the default 4. A
                    // 2000x1500 image therefore drops from 12,000,000 bytes to 1000x750x2 =
                    // 1,500,000.
                    options.inSampleSize = 2;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                } catch (OutOfMemoryError e1) {
                    try {
                        // A sample size of 4 cuts the same image to 500x375x2 = 375,000 bytes. If
                        // this also fails, null is returned.
                        options.inSampleSize = 4;
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    } catch (OutOfMemoryError e2) {
                        if (bitmap != null) {
                            BitmapUtils.recycle(bitmap);
                        }
                    }
                }
            }
        }
        return bitmap;
    }
}
