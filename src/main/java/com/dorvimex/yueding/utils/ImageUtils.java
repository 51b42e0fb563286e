/*
 * Shrinks a photo in two steps. A bounds-only decode measures it, and a power-of-two sample brings
 * it near the limit cheaply. An exact scale then finishes the job before the photo is saved as
 * JPEG.
 */
package com.dorvimex.yueding.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorvimex.yueding.main.AppConfig;

import java.io.File;

/**
 * Shrinks a photo before it is uploaded.
 */
public class ImageUtils {

	private static final int MAX_SIDE = 1280;

	/**
	 * A JPEG copy (quality 80) in the chat upload folder whose longer side is at most 1280 pixels;
	 * the original path when the photo cannot be read or written.
	 */
	public static String compressToSmallFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int side = Math.max(options.outWidth, options.outHeight);
		if (side <= 0) {
			return path;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		// Doubles the sample while the halved side would still be at least 1280. For example, a
		// 5000-pixel side stops at sample 2 (2500 pixels), because 5000 / 4 = 1250 is below 1280;
		// the exact scale then takes 2500 down to 1280.
		while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return path;
		}
		float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
		// The photo is only ever shrunk; one already within the limit is re-encoded at its own
		// size.
		if (scale < 1f) {
			Bitmap scaled = BitmapUtils.scale(bitmap, scale);
			bitmap.recycle();
			bitmap = scaled;
		}
		String out = AppConfig.StoragePath.chatTempUploadDir + "small_" + new File(path).getName() + ".jpg";
		boolean saved = BitmapUtils.saveBitmap(bitmap, out, Bitmap.CompressFormat.JPEG, 80);
		// The bitmap is freed whether or not the save worked, because only a path is returned.
		bitmap.recycle();
		return saved ? out : path;
	}
}
