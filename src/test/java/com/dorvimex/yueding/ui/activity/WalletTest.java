/*
 * Robolectric tests for coins, run against the TestServer: the wallet screen and recharge, a
 * star's income, withdrawal and real-name check, gifts in a fans' group, and rewards, task cards
 * and tips in chat. Server-side setup goes through numbered TestServer.call requests, each
 * carrying a session JsonObject. star() creates a user and applies it as a star, earn() has a new
 * fan send it gifts, and me() gives the app's own session. Screens are reached through the left
 * menu by fromMenu, or built directly when no screen opens them. Balances are compared both in the
 * app's model and on the server, and asynchronous steps are awaited with pump.
 */
package com.dorvimex.yueding.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.dorvimex.yueding.login.LoginFlows.events;
import static com.dorvimex.yueding.login.LoginFlows.pump;
import static com.dorvimex.yueding.login.LoginFlows.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.main.AppStart;
import com.dorvimex.yueding.main.MainActivity;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.RechargeEditView;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.operate.RewardPanel;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.utils.IntentFactory;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Balance and recharge, too few coins, income, withdrawal, real-name check, group gifts, rewards and cards. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
	static {
		// Runs once, when the class is initialised, before any test or activity.
		TestServer.url();
	}

	/** A new server user whose star application passes, signed in in the app. */
	private static JsonObject star(String name) throws Exception {
		// signInAs both creates the server user and signs it into the app. The star application is
		// then made with that session.
		return apply(StarOrdersTest.signInAs(name), name);
	}

	/**
	 * Returns the same session, so the caller can chain a read of userId.
	 */
	private static JsonObject apply(JsonObject me, String name) throws Exception {
		TestServer.call(1208, me, "\"userInfo\":{\"name\":\"" + name + "\"}");
		return me;
	}

	/** A new fan gives the star two 50-coin gifts, so the star earns 100. */
	private static void earn(JsonObject star) throws Exception {
		// The nanoTime suffix gives each call a new fan account, so repeated earn calls never
		// share a sender.
		JsonObject fan = TestServer.login("fan" + System.nanoTime());
		TestServer.call(1602, fan, "\"handselUserId\":" + star.get("userId").getAsLong() + ",\"giftId\":2,\"giftCount\":2");
	}

	/** Starts the app and taps the left menu's row. */
	private static <T extends Activity> T fromMenu(int row, Class<T> cls) throws Exception {
		// Each call launches the app afresh. The mine button opens the left menu, and
		// BookingTest.next returns the activity the row started, of the given class.
		MainActivity home = AppStart.launch();
		home.findViewById(R.id.home_mine_btn).performClick();
		home.findViewById(row).performClick();
		return BookingTest.next(home, cls);
	}

	private static List<String> texts(Activity a) {
		return AppStart.texts(a.getWindow().getDecorView());
	}

	private static View dialogView() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/**
	 * Fills an EditText found under any root view, such as a form view or a dialog's decor view.
	 */
	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/**
	 * Builds the session object that me() hands to TestServer.call.
	 */
	private static JsonObject json(String k1, long v1, String k2, String v2) {
		JsonObject o = new JsonObject();
		o.addProperty(k1, v1);
		o.addProperty(k2, v2);
		return o;
	}

	/**
	 * getDeclaredField looks only at the runtime class, so a field declared in a superclass throws
	 * NoSuchFieldException here.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** The left menu's balance shows the coins and the prices; the Alipay stand-in answers unpaid, so nothing changes. */
	@Test
	public void walletShowsBalanceAndPricesAndRechargeStaysUnpaid() throws Exception {
		signIn();
		MineActivity wallet = fromMenu(R.id.left_menu_balance, MineActivity.class);
		// Runs the main looper's queued work, so the balance and price texts are laid out before
		// they are read.
		shadowOf(getMainLooper()).idle();
		int coins = MainApp.getInstance().getMainModel().getWallet().getAmount();
		List<String> texts = texts(wallet);
		// The balance is shown as the model's coin amount followed by the coin unit string. The
		// whole text list is the failure message.
		assertTrue(texts.toString(), texts.contains(coins + wallet.getString(R.string.gold_coin)));
		assertTrue(texts.contains("6" + wallet.getString(R.string.rmb_unit)));
		// Events are collected only from here, so the later checks see what recharging raised.
		List<Integer> seen = events();
		wallet.findViewById(R.id.alipay_item_view).performClick();
		// An unpaid result changes neither the model's balance nor raises event 100011.
		pump(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(coins, MainApp.getInstance().getMainModel().getWallet().getAmount());
		assertFalse(seen.contains(100011));

		// Only the test's own call reports a payment as made (status 9000): the wallet then reloads and tells the app.
		Object walletView = ((ViewGroup) wallet.findViewById(R.id.mine_content_frame)).getChildAt(0);
		// PayResult is nested in PayTask and has a non-public constructor, so it is reached by
		// reflection.
		Class<?> result = Class.forName("com.dorvimex.yueding.model.pay.PayTask$PayResult");
		Constructor<?> paid = result.getDeclaredConstructor(int.class, String.class);
		paid.setAccessible(true);
		Handler handler = (Handler) field(walletView, "handler");
		// A message with what 0 and the PayResult as its obj goes to the wallet view's own
		// handler, as a finished payment would.
		handler.sendMessage(handler.obtainMessage(0, paid.newInstance(9000, "支付成功")));
		pump(() -> seen.contains(100011) && seen.contains(100034) && seen.contains(100005));
		// Leaving the wallet after a payment raises event 100035.
		wallet.onBackPressed();
		pump(() -> seen.contains(100035));
		assertTrue(wallet.isFinishing());
	}

	/** The recharge form with a choice of channel (RechargeEditView, which no screen hosts): only Alipay starts a payment. */
	@Test
	public void rechargeFormRefusesWeChatAndTenpay() throws Exception {
		// The form is built directly, with the launched MainActivity as its context, and is never
		// attached to a window.
		RechargeEditView form = new RechargeEditView(AppStart.launch());
		form.findViewById(R.id.recharge_type_weixin).performClick();
		form.findViewById(R.id.recharge_btn).performClick();
		assertEquals("抱歉，暂时不支持微信支付！", ShadowToast.getTextOfLatestToast());
		// Real time passes between successive recharge_btn clicks, so the next channel's click is
		// not sent in the same instant as the previous one.
		Thread.sleep(350);
		form.findViewById(R.id.recharge_type_caifutong).performClick();
		form.findViewById(R.id.recharge_btn).performClick();
		assertEquals("抱歉，暂时不支持财付通支付！", ShadowToast.getTextOfLatestToast());
		Thread.sleep(350);
		form.findViewById(R.id.recharge_type_zhifubao).performClick();
		form.findViewById(R.id.recharge_btn).performClick();
		pump(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A star's income from the star centre, then its bill history and the income rank. */
	@Test
	public void starSeesIncomeBillHistoryAndRank() throws Exception {
		// The nanoTime suffix keeps the name unique, so the rank check at the end finds only this
		// star.
		String name = "h3" + System.nanoTime();
		JsonObject star = star(name);
		earn(star);
		StarCenterActivity center = fromMenu(R.id.left_menu_star_center, StarCenterActivity.class);
		center.findViewById(R.id.star_center_layout_actor_info).performClick();
		// earn gives exactly 100, so the income text is 100 followed by the income unit.
		String earned = "100" + center.getString(R.string.mine_income_integral);
		pump(() -> texts(center).contains(earned));
		center.findViewById(R.id.in_come_history_bill).performClick();
		// Bill history and rank are each opened from the centre screen and come back as new
		// StarCenterActivity instances.
		StarCenterActivity bills = BookingTest.next(center, StarCenterActivity.class);
		pump(() -> texts(bills).contains(earned));
		center.findViewById(R.id.in_come_income_rank).performClick();
		StarCenterActivity rank = BookingTest.next(center, StarCenterActivity.class);
		pump(() -> texts(rank).contains(name));
	}

	/** A verified star withdraws: under 100 is refused, 100 is sent and listed in the records. */
	@Test
	public void withdrawalNeedsAHundredThenIsSent() throws Exception {
		JsonObject star = star("h4" + System.nanoTime());
		earn(star);
		// The star is verified on the server before the app opens. Withdrawing then goes straight
		// to the form instead of the real-name dialog used in the next test.
		TestServer.call(2320, star, "\"name\":\"张三\",\"IDCard\":\"110101199001011234\",\"pic\":\"p.png\"");
		StarCenterActivity center = fromMenu(R.id.left_menu_star_center, StarCenterActivity.class);
		center.findViewById(R.id.star_center_layout_btn_withdrawals).performClick();
		shadowOf(getMainLooper()).idle();
		View form = center.applyDrawingView;
		type(form, R.id.edit_text_alipay_name, "张三");
		type(form, R.id.edit_text_alipay_account, "zs@example.com");
		type(form, R.id.edit_text_alipay_money, "99");
		form.findViewById(R.id.button_drawing).performClick();
		// 99 is refused at once, with the minimum-amount toast; no request is sent.
		assertEquals(center.getString(R.string.apply_drawing_view_hit_alipay_money), ShadowToast.getTextOfLatestToast());
		type(form, R.id.edit_text_alipay_money, "100");
		form.findViewById(R.id.button_drawing).performClick();
		pump(() -> center.getString(R.string.apply_drawing_success).equals(ShadowToast.getTextOfLatestToast()));
		center.findViewById(R.id.star_center_layout_btn_withdrawals).performClick();
		// Reopening withdrawals and pressing the action bar button shows the records, where the
		// 100 withdrawal appears.
		center.findViewById(R.id.action_bar_txt_btn).performClick();
		pump(() -> texts(center).contains("¥ 100"));
	}

	/** An unverified star is sent to the real-name form, which applies only with name, ID number and photo. */
	@Test
	public void withdrawalAsksForRealNameWhichNeedsNameIdAndPhoto() throws Exception {
		JsonObject star = star("h5" + System.nanoTime());
		StarCenterActivity center = fromMenu(R.id.left_menu_star_center, StarCenterActivity.class);
		center.findViewById(R.id.star_center_layout_btn_withdrawals).performClick();
		// Checks that a dialog exists before reading its texts, since getLatestDialog is null
		// until one has been shown.
		pump(() -> ShadowDialog.getLatestDialog() != null && AppStart.texts(dialogView()).contains(center.getString(R.string.apply_drawing_view_id_auth)));
		BookingTest.tap(dialogView(), center.getString(R.string.custom_dialog_auth));
		View auth = center.identityAuthView;
		type(auth, R.id.edit_text_authentic_name, "张三");
		type(auth, R.id.edit_text_id_num, "110101199001011234");
		// Without a photo, apply leaves the server's 2321 status at 1. Once the photo is added it
		// becomes 0.
		auth.findViewById(R.id.button_apply).performClick();
		assertEquals(1, TestServer.call(2321, star, "").get("status").getAsInt());

		auth.findViewById(R.id.textview_picture).performClick();
		BookingTest.tap(dialogView(), center.getString(R.string.my_info_photo_by_pic));
		Intent pick = shadowOf(center).getNextStartedActivityForResult().intent;
		// The picked photo must be a real file behind a file Uri, so the launcher icon is copied
		// to a temp file.
		File photo = File.createTempFile("idphoto", ".png");
		Files.copy(new File("src/main/res/drawable/ic_launcher.png").toPath(), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(center).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		auth.findViewById(R.id.button_apply).performClick();
		pump(() -> AppStart.texts(dialogView()).contains(center.getString(R.string.auth_upload_success_tips)));
		assertEquals(0, TestServer.call(2321, star, "").get("status").getAsInt());
	}

	/** The fans' group room (no screen opens it; the intent its extras imply): text is posted, free gifts spend the day's quota, paid ones coins. */
	@Test
	public void groupGiftsSpendTheFreeQuotaThenCoinsThenAskToRecharge() throws Exception {
		// A tall screen is set before any activity in this test is built.
		RuntimeEnvironment.setQualifiers("w480dp-h1600dp");
		long star = apply(TestServer.login("h6star" + System.nanoTime()), "h6").get("userId").getAsLong();
		signIn();
		AppStart.launch();
		Intent intent = new Intent(MainApp.getInstance(), GroupChatActivity.class);
		// The group id is the star's user id, narrowed to int.
		intent.putExtra(GroupChatActivity.GROUP_ID_KEY, (int) star);
		intent.putExtra(GroupChatActivity.GROUP_NAME_KEY, "h6");
		GroupChatActivity room = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
		// The room's adapter is created asynchronously; nothing below can run before it exists.
		pump(() -> room.chatAdapter != null);
		// Spaces only are refused with a toast; nothing is posted.
		room.inputEdit.setText("  ");
		room.findViewById(R.id.group_chat_send_btn).performClick();
		assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
		room.inputEdit.setText("大家好");
		room.findViewById(R.id.group_chat_send_btn).performClick();
		// inputText returning to null marks that the post finished.
		pump(() -> room.inputText == null);
		// The server's group history is read back to show the text really arrived.
		String sent = TestServer.call(1702, me(), "\"fansJuntoId\":" + star).getAsJsonArray("historyMessageList").toString();
		assertTrue(sent, sent.contains("大家好"));
		View root = room.getWindow().getDecorView();
		room.findViewById(R.id.group_chat_gift_btn).performClick();
		AppStart.pump(room, 100);
		BookingTest.tap(root, "棒棒糖");
		room.findViewById(R.id.group_chat_gift_send_btn).performClick();
		// The first free gift sets the day's stored count, under a key built from the star's id
		// and 3, to 1.
		assertEquals(1, PreferenceUtil.getInt(room, "free_gift_key_" + star + "_3", -1));
		// A successful send resets selectedGiftId to -1, so the gift must be picked again below.
		pump(() -> room.selectedGiftId == -1);
		room.findViewById(R.id.group_chat_gift_btn).performClick();
		AppStart.pump(room, 100);
		BookingTest.tap(root, "棒棒糖");
		room.findViewById(R.id.group_chat_gift_num).performClick();
		AppStart.pump(room, 50);
		// Ten free gifts exceed what is left: the toast reports the remaining free quota of 1, and
		// nothing is sent.
		BookingTest.tap(room.findViewById(R.id.group_sel_gift_num_listview), "10");
		room.findViewById(R.id.group_chat_gift_send_btn).performClick();
		assertEquals(room.getString(R.string.free_gift_remain) + "1" + room.getString(R.string.gift_unit), ShadowToast.getTextOfLatestToast());

		// Ten 50-coin gifts cost more than the balance: the dialog's "recharge" opens the wallet.
		int coins = MainApp.getInstance().getMainModel().getWallet().getAmount();
		// The count is still 10. Ten paid gifts of 50 coins cost more than the balance, so the
		// refusal dialog appears.
		BookingTest.tap(root, "跑车");
		room.findViewById(R.id.group_chat_gift_send_btn).performClick();
		BookingTest.tap(dialogView(), room.getString(R.string.balance_not_enough_goto_pay));
		assertEquals(IntentFactory.createRechargeIntent(room).getComponent(), shadowOf(room).getNextStartedActivity().getComponent());
		assertEquals(coins, MainApp.getInstance().getMainModel().getWallet().getAmount());

		// With the count at 1, exactly 50 coins are spent, in the app's model and on the server
		// alike.
		room.findViewById(R.id.group_chat_gift_num).performClick();
		AppStart.pump(room, 50);
		BookingTest.tap(room.findViewById(R.id.group_sel_gift_num_listview), "1");
		room.findViewById(R.id.group_chat_gift_send_btn).performClick();
		pump(() -> MainApp.getInstance().getMainModel().getWallet().getAmount() == coins - 50);
		assertEquals(coins - 50, TestServer.call(1101, me(), "").getAsJsonObject("userInfo").get("amount").getAsInt());

		// Leaving the room shows no server-error toast.
		room.onBackPressed();
		assertTrue(room.isFinishing());
		assertFalse(ShadowToast.showedToast(room.getString(R.string.exception_service_tips)));
	}

	/** A reward card in chat spends coins; too few coins ask to recharge, and so does the server's error 12. */
	@Test
	public void chatRewardSpendsCoinsAndTooFewAskToRecharge() throws Exception {
		// A star named h7 on the server, whose chat the app opens with its more panel showing.
		JsonObject starUser = apply(TestServer.login("h7star" + System.nanoTime()), "h7");
		ChatActivity chat = chatWith(starUser);
		JsonObject me = me();
		int coins = MainApp.getInstance().getMainModel().getWallet().getAmount();
		// Collected in view order. Reward 1 costs 50 coins, which the balance covers, and reward 2
		// costs more than the balance.
		List<View> rewards = withId(chat.getWindow().getDecorView(), R.id.reward_item_layout);
		rewards.get(1).performClick();
		pump(() -> MainApp.getInstance().getMainModel().getWallet().getAmount() == coins - 50);
		assertEquals(coins - 50, TestServer.call(1101, me, "").getAsJsonObject("userInfo").get("amount").getAsInt());

		rewards.get(2).performClick();
		BookingTest.tap(dialogView(), chat.getString(R.string.balance_not_enough_goto_pay));
		assertEquals(IntentFactory.createRechargeIntent(chat).getComponent(), shadowOf(chat).getNextStartedActivity().getComponent());

		// The coins are spent elsewhere, so the server refuses the next reward with error 12.
		TestServer.call(1602, me, "\"handselUserId\":" + starUser.get("userId").getAsLong() + ",\"giftId\":2,\"giftCount\":1");
		rewards.get(1).performClick();
		pump(() -> chat.getString(R.string.balance_not_enough_msg).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(IntentFactory.createRechargeIntent(chat).getComponent(), shadowOf(chat).getNextStartedActivity().getComponent());
	}

	/** A task card from the chat's "show" tab costs the card's coins and shows in the chat (a seed star's skill). */
	@Test
	public void chatTaskCardCostsItsCoins() throws Exception {
		// Only the userId is needed, and 1 is a seeded star with a skill.
		JsonObject starUser = new JsonObject();
		starUser.addProperty("userId", 1);
		ChatActivity chat = chatWith(starUser);
		int coins = MainApp.getInstance().getMainModel().getWallet().getAmount();
		chat.findViewById(R.id.chat_more_tab_show).performClick();
		View root = chat.getWindow().getDecorView();
		pump(() -> !withId(root, R.id.show_type_img_layout).isEmpty());
		withId(root, R.id.show_type_img_layout).get(0).performClick();
		// The card's confirm button is in the latest dialog, shown after the card is tapped.
		dialogView().findViewById(R.id.card_sure_btn).performClick();
		pump(() -> MainApp.getInstance().getMainModel().getWallet().getAmount() == coins - 50);
		assertEquals(coins - 50, TestServer.call(1101, me(), "").getAsJsonObject("userInfo").get("amount").getAsInt());
		// the sent card is drawn in its skill's colour (the seed skill takes it from the catalogue)
		int at = 0;
		// Scans for the first message of type 2. The sent card is looked for from the top of the
		// adapter.
		while (((MessageInfo) chat.chatAdapter.getItem(at)).getMsgType() != 2) {
			at++;
		}
		// A row built fresh with a new ListView as parent, so its text can be read without
		// scrolling the chat.
		View card = chat.chatAdapter.getView(at, null, new android.widget.ListView(chat));
		assertEquals("为你唱一首歌", ((TextView) card.findViewById(R.id.chat_card_right_cnt_txt)).getText().toString());
	}

	/** The tip for a video (operate/RewardPanel, which no screen hosts): the price picked is paid for the video. */
	@Test
	public void tipPanelPaysThePickedPrice() throws Exception {
		signIn();
		MainActivity home = AppStart.launch();
		int coins = MainApp.getInstance().getMainModel().getWallet().getAmount();
		// RewardPanel needs a RelativeLayout parent and an anchor with an id. The anchor is placed
		// at the bottom and added to the home screen so the panel has a window to draw in.
		RelativeLayout parent = new RelativeLayout(home);
		View anchor = new View(home);
		anchor.setId(View.generateViewId());
		RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(100, 100);
		bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		parent.addView(anchor, bottom);
		home.addContentView(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		RewardPanel panel = new RewardPanel();
		panel.bind(home, anchor);
		panel.setParent(parent);
		panel.setAnchorId(anchor.getId());
		VideoInfo video = new VideoInfo();
		video.setId(11);
		panel.setVideoInfo(video);
		// Tapping the anchor opens the panel, and "10金币" pays 10 coins for video 11.
		anchor.performClick();
		AppStart.pump(home, 100);
		BookingTest.tap(parent, "10金币");
		pump(() -> "多谢打赏...".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(coins - 10, TestServer.call(1101, me(), "").getAsJsonObject("userInfo").get("amount").getAsInt());
	}

	/** A new user signs in, the app starts, and the user opens the chat with the star (as its homepage does) and its "more" panel. */
	private static ChatActivity chatWith(JsonObject starUser) throws Exception {
		signIn();
		AppStart.launch();
		UserProfile star = new UserProfile();
		star.setUserId(starUser.get("userId").getAsLong());
		star.setName("star");
		star.setType(1);
		// Opens the chat the way the star's homepage does, with a profile of type 1.
		ChatActivity chat = ChatActivityTest.openChat(star).get();
		chat.findViewById(R.id.chat_input_edit_more_btn).performClick();
		AppStart.pump(chat, 200);
		return chat;
	}

	/** The app's session, as the server's calls take it. */
	static JsonObject me() {
		// The session saved in preferences by signing in. Its userId and token are what
		// TestServer.call expects.
		LoginSession session = PreferenceUtil.getLoginInfo(MainApp.getInstance());
		return json("userId", session.getUserId(), "token", session.getToken());
	}

	/**
	 * Depth-first, parent before children, so list positions follow the layout order that the
	 * reward indices rely on.
	 */
	private static List<View> withId(View v, int id) {
		List<View> out = new java.util.ArrayList<>();
		if (v.getId() == id) {
			out.add(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.addAll(withId(((ViewGroup) v).getChildAt(i), id));
		}
		return out;
	}
}
