/*
 * Checks the push receiver declared in the manifest: a comment push is stored and turns on its red
 * dots, and a push asking for a notification shows one whose tap opens the linked page. payload()
 * builds the JSON a push carries; each test sends it by an explicit broadcast and then idles the
 * main looper so the receiver has finished before anything is asserted. The second test reads
 * payload back through Gson to set the notification fields on the message before sending it.
 */
package com.dorvimex.yueding.model.igetui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.app.Notification;
import android.app.NotificationManager;

import com.dorvimex.yueding.bean.MessageListResponse;
import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.main.MainActivity;
import com.dorvimex.yueding.model.MsgCenterManager;
import com.dorvimex.yueding.ui.activity.VideoDetailByIdActivity;
import com.dorvimex.yueding.utils.AppUtils;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push reaches the manifest's receiver, is stored and lights its red dots. */
@RunWith(RobolectricTestRunner.class)
public class PushMsgReceiverTest {

	/** A push package as the server sends it: one message holding one entry of the given type. */
	public static String payload(int type, String text) {
		// Ids are made from the type, for example type 8 gives entry "e8" and message "p8"; the
		// same text fills the title and content, and both timestamps are the current time.
		PushMessage.MsgEntity entry = new PushMessage.MsgEntity();
		entry.setMsgid("e" + type);
		entry.setType(type);
		entry.setTitle(text);
		entry.setContent(text);
		entry.setTs(System.currentTimeMillis());
		PushMessage push = new PushMessage();
		push.setMsgid("p" + type);
		push.setContent(text);
		push.setTs(System.currentTimeMillis());
		push.setMsgEntityList(Collections.singletonList(entry));
		MessageListResponse pkg = new MessageListResponse();
		pkg.setSysmsgList(Collections.singletonList(push));
		return new Gson().toJson(pkg);
	}

	@Test
	public void commentPushIsStoredAndLightsTheMessageRedDots() {
		Application app = RuntimeEnvironment.getApplication();
		// The red dot must start off, so the later assertion shows the push turned it on.
		assertFalse(AppUtils.getRedDotState(app, "comment_msg_label", false));
		Intent intent = new Intent().setComponent(new ComponentName(app, PushMsgReceiver.class));
		// 10001 is the action code the receiver is sent here; the payload travels as UTF-8 bytes.
		intent.putExtra("action", 10001);
		intent.putExtra("payload", payload(8, "评论了你的视频").getBytes(StandardCharsets.UTF_8));
		app.sendBroadcast(intent);
		// The broadcast is only delivered when the main looper runs, so without this idle the
		// assertions would see nothing.
		shadowOf(getMainLooper()).idle();

		assertTrue(AppUtils.getRedDotState(app, "comment_msg_label", false));
		assertTrue(AppUtils.getRedDotState(app, "bottom_msg_red_dot", false));
		// Reads stored records of type 8, the type given to payload(); the newest is expected
		// first.
		assertEquals("评论了你的视频", MsgCenterManager.loadRecords(0, 10, 8).get(0).getTitle());
	}
	/** With the app not running, a push that asks for it shows a notification; tapping it starts the app on the linked page. */
	@Test
	public void notificationOpensTheLinkedPage() {
		Application app = RuntimeEnvironment.getApplication();
		// Round-tripping through Gson gives a PushMessage object whose notification fields can be
		// set before sending.
		MessageListResponse pkg = new Gson().fromJson(payload(9, "赞了你的视频"), MessageListResponse.class);
		PushMessage push = pkg.getSysmsgs().get(0);
		push.setNotification(1);
		push.setTitle("新的喜欢");
		push.setActype(3);
		// The link carries vid=7, which the page opened below is expected to receive as its id.
		push.setAcvalue("local://pageid=303&vid=7");
		Intent intent = new Intent().setComponent(new ComponentName(app, PushMsgReceiver.class));
		intent.putExtra("action", 10001);
		intent.putExtra("payload", new Gson().toJson(pkg).getBytes(StandardCharsets.UTF_8));
		app.sendBroadcast(intent);
		shadowOf(getMainLooper()).idle();

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("新的喜欢", shadowOf(shown).getContentTitle().toString());
		// The notification's PendingIntent keeps the intent it wraps, and starting MainActivity
		// with that intent stands in for tapping the notification.
		Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
		MainActivity home = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
		Intent page = shadowOf(home).getNextStartedActivity();
		assertEquals(VideoDetailByIdActivity.class.getName(), page.getComponent().getClassName());
		// vid=7 from the link arrives as the long extra 7.
		assertEquals(7L, page.getLongExtra("enter_id_key", 0));
	}
}
