/*
 * Drives the recorder's import path under Robolectric. Each test builds the recorder on a shadowed
 * device with one back camera and a high-quality camcorder profile. It then hands the recorder a
 * 600 KB file as the picked video. It checks that the "正在导入..." dialog is up straight away and
 * gone once the success or failure toast appears. The static openRecorder is shared with tests
 * that start the recorder from an order's intent.
 */
package com.dorvimex.yueding.ui.activity;

import static com.dorvimex.yueding.login.LoginFlows.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Importing a picked video on the recorder: the import callbacks close the "正在导入..." dialog. */
@RunWith(RobolectricTestRunner.class)
public class RecorderImportTest {

	/**
	 * Gives each test a fresh folder, so the picked file never outlives its test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private FFmpegRecorderActivity activity;

	@Before
	public void openRecorder() {
		activity = openRecorder(null);
	}

	/** A device with a back camera, then the recorder as the app opens it (with the intent's extras, when given). */
	static FFmpegRecorderActivity openRecorder(Intent intent) {
		// Camera id 0 and its profile are registered before the activity is built, so they are in
		// place when setup() creates the recorder.
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
				ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_HIGH, 2, 2, 1200000, 30, 640, 480, 3, 64000, 44100, 1));
		return Robolectric.buildActivity(FFmpegRecorderActivity.class, intent).setup().get();
	}

	/** Hands the recorder a picked file as the video chooser would, then waits for the import's toast. */
	private void importAndWaitFor(String toast) throws Exception {
		File picked = tmp.newFile("picked.mp4");
		// Writes 600 × 1024 = 614,400 zero bytes; the success test compares the output's length
		// against this same figure.
		Files.write(picked.toPath(), new byte[600 * 1024]);
		// Calls the result handler directly with request code 0x4E21 instead of going through a
		// started chooser. The dialog must be showing right after this call, before any pumping.
		activity.onActivityResult(0x4E21, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		pump(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void importCopiesTheVideoAndClosesTheDialog() throws Exception {
		importAndWaitFor("导入完成  !");
		assertEquals(600 * 1024, new File(activity.outputPath).length());
	}

	@Test
	public void aFailedImportClosesTheDialog() throws Exception {
		// The output cannot be written: its path is a directory.
		assertTrue(new File(activity.outputPath).mkdirs());
		// Awaits the failure toast instead of the success one; importAndWaitFor still requires the
		// dialog to be closed afterwards.
		importAndWaitFor("导入出错 !  !");
	}
}
