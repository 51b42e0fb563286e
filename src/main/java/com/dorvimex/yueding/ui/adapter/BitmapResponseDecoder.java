/*
 * Turns the raw bytes of a Volley response into a Bitmap, decoding again at a reduced size when
 * the result is very large or when memory runs out; empty data gives null.
 */
package com.dorvimex.yueding.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.NetworkResponse;
import com.dorvimex.yueding.imageload.decoder.BitmapDecoder;
import com.dorvimex.yueding.utils.BitmapUtils;

class BitmapResponseDecoder implements BitmapDecoder {
    final ChatMessageAdapter owner;

    BitmapResponseDecoder(ChatMessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Bitmap decode(NetworkResponse response) {
        byte data[] = response.data;
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        Bitmap bitmap;
        if (data.length == 0) {
            bitmap = null;
        } else {
            bitmap = null;
            try {
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                // very large images are decoded again at a smaller size
                if (BitmapUtils.getBitmapSize(bitmap) > 8000000) {
                    // Sample size 4 keeps one pixel in four along each side, and RGB_565 uses 2
                    // bytes per pixel instead of 4, so a 4000x3000 image becomes 1000x750 and
                    // takes one thirty-second of its full ARGB_8888 memory.
                    options.inSampleSize = 4;
                    options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                }
            } catch (OutOfMemoryError outOfMemoryError) {
                try {
                    // Each retry after an OutOfMemoryError samples more coarsely, first 5 and then
                    // 6, and writes over the settings of the same options object.
                    options.inSampleSize = 5;
                    options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                } catch (OutOfMemoryError retryError) {
                    try {
                        options.inSampleSize = 6;
                        options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    } catch (OutOfMemoryError lastError) {
                        // bitmap is non-null here only when the first full-size decode worked and
                        // a later, smaller decode failed; that large bitmap is recycled before
                        // null is returned.
                        if (bitmap != null) {
                            BitmapUtils.recycle(bitmap);
                        }
                        bitmap = null;
                    }
                }
            }
        }
        return bitmap;
    }
}
