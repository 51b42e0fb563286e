package com.dorvimex.yueding.model.capture;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The template merge as MergeVideoTask starts it: the listener that closes the merge dialog hears
 * 2 (done) or 3 (failed).
 */
@RunWith(RobolectricTestRunner.class)
public class FFmpegMegerHelperTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final List<Integer> events = new ArrayList<>();

	private int merge(File video, File out) {
		// Arguments in MergeVideoTask's order: source, loop, loop mask, music, output, watermark, volume.
		return FFmpegHelpers.getMergerHelper().startMerge(video.getPath(), null, null, null, out.getPath(), null, 50,
				(event, param) -> events.add(event));
	}

	@Test
	public void mergeWritesTheOutputAndReportsDone() throws Exception {
		File video = tmp.newFile("source.mp4");
		Files.write(video.toPath(), new byte[] {1, 2, 3});
		File out = new File(tmp.getRoot(), "merged.mp4");

		assertEquals(0, merge(video, out));
		assertEquals(Arrays.asList(FFmpegMegerHelper.MergeListener.MERGE_SUCCESS), events);
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(out.toPath()));
	}

	@Test
	public void mergeOfAMissingSourceReportsFailure() {
		File out = new File(tmp.getRoot(), "merged.mp4");

		assertEquals(-1, merge(new File(tmp.getRoot(), "missing.mp4"), out));
		assertEquals(Arrays.asList(FFmpegMegerHelper.MergeListener.MERGE_FAILURE), events);
	}
}
