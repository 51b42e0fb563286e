/*
 * Robolectric tests that drive the video detail page, the full-screen player and the full-screen
 * photo screen against TestServer, asserting on the activities' package-visible fields and views.
 * Helpers open the page from an intent and wait until its comment adapter exists, then read
 * comments through the unwrapped adapter and the page header from the list's header views.
 * Playback tests fake media through ShadowMediaPlayer and hand the player its surface by hand. A
 * rise in the player's play count is taken as proof that the play report's reply arrived. Counts
 * are compared with values read earlier in the same test rather than with fixed numbers.
 */
package com.dorvimex.yueding.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.dorvimex.yueding.login.LoginFlows.pump;
import static com.dorvimex.yueding.login.LoginFlows.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.view.TextureView;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.bean2.ChatMessage2;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.itemview.CommentListItemView;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.login.LoginFlows;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.PlaySettingPrefs;
import com.dorvimex.yueding.model.share.SinaWeiboShareActivity;
import com.dorvimex.yueding.ui.adapter.CommentListAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.IntentFactory;
import com.dorvimex.yueding.video.widget.VideoPlayView;
import com.dorvimex.yueding.videoplay.newwidget.NewVideoPlayView;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The video detail page (and the full-screen player), against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
	static {
		// Runs once when the class loads, so TestServer is set up before any activity in these
		// tests builds a request.
		TestServer.url();
	}

	/**
	 * The Robolectric application of the running test, used as the context for every intent that
	 * opens a screen here.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private static void login() throws InterruptedException {
		// Gives the app a signed-in session, which comment, like and collect need;
		// commentNeedsLogin and the share and playback tests leave it out.
		LoginFlows.signIn();
	}

	/** The page as a feed card opens it (ui/adapter/VideoItemClickListener), loaded with its comments. */
	private VideoDetailByIdActivity open(long videoId) throws InterruptedException {
		// The page opened this way still ends with videoType TYPE_ORDER for video 11 (see
		// detailPageShowsAnOrdersVideoAndItsStar), so that field does not simply echo this extra.
		return open(videoId, VideoDetailByIdActivity.TYPE_DYNAMIC);
	}

	private VideoDetailByIdActivity open(long videoId, int type) throws InterruptedException {
		Intent intent = new Intent(app, VideoDetailByIdActivity.class);
		// These literal keys must match the names the page reads its video id and entry type from.
		intent.putExtra("enter_id_key", videoId);
		intent.putExtra("enter_type_key", type);
		// setup() takes the activity through create, start, postCreate, resume and visible, so its
		// first loads have been started when this returns.
		VideoDetailByIdActivity a = Robolectric.buildActivity(VideoDetailByIdActivity.class, intent).setup().get();
		// without moving the clock, so the page's delayed autoplay waits for the test
		pumpUntil(() -> comments(a) != null);
		return a;
	}

	private static Adapter comments(VideoDetailByIdActivity a) {
		// listView can still be null while the page is loading; returning null instead of throwing
		// lets this be polled as the readiness check in open().
		Adapter ad = a.listView == null ? null : a.listView.getAdapter();
		// ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are added;
		// unwrapping yields the comment adapter itself, so positions count comments only.
		if (ad instanceof HeaderViewListAdapter) {
			ad = ((HeaderViewListAdapter) ad).getWrappedAdapter();
		}
		return ad;
	}

	/** The page's own header (video, author, like and share) among the list's headers. */
	private static View header(VideoDetailByIdActivity a) {
		// Header views occupy the first getHeaderViewsCount() positions of the wrapping adapter,
		// which returns the header view itself; the one holding the user-name view is the page's
		// own, and other headers are skipped.
		for (int i = 0; i < a.listView.getHeaderViewsCount(); i++) {
			View v = a.listView.getAdapter().getView(i, null, a.listView);
			if (v.findViewById(R.id.video_detail_item_header_user_name) != null) {
				return v;
			}
		}
		// Failing loudly here keeps a page whose header was never added from passing on a null
		// view.
		throw new AssertionError("no header");
	}

	private static List<String> commentTexts(VideoDetailByIdActivity a) {
		List<String> out = new ArrayList<>();
		Adapter ad = comments(a);
		// Before a CommentListAdapter is in place the result is an empty list, so this can sit
		// inside pump conditions without throwing.
		if (ad instanceof CommentListAdapter) {
			for (int i = 0; i < ad.getCount(); i++) {
				// Only the text is kept, so two comments with the same text cannot be told apart;
				// tests that look one up by text make it unique with System.nanoTime().
				out.add(((ChatMessage2) ad.getItem(i)).getContent());
			}
		}
		return out;
	}

	private static void send(VideoDetailByIdActivity a, String text) {
		// Goes through the operate bar as a user would, so the page's own checks (blank input,
		// login) run before anything is posted.
		a.operateBarView.setInputText(text);
		a.operateBarView.findViewById(R.id.default_input_edit_commit_btn).performClick();
	}

	/** Waits for the play report's reply (it sets the server's count). */
	private static void answered(VideoPlayView player, long before) throws InterruptedException {
		// Polls until the player's VideoInfo count exceeds before: with before 7 it waits for 8 or
		// more, which only the reply's count can supply.
		pump(() -> player.getVideoInfo().getPlayCount() > before);
	}

	/** The page with autoplay on, its player playing and its play report answered (the reply refreshes the count shown). */
	private VideoDetailByIdActivity playing(long videoId) throws InterruptedException {
		// Every media source reports 15000 ms duration and no preparation delay, so the shadow
		// player prepares and plays without a real file.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
		// Stored before the page opens so the page finds it when it starts.
		PlaySettingPrefs.setPlaySetting(app, 1);
		VideoDetailByIdActivity a = open(videoId);
		// Read before the surface exists, so a later rise can only come from the report of this
		// play.
		long plays = a.videoInfo.getPlayCount();
		// The surface is given only after open() returns, so playback starts here and not while
		// the page is still loading.
		surfaceReady(a.videoPlayView);
		pump(() -> a.videoPlayView.getState() == VideoPlayView.STATE_PLAYING);
		answered(a.videoPlayView, plays);
		return a;
	}

	/** The window hands the player view its surface (Robolectric draws nothing, so the test does it). */
	private static void surfaceReady(VideoPlayView player) {
		TextureView tv = (TextureView) player.findViewById(R.id.video_surface);
		// Calls the listener the player registered on its TextureView with a fresh SurfaceTexture
		// and a 480x640 size, as a window would after layout; the player must already be inflated
		// for the listener to be set.
		tv.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 640);
	}

	@Test
	public void detailPageShowsAnOrdersVideoAndItsStar() throws Exception {
		VideoDetailByIdActivity a = open(11);
		View header = header(a);
		// Opened with the default TYPE_DYNAMIC, yet the page settles on TYPE_ORDER for this video.
		assertEquals(VideoDetailByIdActivity.TYPE_ORDER, a.videoType);
		assertEquals("阿杰", ((TextView) header.findViewById(R.id.video_detail_item_header_user_name)).getText().toString());
		assertEquals("一首小情歌", ((TextView) header.findViewById(R.id.video_detail_item_header_info_video_desc)).getText().toString());
	}

	@Test
	public void detailPageShowsACompetitionEntryWithItsCompetition() throws Exception {
		// Here the entry type given matches the type expected back, with the competition name
		// shown in the plot view.
		VideoDetailByIdActivity a = open(12, VideoDetailByIdActivity.TYPE_WORK);
		View header = header(a);
		assertEquals(VideoDetailByIdActivity.TYPE_WORK, a.videoType);
		assertEquals("阿杰", ((TextView) header.findViewById(R.id.video_detail_item_header_user_name)).getText().toString());
		assertEquals("街舞挑战赛", ((TextView) header.findViewById(R.id.video_detail_item_header_plot)).getText().toString());
	}

	@Test
	public void playingReportsThePlayAndOnlyOnePlayerPlaysAtATime() throws Exception {
		VideoDetailByIdActivity a = playing(11);
		// The count after the page's own report was answered, so answered() below proves the
		// full-screen player sent a second report.
		long reported = a.videoInfo.getPlayCount();
		// as ui/adapter/FullscreenVideoListener opens the full-screen player
		Intent intent = new Intent(app, VideoFullscreenActivity.class).putExtra(VideoFullscreenActivity.EXTRA_VIDEO, a.videoInfo);
		VideoFullscreenActivity f = Robolectric.buildActivity(VideoFullscreenActivity.class, intent).setup().get();
		surfaceReady(f.videoPlayView);
		pump(() -> f.videoPlayView.getState() == VideoPlayView.STATE_PLAYING);
		// Starting the full-screen player for the same video must stop the page's player, leaving
		// it in STATE_STOPPED rather than paused or playing.
		assertEquals(VideoPlayView.STATE_STOPPED, a.videoPlayView.getState());
		answered(f.videoPlayView, reported);
	}

	@Test
	public void autoplaySetToNeverLeavesTheCover() throws Exception {
		// Set before open() so the page reads it on start.
		PlaySettingPrefs.setPlaySetting(app, 2);
		VideoDetailByIdActivity a = open(11);
		surfaceReady(a.videoPlayView);
		// Moves the main looper's clock two seconds so any delayed autoplay would have run; the
		// state staying STATE_INIT shows it did not.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(VideoPlayView.STATE_INIT, a.videoPlayView.getState());
	}

	@Test
	public void commentIsPostedListedAndDeleted() throws Exception {
		login();
		VideoDetailByIdActivity a = open(11);
		// The nanoTime suffix makes the text unique, so contains and indexOf find this comment and
		// not one posted in an earlier run.
		String text = "好听 " + System.nanoTime();
		send(a, text);
		pump(() -> commentTexts(a).contains(text));

		Adapter ad = comments(a);
		// commentTexts and the adapter come from the same unwrapped adapter, so this index is also
		// the adapter position.
		int row = commentTexts(a).indexOf(text);
		((CommentListItemView) ad.getView(row, null, a.listView)).layout.performLongClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.ok_btn).performClick();
		pump(() -> !commentTexts(a).contains(text));
	}

	@Test
	public void secondCommentCountsInTheHeader() throws Exception {
		login();
		VideoDetailByIdActivity a = open(12);
		// Only comments already loaded are counted; with 3 shown, the header must read "全部评论 (5)"
		// after the two posts.
		int before = commentTexts(a).size();
		send(a, "第一条");
		// Waiting for the first comment to be listed keeps the two posts from overlapping.
		pump(() -> commentTexts(a).contains("第一条"));
		send(a, "第二条");
		pump(() -> commentTexts(a).contains("第二条"));
		assertEquals("全部评论 (" + (before + 2) + ")", a.commentCountView.getText().toString());
	}

	@Test
	public void blankCommentIsRefused() throws Exception {
		login();
		VideoDetailByIdActivity a = open(11);
		send(a, "   ");
		assertEquals(a.getString(R.string.comment_view_no_input), ShadowToast.getTextOfLatestToast());
		// The toast and the untouched input show the whitespace-only text was refused before
		// posting and not cleared.
		assertEquals("   ", a.operateBarView.getInputEdit().getText().toString());
	}

	/** Comments come a page at a time; the list's footer brings the next page (the server pages by offset). */
	@Test
	public void theFooterLoadsTheNextPageOfComments() throws Exception {
		// A fresh user with a nanoTime name, so its new video holds only the comments posted
		// below.
		JsonObject author = TestServer.login("d3page" + System.nanoTime());
		long video = TestServer.call(1501, author, "\"news\":{\"videoInfo\":{\"videoUrl\":\"" + TestServer.url() + "/files/video12.mp4\"}}")
				.get("videoId").getAsLong();
		// Twelve comments: a first page of 10, as the next assertion expects, plus 2 left for the
		// footer to fetch.
		for (int i = 1; i <= 12; i++) {
			TestServer.call(2203, author, "\"videoId\":" + video + ",\"content\":\"第" + i + "条\"");
		}
		VideoDetailByIdActivity a = open(video);
		assertEquals(10, commentTexts(a).size());
		Adapter list = a.listView.getAdapter();
		// The last position of the wrapping adapter is the footer, so clicking its view asks for
		// the next page.
		list.getView(list.getCount() - 1, null, a.listView).performClick();
		// 10 shown plus the remaining 2 gives 12.
		pump(() -> commentTexts(a).size() == 12);
		// Checking both the first and the last text shows both pages were kept, without depending
		// on the order the server returns them in.
		assertTrue(commentTexts(a).contains("第1条") && commentTexts(a).contains("第12条"));
	}

	@Test
	public void commentNeedsLogin() throws Exception {
		VideoDetailByIdActivity a = open(11);
		// Without login() the send goes to LoginActivity, read from the activities the page
		// started.
		send(a, "你好");
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void likeCountsOnceAndIsKept() throws Exception {
		login();
		// The page is opened only to get the video as the server returns it; the like is tested on
		// the full-screen player.
		VideoInfo video = open(12).videoInfo;
		long before = video.getLikeCount();
		// as ui/adapter/FullscreenVideoListener opens the full-screen player
		Intent intent = new Intent(app, VideoFullscreenActivity.class).putExtra(VideoFullscreenActivity.EXTRA_VIDEO, video);
		VideoFullscreenActivity f = Robolectric.buildActivity(VideoFullscreenActivity.class, intent).setup().get();
		View praise = f.findViewById(R.id.video_fullscreen_operate_praise);
		TextView count = (TextView) praise.findViewById(R.id.operate_right_text_item_hign);
		praise.performClick();
		// Waits until the main model records a praise for this id before the count is read.
		pump(() -> MainApp.getInstance().getMainModel().isPraised((int) video.getId()));
		// The shown count is the earlier count plus one, formatted the way the player formats
		// counts.
		assertEquals(AppUtils.formatCountChinese((int) before + 1), count.getText().toString());

		praise.performClick();
		// A second tap, then one second of clock, must leave the count at before + 1: a like
		// counts once per user.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(AppUtils.formatCountChinese((int) before + 1), count.getText().toString());
		// A newly opened page reads the count from the server, so this shows the single like was
		// stored there.
		assertEquals(before + 1, open(12).videoInfo.getLikeCount());
	}

	@Test
	public void collectTogglesOnTheDetailPage() throws Exception {
		login();
		VideoDetailByIdActivity a = open(12);
		View collect = header(a).findViewById(R.id.video_detail_item_header_like);
		TextView label = (TextView) collect.findViewById(R.id.operate_right_text_item);
		// The label starts as the not-collected text, so the click below is a real change of
		// state.
		assertEquals(a.getString(R.string.operate_item_collect), label.getText().toString());
		collect.performClick();
		pump(() -> a.getString(R.string.operate_item_already_collect).equals(label.getText().toString()));
		// a reopened page shows the stored collection
		View again = header(open(12)).findViewById(R.id.video_detail_item_header_like);
		TextView shown = (TextView) again.findViewById(R.id.operate_right_text_item);
		assertEquals(a.getString(R.string.operate_item_already_collect), shown.getText().toString());
		// Tapping on the reopened page removes the collection, and its label goes back to the
		// plain collect text.
		again.performClick();
		pump(() -> a.getString(R.string.operate_item_collect).equals(shown.getText().toString()));
	}

	@Test
	public void shareToWeiboCarriesTheVideoLink() throws Exception {
		VideoDetailByIdActivity a = open(12);
		header(a).findViewById(R.id.video_detail_item_header_share).performClick();
		// The share button opens a chooser dialog; its share_id_sina button starts
		// SinaWeiboShareActivity with the link and text as extras.
		ShadowDialog.getLatestDialog().findViewById(R.id.share_id_sina).performClick();
		Intent sent = shadowOf(a).getNextStartedActivity();
		assertEquals(SinaWeiboShareActivity.class.getName(), sent.getComponent().getClassName());
		// Only the prefix is checked: the server address, the share page and videoId=12, followed
		// by further parameters.
		assertTrue(sent.getStringExtra("share_target_url_key").startsWith(TestServer.url() + "/jx/newShare/share.jsp?videoId=12&"));
		assertTrue(sent.getStringExtra("share_cnt_key").contains("分享了一段 @阿杰 的精彩视频！"));
		// Sharing leaves the detail page open behind the share screen.
		assertFalse(a.isFinishing());
	}

	@Test
	public void aPhotoOpensFullScreenFromTheServerAndATapCloses() throws Exception {
		// as a chat picture (ui/adapter/ShareImageListener) opens it
		IntentFactory.openPicture(app, TestServer.url() + "/files/star1.png");
		// openPicture starts the screen through the application, so the intent is read from the
		// app's shadow and used to build the activity.
		PhotoFullScreenActivity p = Robolectric.buildActivity(PhotoFullScreenActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		ImageView photo = (ImageView) p.findViewById(R.id.photo_fullscreen);
		// Waits until a decoded bitmap of the expected width replaces whatever the view showed
		// while loading.
		pump(() -> photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 8);
		p.findViewById(R.id.photo_fullscreen_layout).performClick();
		assertTrue(p.isFinishing());
	}

	@Test
	public void aChatVideoPlaysInlineAndStopsThePagesPlayer() throws Exception {
		VideoDetailByIdActivity a = playing(11);
		// a received chat video, bound as ui/adapter/ChatMessageAdapter binds it, then its play icon tapped
		VideoInfo clip = new VideoInfo();
		clip.setVideoUrl(TestServer.url() + "/files/video12.mp4");
		clip.setWidth(480);
		clip.setHeight(480);
		NewVideoPlayView inline = new NewVideoPlayView(a);
		inline.bindVideo(clip);
		((TextureView) inline.findViewById(R.id.video_surface_new)).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 480);
		inline.findViewById(R.id.state_icon_new).performClick();
		pump(inline::isPlaying);
		// Starting the inline view stops the page's player, the same one-player rule as with the
		// full-screen screen.
		assertEquals(VideoPlayView.STATE_STOPPED, a.videoPlayView.getState());
		// the inline view's play report (a chat video carries no id, so the server refuses it) is answered meanwhile
		for (int i = 0; i < 50; i++) {
			shadowOf(getMainLooper()).idle();
			// Fifty rounds of idle and a 20 ms sleep give replies from other threads about a
			// second of real time to post back and run on the main looper before the test ends.
			Thread.sleep(20);
		}
	}

	/** The full-screen player as a chat video opens it (ui/adapter/FullscreenVideoRepeatListener), played to past its end. */
	private static VideoPlayView playedPastItsEnd(VideoInfo video, boolean repeat) throws InterruptedException {
		// Read before playing, so answered() waits for this play's report.
		long plays = video.getPlayCount();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoFullscreenActivity.class)
				.putExtra(VideoFullscreenActivity.EXTRA_VIDEO, video).putExtra(VideoFullscreenActivity.EXTRA_REPEAT_PLAY, repeat);
		VideoFullscreenActivity f = Robolectric.buildActivity(VideoFullscreenActivity.class, intent).setup().get();
		surfaceReady(f.videoPlayView);
		// Play is started directly, without depending on the stored autoplay setting.
		f.videoPlayView.play();
		pump(() -> f.videoPlayView.getState() == VideoPlayView.STATE_PLAYING);
		answered(f.videoPlayView, plays);
		// Twenty seconds of clock run past the media's end; the caller must have set a provider
		// whose duration is shorter, as fullScreenRepeatKeepsPlayingPastTheEnd sets 15000 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
		return f.videoPlayView;
	}

	@Test
	public void fullScreenRepeatKeepsPlayingPastTheEnd() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
		VideoInfo video = open(11).videoInfo;
		// The second call reuses the same VideoInfo, whose play count the first call already
		// raised, so its answered() waits for a further rise.
		assertEquals(VideoPlayView.STATE_FINISHED, playedPastItsEnd(video, false).getState());
		assertTrue(playedPastItsEnd(video, true).isPlaying());
	}
}
