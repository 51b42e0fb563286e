/*
 * Checks that pushes reach the right drawer and that media picked or recorded in a chat is
 * uploaded, sent and stored. push() wraps one MsgEntity in a PushMessage inside a
 * MessageListResponse, turns it into Gson JSON and broadcasts it to PushMsgReceiver.
 * homeWithPush() signs in, launches MainActivity, delivers the push, taps the message button and
 * draws frames so the drawer is laid out; drawerViews() then finds views by id in it. The chat
 * tests feed a picture through the Gallery provider or a clip through ShootVideoActivity, then
 * poll ChatRecordManager until the last stored message points at the test server's /files/ path.
 */
package com.dorvimex.yueding.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.bean.MessageListResponse;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.login.LoginFlows;
import com.dorvimex.yueding.main.AppStart;
import com.dorvimex.yueding.main.MainActivity;
import com.dorvimex.yueding.model.MsgCenterManager;
import com.dorvimex.yueding.model.igetui.PushMsgReceiver;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes reach the right drawer's message centre, its comment / like lists and the pages they link to. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
	static {
		TestServer.url();
	}

	static PushMessage.MsgEntity entry(int type, String title, String content, String acvalue) {
		PushMessage.MsgEntity e = new PushMessage.MsgEntity();
		e.setMsgid("m" + System.nanoTime());
		e.setType(type);
		e.setTy(3);
		e.setTitle(title);
		e.setContent(content);
		e.setActype(3);
		e.setAcvalue(acvalue);
		e.setTs(System.currentTimeMillis());
		return e;
	}

	/** The push as Getui hands it to the manifest's receiver. */
	static void push(long to, PushMessage.MsgEntity e) {
		// The outer message id is the entry's id with a "p" prefix, so the two ids differ. to is
		// the user id that ChatActivityTest.signIn returned.
		PushMessage p = new PushMessage();
		p.setMsgid("p" + e.getMsgid());
		p.setTitle(e.getTitle());
		p.setContent(e.getTitle());
		p.setToUserId(to);
		p.setTs(e.getTs());
		p.setMsgEntityList(Collections.singletonList(e));
		MessageListResponse pkg = new MessageListResponse();
		pkg.setSysmsgList(Collections.singletonList(p));
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent().setComponent(new ComponentName(app, PushMsgReceiver.class));
		intent.putExtra("action", 10001);
		intent.putExtra("payload", new Gson().toJson(pkg).getBytes(StandardCharsets.UTF_8));
		app.sendBroadcast(intent);
	}

	/**
	 * Depth-first and parent before children, so matches come out in tree order. Views that are
	 * not ViewGroups fail the instanceof test in the loop condition and are not descended into.
	 * Visibility is not checked here, so callers assert isShown themselves.
	 */
	static void views(View v, int id, List<View> out) {
		if (v.getId() == id) {
			out.add(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			views(((ViewGroup) v).getChildAt(i), id, out);
		}
	}

	/** The shown views with this id under the drawer, in tree order. */
	static List<View> drawerViews(MainActivity home, int id) {
		List<View> out = new ArrayList<>();
		views(home.findViewById(R.id.main_right_drawer), id, out);
		return out;
	}

	/** Signs in, starts the app, then a push arrives and the user opens the right drawer with the "message" button. */
	static MainActivity homeWithPush(String openId, PushMessage.MsgEntity e) throws Exception {
		long me = ChatActivityTest.signIn(openId);
		MainActivity home = AppStart.launch();
		push(me, e);
		// Gives the receiver's handling of the broadcast 300 ms of looper time before the drawer
		// is opened.
		ChatActivityTest.pump(300);
		home.findViewById(R.id.home_msg_btn).performClick();
		// Draws 40 frames 16 ms apart, about 640 ms in all, onto a 480x800 bitmap. Drawing and
		// pumping together let the drawer advance and lay out before its views are searched.
		android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
		for (int frame = 0; frame < 40; frame++) {
			ChatActivityTest.pump(16);
			home.getWindow().getDecorView().draw(canvas);
		}
		return home;
	}

	/** A comment push lights the comment head; its list shows the comment, marks it read, and a tap opens the video. */
	@Test
	public void commentNoticeIsListedMarkedReadAndOpensTheVideo() throws Exception {
		MainActivity home = homeWithPush("j4", entry(8, "小明评论了你的视频", "拍得真好", "local://pageid=303&vid=42"));
		TextView count = (TextView) drawerViews(home, R.id.right_menu_head_view_msg_count).get(0);
		assertTrue(count.isShown());
		// Exactly one entry was pushed, so the count reads "1".
		assertEquals("1", count.getText().toString());

		drawerViews(home, R.id.right_menu_head_view_item).get(0).performClick();
		Intent open = LoginFlows.started(home);
		assertEquals(1, open.getIntExtra(RightMenuChildActivity.MENU_TYPE_KEY, 0));
		RightMenuChildActivity list = Robolectric.buildActivity(RightMenuChildActivity.class, open).setup().get();
		assertEquals(1, list.adapter.getCount());
		// Marking the entry read is polled rather than asserted at once. Type 8 is the type of the
		// pushed entry; the other two arguments are passed as they stand.
		LoginFlows.pumpUntil(() -> MsgCenterManager.countRecords(8, 2, -1L) == 0);

		// getView with a null convert view builds a fresh row for position 0. Clicking it follows
		// acvalue, so vid=42 in the link becomes enter_id_key 42 on the video intent.
		list.adapter.getView(0, null, list.listView).performClick();
		Intent video = LoginFlows.started(list);
		assertEquals(VideoDetailByIdActivity.class.getName(), video.getComponent().getClassName());
		assertEquals(42L, video.getLongExtra("enter_id_key", 0));
	}

	/** A star's chat message shows as a conversation in the message centre; a tap opens the chat with that star. */
	@Test
	public void chatPushListsConversationThatOpensTheChat() throws Exception {
		UserProfile star = ChatActivityTest.star("j3star");
		MessageInfo msg = new MessageInfo();
		msg.setFromUserBean(star);
		msg.setMsgType(1);
		msg.setMsgTxt("在吗");
		msg.setMsgDate(System.currentTimeMillis());
		// The content is the Gson JSON of the MessageInfo, and the link carries the star's id as
		// oid. ty and chatObjUserId are then overridden, so this entry takes the chat path and not
		// the notice path.
		PushMessage.MsgEntity e = entry(6, star.getName(), new Gson().toJson(msg), "local://pageid=305&oid=" + star.getUserId());
		e.setTy(4);
		e.setChatObjUserId(star.getUserId());
		MainActivity home = homeWithPush("j3", e);
		android.widget.ListView conversations = (android.widget.ListView) drawerViews(home, R.id.message_view_listview).get(0);
		assertTrue(conversations.isShown());
		// Adapter positions count header views first, so the first real conversation sits at
		// getHeaderViewsCount().
		assertEquals(star.getName(), ((PushMessage.MsgEntity) conversations.getAdapter().getItem(conversations.getHeaderViewsCount())).getTitle());
		conversations.getAdapter().getView(conversations.getHeaderViewsCount(), null, conversations).performClick();
		Intent chat = LoginFlows.started(home);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(star.getUserId(), ((UserProfile) chat.getSerializableExtra("star_data_key")).getUserId());
	}
	/** The system gallery: one picture, its file path in the DATA column. */
	public static class Gallery extends android.content.ContentProvider {
		/**
		 * Set by the test before the provider is created. query returns it for every URI,
		 * projection and selection, so any picked image id resolves to this one file.
		 */
		static String path;

		public boolean onCreate() {
			return true;
		}

		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
			// A single DATA column holding the file path. insert, delete and update below change
			// nothing.
			android.database.MatrixCursor c = new android.database.MatrixCursor(new String[] {android.provider.MediaStore.Images.Media.DATA});
			c.addRow(new Object[] {path});
			return c;
		}

		public String getType(android.net.Uri uri) {
			return "image/jpeg";
		}

		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			return null;
		}

		public int delete(android.net.Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** "more", "picture", "from the album" in a chat: the picked photo is uploaded and sent with its size, and kept. */
	@Test
	public void galleryPhotoIsUploadedSentAndKept() throws Exception {
		long me = ChatActivityTest.signIn("j2");
		UserProfile star = ChatActivityTest.star("j2star");
		java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
			// A 64x48 JPEG; the sent message must report exactly these dimensions.
			android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		Gallery.path = photo.getPath();
		// Registered under MediaStore's authority, so resolving the picked content URI reaches
		// Gallery.
		Robolectric.buildContentProvider(Gallery.class).create(android.provider.MediaStore.AUTHORITY);
		ChatActivity chat = ChatActivityTest.openChat(star).get();
		chat.findViewById(R.id.chat_input_edit_more_btn).performClick();
		ChatActivityTest.pump(300);
		chat.findViewById(R.id.chat_more_tab_more).performClick();
		ChatActivityTest.pump(300);
		chat.findViewById(R.id.more_type_img_layout).performClick();
		// The view named dialog_developmen_dynamic_title in the latest dialog is the one clicked
		// here to pick from the album.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_developmen_dynamic_title).performClick();
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The returned data is EXTERNAL_CONTENT_URI with id 1 appended. Gallery ignores the id and
		// answers with the JPEG written above.
		shadowOf(chat).receiveResult(pick, android.app.Activity.RESULT_OK,
				new Intent().setData(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build()));

		// A null result from loadChatMessages counts as not ready. The message counts as stored
		// once its picture URL lies under the test server's /files/.
		LoginFlows.pumpUntil(() -> {
			List<MessageInfo> kept = com.dorvimex.yueding.model.ChatRecordManager.loadChatMessages(0, 10, star.getUserId(), me);
			MessageInfo last = kept == null ? null : kept.get(kept.size() - 1);
			return last != null && last.getPicUrl() != null && last.getPicUrl().startsWith(TestServer.url() + "/files/");
		});
		List<MessageInfo> kept = com.dorvimex.yueding.model.ChatRecordManager.loadChatMessages(0, 10, star.getUserId(), me);
		MessageInfo sent = kept.get(kept.size() - 1);
		// Normal message type 2 is expected for a picture, with the size read from the 64x48 file.
		assertEquals(2, sent.getNormalMsgType());
		assertEquals(64, sent.getPicWidth());
		assertEquals(48, sent.getPicHeight());
	}
	/**
	 * A single-pointer event at x 10 and the given y. Down time and event time are both now, and
	 * metaState is 0.
	 */
	static void touch(View v, int action, float y) {
		long now = android.os.SystemClock.uptimeMillis();
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, 10, y, 0));
	}

	/** The record button opens the recorder; a clip held past 2 s comes back, its cover and video are uploaded and the message sent. */
	@Test
	public void recordedClipIsUploadedAndSent() throws Exception {
		// Registers cameras facing 0 and 1, each with a QUALITY_HIGH camcorder profile of 640x480.
		// This way the recorder finds a profile for either camera it opens.
		for (int facing = 0; facing < 2; facing++) {
			android.hardware.Camera.CameraInfo camera = new android.hardware.Camera.CameraInfo();
			camera.facing = facing;
			org.robolectric.shadows.ShadowCamera.addCameraInfo(facing, camera);
			org.robolectric.shadows.ShadowCamcorderProfile.addProfile(facing, android.media.CamcorderProfile.QUALITY_HIGH,
					org.robolectric.shadows.ShadowCamcorderProfile.createProfile(30, 1, 2, 2, 1000000, 30, 640, 480, 3, 64000, 44100, 1));
		}
		long me = ChatActivityTest.signIn("j2v");
		UserProfile star = ChatActivityTest.star("j2vstar");
		ChatActivity chat = ChatActivityTest.openChat(star).get();
		chat.findViewById(R.id.chat_input_edit_record_btn).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult shoot = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(ShootVideoActivity.class.getName(), shoot.intent.getComponent().getClassName());
		ShootVideoActivity recorder = Robolectric.buildActivity(ShootVideoActivity.class, shoot.intent).setup().get();
		View hold = recorder.findViewById(R.id.captruing_video_text);
		// the camera preview surface comes up
		org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) recorder.findViewById(R.id.surfaceview)).getFakeSurfaceHolder();
		// The callbacks are copied before the loop, so a callback that adds or removes callbacks
		// during surfaceCreated does not disturb the iteration.
		for (android.view.SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}

		// The first hold lasts about 500 ms of pumping, under the 2 s minimum. The recorder must
		// show the too-short toast and stay open.
		touch(hold, android.view.MotionEvent.ACTION_DOWN, 100);
		touch(hold, android.view.MotionEvent.ACTION_MOVE, 100);
		ChatActivityTest.pump(500);
		touch(hold, android.view.MotionEvent.ACTION_UP, 100);
		ChatActivityTest.pump(200);
		assertEquals(recorder.getString(R.string.shoot_video_time_short), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertTrue(!recorder.isFinishing());

		touch(hold, android.view.MotionEvent.ACTION_DOWN, 100);
		touch(hold, android.view.MotionEvent.ACTION_MOVE, 100);
		// The second hold loops on the wall clock and not on a fixed pump count, so at least 2.5 s
		// of real time pass before release, past the 2 s minimum.
		long end = System.currentTimeMillis() + 2500;
		while (System.currentTimeMillis() < end) {
			ChatActivityTest.pump(50);
		}
		touch(hold, android.view.MotionEvent.ACTION_UP, 100);
		LoginFlows.pumpUntil(recorder::isFinishing);
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(recorder).getResultCode());
		// Hands the recorder's result code and data back to the chat as the answer to the recorder
		// request it started.
		shadowOf(chat).receiveResult(shoot.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());

		LoginFlows.pumpUntil(() -> {
			List<MessageInfo> kept = com.dorvimex.yueding.model.ChatRecordManager.loadChatMessages(0, 10, star.getUserId(), me);
			MessageInfo last = kept == null ? null : kept.get(kept.size() - 1);
			return last != null && last.getVideoUrl() != null && last.getVideoUrl().startsWith(TestServer.url() + "/files/");
		});
		// the video is stored under the key the chat gives its upload
		List<MessageInfo> kept = com.dorvimex.yueding.model.ChatRecordManager.loadChatMessages(0, 10, star.getUserId(), me);
		// The stored URL is URL-decoded first, so a percent-encoded key still matches
		// chatTempUploadDir.
		assertTrue(java.net.URLDecoder.decode(kept.get(kept.size() - 1).getVideoUrl(), "UTF-8")
				.startsWith(TestServer.url() + "/files/" + com.dorvimex.yueding.main.AppConfig.StoragePath.chatTempUploadDir));
	}
}
