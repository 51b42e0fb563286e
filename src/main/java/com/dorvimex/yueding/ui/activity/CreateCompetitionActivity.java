/*
 * Hosts two competition screens in one content frame: a tab view titled mine_campaign and a create
 * view for a new campaign. The extras of the launching Intent pick the first screen through
 * viewTypeKey and the starting tab through viewTabKey. showTabView and showCreateView each reset
 * the title bar and replace the frame's child. Back handling decides which screen is showing by
 * comparing the current title text. A handler stays registered with MessageCenter until finish or
 * onDestroy, and finish releases both views.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.FrameLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.ui.CompetitionTabView;
import com.dorvimex.yueding.ui.CreateCompetitionView;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;

public class CreateCompetitionActivity extends Activity {

	public static final String viewTypeKey = "view_type_key";
	public static final String viewTabKey = "view_tab_key";
	/**
	 * Accepted values for viewTypeKey; any other value leaves the content frame empty.
	 */
	public static final int viewTypeTab = 1;
	public static final int viewTypeEstablish = 2;

	private TitleBar titleBar;
	private FrameLayout contentFrame;
	CompetitionTabView tabView;
	CreateCompetitionView createView;
	private Handler handler;
	Dialog dialog;
	private int tabIndex = 0;
	/**
	 * Holds -1 until it is read from the extras. If the extra is missing it becomes 0, which shows
	 * neither screen.
	 */
	int viewType = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_create_competition);
		initViews();
	}

	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.create_competition_action_bar);
		contentFrame = (FrameLayout) findViewById(R.id.create_competition_content_frame);
		// Callers must put extras on the Intent, because the bundle is read directly.
		Bundle bundle = getIntent().getExtras();
		viewType = bundle.getInt(viewTypeKey);
		// The tab index is read as a long and narrowed to int, so callers must store it as a long;
		// an int extra reads as the default 0.
		tabIndex = (int) bundle.getLong(viewTabKey);
		initHandler();
		initTitleBar();
		showViewByType(viewType, tabIndex);
	}

	private void initHandler() {
		handler = new Handler(new CreateCompetitionHandlerCallback(this));
		MessageCenter.getInstance().addHandler(handler);
	}

	private void initTitleBar() {
		titleBar.setHomeListener(new CreateCompetitionBackListener(this));
	}

	private void showViewByType(int type, int index) {
		switch (type) {
		case viewTypeTab:
			showTabView(index);
			break;
		case viewTypeEstablish:
			showCreateView();
			break;
		default:
			break;
		}
	}

	/**
	 * The tab view is built, given its listener and set to index only on the first call. Later
	 * calls keep its current tab and ignore index.
	 */
	final void showTabView(int index) {
		titleBar.setModeWithTitle(1005,
				getResources().getString(R.string.mine_campaign));
		titleBar.setTextButtonVisible(true,
				getString(R.string.campaign_view_bid_campaign));
		titleBar.setTextButtonBackground(R.drawable.titlebar_btn_bg_selector);
		titleBar.setTextButtonColor(Color.parseColor("#000000"));
		titleBar.setTitleListener(new CreateCompetitionSubmitListener(this));
		// Clearing the frame first leaves exactly one child, even when the tab view is already
		// attached.
		contentFrame.removeAllViews();
		if (tabView == null) {
			tabView = new CompetitionTabView(this);
			tabView.setOnSelectListener(new CreateCompetitionTabListener(this));
			tabView.setCurrentTab(index);
		}
		contentFrame.addView(tabView);
	}

	final void showCreateView() {
		titleBar.setModeWithTitle(1005,
				getString(R.string.campaign_view_establish_campaign));
		// The create screen's home listener replaces the one set in initTitleBar.
		titleBar.setHomeListener(new CreateCompetitionExitListener(this));
		titleBar.setTextButtonVisible(true,
				getString(R.string.campaign_view_campaign_rule));
		titleBar.setTitleListener(new CreateCompetitionMenuListener(this));
		if (createView == null) {
			createView = new CreateCompetitionView(this);
		}
		// The listener is set on every call, even when an existing create view is reused.
		createView.setListener(new CreateCompetitionViewListener(this));
		contentFrame.removeAllViews();
		contentFrame.addView(createView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return for CompetitionDetailActivity's request code switches to tab 0
		// and refreshes it, building the tab view if it does not exist yet.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == CompetitionDetailActivity.requestCode) {
				if (tabView != null) {
					tabView.setCurrentTab(0);
					tabView.refresh();
				} else {
					// Here the index 0 takes effect, because this call creates the tab view.
					showTabView(0);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Removing the handler again covers a destroy that did not pass through finish.
		if (handler != null) {
			MessageCenter.getInstance().removeHandler(handler);
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		if (handler != null) {
			MessageCenter.getInstance().removeHandler(handler);
		}
		if (tabView != null) {
			tabView.release();
			tabView = null;
		}
		if (createView != null) {
			createView.onDestroy();
			createView = null;
		}
		if (dialog != null) {
			dialog = null;
		}
		super.finish();
		AppUtils.overridePendingTransitionByType(this, 1);
	}

	@Override
	public void onBackPressed() {
		handleBack();
	}

	protected void handleBack() {
		// The screen is told apart by its current title text, so the titles set in showTabView and
		// showCreateView must stay different.
		if (titleBar.getTitle().equals(
				getString(R.string.campaign_view_establish_campaign))) {
			if (createView != null) {
				createView.onDestroy();
				createView = null;
			}
			if (viewType == viewTypeEstablish) {
				finish();
			} else {
				// Returning to the tab screen passes index 1, which applies only if the tab view
				// has not been built yet.
				showTabView(1);
			}
		} else if (titleBar.getTitle().equals(
				getString(R.string.mine_campaign))) {
			if (tabView != null) {
				tabView.release();
			}
			// Message 100047 is sent before the page finishes from the tab screen.
			MessageCenter.getInstance().sendMessage(100047, 0, 0, null);
			finish();
		} else {
			finish();
		}
	}
}
