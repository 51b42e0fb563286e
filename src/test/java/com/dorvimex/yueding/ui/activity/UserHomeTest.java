package com.dorvimex.yueding.ui.activity;

import static com.dorvimex.yueding.login.LoginFlows.pumpUntil;
import static com.dorvimex.yueding.login.LoginFlows.signIn;
import static com.dorvimex.yueding.login.LoginFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.AppStart;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** C1 user homepage, C2 its section lists, C3 edit my profile, C4 report / stop chat, C5 favourites, C6 invite code, against the replacement server, logged in by phone. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {
	static {
		TestServer.url();
	}

	static UserHomepageActivity open(UserProfile user) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomepageActivity.class).putExtra(UserHomepageActivity.USER_DATA_KEY, user);
		UserHomepageActivity a = Robolectric.buildActivity(UserHomepageActivity.class, intent).setup().get();
		pumpUntil(() -> a.loadingView.getVisibility() == View.GONE);
		return a;
	}

	static UserProfile star() {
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
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_stop_chat).getVisibility());
		dialog.findViewById(R.id.default_dialog_report).performClick();
		pumpUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aStarStopsChatWithTheUser() throws Exception {
		signIn();
		MainApp.getInstance().getMainModel().getUserProfile().setType(1);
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
		a.commentView.setText("新的简介");
		a.findViewById(R.id.action_bar_txt_btn_2).performClick();
		assertEquals("新的简介", ((TextView) a.findViewById(R.id.my_info_comment_value)).getText().toString());
		a.onBackPressed();
		pumpUntil(a::isFinishing);
		assertEquals("新的简介", MainApp.getInstance().getMainModel().getUserProfile().getComment());
		assertTrue(PreferenceUtil.getString(a, "login_success_user_info", "").contains("新的简介"));
	}

	@Test
	public void eachHomepageSectionListOpensUnderItsTitle() throws Exception {
		signIn();
		int[] titles = {R.string.personal_more_skill, R.string.personal_feed, R.string.personal_magnum_opus, R.string.personal_order,
				R.string.personal_hold_match, R.string.personal_join_match, R.string.personal_guard_list};
		for (int type = 0; type < titles.length; type++) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomePertainActivity.class)
					.putExtra(UserHomePertainActivity.TYPE_VIEW_KEY, type).putExtra(UserHomePertainActivity.CUR_HOME_USER_INFO_KEY, star())
					.putExtra(UserHomePertainActivity.TYPE_SKILL_DATA_INFO_KEY, new ArrayList<VideoUseInfo>());
			UserHomePertainActivity a = Robolectric.buildActivity(UserHomePertainActivity.class, intent).setup().get();
			for (int i = 0; i < 30; i++) {
				shadowOf(getMainLooper()).idle();
				Thread.sleep(10);
			}
			assertTrue(AppStart.texts(a.getWindow().getDecorView()).contains(a.getString(titles[type])));
		}
	}

	@Test
	public void favouritesListTheCollectedVideo() throws Exception {
		signIn();
		final boolean[] saved = {false};
		ApiManager.getInstance().loadFavorites(new DataLoader.SimpleListener<ApiResult.ResultHeaderBean>() {
			@Override
			public void onSuccess(ApiResult.ResultHeaderBean result, String key) {
				saved[0] = true;
			}
		}, 11, 1);
		pumpUntil(() -> saved[0]);
		CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		pumpUntil(() -> a.adapter != null);
		assertEquals(1, a.adapter.getCount());
		assertEquals(11, ((CollectionItem) a.adapter.getItem(0)).getOrder().getVideoInfo().getId());
	}

	private static MineActivity invite() throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineActivity.class).putExtra(MineActivity.VIEW_TYPE_EXTRA, MineActivity.TYPE_INVITE_FRIENDS);
		MineActivity a = Robolectric.buildActivity(MineActivity.class, intent).setup().get();
		pumpUntil(() -> ((TextView) a.findViewById(R.id.invite_friend_code)).getText().length() > 0);
		return a;
	}

	@Test
	public void inviteeEntersTheInvitersCode() throws Exception {
		signIn();
		String code = ((TextView) invite().findViewById(R.id.invite_friend_code)).getText().toString();
		assertEquals(MainApp.getInstance().getMainModel().getUserProfile().getUserNum(), code);

		signIn();
		MineActivity a = invite();
		pumpUntil(() -> a.findViewById(R.id.action_bar_txt_btn).isShown());
		a.findViewById(R.id.action_bar_txt_btn).performClick();
		assertEquals(a.getString(R.string.invite_friends_fill_out_code), a.titleBar.getTitle());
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
		UserHomepageActivity a = open(MainApp.getInstance().getMainModel().getUserProfile());
		assertEquals(View.GONE, a.findViewById(R.id.user_homepage_bottom_operate).getVisibility());
		a.findViewById(R.id.user_homepage_more).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		dialog.findViewById(R.id.dialog_edit_profile).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MineActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(MineActivity.TYPE_MY_INFO, next.getIntExtra(MineActivity.VIEW_TYPE_EXTRA, -1));
	}
}
