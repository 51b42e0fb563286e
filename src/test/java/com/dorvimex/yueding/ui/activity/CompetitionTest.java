/*
 * Exercises the competition screens against TestServer: the square list, the page of seeded
 * competition 21, free and coin votes, joining through the recorder and describe screens, the
 * match report, the report menu, and creating or resubmitting a held competition. Most tests call
 * signIn() first, build a screen with Robolectric, and then poll with pump until a toast, text or
 * field shows the server's answer. Coin checks read and set the wallet on MainApp's main model,
 * which the screens consult before sending a vote or a creation. tap() and row() are shared by the
 * flows that click guarded buttons and list rows.
 */
package com.dorvimex.yueding.ui.activity;

import static com.dorvimex.yueding.login.LoginFlows.pump;
import static com.dorvimex.yueding.login.LoginFlows.signIn;
import static com.dorvimex.yueding.login.LoginFlows.started;
import static com.dorvimex.yueding.login.LoginFlows.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.itemview.MyInItemView;
import com.dorvimex.yueding.itemview.SquareItemView;
import com.dorvimex.yueding.login.LoginFlows;
import com.dorvimex.yueding.main.AppStart;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.IntentFactory;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The competition square, a competition's page, votes and my competitions, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionTest {
	static {
		// Runs once at class load, before any activity in these tests is built.
		TestServer.url();
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The Robolectric application, used as the context for the intents built by hand below.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** A tap after the screens' 300 ms fast-tap guard. */
	private static void tap(View v) throws InterruptedException {
		// A 320 ms sleep clears the 300 ms guard with 20 ms to spare. A click sent sooner after
		// the previous one would be dropped, and the following assertion would see no change.
		Thread.sleep(320);
		v.performClick();
	}

	/** The app starts (and loads its config); then the seeded competition's page, as a list row or a push opens it. */
	private CompetitionDetailActivity openDetail() throws InterruptedException {
		AppStart.launch();
		Intent intent = new Intent(app, CompetitionDetailActivity.class);
		intent.putExtra("competition_id_data", 21L);
		CompetitionDetailActivity a = Robolectric.buildActivity(CompetitionDetailActivity.class, intent).setup().get();
		// competitionView is filled in after setup() returns, so waiting for it keeps later
		// findViewById reads from hitting an empty page.
		pump(() -> a.competitionView != null);
		return a;
	}

	private static String votes(CompetitionDetailActivity a) {
		return ((TextView) a.findViewById(R.id.vote_item_view_rank_vote)).getText().toString();
	}

	private static List<String> dialogTexts() {
		return AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	/** Votes once for free (the first vote), then opens the coin vote dialog and types a count. */
	private static Dialog voteDialog(CompetitionDetailActivity a) throws InterruptedException {
		String before = votes(a);
		tap(a.findViewById(R.id.vote_item_view_vote_btn));
		// The first tap casts the free vote. Waiting until the count text changes makes sure that
		// vote was counted before the second tap, which then opens the coin dialog.
		pump(() -> !votes(a).equals(before));
		tap(a.findViewById(R.id.vote_item_view_vote_btn));
		Dialog d = ShadowDialog.getLatestDialog();
		// The dialog is recognised by its edittext_ok_btn, so if any other dialog is showing, the
		// test fails here.
		assertTrue(d.isShowing() && d.findViewById(R.id.edittext_ok_btn) != null);
		return d;
	}

	private static void submit(Dialog d, String count) {
		((EditText) d.findViewById(R.id.edittext_show_content_textview)).setText(count);
		// The dialog object is reused, so a test can submit several counts in turn on the same
		// dialog.
		d.findViewById(R.id.edittext_ok_btn).performClick();
	}

	@Test
	public void squareListsCompetitionsAndOpensOne() throws Exception {
		SquareCompetitionActivity a = Robolectric.buildActivity(SquareCompetitionActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.default_pulllistview);
		// The adapter also counts header rows, so content exists only once its count exceeds
		// getHeaderViewsCount().
		pump(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
		View row = null;
		// Rows are built with getView instead of being read from the screen. The loop starts after
		// the headers and stops at the first row whose initiator name matches. If no row matches,
		// row stays null and the next line throws.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() && row == null; i++) {
			View v = list.getAdapter().getView(i, null, list);
			row = "街舞挑战赛".equals(((TextView) v.findViewById(R.id.square_item_view_initiator_name)).getText().toString()) ? v : null;
		}
		// the seed competition runs until its end time, which the row counts down to
		assertTrue(((TextView) row.findViewById(R.id.square_item_view_bottom_remaining_time)).getText().toString().startsWith("距结束"));
		row.findViewById(R.id.square_item_rootview).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(CompetitionDetailActivity.class.getName(), next.getComponent().getClassName());
		// The row passes the id under competition_id_data, the same extra that openDetail sets by
		// hand.
		assertEquals(21L, next.getLongExtra("competition_id_data", 0));
	}

	@Test
	public void detailShowsTheEntryAndBackCloses() throws Exception {
		CompetitionDetailActivity a = openDetail();
		// The vote text has the form 共N票 with N as digits, so any current count passes.
		assertTrue(votes(a).matches("共\\d+票"));
		assertEquals("阿杰", ((TextView) a.findViewById(R.id.vote_item_view_name)).getText().toString());
		assertEquals("街舞挑战赛", ((TextView) a.findViewById(R.id.match_detail_layout_view_match_name)).getText().toString());
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test
	public void voteSpendsCoinsAndCountsUp() throws Exception {
		signIn();
		CompetitionDetailActivity a = openDetail();
		// Strips every non-digit, so 共12票 becomes 12.
		int votes = Integer.parseInt(votes(a).replaceAll("\\D", ""));
		long coins = MainApp.getInstance().getMainModel().getWallet().getAmount();
		submit(voteDialog(a), "5");
		// The expected total is the starting count plus 1 free vote plus the 5 typed in. From 12,
		// the text must reach 共18票, and the wallet must drop by 5 coins, one per bought vote.
		pump(() -> votes(a).equals("共" + (votes + 6) + "票"));
		assertEquals(coins - 5, MainApp.getInstance().getMainModel().getWallet().getAmount());
	}

	@Test
	public void voteCountMustBeAboveZeroAndCovered() throws Exception {
		signIn();
		CompetitionDetailActivity a = openDetail();
		Dialog d = voteDialog(a);
		// A count of 0 is refused locally with a toast, before any balance check.
		submit(d, "0");
		assertEquals(a.getString(R.string.competition_vote_count_error_tips), ShadowToast.getTextOfLatestToast());
		// 101 is expected to exceed the signed-in user's coins, so the client shows the balance
		// dialog, whose texts include balance_not_enough_title.
		submit(d, "101");
		assertTrue(dialogTexts().contains(a.getString(R.string.balance_not_enough_title)));
	}

	@Test
	public void serverRefusingTheBalanceOpensRecharge() throws Exception {
		signIn();
		CompetitionDetailActivity a = openDetail();
		Dialog d = voteDialog(a);
		// Raising only the local wallet lets the client-side check pass for 500, so the request
		// reaches the server. The server's refusal then brings both the toast and the recharge
		// screen.
		MainApp.getInstance().getMainModel().getWallet().setAmount(1000);
		submit(d, "500");
		pump(() -> a.getString(R.string.balance_not_enough_msg).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(IntentFactory.createRechargeIntent(a).getComponent(), shadowOf(a).getNextStartedActivity().getComponent());
	}

	@Test
	public void joinShowsTheRulesThenOpensTheRecorder() throws Exception {
		signIn();
		CompetitionDetailActivity a = openDetail();
		// Joining first shows a rules dialog filled from the competition; only that dialog's own
		// join button starts the recorder.
		tap(a.findViewById(R.id.vote_item_view_join_btn));
		Dialog rules = ShadowDialog.getLatestDialog();
		assertEquals("街舞挑战赛", ((TextView) rules.findViewById(R.id.competition_rule_view_initiator_name)).getText().toString());
		assertEquals("阿杰", ((TextView) rules.findViewById(R.id.competition_rule_view_initiator_entrepreneur_name)).getText().toString());
		tap(rules.findViewById(R.id.competition_rule_view_join_btn));
		Intent record = shadowOf(a).getNextStartedActivity();
		assertEquals(FFmpegRecorderActivity.class.getName(), record.getComponent().getClassName());
		// The recorder receives the competition through is_competition_join and competition_id.
		// The next test checks that these reach the describe screen.
		assertTrue(record.getBooleanExtra("is_competition_join", false));
		assertEquals(21L, record.getLongExtra("competition_id", 0));
	}

	@Test
	public void joinPublishesTheRecordedEntryToTheCompetitionAndListsItAsJoined() throws Exception {
		signIn();
		CompetitionDetailActivity a = openDetail();
		tap(a.findViewById(R.id.vote_item_view_join_btn));
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.competition_rule_view_join_btn));
		FFmpegRecorderActivity recorder = RecorderImportTest.openRecorder(shadowOf(a).getNextStartedActivity());
		File picked = tmp.newFile("entry.mp4");
		// Writes 600 × 1024 = 614400 zero bytes as the picked file's content.
		Files.write(picked.toPath(), new byte[600 * 1024]);
		// Delivers the file's Uri with request code 0x4E21 and RESULT_OK, as the system picker
		// would, so the recorder opens the template screen.
		recorder.onActivityResult(0x4E21, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		TemplateVideoDetailActivity template = Robolectric.buildActivity(TemplateVideoDetailActivity.class, started(TemplateVideoDetailActivity.class)).setup().get();
		// Waits for loadingDialog to close, the same readiness check that VideoMakeTest's
		// importToTemplateScreen uses.
		pump(() -> !template.loadingDialog.isShowing());
		template.findViewById(R.id.action_bar_txt_btn).performClick();
		// Both competition extras must still be present here, after passing through the recorder
		// and the template screen.
		Intent describe = started(AddDescribeVideoActivity.class);
		assertTrue(describe.getBooleanExtra("is_competition_join", false));
		assertEquals(21L, describe.getLongExtra("competition_id", 0));
		AddDescribeVideoActivity d = Robolectric.buildActivity(AddDescribeVideoActivity.class, describe).setup().get();
		((EditText) d.findViewById(R.id.add_describe_video_edit)).setText("我的参赛作品");
		d.findViewById(R.id.add_describe_video_confirm).performClick();
		pump(() -> ShadowToast.showedToast("参赛成功，请等待审核"));

		// getActivityIntent with 0L opens my competitions, the same screen that createForm checks
		// by its mine_campaign title.
		CreateCompetitionActivity mine = Robolectric.buildActivity(CreateCompetitionActivity.class, IntentFactory.getActivityIntent(app, 0L)).setup().get();
		pump(() -> AppStart.texts(mine.getWindow().getDecorView()).contains("街舞挑战赛"));
		// the joined row names the competition's sponsor, not the entrant
		assertEquals("阿杰", ((TextView) row(mine.getWindow().getDecorView(), "街舞挑战赛", MyInItemView.class, R.id.my_in_item_sponsor_name)).getText().toString());
		// and, while it runs, the time left
		assertTrue(((TextView) row(mine.getWindow().getDecorView(), "街舞挑战赛", MyInItemView.class, R.id.my_in_item_time)).getText().toString().startsWith("剩余"));
		tap(row(mine.getWindow().getDecorView(), "街舞挑战赛", MyInItemView.class, R.id.my_in_item));
		// A tap on the row's touch area starts the detail screen for a result, so the intent is
		// read with getNextStartedActivityForResult.
		Intent watch = shadowOf(mine).getNextStartedActivityForResult().intent;
		assertEquals(CompetitionDetailActivity.class.getName(), watch.getComponent().getClassName());
		assertEquals(21L, watch.getLongExtra("competition_id_data", 0));
	}

	@Test
	public void commentIsSentAsDanmuButNotBlank() throws Exception {
		signIn();
		CompetitionDetailActivity a = openDetail();
		// Two spaces count as blank: the panel refuses them with the no-input toast and sends
		// nothing.
		a.operatePanel.setInputText("  ");
		a.operatePanel.findViewById(R.id.default_input_edit_commit_btn).performClick();
		assertEquals(a.getString(R.string.comment_view_no_input), ShadowToast.getTextOfLatestToast());
		a.operatePanel.setInputText("加油");
		a.operatePanel.findViewById(R.id.default_input_edit_commit_btn).performClick();
		// Non-blank text goes to the server as a danmu. The success toast comes only after the
		// reply, so the test waits on it with pump.
		pump(() -> a.getString(R.string.competition_send_danmu_success).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void reportShowsResultsSharesAndLinksToTheCompetition() throws Exception {
		signIn();
		AppStart.launch();
		Intent intent = new Intent(app, MatchReportActivity.class);
		intent.putExtra(MatchReportActivity.COMPETITION_ID_EXTRA, 21L);
		MatchReportActivity a = Robolectric.buildActivity(MatchReportActivity.class, intent).setup().get();
		// topView appears only after the report has loaded, in the same way competitionView does
		// on the detail page.
		pump(() -> a.topView != null);
		assertEquals("秀出你的舞步", ((TextView) a.topView.findViewById(R.id.match_report_top_content)).getText().toString());
		// A count above 0 means the report's result list was filled.
		assertTrue(a.finishCallback.getCount() > 0);
		// The previous dialog is kept so the share check can tell a newly shown dialog from an
		// older one.
		Dialog before = ShadowDialog.getLatestDialog();
		a.topView.findViewById(R.id.match_report_top_share_btn).performClick();
		assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		a.topView.findViewById(R.id.match_report_top_detail_btn).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(CompetitionDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(21L, next.getLongExtra("competition_id_data", 0));
	}

	/** A pull on the report shows it as the server has it now: the sponsor's edited description. */
	@Test
	public void reportRefreshShowsTheEditedDescription() throws Exception {
		signIn();
		// The System.nanoTime() suffix makes TestServer.login create a new sponsor account on
		// every run.
		com.google.gson.JsonObject sponsor = TestServer.login("sponsor" + System.nanoTime());
		// Call 2314 with competitionId 0 creates a competition. With a real id, as further down,
		// it edits that competition's comment.
		TestServer.call(2314, sponsor, "\"competitionId\":0,\"fee\":0,\"name\":\"新赛\",\"comment\":\"第一版\"");
		// Call 2317 lists the sponsor's holdInfos, and the ide of the first entry's
		// competitionInfo is used as the id to open.
		long id = TestServer.call(2317, sponsor, "\"userId\":" + sponsor.get("userId")).getAsJsonArray("holdInfos").get(0)
				.getAsJsonObject().getAsJsonObject("competitionInfo").get("ide").getAsLong();
		Intent intent = new Intent(app, MatchReportActivity.class);
		intent.putExtra(MatchReportActivity.COMPETITION_ID_EXTRA, id);
		MatchReportActivity a = Robolectric.buildActivity(MatchReportActivity.class, intent).setup().get();
		pump(() -> a.topView != null);
		// The edit happens after the report is already shown, so only a refresh can bring 第二版 to
		// the screen.
		TestServer.call(2314, sponsor, "\"competitionId\":" + id + ",\"fee\":0,\"name\":\"新赛\",\"comment\":\"第二版\"");
		// onRefresh is called directly on the listener, the way a pull gesture would trigger it.
		new MatchReportRefreshListener(a).onRefresh();
		TextView content = (TextView) a.topView.findViewById(R.id.match_report_top_content);
		pump(() -> "第二版".equals(content.getText().toString()));
	}

	@Test
	public void menuReportsTheEntryShown() throws Exception {
		signIn();
		CompetitionDetailActivity a = openDetail();
		// The menu dialog lists its actions as TextViews inside default_linerlayout_dialog. The
		// loop clicks each child whose text is the report-video string.
		tap(a.findViewById(R.id.match_detail_layout_view_menu_btn));
		android.view.ViewGroup menu = (android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.default_linerlayout_dialog);
		for (int i = 0; i < menu.getChildCount(); i++) {
			View item = menu.getChildAt(i);
			if (item instanceof TextView && ((TextView) item).getText().toString().equals(a.getString(R.string.competition_dialog_report_video))) {
				item.performClick();
			}
		}
		pump(() -> a.getString(R.string.report_success).equals(ShadowToast.getTextOfLatestToast()));
	}

	/** My competitions from the left menu, "hold a competition", the form, confirm. */
	private CreateCompetitionActivity createForm() throws InterruptedException {
		AppStart.launch();
		CreateCompetitionActivity a = Robolectric.buildActivity(CreateCompetitionActivity.class,
				IntentFactory.getActivityIntent(app, 0L)).setup().get();
		assertEquals(a.getString(R.string.mine_campaign), ((TextView) a.findViewById(R.id.action_bar_title)).getText().toString());
		// The action bar's text button switches the same activity from the list to the creation
		// form, which the title change confirms.
		a.findViewById(R.id.action_bar_txt_btn).performClick();
		assertEquals(a.getString(R.string.campaign_view_establish_campaign), ((TextView) a.findViewById(R.id.action_bar_title)).getText().toString());
		return a;
	}

	@Test
	public void createCompetitionChargesTheFeeAndListsItAsHeld() throws Exception {
		signIn();
		CreateCompetitionActivity a = createForm();
		// nanoTime makes the name unique, so a match in the list can only be this run's
		// competition.
		String name = "歌王 " + System.nanoTime();
		((EditText) a.findViewById(R.id.edit_text_name)).setText(name);
		((EditText) a.findViewById(R.id.edit_text_declaration)).setText("来唱");
		a.findViewById(R.id.button_submit).performClick();
		// Submitting asks for confirmation first; the ok_btn on that dialog sends the request.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		pump(() -> a.getString(R.string.apply_competition_success_hit).equals(ShadowToast.getTextOfLatestToast()));
		pump(() -> AppStart.texts(a.getWindow().getDecorView()).contains(name));
	}

	/** The pager drops and rebuilds its pages on a data change; the held tab's new load shows what the server has now. */
	@Test
	public void aSecondLoadOfTheHeldTabShowsItsNewRows() throws Exception {
		// Uses a new account per run, created through TestServer.login and signed in through
		// LoginFlows, so the rows it sees come from this test's own calls.
		com.google.gson.JsonObject me = LoginFlows.signIn(TestServer.login("holder" + System.nanoTime()));
		TestServer.call(2314, me, "\"competitionId\":0,\"fee\":0,\"name\":\"初赛\",\"comment\":\"来唱\"");
		AppStart.launch();
		// 1L opens the activity on its held tab.
		CreateCompetitionActivity a = Robolectric.buildActivity(CreateCompetitionActivity.class, IntentFactory.getActivityIntent(app, 1L)).setup().get();
		pump(() -> AppStart.texts(a.getWindow().getDecorView()).contains("初赛"));
		TestServer.call(2314, me, "\"competitionId\":0,\"fee\":0,\"name\":\"复赛\",\"comment\":\"再唱\"");
		((android.support.v4.view.ViewPager) a.findViewById(R.id.competition_viewpager)).getAdapter().notifyDataSetChanged();
		// notifyDataSetChanged makes the pager rebuild its pages, and the held page loads again,
		// so 复赛 must appear even though it was created after the first load.
		pump(() -> AppStart.texts(a.getWindow().getDecorView()).contains("复赛"));
	}

	@Test
	public void createNeedsANameAndCoinsForTheFee() throws Exception {
		signIn();
		CreateCompetitionActivity a = createForm();
		a.findViewById(R.id.button_submit).performClick();
		// With no name entered, submit is refused with a toast before any fee check.
		assertEquals(a.getString(R.string.campaign_view_name_empty_tips), ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.edit_text_name)).setText("歌王");
		// 99 coins is expected to fall short of the fee, so the balance dialog appears instead of
		// a request being sent.
		MainApp.getInstance().getMainModel().getWallet().setAmount(99);
		a.findViewById(R.id.button_submit).performClick();
		assertTrue(dialogTexts().contains(a.getString(R.string.balance_not_enough_title)));
	}

	/** The touch area (id) of the held or joined list row (of this item view class) showing this text. */
	private static View row(View root, String text, Class<?> item, int id) {
		// Climbs from the view holding the text through its parents until one is an instance of
		// the item class, then looks up the id inside that row. The loop ends when a parent is not
		// a View, or at once if withText returns null.
		for (View v = withText(root, text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (item.isInstance(v)) {
				return v.findViewById(id);
			}
		}
		throw new AssertionError("no row " + text);
	}

	@Test
	public void aRefusedCompetitionIsEditedAndResubmittedAtItsFee() throws Exception {
		List<Integer> seen = LoginFlows.events();
		// Logs in through the phone flow and waits for message 100003, the same message
		// LoginActivityTest posts to close the chooser.
		LoginFlows.phoneLogin("13999990003", "secret1");
		pump(() -> seen.contains(100003));
		AppStart.launch();
		CreateCompetitionActivity a = Robolectric.buildActivity(CreateCompetitionActivity.class, IntentFactory.getActivityIntent(app, 1L)).setup().get();
		pump(() -> AppStart.texts(a.getWindow().getDecorView()).contains("名称需修改"));
		// Tapping the refused row reopens the creation form filled from that row, so the title
		// switches and the name field holds the old name.
		tap(row(a.getWindow().getDecorView(), "名称需修改", SquareItemView.class, R.id.square_item_rootview));
		assertEquals(a.getString(R.string.campaign_view_establish_campaign), ((TextView) a.findViewById(R.id.action_bar_title)).getText().toString());
		EditText name = (EditText) a.findViewById(R.id.edit_text_name);
		assertEquals("新人歌会", name.getText().toString());
		name.setText("新人歌会第二季");
		a.findViewById(R.id.button_submit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
		pump(() -> a.getString(R.string.apply_competition_success_hit).equals(ShadowToast.getTextOfLatestToast()));
		pump(() -> AppStart.texts(a.getWindow().getDecorView()).contains("新人歌会第二季"));
		View held = row(a.getWindow().getDecorView(), "新人歌会第二季", SquareItemView.class, R.id.square_item_view_bottom_remaining_time);
		assertTrue(((TextView) held).getText().toString().startsWith("距结束"));
		// The wallet is expected to read 0 once the resubmission fee has been charged.
		assertEquals(0, MainApp.getInstance().getMainModel().getWallet().getAmount());
	}
}
