/*
 * Shows one of several secondary lists from a user's home page in a full-screen activity, chosen
 * by an integer in the launching intent. initViews reads the list type, the home user's profile
 * and an optional skill list from the intent extras, finds the views, wires the title bar's back
 * action and then calls showContentByType. That call builds at most one child view and makes it
 * the only child of the content frame. Each show method keeps its view in its own field, so finish
 * can release the one that was created before the activity closes.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.ListContainerView;
import com.dorvimex.yueding.ui.PullListContainerView;
import com.dorvimex.yueding.ui.PullListContainerView2;
import com.dorvimex.yueding.ui.PullListLayout;
import com.dorvimex.yueding.ui.SkillGridView;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.ui.UserHomeChildView;

import java.util.List;

public class UserHomePertainActivity extends Activity {

	/**
	 * Intent extra keys: TYPE_VIEW_KEY holds one of the VIEW_ constants, CUR_HOME_USER_INFO_KEY a
	 * Serializable UserProfile, and TYPE_SKILL_DATA_INFO_KEY a Serializable list of VideoUseInfo
	 * that only the skill view reads.
	 */
	public static final String TYPE_VIEW_KEY = "type_view_key";
	public static final String CUR_HOME_USER_INFO_KEY = "cur_home_user_info_key";
	public static final String TYPE_SKILL_DATA_INFO_KEY = "type_skill_data_info_key";

	/**
	 * VIEW_NONE is also the value used when the extra is missing, which leads to the no-data
	 * message. A value outside -1..6 matches no case and leaves the frame empty.
	 */
	public static final int VIEW_NONE = -1;
	public static final int VIEW_SKILL = 0;
	public static final int VIEW_FEED = 1;
	public static final int VIEW_MAGNUM_OPUS = 2;
	public static final int VIEW_ORDER = 3;
	public static final int VIEW_HOLD_MATCH = 4;
	public static final int VIEW_JOIN_MATCH = 5;
	public static final int VIEW_GUARD_LIST = 6;

	private TitleBar titleBar;
	private FrameLayout contentFrame;
	private View noDataView;
	private TextView noDataText;

	private int viewType = VIEW_NONE;

	List<VideoUseInfo> skillDataList;

	private PullListLayout orderView;
	private UserHomeChildView holdMatchView;
	private UserHomeChildView joinMatchView;
	private ListContainerView magnumOpusView;
	private PullListContainerView2 guardListView;
	private PullListContainerView feedView;
	private SkillGridView moreSkillView;

	/**
	 * loginUser stays null when MainApp has no main model.
	 */
	private UserProfile loginUser;
	private UserProfile homeUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.userhome_pertain_layout);
		initViews();
	}

	private void initViews() {
		viewType = getIntent().getIntExtra(TYPE_VIEW_KEY, VIEW_NONE);
		homeUser = (UserProfile) getIntent().getSerializableExtra(CUR_HOME_USER_INFO_KEY);
		// Unchecked cast. The result is null when the caller put no skill list, and showMoreSkill
		// checks for that.
		skillDataList = (List<VideoUseInfo>) getIntent().getSerializableExtra(TYPE_SKILL_DATA_INFO_KEY);

		if (MainApp.getInstance().getMainModel() != null) {
			loginUser = MainApp.getInstance().getMainModel().getWallet();
		}

		titleBar = (TitleBar) findViewById(R.id.userhome_pertain_action_bar);
		contentFrame = (FrameLayout) findViewById(R.id.userhome_pertain_content_frame);
		noDataView = findViewById(R.id.userhome_pertain_nodata);
		// The text view is looked up inside noDataView, so the no-data layout must contain
		// default_no_data_text.
		noDataText = (TextView) noDataView.findViewById(R.id.default_no_data_text);
		// Listeners and content come last because both use the views found above.
		bindListeners();
		showContentByType();
	}

	private void bindListeners() {
		titleBar.setHomeListener(new UserHomePertainTitleListener(this));
	}

	private void showContentByType() {
		switch (viewType) {
		case VIEW_NONE:
			showNoData();
			break;
		case VIEW_SKILL:
			showMoreSkill();
			break;
		case VIEW_FEED:
			showFeed();
			break;
		case VIEW_MAGNUM_OPUS:
			showMagnumOpus();
			break;
		case VIEW_ORDER:
			showOrder();
			break;
		case VIEW_HOLD_MATCH:
			showHoldMatch();
			break;
		case VIEW_JOIN_MATCH:
			showJoinMatch();
			break;
		case VIEW_GUARD_LIST:
			showGuardList();
			break;
		default:
			break;
		}
	}

	private void showNoData() {
		noDataView.setVisibility(View.VISIBLE);
		// A missing or VIEW_NONE type shows the network-check tip instead of a list.
		noDataText.setText(getString(R.string.check_cur_net_tips));
	}

	/**
	 * Every list view is built from homeUser's id, so these methods need the
	 * CUR_HOME_USER_INFO_KEY extra to be present.
	 */
	private void showFeed(){
		titleBar.setModeWithTitle(1005, getString(R.string.personal_feed));

		feedView = new PullListContainerView(this, homeUser.getUserId());
		// Clearing the frame first keeps it to a single child view.
		contentFrame.removeAllViews();
		contentFrame.addView(feedView);
	}

	private void showGuardList(){
		titleBar.setModeWithTitle(1005, getString(R.string.personal_guard_list));

		guardListView = new PullListContainerView2(this, homeUser.getUserId());
		contentFrame.removeAllViews();
		contentFrame.addView(guardListView);
	}

	private void showHoldMatch() {
		titleBar.setModeWithTitle(1005, getString(R.string.personal_hold_match));

		holdMatchView = new UserHomeChildView(this);
		// The hold and join views are the same class and differ only in the second argument to
		// setStarInfo, 1 here and 2 in showJoinMatch.
		holdMatchView.setStarInfo(homeUser, 1);
		contentFrame.removeAllViews();
		contentFrame.addView(holdMatchView);
	}

	private void showJoinMatch() {
		titleBar.setModeWithTitle(1005, getString(R.string.personal_join_match));

		joinMatchView = new UserHomeChildView(this);
		joinMatchView.setStarInfo(homeUser, 2);
		contentFrame.removeAllViews();
		contentFrame.addView(joinMatchView);
	}

	private void showOrder() {
		titleBar.setModeWithTitle(1005, getString(R.string.personal_order));

		orderView = new PullListLayout(this, homeUser.getUserId());
		contentFrame.removeAllViews();
		contentFrame.addView(orderView);

	}

	private void showMagnumOpus() {
		titleBar.setModeWithTitle(1005, getString(R.string.personal_magnum_opus));

		magnumOpusView = new ListContainerView(this, homeUser.getUserId());
		contentFrame.removeAllViews();
		contentFrame.addView(magnumOpusView);
	}

	private void showMoreSkill() {
		titleBar.setModeWithTitle(1005, getString(R.string.personal_more_skill));

		 // With no skill list, moreSkillView stays null.
		 if (skillDataList != null) {
			 moreSkillView = new SkillGridView(this, skillDataList, homeUser);
		 }
		contentFrame.removeAllViews();
		contentFrame.addView(moreSkillView);
	}

	@Override
	public void finish() {
		if (orderView != null) {
			orderView.release();
		}
		if (holdMatchView != null) {
			holdMatchView.release();
		}
		if (joinMatchView != null) {
			joinMatchView.release();
		}
		if (magnumOpusView != null) {
			magnumOpusView.release();
		}
		if (guardListView != null) {
			guardListView.release();
		}
		if (feedView != null){
			feedView.release();
		}
		if (moreSkillView != null) {
			moreSkillView.clearAdapter();
		}
		super.finish();
	}

	/**
	 * Package-private, so other classes in this package can end the activity through the same
	 * cleanup in finish.
	 */
	final void closeSelf() {
		finish();
	}
}
