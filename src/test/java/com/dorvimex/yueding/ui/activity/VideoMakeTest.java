/*
 * Covers making a video. The start-up sync saves the server's video and music templates. The
 * recorder imports a picked file into the template screen, where a template or music can be
 * applied, and "next step" merges the result into the describe screen. Confirming there publishes
 * the video as a dynamic, a skill video, a competition entry or a tagged reply, depending on the
 * extras the recorder was opened with. publishFrom calls startAndSignIn, importToTemplateScreen
 * and mergeToDescribe in that order, so the sync has finished and a user is signed in before the
 * flow runs.
 */
package com.dorvimex.yueding.ui.activity;

import static com.dorvimex.yueding.login.LoginFlows.events;
import static com.dorvimex.yueding.login.LoginFlows.pump;
import static com.dorvimex.yueding.login.LoginFlows.reply;
import static com.dorvimex.yueding.login.LoginFlows.signIn;
import static com.dorvimex.yueding.login.LoginFlows.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.bean.NewsListResponse;
import com.dorvimex.yueding.bean.TagVideoResponse;
import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.bean2.VideoTag;
import com.dorvimex.yueding.database.DatabaseManager;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.AppStart;
import com.dorvimex.yueding.model.MusicTemplateManager;
import com.dorvimex.yueding.model.MyVideoManager;
import com.dorvimex.yueding.model.TemplateManager;
import com.dorvimex.yueding.model2.MediaItem;
import com.dorvimex.yueding.ui.ReleaseVideoView;
import com.dorvimex.yueding.utils.PreferenceUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Templates and music synced at start, template and music on a recorded video, merge, describe and publish, drafts. */
@RunWith(RobolectricTestRunner.class)
public class VideoMakeTest {
	static {
		// Runs once at class load, before any activity in these tests is built.
		TestServer.url();
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Application app = RuntimeEnvironment.getApplication();

	/** The app starts (its template sync runs) and a user signs in. */
	private static void startAndSignIn() throws InterruptedException {
		AppStart.launch();
		// Waits until the sync has stored video template 1 and music template 101, the entries
		// that later tests pick.
		pump(() -> TemplateManager.existsTemplate(1) && MusicTemplateManager.existsTemplate(101));
		signIn();
	}

	/** The recorder as the app opens it (with these extras), a picked video imported: the template screen it opens, ready. */
	private TemplateVideoDetailActivity importToTemplateScreen(Intent extras) throws Exception {
		FFmpegRecorderActivity recorder = RecorderImportTest.openRecorder(extras);
		File picked = tmp.newFile("picked.mp4");
		// The picked file holds 600 × 1024 = 614400 zero bytes, and the merge test later checks
		// that the merged file keeps that length.
		Files.write(picked.toPath(), new byte[600 * 1024]);
		// Hands the recorder the file's Uri with request code 0x4E21 and RESULT_OK, as the picker
		// would, and the recorder then starts the template screen.
		recorder.onActivityResult(0x4E21, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent intent = started(TemplateVideoDetailActivity.class);
		TemplateVideoDetailActivity a = Robolectric.buildActivity(TemplateVideoDetailActivity.class, intent).setup().get();
		// The helper returns only once loadingDialog has closed.
		pump(() -> !a.loadingDialog.isShowing());
		return a;
	}

	/** "Next step" on the template screen: the describe screen the app opens with the merged video. */
	private AddDescribeVideoActivity mergeToDescribe(TemplateVideoDetailActivity a) throws InterruptedException {
		a.findViewById(R.id.action_bar_txt_btn).performClick();
		// The merged video reaches the describe screen through the intent the template screen
		// started.
		return Robolectric.buildActivity(AddDescribeVideoActivity.class, started(AddDescribeVideoActivity.class)).setup().get();
	}

	private static View templateItem(TemplateVideoDetailActivity a, int templateId) {
		// Item i of templateAdapter is taken to be child i of templateItemsLayout, so the matching
		// index picks the on-screen item.
		for (int i = 0; i < a.templateAdapter.getCount(); i++) {
			if (((Template) a.templateAdapter.getItem(i)).getTemplateId() == templateId) {
				return a.templateItemsLayout.getChildAt(i);
			}
		}
		throw new AssertionError("no template " + templateId);
	}

	@Test
	public void startSavesTheServersTemplatesAndMusic() throws Exception {
		AppStart.launch();
		pump(() -> TemplateManager.existsTemplate(1) && MusicTemplateManager.existsTemplate(101));
		List<Template> videos = TemplateManager.queryTemplates(0, 10, 3);
		assertEquals(1, videos.size());
		assertEquals("心动", videos.get(0).getName());
		assertTrue(videos.get(0).getDownloadUrl().endsWith("/files/template_1.zip"));
		assertEquals("晴天", MusicTemplateManager.queryTemplates(0, 10, 3).get(0).getName());
		// The sync also sets the two new-template flags in preferences, which default to false
		// when the flags are absent.
		assertTrue(PreferenceUtil.getBoolean(app, "is_has_new_template_key", false));
		assertTrue(PreferenceUtil.getBoolean(app, "is_has_new_music_template_key", false));
	}

	@Test
	public void aDownloadedTemplateMergesWithTheImportedVideo() throws Exception {
		startAndSignIn();
		TemplateVideoDetailActivity a = importToTemplateScreen(null);
		View item = templateItem(a, 1);
		// The download label fetches template 1. Only once it is saved does a tap on the image
		// select it and make playInfo.b a local file.
		item.findViewById(R.id.default_hor_item_download_label).performClick();
		pump(() -> TemplateManager.isTemplateSaved(1));
		item.findViewById(R.id.default_hor_item_img).performClick();
		assertEquals(1, a.selectedTemplateId);
		assertTrue(new File(a.playInfo.b).isFile());
		String source = a.videoPath;

		AddDescribeVideoActivity d = mergeToDescribe(a);
		String merged = d.videoData.getTitle();
		// The merged file lies under mergedVideoDir and keeps the import's 614400 bytes, while the
		// imported source has been deleted.
		assertTrue(merged.startsWith(com.dorvimex.yueding.main.AppConfig.StoragePath.mergedVideoDir));
		assertEquals(600 * 1024, new File(merged).length());
		assertFalse(new File(source).exists());
	}

	@Test
	public void aFailedMergeSaysSoAndStaysOnTheTemplateScreen() throws Exception {
		startAndSignIn();
		TemplateVideoDetailActivity a = importToTemplateScreen(null);
		// The source can no longer be read: its path is a directory.
		File source = new File(a.videoPath);
		// delete() must free the path before mkdir() can take it; if either call returns false,
		// the setup itself fails.
		assertTrue(source.delete() && source.mkdir());
		a.findViewById(R.id.action_bar_txt_btn).performClick();
		pump(() -> ShadowToast.showedToast("合成视频失败，再试一次"));
		// After the failure toast the merge dialog is closed and the screen stays open.
		assertFalse(a.mergeDialog.isShowing());
		assertFalse(a.isFinishing());
	}

	@Test
	public void leavingTheTemplateScreenAsksFirst() throws Exception {
		TemplateVideoDetailActivity a = importToTemplateScreen(null);
		// Back does not leave at once: a confirmation dialog opens, and only its ok_btn finishes
		// the screen.
		a.onBackPressed();
		assertFalse(a.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		assertTrue(a.isFinishing());
		assertTrue(new File(a.videoPath).isFile()); // an imported copy is kept; only a shot video is deleted
	}

	/** Pulled before any music is saved (a new database), the chooser keeps just its "no music" row. */
	@Test
	public void musicChooserRefreshesWithNoMusicSaved() throws Exception {
		DatabaseManager.release();
		ChoiceMusicActivity m = Robolectric.buildActivity(ChoiceMusicActivity.class).setup().get();
		new MusicPullListener(m).onRefresh();
		assertEquals(1, m.adapter.getCount());
	}

	@Test
	public void pickedMusicComesBackToTheTemplateScreen() throws Exception {
		startAndSignIn();
		TemplateVideoDetailActivity a = importToTemplateScreen(null);
		// The volume control stays disabled until a music track is chosen.
		assertFalse(a.findViewById(R.id.template_voice_volume).isEnabled());
		a.findViewById(R.id.template_voice_sel_music_btn).performClick();
		Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
		ChoiceMusicActivity m = Robolectric.buildActivity(ChoiceMusicActivity.class, request).setup().get();
		// Position 0 is the chooser's no-music row, so the first saved music, 晴天, is at position
		// 1.
		assertEquals("晴天", ((Template) m.adapter.getItem(1)).getName());
		View row = m.adapter.getView(1, null, (ViewGroup) m.findViewById(R.id.default_pulllistview));
		row.findViewById(R.id.choice_music_download).performClick();
		// The download counts as done once the template has a local save path.
		pump(() -> MusicTemplateManager.getTemplateById(101).getLocalSavePath() != null);
		row.findViewById(R.id.choice_music_item_root).performClick();
		// action_bar_txt_btn_2 confirms the choice and finishes the chooser with a result.
		m.findViewById(R.id.action_bar_txt_btn_2).performClick();
		assertTrue(m.isFinishing());

		// Robolectric does not deliver the result by itself; receiveResult passes the chooser's
		// result code and intent to the template screen, as onActivityResult would receive them.
		shadowOf(a).receiveResult(request, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
		assertTrue(a.musicPath.endsWith("music101.mp3"));
		assertTrue(new File(a.musicPath).isFile());
		assertTrue(a.findViewById(R.id.template_voice_volume).isEnabled());

		// Reopened, the chooser marks that music; finishing without a tap keeps it.
		a.findViewById(R.id.template_voice_sel_music_btn).performClick();
		request = shadowOf(a).getNextStartedActivityForResult().intent;
		m = Robolectric.buildActivity(ChoiceMusicActivity.class, request).setup().get();
		m.findViewById(R.id.action_bar_txt_btn_2).performClick();
		shadowOf(a).receiveResult(request, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
		assertTrue(a.musicPath.endsWith("music101.mp3"));
	}

	@Test
	public void aDescribedVideoIsPublishedAsADynamic() throws Exception {
		List<Integer> seen = events();
		publishFrom(null);
		pump(() -> ShadowToast.showedToast("视频发布成功"));
		// containsAll only requires these message codes to appear among those posted during
		// publishing, in any order and alongside any others.
		assertTrue(seen.containsAll(List.of(100016, 100015, 100018)));

		// The dynamics list is fetched again through ApiManager and scanned for the new
		// description.
		NewsListResponse news = reply(l -> ApiManager.getInstance().loadByType(l, 0));
		boolean found = false;
		for (NewsListResponse.NewsEntry e : news.getNewsList()) {
			// The |= operator keeps found true once any entry has matched.
			found |= "我的新视频".equals(e.getNews().getComment());
		}
		assertTrue(found);
	}

	/** Describes the video the recorder (opened with these extras) imported, merged without a template, and confirms. */
	private AddDescribeVideoActivity publishFrom(Intent recorderExtras) throws Exception {
		startAndSignIn();
		AddDescribeVideoActivity d = mergeToDescribe(importToTemplateScreen(recorderExtras));
		((EditText) d.findViewById(R.id.add_describe_video_edit)).setText("我的新视频");
		d.findViewById(R.id.add_describe_video_confirm).performClick();
		return d;
	}

	@Test
	public void aNewSkillsVideoIsKeptForTheSkillForm() throws Exception {
		List<Integer> seen = events();
		publishFrom(new Intent().putExtra("is_add_skill", true));
		// The test waits for message 100039 before reading the preference that the skill flow
		// writes.
		pump(() -> seen.contains(100039));
		// The stored text must contain both the description and a server /files/ path.
		String kept = PreferenceUtil.getString(app, "add_skill_upload_videobean", null);
		assertTrue(kept.contains("我的新视频"));
		assertTrue(kept.contains("/files/"));
	}

	@Test
	public void aCompetitionEntryJoinsTheCompetition() throws Exception {
		// The same competition 21 and the same extras that the join flow passes.
		publishFrom(new Intent().putExtra("is_competition_join", true).putExtra("competition_id", 21L));
		pump(() -> ShadowToast.showedToast("参赛成功，请等待审核"));
	}

	@Test
	public void anAutoReplyVideoIsSavedUnderItsTag() throws Exception {
		publishFrom(new Intent().putExtra("tag_id", 2));
		pump(() -> ShadowToast.showedToast("视频发布成功"));
		TagVideoResponse tags = reply(l -> ApiManager.getInstance().loadCategory(l, 10));
		for (VideoTag tag : tags.getTagVideos()) {
			// Only tag 2 may count the new video; every other tag must still count 0.
			assertEquals(tag.getTagId() == 2 ? 1 : 0, tag.getVideoCount());
		}
	}

	private ReleaseVideoView releaseScreen(MediaItem video) {
		// The MediaItem under data_key and enter_type_key 1 set up the release screen, whose
		// ReleaseVideoView is the first child of default_content_frame.
		Intent intent = new Intent(app, ReleaseVideoActivity.class).putExtra("data_key", video).putExtra("enter_type_key", 1);
		ReleaseVideoActivity a = Robolectric.buildActivity(ReleaseVideoActivity.class, intent).setup().get();
		return (ReleaseVideoView) ((ViewGroup) a.findViewById(R.id.default_content_frame)).getChildAt(0);
	}

	@Test
	public void aDraftIsSavedThenReleasedWithItsUploadProgress() throws Exception {
		startAndSignIn();
		File clip = tmp.newFile("clip.mp4");
		// 300 × 1024 = 307200 bytes, a length checked again on the saved draft.
		Files.write(clip.toPath(), new byte[300 * 1024]);
		MediaItem video = new MediaItem();
		video.setTitle(clip.getPath());
		VideoInfo info = new VideoInfo();
		info.setVideoUrl(clip.getPath());
		info.setComment("草稿");
		video.setVideoInfo(info);

		// Nothing on the screen saves a draft; the view's saveVideo() does. Drafts are read by USER_ID, which holds the duration (0).
		releaseScreen(video).saveVideo();
		// The test polls until queryVideos returns a non-null list, meaning the draft has been
		// written.
		pump(() -> MyVideoManager.queryVideos(0, 10, 0) != null);
		MediaItem draft = MyVideoManager.queryVideos(0, 10, 0).get(0);
		assertEquals(300 * 1024, new File(draft.getTitle()).length());
		assertEquals("草稿", draft.getVideoInfo().getComment());

		// Releasing the draft starts VideoDetailByIdActivity with the id under enter_id_key, which
		// must be positive.
		releaseScreen(draft).findViewById(R.id.relese_video_btn).performClick();
		Intent detail = started(VideoDetailByIdActivity.class);
		assertTrue(detail.getLongExtra("enter_id_key", 0) > 0);
		MediaItem uploaded = MyVideoManager.queryVideos(0, 10, 0).get(0);
		assertEquals(1, uploaded.getWidth()); // UPLOAD_STATE
		assertEquals(100, uploaded.getHeight()); // UPLOAD_PERCENT
	}

	@Test
	public void aBlankDescriptionUploadsNothing() throws Exception {
		startAndSignIn();
		AddDescribeVideoActivity d = mergeToDescribe(importToTemplateScreen(null));
		((EditText) d.findViewById(R.id.add_describe_video_edit)).setText("   ");
		d.findViewById(R.id.add_describe_video_confirm).performClick();
		// Three spaces count as blank, so confirming is refused with this toast.
		assertEquals("视频描述不能为空哦", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no upload dialog
	}
}
