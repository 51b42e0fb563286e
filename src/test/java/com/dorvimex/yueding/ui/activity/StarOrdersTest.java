/*
 * End-to-end tests of orders and the star side of the app, run on a tall screen against the test
 * server. Static helpers create users and server state directly through TestServer.call: a star
 * with an open skill, a booking, a delivery, and reading an order back. The app is then driven
 * from the home screen's left menu into MineActivity or StarCenterActivity. until wraps pump so a
 * time-out lists every text on screen, pick and tap press rows by their text, and outcomes are
 * confirmed by asking the server again.
 */
package com.dorvimex.yueding.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.dorvimex.yueding.login.LoginFlows.events;
import static com.dorvimex.yueding.login.LoginFlows.newPhone;
import static com.dorvimex.yueding.login.LoginFlows.pump;
import static com.dorvimex.yueding.login.LoginFlows.register;
import static com.dorvimex.yueding.login.LoginFlows.signIn;
import static com.dorvimex.yueding.login.LoginFlows.started;
import static com.dorvimex.yueding.login.LoginFlows.withText;
import static com.dorvimex.yueding.ui.activity.BookingTest.next;
import static com.dorvimex.yueding.ui.activity.BookingTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.main.AppStart;
import com.dorvimex.yueding.main.MainActivity;
import com.dorvimex.yueding.model.OrderMsgManager;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders, changing an order, a star's orders, applying, the star centre, skills and auto replies. */
@RunWith(RobolectricTestRunner.class)
public class StarOrdersTest {
	static {
		// Resolved at class load, before the helpers build file URLs from TestServer.url().
		TestServer.url();
	}

	@Before
	public void tallScreen() {
		// Set before each test so a 480×1600 dp screen lays out rows that a short one would leave
		// off, and withText can find them.
		RuntimeEnvironment.setQualifiers("w480dp-h1600dp");
	}

	/** A new user of the server; the app is signed in as that user (as its login stores the session). */
	static JsonObject signInAs(String openId) throws Exception {
		// The nanoTime suffix makes every openId distinct, so each test gets a user with no orders
		// or coins spent by earlier tests.
		return signIn(TestServer.login(openId + System.nanoTime()));
	}

	/** A new user whose star application the server approves, with an open skill (kind 1, fee 50). */
	static JsonObject star(String openId) throws Exception {
		// Only logs the star in on the server. The app stays signed in as whoever signIn last
		// received, so tests wrap this in signIn(star(...)) to act as the star.
		JsonObject star = TestServer.login(openId + System.nanoTime());
		TestServer.call(1208, star, "\"userInfo\":{\"name\":\"新星\"}");
		// The skill is created with ide 1 and fee 50. book sends videoUseId 1, and its short form
		// charges this same fee of 50.
		TestServer.call(2503, star, "\"videoUse\":{\"ide\":1,\"name\":\"唱歌\",\"fee\":50,\"wordCountLimit\":50}");
		return star;
	}

	/** The customer books the star's singing skill (fee 50) with this song; returns the order id. */
	static long book(JsonObject customer, JsonObject star, String song) throws Exception {
		return book(customer, star, song, 50);
	}

	/** The order as the booking form sends it (BookFormView.commit): no clothes picked, no protagonist. */
	static long book(JsonObject customer, JsonObject star, String song, int fee) throws Exception {
		// The starId comes from the star's login reply. The returned customId is the order id the
		// other helpers take.
		JsonObject r = TestServer.call(1401, customer, "\"source\":3,\"status\":2,\"starId\":" + star.get("userId").getAsLong()
				+ ",\"customInfo\":{\"clothesId\":-1,\"clothesPic\":\"" + TestServer.url() + "/files/banner.png\",\"videoUseId\":1,\"fee\":" + fee
				+ ",\"isPrivate\":0,\"type\":1,\"pagePros\":[{\"paramName\":\"song\",\"name\":\"歌名\",\"value\":\"" + song
				+ "\",\"isShowFAQ\":0,\"isShowWordCount\":1,\"wordCount\":20}]}");
		return r.get("customId").getAsLong();
	}

	/** The star delivers the order's video. */
	static void deliver(JsonObject star, long order) throws Exception {
		TestServer.call(1301, star, "\"customId\":" + order + ",\"videoInfo\":{\"videoUrl\":\"" + TestServer.url() + "/files/a.mp4\",\"comment\":\"送你的歌\"}");
	}

	static JsonObject order(JsonObject me, long order) {
		// Looks the order up by its id, sent as rewardId. It unwraps customInfo twice to reach the
		// status, score and isPrivate fields the tests assert on.
		return TestServer.call(1413, me, "\"rewardId\":" + order).getAsJsonObject("customInfo").getAsJsonObject("customInfo");
	}

	/** Home → left menu "my orders", as the user opens them. */
	private MineActivity myOrders() throws InterruptedException {
		// AppStart.launch gives the home screen; next returns the MineActivity that the menu tap
		// started.
		MainActivity home = AppStart.launch();
		home.findViewById(R.id.left_menu_order).performClick();
		return next(home, MineActivity.class);
	}

	/** Home → left menu "star centre". */
	private StarCenterActivity starCentre() throws InterruptedException {
		MainActivity home = AppStart.launch();
		home.findViewById(R.id.left_menu_star_center).performClick();
		return next(home, StarCenterActivity.class);
	}

	/** The star centre's row tapped once it shows, and the screen it opens. */
	private <T extends Activity> T fromStarCentre(int row, Class<T> screen) throws InterruptedException {
		StarCenterActivity hub = starCentre();
		// Waits until the row is shown, since the star centre only shows its rows once its data
		// has loaded.
		until(hub, () -> hub.findViewById(row).isShown());
		hub.findViewById(row).performClick();
		return next(hub, screen);
	}

	private static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** Pumps until done; on a time-out the texts the screen shows are in the message. */
	static void until(Activity a, BooleanSupplier done) throws InterruptedException {
		// Turns pump's AssertionError on time-out into one that lists every text on screen; the
		// original error is dropped.
		try {
			pump(done);
		} catch (AssertionError e) {
			throw new AssertionError("timed out; shown: " + AppStart.texts(root(a)));
		}
	}

	/** Picks the list row showing text, as a tap on it does. */
	static void pick(View root, String text) {
		// Runs 100 ms of the main looper first, so a list that is filling has its rows laid out
		// before the search.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		View row = withText(root, text);
		assertNotNull("no " + text, row);
		// Walks up from the text view to the direct child of the AdapterView, because
		// performItemClick needs that row and its position.
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int at = list.getPositionForView(row);
		// Passes the row's position and item id as a real tap does, so the list's item click
		// listener fires.
		list.performItemClick(row, at, list.getItemIdAtPosition(at));
	}

	private static View dialog() {
		// Always returns the most recent dialog; it is read again at each use because taps open
		// new dialogs.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	@Test
	public void myOrdersListBothTabsAndRateAFinishedOne() throws Exception {
		JsonObject star = star("g2star");
		JsonObject me = signInAs("g2");
		// Makes two bookings and delivers only the second. The list then shows an unfinished row
		// with its remaining time and a finished one to rate.
		book(me, star, "晴天");
		long done = book(me, star, "稻香");
		deliver(star, done);
		MineActivity orders = myOrders();
		until(orders, () -> withText(root(orders), "剩余") != null && withText(root(orders), "评价") != null);
		tap(root(orders), "评价");
		((RatingBar) dialog().findViewById(R.id.rating_cnt_rating)).setRating(4);
		// A rating of 4 on the dialog's bar is sent on OK. The row then reads 得分 4.0, and the
		// server stores score 4.
		dialog().findViewById(R.id.rating_operate_ok_btn).performClick();
		until(orders, () -> withText(root(orders), "得分 4.0") != null);
		assertEquals(4, order(me, done).get("score").getAsInt());
	}

	@Test
	public void rejectedOrderIsRevisedAndExpiredOneCancelledWithRefund() throws Exception {
		JsonObject star = star("g3star");
		JsonObject me = signInAs("g3");
		long rejected = book(me, star, "加微信");
		// stubserver.orderHours is 0 only while the second order is booked, giving the order the
		// list offers to cancel. It is cleared at once so later bookings are normal.
		System.setProperty("stubserver.orderHours", "0");
		book(me, star, "晴天", 30);
		System.clearProperty("stubserver.orderHours");
		MineActivity orders = myOrders();
		until(orders, () -> withText(root(orders), "修改订单") != null && withText(root(orders), "取消订单") != null);
		// The first booking shows as rejected in review, which is why its row offers 修改订单.
		assertNotNull(withText(root(orders), "预约内容未通过审核"));

		tap(root(orders), "修改订单");
		ReviseBookActivity revise = next(orders, ReviseBookActivity.class);
		((EditText) withText(root(revise), "加微信")).setText("稻香");
		revise.findViewById(R.id.exclusive_book_submit).performClick();
		dialog().findViewById(R.id.ok_btn).performClick();
		// Confirming the revision finishes the revise screen. The server then reports status 1 for
		// that order, and its row loses 修改订单.
		pump(revise::isFinishing);
		assertEquals(1, order(me, rejected).get("status").getAsInt());
		until(orders, () -> withText(root(orders), "修改订单") == null);

		tap(root(orders), "取消订单");
		tap(dialog(), "取消预约");
		until(orders, () -> withText(root(orders), "取消订单") == null);
		// The cancellation is checked on the server: the amount it reports for the user is then
		// 50.
		assertEquals(50, TestServer.call(2010, me, "").get("amount").getAsLong());
	}

	@Test
	public void reviseWithNoCoinsLeftAsksToRecharge() throws Exception {
		JsonObject star = star("g3coins");
		JsonObject me = signInAs("g3c");
		// Two bookings at fee 50 leave nothing for the revision. Submitting without any edit
		// brings up the 余额不足 dialog.
		book(me, star, "加微信");
		book(me, star, "晴天");
		MineActivity orders = myOrders();
		until(orders, () -> withText(root(orders), "修改订单") != null);
		tap(root(orders), "修改订单");
		ReviseBookActivity revise = next(orders, ReviseBookActivity.class);
		revise.findViewById(R.id.exclusive_book_submit).performClick();
		assertNotNull(withText(dialog(), "余额不足"));
	}

	@Test
	public void finishedOrderIsMadePrivate() throws Exception {
		JsonObject star = star("g3priv");
		JsonObject me = signInAs("g3p");
		long done = book(me, star, "晴天");
		deliver(star, done);
		MineActivity orders = myOrders();
		until(orders, () -> withText(root(orders), "评价") != null);
		// The finished row's more button opens the menu. isPrivate is polled on the server, since
		// the change is not checked on screen.
		root(orders).findViewById(R.id.order_finished_more_view).performClick();
		tap(dialog(), "设为私密");
		pump(() -> order(me, done).get("isPrivate").getAsInt() == 1);
	}

	@Test
	public void starCentreShowsAStarsRowsAndItsWelfare() throws Exception {
		// Acting as an approved star, the centre is titled 明星中心 and shows the skill view. The
		// bar's third button leads to the 新人明星 welfare text.
		signIn(star("g6"));
		StarCenterActivity hub = starCentre();
		until(hub, () -> hub.findViewById(R.id.star_center_view_star_skill).isShown());
		assertEquals("明星中心", ((TextView) hub.findViewById(R.id.action_bar_title)).getText().toString());
		hub.findViewById(R.id.action_bar_three_btn).performClick();
		until(hub, () -> withText(root(hub), "新人明星") != null);
	}

	@Test
	public void aStarStartsRecordingACustomersOrder() throws Exception {
		JsonObject star = star("g4");
		// The customer is only logged in on the server, while the app signs in as the star who
		// fulfils the order.
		JsonObject customer = TestServer.login("g4c" + System.nanoTime());
		long order = book(customer, star, "晴天");
		signIn(star);
		StarCenterActivity hub = starCentre();
		until(hub, () -> hub.findViewById(R.id.star_center_layout_do_order).isShown());
		hub.findViewById(R.id.star_center_layout_do_order).performClick();
		// The order row names the customer by userNum. It must also show the clothes text " 长裙",
		// leading space included.
		until(hub, () -> withText(root(hub), "为 用户" + customer.get("userNum").getAsString() + " 唱歌") != null);
		assertNotNull(withText(root(hub), " 长裙"));
		hub.findViewById(R.id.do_order_unfinished_start).performClick();
		tap(dialog(), "开始拍摄");
		// Starting the shoot fires an intent to the recorder instead of opening it. The order
		// travels in that intent as a serializable RushOrder under order_data_key.
		Intent rec = shadowOf(hub).getNextStartedActivity();
		assertEquals(FFmpegRecorderActivity.class.getName(), rec.getComponent().getClassName());
		assertEquals(order, ((RushOrder) rec.getSerializableExtra("order_data_key")).getCustominfo().getId());

		// the star imports a clip on the recorder, takes it without a template and describes it: the order is delivered
		FFmpegRecorderActivity recorder = RecorderImportTest.openRecorder(rec);
		// From here each screen is built by hand from the intent the previous one started,
		// beginning with the recorder built from the shoot intent so it holds the order.
		File clip = File.createTempFile("order", ".mp4");
		Files.write(clip.toPath(), new byte[600 * 1024]);
		recorder.onActivityResult(0x4E21, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
		TemplateVideoDetailActivity template = Robolectric.buildActivity(TemplateVideoDetailActivity.class,
				started(TemplateVideoDetailActivity.class)).setup().get();
		// The template screen's bar button is only pressed once its loading dialog has closed.
		pump(() -> !template.loadingDialog.isShowing());
		template.findViewById(R.id.action_bar_txt_btn).performClick();
		AddDescribeVideoActivity describe = Robolectric.buildActivity(AddDescribeVideoActivity.class,
				started(AddDescribeVideoActivity.class)).setup().get();
		((EditText) describe.findViewById(R.id.add_describe_video_edit)).setText("给小明的歌");
		describe.findViewById(R.id.add_describe_video_confirm).performClick();
		// Delivery shows on the server as status 4, and the star's income becomes 50, the skill's
		// fee.
		pump(() -> order(star, order).get("status").getAsInt() == 4);
		assertEquals(50, TestServer.call(2010, star, "").get("income").getAsLong());
	}

	@Test
	public void aStarAddsASkillWithItsSampleVideoAndPrice() throws Exception {
		JsonObject star = signIn(star("g7"));
		MySkillActivity skills = fromStarCentre(R.id.star_center_layout_my_skill_layout, MySkillActivity.class);
		until(skills, () -> withText(root(skills), "唱歌") != null);
		// The bar's second button switches to adding. A title picked from the list and a price
		// picked from the dialog fill the form.
		skills.findViewById(R.id.action_bar_txt_btn_2).performClick();
		skills.findViewById(R.id.my_skill_add_title_click).performClick();
		until(skills, () -> withText(root(skills), "祝福") != null);
		pick(root(skills), "祝福");
		skills.findViewById(R.id.my_skill_add_price_click).performClick();
		pick(dialog(), "80金币/次");
		// Writes the sample video to the preference key the add screen reads. Message 100039 is
		// then sent on MessageCenter, and the looper is idled so pending main-thread work runs
		// before the save tap.
		PreferenceUtil.saveString(skills, "add_skill_upload_videobean",
				"{\"videoUrl\":\"" + TestServer.url() + "/files/a.mp4\",\"comment\":\"祝福样片\"}");
		MessageCenter.getInstance().sendMessage(100039, 0, 0, null);
		shadowOf(getMainLooper()).idle();
		skills.findViewById(R.id.action_bar_txt_btn_2).performClick();
		// Saving is asynchronous, so the server's type 1 skill list is polled until it holds 祝福.
		// The fee of 80 picked in the dialog must be stored with that skill.
		until(skills, () -> TestServer.call(2501, star, "\"type\":1").toString().contains("祝福"));
		assertTrue(TestServer.call(2501, star, "\"type\":1").toString().contains("\"fee\":80"));
	}

	@Test
	public void aReplyTagsVideoIsRecordedForThatTagAndThenShown() throws Exception {
		JsonObject star = signIn(star("g8"));
		AutoReplyActivity replies = fromStarCentre(R.id.star_center_layout_auto_reply_layout, AutoReplyActivity.class);
		until(replies, () -> withText(root(replies), "打招呼") != null);
		tap(root(replies), "打招呼");
		tap(dialog(), "上传回复");
		Intent rec = shadowOf(replies).getNextStartedActivity();
		assertEquals(FFmpegRecorderActivity.class.getName(), rec.getComponent().getClassName());
		// Uploading a reply starts the recorder with tag_id 1, the id of the tag that was tapped.
		assertEquals(1, rec.getIntExtra("tag_id", 0));
		// what the publish step does with the tag's recorded video
		TestServer.call(1303, star, "\"tagId\":1,\"videoInfo\":{\"videoUrl\":\"" + TestServer.url() + "/files/a.mp4\"}");
		// After the server holds the tag's video, message 100016 is sent, and the row must then
		// show 审核中.
		MessageCenter.getInstance().sendMessage(100016, 0, 0, null);
		until(replies, () -> withText(root(replies), "审核中") != null);
	}

	@Test
	public void applyingToBeAStarBindsAPhoneFirstAndRefusesASmallPhoto() throws Exception {
		// A plain user with no bound phone sees the centre titled 成为明星. The first step asks for a
		// phone binding before any info can be edited.
		signInAs("g5");
		StarCenterActivity hub = starCentre();
		until(hub, () -> hub.findViewById(R.id.star_center_view_normal_skill).isShown());
		assertEquals("成为明星", ((TextView) hub.findViewById(R.id.action_bar_title)).getText().toString());
		hub.findViewById(R.id.star_center_view_normal_skill).performClick();
		ApplicationStarActivity apply = next(hub, ApplicationStarActivity.class);
		View step1 = apply.findViewById(R.id.application_star_step_perfect_info_view).findViewById(R.id.application_star_step_item_btn);
		until(apply, step1::hasOnClickListeners);
		step1.performClick();
		// The step opens an activity for result with is_bind_phone set. Registering a new phone
		// and returning RESULT_OK on that same intent moves the screen to the edit-info title.
		Intent bind = shadowOf(apply).getNextStartedActivityForResult().intent;
		assertTrue(bind.getBooleanExtra("is_bind_phone", false));
		register(newPhone(), "secret1", true);
		shadowOf(apply).receiveResult(bind, Activity.RESULT_OK, null);
		assertEquals(apply.getString(R.string.application_star_edit_info_title), apply.titleBar.getTitle());

		File small = File.createTempFile("crop", ".jpg");
		Files.write(small.toPath(), new byte[4 * 1024]);
		// A 4 KB file arriving under request code 30001 is refused with the too-small tip.
		apply.onActivityResult(30001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(small)));
		assertEquals(apply.getString(R.string.my_info_photo_too_small_tips), ShadowToast.getTextOfLatestToast());

		// Leaving by back and 离开 returns to the steps. Once they reload with bindState 1, the step
		// button, looked up again, goes straight to editing without asking for a binding.
		apply.onBackPressed();
		tap(dialog(), "离开");
		View again = apply.findViewById(R.id.application_star_step_perfect_info_view).findViewById(R.id.application_star_step_item_btn);
		until(apply, () -> again.hasOnClickListeners() && apply.bindState == 1);
		again.performClick();
		assertEquals(apply.getString(R.string.application_star_edit_info_title), apply.titleBar.getTitle());
	}

	@Test
	public void anApprovedApplicationOpensTheStarCentre() throws Exception {
		JsonObject me = signInAs("g5ok");
		StarCenterActivity hub = starCentre();
		until(hub, () -> hub.findViewById(R.id.star_center_view_normal_skill).isShown());
		// The profile name is saved on the server after the centre has loaded. Opening apply then
		// finishes at once and starts the star centre with view_type_key 1.
		TestServer.call(1208, me, "\"userInfo\":{\"name\":\"新星\"}");
		hub.findViewById(R.id.star_center_view_normal_skill).performClick();
		ApplicationStarActivity apply = next(hub, ApplicationStarActivity.class);
		pump(() -> apply.isFinishing() && stepsLoaded(apply));
		Intent centre = shadowOf(apply).getNextStartedActivity();
		assertEquals(StarCenterActivity.class.getName(), centre.getComponent().getClassName());
		assertEquals(1, centre.getIntExtra("view_type_key", 0));
	}

	/** Binds a new phone to the user on the server, as bind mode does. */
	private static void bindPhone(JsonObject me) {
		String phone = newPhone();
		// Binding takes two calls: first the phone, then the phone as accountId with password
		// secret1 and the verify code the server holds for it.
		TestServer.call(1204, me, "\"phoneNum\":\"" + phone + "\"");
		TestServer.call(1202, me, "\"accountId\":\"" + phone + "\",\"password\":\"secret1\",\"verifyCode\":\""
				+ TestServer.server().verifyCode(phone) + "\"");
	}

	/** The shown steps have loaded (a request left running would hold up the next test's). */
	private static boolean stepsLoaded(ApplicationStarActivity apply) {
		return apply.findViewById(R.id.application_star_step_perfect_info_view).findViewById(R.id.application_star_step_item_btn).hasOnClickListeners();
	}

	/** Star centre "apply" → the steps, loaded, as a signed-in user with a bound phone sees them. */
	private ApplicationStarActivity applySteps(JsonObject me) throws InterruptedException {
		// The phone is bound before the screen opens, so the steps load with bindState 1 and the
		// first step goes straight to editing.
		bindPhone(me);
		ApplicationStarActivity apply = fromStarCentre(R.id.star_center_view_normal_skill, ApplicationStarActivity.class);
		until(apply, () -> stepsLoaded(apply) && apply.bindState == 1);
		return apply;
	}

	@Test
	public void aCompleteProfileAndSayHelloVideoSubmitTheApplication() throws Exception {
		JsonObject me = signInAs("g5fill");
		ApplicationStarActivity apply = applySteps(me);
		apply.findViewById(R.id.application_star_step_perfect_info_view).findViewById(R.id.application_star_step_item_btn).performClick();
		View next = apply.findViewById(R.id.action_bar_txt_btn_2);
		next.performClick();
		assertEquals("incomplete profile stays", apply.getString(R.string.application_star_edit_info_title), apply.titleBar.getTitle());

		File photo = File.createTempFile("crop", ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// Writes a 64×64 JPEG followed by 8 KB of zeros. The file starts as an image and is
			// larger than the 4 KB file that was refused in the other test.
			Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.write(new byte[8 * 1024]);
		}
		String before = apply.starInfo.getAvatarUrl();
		apply.onActivityResult(30001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The avatar upload is asynchronous; this waits until the avatar URL differs from its
		// value before the upload.
		until(apply, () -> apply.starInfo.getAvatarUrl() != null && !apply.starInfo.getAvatarUrl().equals(before));
		apply.findViewById(R.id.my_info_name).performClick();
		((EditText) dialog().findViewById(R.id.edittext_show_content_textview)).setText("新星");
		dialog().findViewById(R.id.edittext_ok_btn).performClick();
		apply.findViewById(R.id.my_info_gender).performClick();
		shadowOf(getMainLooper()).idle();
		tap(dialog(), apply.getString(R.string.my_info_gender_male));
		apply.findViewById(R.id.my_info_birthday).performClick();
		DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes a zero-based month, so 4 means May and the screen shows 1995-05-03.
		birthday.updateDate(1995, 4, 3);
		birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertNotNull(withText(root(apply), "1995-05-03"));

		apply.findViewById(R.id.my_info_comment).performClick();
		// Pressing next with the comment empty gives the empty-comment toast. With text entered,
		// next returns to the info page, and a second next moves on to the say-hello step.
		next.performClick();
		assertEquals(apply.getString(R.string.input_comment_null_tips), ShadowToast.getTextOfLatestToast());
		((EditText) apply.commentView.findViewById(R.id.edit_text_view)).setText("爱唱歌");
		next.performClick();
		assertEquals(apply.getString(R.string.application_star_edit_info_title), apply.titleBar.getTitle());
		next.performClick();
		assertEquals(apply.getString(R.string.application_star_say_hello_title), apply.titleBar.getTitle());

		tap(apply.sayHelloView, "打招呼");
		tap(dialog(), "上传回复");
		Intent rec = shadowOf(apply).getNextStartedActivity();
		assertEquals(FFmpegRecorderActivity.class.getName(), rec.getComponent().getClassName());
		// what the publish step hands back for the recorded say-hello video
		PreferenceUtil.saveString(apply, "add_skill_upload_videobean", "{\"videoUrl\":\"" + TestServer.url() + "/files/a.mp4\"}");
		MessageCenter.getInstance().sendMessage(100039, 0, 0, null);
		shadowOf(getMainLooper()).idle();
		// Submitting finishes the screen. The server's user info must then carry every entered
		// field, the uploaded avatar, sex 1 for male, and jumpType 1.
		next.performClick();
		until(apply, () -> apply.isFinishing() && stepsLoaded(apply));
		JsonObject info = TestServer.call(1101, me, "").getAsJsonObject("userInfo");
		assertEquals("新星", info.get("name").getAsString());
		assertEquals(1, info.get("sex").getAsInt());
		assertEquals("1995-05-03", info.get("birthday").getAsString());
		assertEquals("爱唱歌", info.get("comment").getAsString());
		assertEquals(apply.starInfo.getAvatarUrl(), info.get("avatarUrl").getAsString());
		assertEquals(1, info.get("jumpType").getAsInt());
	}

	@Test
	public void anApplicationInReviewIsCancelled() throws Exception {
		JsonObject me = signInAs("g5cancel");
		// Approval is switched off only while the profile is saved, so the application stays in
		// review; the property is cleared straight after.
		System.setProperty("stubserver.approveApplications", "0");
		TestServer.call(1208, me, "\"userInfo\":{\"name\":\"新星\"}");
		System.clearProperty("stubserver.approveApplications");
		ApplicationStarActivity apply = applySteps(me);
		View remove = apply.findViewById(R.id.action_bar_txt_btn_2);
		until(apply, remove::isShown);
		// Remove cancels through the confirm dialog. Afterwards the status is STATUS_NOT_APPLIED,
		// the steps reload and the remove button is hidden.
		remove.performClick();
		dialog().findViewById(R.id.ok_btn).performClick();
		until(apply, () -> apply.getString(R.string.application_star_step_remove_success).equals(ShadowToast.getTextOfLatestToast()));
		until(apply, () -> apply.applyStatus == ApplicationStarActivity.STATUS_NOT_APPLIED && stepsLoaded(apply) && !remove.isShown());
	}

	@Test
	public void anOrderPushMarksTheOrderNewUntilMyOrdersCloses() throws Exception {
		JsonObject star = star("l1star");
		JsonObject me = signInAs("l1");
		long order = book(me, star, "晴天");
		// seen is taken before the messages are saved. After the looper idles, it must contain
		// 100041.
		List<Integer> seen = events();
		// what the push dispatch records for an order message to the customer, and to the star
		assertTrue(OrderMsgManager.saveOrderMsg(order, 1, 1));
		// The second entry uses a different id (order + 1000) and type 2. It must survive closing
		// my orders, while the type 1 entry is cleared.
		assertTrue(OrderMsgManager.saveOrderMsg(order + 1000, 1, 2));
		shadowOf(getMainLooper()).idle();
		assertTrue(seen.contains(100041));
		MineActivity orders = myOrders();
		until(orders, () -> withText(root(orders), "剩余") != null);
		// The booked order's unfinished row shows its new marker.
		assertTrue(root(orders).findViewById(R.id.order_unfinished_new).isShown());
		orders.finish();
		// After finishing the screen, type 1 queries as null, while type 2 still maps order + 1000
		// to 1.
		assertNull(OrderMsgManager.queryNewMsgTypes(1));
		assertEquals(1, (int) OrderMsgManager.queryNewMsgTypes(2).get(order + 1000));
	}

	@Test
	public void mySkillsOfflineTabListsTheClosedSkill() throws Exception {
		JsonObject star = signIn(star("g7off"));
		// Adds a second skill, ide 2 named 跳舞, and then closes it. The not-online tab must list it
		// alongside 唱歌, and 唱歌 must appear just once on screen.
		TestServer.call(2503, star, "\"videoUse\":{\"ide\":2,\"name\":\"跳舞\",\"fee\":80}");
		TestServer.call(2504, star, "\"videoUseId\":2,\"type\":1");
		MySkillActivity skills = fromStarCentre(R.id.star_center_layout_my_skill_layout, MySkillActivity.class);
		tap(root(skills), skills.getString(R.string.my_skill_not_online));
		until(skills, () -> withText(root(skills), "跳舞") != null && withText(root(skills), "唱歌") != null);
		assertEquals(1, Collections.frequency(AppStart.texts(root(skills)), "唱歌"));
	}
}
