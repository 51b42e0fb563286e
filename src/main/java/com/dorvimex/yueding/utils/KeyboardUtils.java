/*
 * Helpers for the soft keyboard and for a capture-or-pick-then-crop flow. The camera and crop
 * outputs go into AppConfig.StoragePath.cropDir, which is created before each launch. The flow
 * continues when the activity passes the camera photo to processCapturedPhoto and the picked Uri
 * to cropImage. pickPhoto stores the crop size in static fields that the next cropImage reads, so
 * a camera crop uses whatever size the last pick set, or 480 by 480 when none has.
 */
package com.dorvimex.yueding.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorvimex.yueding.main.AppConfig;

import java.io.File;

/**
 * Soft keyboard, camera, gallery and crop helpers. The results come back to onActivityResult
 * with request codes REQUEST_CAMERA (30000), REQUEST_CROP (30001) and REQUEST_PICK (30002); the
 * crop result's data Uri is the cropped file.
 */
public class KeyboardUtils {

	public static final int REQUEST_CAMERA = 30000;
	public static final int REQUEST_CROP = 30001;
	public static final int REQUEST_PICK = 30002;

	/** Size of the cropped image, set by the gallery pick. */
	private static int cropWidth = 480;
	/**
	 * Both fields are static, so they are shared across calls and activities and keep their values
	 * until the next pickPhoto.
	 */
	private static int cropHeight = 480;

	public static void hideKeyboard(Activity activity) {
		// Without a focused view there is no window token to hide the keyboard from, so nothing
		// happens.
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** Where the camera writes its photo. */
	public static String getCaptureFilePath() {
		// The name is fixed, so each capture overwrites the previous one.
		return AppConfig.StoragePath.cropDir + "capture.jpg";
	}

	public static Uri getCaptureUri() {
		return Uri.fromFile(new File(getCaptureFilePath()));
	}

	public static void startCamera(Activity activity) {
		// The folder is made first so the output file has a place to be written.
		new File(AppConfig.StoragePath.cropDir).mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getCaptureUri());
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	/**
	 * Opens the gallery; the picked photo is later cropped to width by height.
	 */
	public static void pickPhoto(Activity activity, int width, int height) {
		cropWidth = width;
		cropHeight = height;
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_PICK);
	}

	/**
	 * Opens the system crop screen on uri; the square result is written to the crop folder.
	 */
	public static void cropImage(Activity activity, Uri uri) {
		new File(AppConfig.StoragePath.cropDir).mkdirs();
		// A time-stamped name gives each crop a new file, so an earlier result is not overwritten.
		Uri output = Uri.fromFile(new File(AppConfig.StoragePath.cropDir + "crop_" + System.currentTimeMillis() + ".jpg"));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// Equal aspectX and aspectY lock the crop frame to a square, and outputX and outputY set
		// the result's size in pixels.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", cropWidth);
		intent.putExtra("outputY", cropHeight);
		// return-data false asks for the result to be written to the EXTRA_OUTPUT file instead of
		// coming back as a bitmap in the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
		activity.startActivityForResult(intent, REQUEST_CROP);
	}

	/** A photo the camera wrote to path goes on to the crop screen. */
	public static void processCapturedPhoto(Activity activity, String path) {
		cropImage(activity, Uri.fromFile(new File(path)));
	}

	/**
	 * Copies the image at path into the crop folder (so cropping never touches the gallery file)
	 * and returns the copy's path; the original path when it cannot be copied.
	 */
	public static String normalizePath(String path) {
		if (path == null) {
			return null;
		}
		String copy = AppConfig.StoragePath.cropDir + "src_" + new File(path).getName();
		// The copy is named after the source file, so two sources with the same name share one
		// copy path.
		return FileUtils.copyFile(path, copy) ? copy : path;
	}
}
