/*
 * Stateless Bitmap helpers. The decoders return null on an IOException instead of throwing, and
 * the writers return a boolean; streams are always closed through AppUtils.closeStream in finally.
 * The blur is built from two one-dimensional passes over an int pixel array, each of which
 * transposes its output. Callers own every bitmap returned and can free it with recycle.
 */
package com.dorvimex.yueding.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.widget.ImageView;

import com.dorvimex.yueding.main.MainApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers: decode from a path or a content Uri, save, scale, blur and recycle.
 */
public class BitmapUtils {

	private static final String TAG = "BitmapUtils";

	/**
	 * Writes bitmap to path (parent folders created); returns whether it was written.
	 */
	public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
		if (bitmap == null) {
			return false;
		}
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// compress returns false when the bitmap cannot be written; the stream is still closed
			// in finally, on success, failure or exception.
			return bitmap.compress(format, quality, out);
		} catch (IOException e) {
			Logger.e(TAG, e.getMessage());
			return false;
		} finally {
			AppUtils.closeStream(out);
		}
	}

	/**
	 * Decodes the content at uri, keeping one pixel in sample per side; null when it cannot be read.
	 */
	public static Bitmap decodeUri(Context context, Uri uri, int sample) {
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// An inSampleSize of 2 halves each side, giving a quarter of the pixels; values below
			// 1 are treated as 1.
			options.inSampleSize = sample;
			// decodeStream returns null, without an exception, for data it cannot decode as an
			// image.
			return BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			Logger.e(TAG, e.getMessage());
			return null;
		} finally {
			AppUtils.closeStream(in);
		}
	}

	public static Bitmap decodeUri(Uri uri, Context context) {
		return decodeUri(context, uri, 1);
	}

	public static Bitmap loadBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * The image in the app's assets under name; null when it cannot be read.
	 */
	public static Bitmap loadFromAssets(String name) {
		InputStream in = null;
		try {
			in = MainApp.getInstance().getAssets().open(name);
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			Logger.e(TAG, e.getMessage());
			return null;
		} finally {
			AppUtils.closeStream(in);
		}
	}

	public static Bitmap scale(Bitmap bitmap, float scale) {
		// Each side is truncated and kept at least 1, so a 10x3 bitmap at 0.2 becomes 2x1 instead
		// of failing on a height of 0; true asks for filtered scaling.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
				Math.max(1, (int) (bitmap.getHeight() * scale)), true);
	}

	/**
	 * A round copy of bitmap (the centred circle), as used for a logo.
	 */
	public static Bitmap processBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The opaque circle is drawn first, and SRC_IN then keeps the bitmap's pixels only inside
		// it, leaving the corners transparent. The bitmap is offset by half its surplus, so a
		// 300x200 source is drawn at x -50 and its middle 200x200 square is kept.
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
		return out;
	}

	/**
	 * A box-blurred copy of bitmap; radius is in pixels.
	 */
	public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		// The first pass blurs the rows and writes an h-by-w transpose. The second pass is given h
		// as the width, so it blurs the former columns and transposes back to w-by-h, which
		// matches out's layout.
		pix = blurPass(pix, w, h, radius);
		pix = blurPass(pix, h, w, radius);
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(pix, 0, w, 0, 0, w, h);
		return out;
	}

	/**
	 * Blurs each row of a w-by-h image and writes the result transposed (h-by-w), so two passes
	 * blur both directions.
	 */
	private static int[] blurPass(int[] in, int w, int h, int radius) {
		int[] out = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// The window is cut at the image's edges, not padded, so n shrinks there. For
				// example, with radius 2 the pixel at x 0 averages 3 pixels, while one in the
				// middle averages 5. n is never 0 because x itself is always inside the window.
				for (int k = Math.max(0, x - radius); k <= Math.min(w - 1, x + radius); k++) {
					int c = in[y * w + k];
					// The unsigned shift keeps alpha in 0 to 255 when the top bit is set; the
					// other channels are masked after a signed shift.
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
					n++;
				}
				// Writing to x*h+y stores the pixel at row x of an h-wide image, which is the
				// transpose.
				out[x * h + y] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
			}
		}
		return out;
	}

	/**
	 * Shows a blurred copy of bitmap in view.
	 */
	public static void displayBitmap(Context context, Bitmap bitmap, ImageView view) {
		// The radius is 10 dp converted to pixels for the screen's density. A new bitmap is shown,
		// and the source bitmap is not changed.
		view.setImageBitmap(blurBitmap(bitmap, ScreenUtils.dpToPx(10)));
	}

	/**
	 * Bytes the pixels take; 0 for null.
	 */
	public static int getBitmapSize(Bitmap bitmap) {
		if (bitmap == null) {
			return 0;
		}
		// rowBytes includes any row padding, so this is the allocated size. For example, a 100x100
		// ARGB_8888 bitmap gives 400 * 100 = 40000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	public static void recycle(Bitmap bitmap) {
		// Skips null and already recycled bitmaps, so calling this twice is harmless.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
