/*
 * ImageLoader's BitmapRequest calls decode on Volley's network thread; returning null makes the
 * load fail with a ParseError.
 */
package com.dorvimex.yueding.imageload.decoder;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;

/**
 * Turns the fetched bytes into a bitmap in place of the loader's own decoding.
 */
public interface BitmapDecoder {
	Bitmap decode(NetworkResponse response);
}
