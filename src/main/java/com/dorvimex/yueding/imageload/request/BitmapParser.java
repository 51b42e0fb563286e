/*
 * Implementers supply parse, and the default decode forwards to it, so a parser can be passed
 * wherever ImageLoader takes a BitmapDecoder.
 */
package com.dorvimex.yueding.imageload.request;

import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.dorvimex.yueding.imageload.decoder.BitmapDecoder;

/**
 * A {@link BitmapDecoder} under its other name: parse is what the loader's decode calls.
 */
public interface BitmapParser extends BitmapDecoder {
	Bitmap parse(NetworkResponse response);

	@Override
	default Bitmap decode(NetworkResponse response) {
		return parse(response);
	}
}
