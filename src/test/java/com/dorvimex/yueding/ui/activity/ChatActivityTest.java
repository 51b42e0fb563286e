/*
 * Drives the chat screen against the test server: sending text and seeing it again after
 * reopening, the date label for an old message, refusing blank input, the input panels, and a
 * message the star sends over the IM service. signIn() signs a user in and lets home load the
 * wallet that supplies the user id; star() makes a second account to chat with; openChat() starts
 * the chat the way the star's homepage does. Sent messages are checked both in the adapter
 * (shows()) and in ChatRecordManager's store. pump() advances the main looper in small steps with
 * short real sleeps so replies from other threads can arrive.
 */
package com.dorvimex.yueding.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.MessageListResponse;
import com.dorvimex.yueding.bean2.PushMessage;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import java.util.Collections;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.login.LoginFlows;
import com.dorvimex.yueding.main.MainActivity;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.ChatRecordManager;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.bean2.UserProfile;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Text chat with a star, opened as the star's homepage opens it, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
	static {
		TestServer.url();
	}

	static void pump(long ms) throws InterruptedException {
		// Steps of 16 ms; for 1500 that is 94 steps, moving the looper 1504 ms while really
		// sleeping about 188 ms.
		for (long t = 0; t < ms; t += 16) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
			// The real sleep gives background threads time to post their replies between steps.
			Thread.sleep(2);
		}
	}

	/** Signs in as the app's login does and lets the home screen load the profile; returns the user id. */
	static long signIn(String openId) throws Exception {
		LoginFlows.signIn(TestServer.login(openId));
		// Building home makes the app load the signed-in profile, including the wallet.
		Robolectric.buildActivity(MainActivity.class).setup();
		// Waits for the wallet, because its user id is what this method returns.
		LoginFlows.pump(() -> MainApp.getInstance().getMainModel().getWallet() != null);
		return MainApp.getInstance().getMainModel().getWallet().getUserId();
	}

	static UserProfile star(String openId) throws Exception {
		UserProfile star = new UserProfile();
		// Logging the star's open id in on the server gives it a real account whose id the chat
		// can use.
		star.setUserId(TestServer.login(openId).get("userId").getAsLong());
		star.setName("star " + openId);
		return star;
	}

	/** The intent the star's homepage sends for its "chat" button. */
	static ActivityController<ChatActivity> openChat(UserProfile star) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
		intent.putExtra("star_data_key", star);
		// setup() runs the activity through create, start and resume, as a real start would.
		return Robolectric.buildActivity(ChatActivity.class, intent).setup();
	}

	static void type(ChatActivity chat, String text) {
		((EditText) chat.findViewById(R.id.chat_input_edit_edittext)).setText(text);
		chat.findViewById(R.id.chat_input_edit_commit_btn).performClick();
	}

	static boolean shows(ChatActivity chat, String text) {
		// A null adapter, before any message is loaded, counts as not shown.
		for (int i = 0; chat.chatAdapter != null && i < chat.chatAdapter.getCount(); i++) {
			if (text.equals(((MessageInfo) chat.chatAdapter.getItem(i)).getMsgTxt())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void sentTextIsKeptAndShownWhenTheChatReopens() throws Exception {
		long me = signIn("j1");
		UserProfile star = star("j1star");
		ActivityController<ChatActivity> controller = openChat(star);
		type(controller.get(), "你好");
		pump(1500);
		// Records are read back for this pair of users; the sent one is expected last.
		List<MessageInfo> stored = ChatRecordManager.loadChatMessages(0, 10, star.getUserId(), me);
		MessageInfo sent = stored.get(stored.size() - 1);
		assertEquals("你好", sent.getMsgTxt());
		// The stored message must not carry the resend flag value 2.
		assertNotEquals(2, sent.getIsNeedResend());
		// The first chat is taken through its whole lifecycle before a new one opens, so the text
		// below can only come from stored records.
		controller.pause().stop().destroy();

		assertTrue(shows(openChat(star).get(), "你好"));
	}

	/** The date label of a message from an earlier year keeps the year. */
	@Test
	public void aMessageFromAnEarlierYearShowsItsYear() {
		// 400 days back is always in an earlier calendar year, since a year has at most 366 days.
		long then = System.currentTimeMillis() - Duration.ofDays(400).toMillis();
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(then)),
				AppUtils.formatTimeOfDay(RuntimeEnvironment.getApplication(), then));
	}

	@Test
	public void blankTextIsNotSent() throws Exception {
		long me = signIn("j1blank");
		UserProfile star = star("j1blankstar");
		ChatActivity chat = openChat(star).get();
		// The adapter may still be null, so a missing adapter counts as zero rows.
		int before = chat.chatAdapter == null ? 0 : chat.chatAdapter.getCount();
		type(chat, "   ");
		pump(500);
		assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(before, chat.chatAdapter == null ? 0 : chat.chatAdapter.getCount());
		List<MessageInfo> stored = ChatRecordManager.loadChatMessages(0, 10, star.getUserId(), me);
		// Stored records may be null when nothing was ever saved, which also passes.
		for (int i = 0; stored != null && i < stored.size(); i++) {
			assertNotEquals("   ", stored.get(i).getMsgTxt());
		}
	}

	/** The more, record and emoji buttons show; one tap on "more" opens its panel, one on the emoji button opens the emoji grid. */
	@Test
	public void oneTapOpensMoreThenEmoji() throws Exception {
		signIn("j1panels");
		ChatActivity chat = openChat(star("j1panelsstar")).get();
		for (int id : new int[] {R.id.chat_input_edit_more_btn, R.id.chat_input_edit_record_btn, R.id.chat_input_edit_emoji_btn}) {
			// Each of the three buttons must have an image set.
			assertNotNull(((ImageView) chat.findViewById(id)).getDrawable());
		}
		chat.findViewById(R.id.chat_input_edit_more_btn).performClick();
		pump(300);
		// One click on "more" must be enough to show its panel.
		assertTrue(chat.findViewById(R.id.chat_input_edit_more_layout).isShown());
		chat.findViewById(R.id.chat_input_edit_emoji_btn).performClick();
		pump(300);
		assertTrue(chat.findViewById(R.id.chat_input_edit_gridview).isShown());
	}

	/** The star's chat message, in the form the app's IM send builds, reaches my open chat with it. */
	@Test
	public void starsChatMessageReachesTheOpenChat() throws Exception {
		long me = signIn("j5");
		UserProfile star = star("j5star");
		UserProfile to = new UserProfile();
		to.setUserId(me);
		MessageInfo msg = new MessageInfo();
		msg.setFromUserBean(star);
		msg.setToUserBean(to);
		// The inner message goes from the star to me as text; the entity wraps it as JSON with
		// type 6 and ty 4 and names the star as the chat partner.
		msg.setMsgType(1);
		msg.setMsgTxt("来自明星");
		msg.setMsgDate(System.currentTimeMillis());
		PushMessage.MsgEntity entry = new PushMessage.MsgEntity();
		entry.setMsgid("j5");
		entry.setType(6);
		entry.setTy(4);
		entry.setContent(new Gson().toJson(msg));
		entry.setChatObjUserId(star.getUserId());
		entry.setTs(msg.getMsgDate());
		PushMessage push = new PushMessage();
		push.setMsgid("j5p");
		push.setContent(msg.getMsgTxt());
		push.setToUserId(me);
		push.setTs(msg.getMsgDate());
		push.setMsgEntityList(Collections.singletonList(entry));
		MessageListResponse pkg = new MessageListResponse();
		pkg.setSysmsgList(Collections.singletonList(push));
		EMMessage im = EMMessage.createSendMessage(EMMessage.Type.TXT);
		// The IM message is addressed to my user id and carries the whole package as its text
		// body.
		im.setReceipt("" + me);
		im.addBody(new TextMessageBody(new Gson().toJson(pkg)));
		// The callbacks ignore every result, so a failed IM login or send shows up only as the
		// final assertion failing.
		EMCallBack none = new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String error) {
			}

			public void onProgress(int progress, String status) {
			}
		};
		// Drops any current IM session so the star's login below starts fresh, then logs out after
		// sending so the star's session is gone again.
		EMChatManager.getInstance().logout();
		EMChatManager.getInstance().login("" + star.getUserId(), "", none);
		EMChatManager.getInstance().sendMessage(im, none);
		EMChatManager.getInstance().logout();

		// The chat opens after the message was sent, so it must get it from what the app received
		// or stored.
		ChatActivity chat = openChat(star).get();
		pump(500);
		assertTrue(shows(chat, "来自明星"));
	}
}
