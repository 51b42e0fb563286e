/*
 * Tests the user homepage, its section list screens, profile editing in MineActivity, the report
 * and stop-chat dialogs, favourites and invite codes, each after signIn() has logged the app in.
 * open builds the homepage for a UserProfile and waits for its loading view to disappear.
 * openSection taps a section and builds the list screen from the intent it started, after checking
 * the view type requested. click is a recursive text matcher that SettingsTest also uses.
 */
package com.dorvimex.yueding.ui.activity;

import static com.dorvimex.yueding.login.LoginFlows.pumpUntil;
import static com.dorvimex.yueding.login.LoginFlows.reply;
import static com.dorvimex.yueding.login.LoginFlows.signIn;
import static com.dorvimex.yueding.login.LoginFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean.HomePageData;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.login.LoginFlows;
import com.dorvimex.yueding.main.AppStart;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.utils.KeyboardUtils;
import com.dorvimex.yueding.utils.PreferenceUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** User homepage, its section lists, edit my profile, report / stop chat, favourites, invite code, against the replacement server, logged in by phone. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {
	static {
		// Resolved once when the class loads, before any activity here makes a request.
		TestServer.url();
	}

	static UserHomepageActivity open(UserProfile user) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomepageActivity.class).putExtra(UserHomepageActivity.USER_DATA_KEY, user);
		UserHomepageActivity a = Robolectric.buildActivity(UserHomepageActivity.class, intent).setup().get();
		// Waits until the loading view is GONE, so the header and sections hold the server's data.
		pumpUntil(() -> a.loadingView.getVisibility() == View.GONE);
		return a;
	}

	static UserProfile star() {
		// Only the id and type are set: id 1 with type 1 is the profile whose header the first
		// test expects to read 小琪.
		UserProfile star = new UserProfile();
		star.setUserId(1);
		star.setType(1);
		return star;
	}

	@Test
	public void starHomepageShowsHeaderAndChatOpensChat() throws Exception {
		signIn();
		UserHomepageActivity a = open(star());
		List<String> texts = AppStart.texts(a.getWindow().getDecorView());
		assertTrue(texts.contains("小琪"));
		assertTrue(texts.contains("爱唱歌的女孩"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.user_homepage_chat_btn).getVisibility());
		// Toasts are reset before the tap so any toast the chat button shows would be counted;
		// none may appear.
		ShadowToast.reset();
		a.findViewById(R.id.user_homepage_chat_btn).performClick();
		assertEquals(ChatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void reportTheUserFromMore() throws Exception {
		signIn();
		UserHomepageActivity a = open(star());
		a.findViewById(R.id.user_homepage_more).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// For this viewer the more dialog hides stop chat, and report sends at once, confirmed by
		// the 提交成功 toast.
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_stop_chat).getVisibility());
		dialog.findViewById(R.id.default_dialog_report).performClick();
		pumpUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aStarStopsChatWithTheUser() throws Exception {
		signIn();
		// Gives the signed-in user's wallet type 1, the same type star() uses, before the page
		// opens; the more dialog then offers stop chat.
		MainApp.getInstance().getMainModel().getWallet().setType(1);
		UserHomepageActivity a = open(star());
		a.findViewById(R.id.user_homepage_more).performClick();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.dialog_stop_chat_title).performClick();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.custom_dialog_ok));
		pumpUntil(() -> a.getString(R.string.stop_chat_success).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void editedIntroIsSavedOnLeaving() throws Exception {
		signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineActivity.class).putExtra(MineActivity.VIEW_TYPE_EXTRA, MineActivity.TYPE_MY_INFO);
		MineActivity a = Robolectric.buildActivity(MineActivity.class, intent).setup().get();
		a.findViewById(R.id.my_info_comment).performClick();
		// The text is set straight on the comment view and confirmed with the bar button. The
		// value row updates at once, but the wallet and the stored login info only change after
		// back finishes the screen.
		a.commentView.setText("新的简介");
		a.findViewById(R.id.action_bar_txt_btn_2).performClick();
		assertEquals("新的简介", ((TextView) a.findViewById(R.id.my_info_comment_value)).getText().toString());
		a.onBackPressed();
		pumpUntil(a::isFinishing);
		assertEquals("新的简介", MainApp.getInstance().getMainModel().getWallet().getComment());
		assertTrue(PreferenceUtil.getString(a, "login_success_user_info", "").contains("新的简介"));
	}

	@Test
	public void galleryAvatarUnder5KbIsRefusedLargerIsUploadedAndSaved() throws Exception {
		signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineActivity.class).putExtra(MineActivity.VIEW_TYPE_EXTRA, MineActivity.TYPE_MY_INFO);
		MineActivity a = Robolectric.buildActivity(MineActivity.class, intent).setup().get();
		a.findViewById(R.id.my_info_photo).performClick();
		BookingTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.my_info_photo_by_pic));
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		File photo = File.createTempFile("photo", ".jpg");
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// Two crops in turn. 1024 bytes is under 5 × 1024 and refused, after which a new crop is
		// started from the same photo. 6144 bytes passes and is uploaded.
		for (int size : new int[] {1024, 6 * 1024}) {
			Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
			Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			// The crop result is written to the EXTRA_OUTPUT uri the app put in the crop intent,
			// so the app reads back exactly these bytes.
			Files.write(new File(cropped.getPath()).toPath(), new byte[size]);
			shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(cropped));
			if (size < 5 * 1024) {
				assertEquals(a.getString(R.string.my_info_photo_too_small_tips), ShadowToast.getTextOfLatestToast());
				KeyboardUtils.cropImage(a, Uri.fromFile(photo));
			}
		}
		pumpUntil(() -> a.myInfoEditView.getUserInfo().getAvatarUrl() != null);
		a.onBackPressed();
		pumpUntil(a::isFinishing);
		// Back saves the profile; the wallet's avatar URL must then be on the test server.
		assertTrue(MainApp.getInstance().getMainModel().getWallet().getAvatarUrl().startsWith(TestServer.url()));
	}

	/** Taps a homepage section (its header row, or the rows box of a vertical one) and opens the list screen it asks for. */
	private static UserHomePertainActivity openSection(UserHomepageActivity home, int sectionId, int type, String row) throws InterruptedException {
		View section = home.findViewById(sectionId);
		// Vertical sections have a rows box that takes the click; other sections are clicked as a
		// whole.
		View rows = section.findViewById(R.id.userhome_item_vertical);
		(rows != null ? rows : section).performClick();
		return openList(shadowOf(home).getNextStartedActivity(), type, row);
	}

	private static UserHomePertainActivity openList(Intent intent, int type, String row) throws InterruptedException {
		// The default of -1 makes a missing extra fail the check, even when type 0 is expected.
		assertEquals(type, intent.getIntExtra(UserHomePertainActivity.TYPE_VIEW_KEY, -1));
		UserHomePertainActivity a = Robolectric.buildActivity(UserHomePertainActivity.class, intent).setup().get();
		pumpUntil(() -> AppStart.texts(a.getWindow().getDecorView()).contains(row));
		return a;
	}

	@Test
	public void eachHomepageSectionOpensItsListFromTheServer() throws Exception {
		signIn();
		UserHomepageActivity sings = open(star());
		openSection(sings, R.id.userhome_layout_dynamic, 1, "一首小情歌");
		openSection(sings, R.id.userhome_layout_wonderful_video, 2, "生日快乐歌");
		// the skills grid, as the sixth slot's "more" link (SkillListClickListener) opens it with the page's skills
		HomePageData home = reply(l -> ApiManager.getInstance().loadUserHome(l, 1));
		// The skill list is cast to ArrayList so it goes into the intent as a Serializable,
		// together with the home user's info and view type 0.
		UserHomePertainActivity skills = Robolectric.buildActivity(UserHomePertainActivity.class, new Intent(sings, UserHomePertainActivity.class)
				.putExtra(UserHomePertainActivity.CUR_HOME_USER_INFO_KEY, home.getUserInfo()).putExtra(UserHomePertainActivity.TYPE_VIEW_KEY, 0)
				.putExtra(UserHomePertainActivity.TYPE_SKILL_DATA_INFO_KEY, (ArrayList<VideoUseInfo>) home.getStarSkillList())).setup().get();
		android.widget.GridView grid = (android.widget.GridView) skills.findViewById(R.id.skill_gridview_my_gridview);
		// Builds the grid's first item view straight from the adapter and checks the skill name on
		// it.
		assertEquals("唱歌", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.skill_gridview_item_tv)).getText().toString());

		UserProfile dancer = star();
		dancer.setUserId(2);
		UserHomepageActivity dances = open(dancer);
		// The second profile, id 2, carries the order, organised, joined and guardian sections,
		// which request view types 3, 4, 5 and 6.
		openSection(dances, R.id.userhome_layout_order, 3, "生日快乐歌");
		openSection(dances, R.id.userhome_layout_activity_organized, 4, "#街舞挑战赛#");
		UserHomePertainActivity joined = openSection(dances, R.id.userhome_layout_activity_join, 5, "街舞挑战赛");
		// A joined activity row shows its vote count as "3票 ", trailing space included, and a
		// guardian row shows "40贡献值".
		assertTrue(AppStart.texts(joined.getWindow().getDecorView()).contains("3票 "));
		UserHomePertainActivity guards = openSection(dances, R.id.userhome_layout_guardian_list, 6, "小新");
		assertTrue(AppStart.texts(guards.getWindow().getDecorView()).contains("40贡献值"));
	}

	@Test
	public void favouritesListTheCollectedVideo() throws Exception {
		signIn();
		// The favourites call with 11 is made and its reply awaited before the screen opens. The
		// collection then has one item, whose video id is 11.
		LoginFlows.<ApiResult.ResultHeaderBean>reply(l -> ApiManager.getInstance().loadFavorites(l, 11, 1));
		CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		pumpUntil(() -> a.adapter != null);
		assertEquals(1, a.adapter.getCount());
		assertEquals(11, ((CollectionItem) a.adapter.getItem(0)).getRushOrder().getVideoInfo().getId());
	}

	private static MineActivity invite() throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineActivity.class).putExtra(MineActivity.VIEW_TYPE_EXTRA, MineActivity.TYPE_INVITE_FRIENDS);
		MineActivity a = Robolectric.buildActivity(MineActivity.class, intent).setup().get();
		// Waits until the code view has been filled from the server.
		pumpUntil(() -> ((TextView) a.findViewById(R.id.invite_friend_code)).getText().length() > 0);
		return a;
	}

	@Test
	public void inviteeEntersTheInvitersCode() throws Exception {
		signIn();
		String code = ((TextView) invite().findViewById(R.id.invite_friend_code)).getText().toString();
		// The invite code shown is the signed-in user's userNum.
		assertEquals(MainApp.getInstance().getMainModel().getWallet().getUserNum(), code);

		// A second signIn() makes the invitee the signed-in user, who then enters the first user's
		// code.
		signIn();
		MineActivity a = invite();
		pumpUntil(() -> a.findViewById(R.id.action_bar_txt_btn).isShown());
		a.findViewById(R.id.action_bar_txt_btn).performClick();
		assertEquals(a.getString(R.string.invite_friends_fill_out_code), a.titleBar.getTitle());
		// Dialogs are reset so that confirming with no code is shown to open none. With the code
		// typed, the 获得20金币 dialog must appear.
		ShadowDialog.reset();
		a.findViewById(R.id.action_bar_txt_btn_2).performClick();
		assertEquals(null, ShadowDialog.getLatestDialog());
		type(a, R.id.edit_text_view, code);
		a.findViewById(R.id.action_bar_txt_btn_2).performClick();
		pumpUntil(() -> ShadowDialog.getLatestDialog() != null
				&& AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("获得20金币"));
	}

	/** Clicks the shown view whose text is the given one. */
	static void click(View root, String text) {
		// Clicks every shown TextView whose text matches exactly, searching children depth-first,
		// so several matches all get clicked. A TextView whose text differs ends the search on
		// that branch.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
			root.performClick();
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				click(((ViewGroup) root).getChildAt(i), text);
			}
		}
	}

	@Test
	public void ownPageHidesTheBarAndMoreOpensTheMineDialog() throws Exception {
		signIn();
		UserHomepageActivity a = open(MainApp.getInstance().getMainModel().getWallet());
		// On one's own page the bottom bar is gone. The more dialog offers editing, which starts
		// MineActivity with the my-info view type.
		assertEquals(View.GONE, a.findViewById(R.id.user_homepage_bottom_operate).getVisibility());
		a.findViewById(R.id.user_homepage_more).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		dialog.findViewById(R.id.dialog_edit_profile).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MineActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(MineActivity.TYPE_MY_INFO, next.getIntExtra(MineActivity.VIEW_TYPE_EXTRA, -1));
	}
}
