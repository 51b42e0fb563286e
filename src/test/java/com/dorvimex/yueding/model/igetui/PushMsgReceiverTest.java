package com.dorvimex.yueding.model.igetui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.dorvimex.yueding.bean.MessageListResponse;
import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.model.MsgCenterManager;
import com.dorvimex.yueding.utils.AppUtils;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J5 / J6: a push reaches the manifest's receiver, is stored and lights its red dots. */
@RunWith(RobolectricTestRunner.class)
public class PushMsgReceiverTest {

	/** A push package as the server sends it: one message holding one entry of the given type. */
	static String payload(int type, String text) {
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
		assertFalse(AppUtils.getRedDotState(app, "comment_msg_label", false));
		Intent intent = new Intent().setComponent(new ComponentName(app, PushMsgReceiver.class));
		intent.putExtra("action", 10001);
		intent.putExtra("payload", payload(8, "评论了你的视频").getBytes(StandardCharsets.UTF_8));
		app.sendBroadcast(intent);
		shadowOf(getMainLooper()).idle();

		assertTrue(AppUtils.getRedDotState(app, "comment_msg_label", false));
		assertTrue(AppUtils.getRedDotState(app, "bottom_msg_red_dot", false));
		assertEquals("评论了你的视频", MsgCenterManager.loadRecords(0, 10, 8).get(0).getTitle());
	}
}
