/*
 * Shows a paged list filled by ApiManager.updateTarget inside a pull-to-refresh list. initViews
 * wires the list and the title bar. initAdapter then creates the adapter and starts the first load
 * at pageOffset before attaching the adapter. The data callback, pull listener, handler callback
 * and title bar listeners are separate classes, each constructed with this activity. finish
 * detaches the list, drops the refresh listener and cancels the adapter's image loads.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.ui.adapter.DynamicStarAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

public class DynamicStarActivity extends Activity {

	private PullListView listView;
	private TitleBar titleBar;
	View loadingView;
	Dialog dialog;
	String title;
	Handler handler;
	DynamicStarAdapter adapter;
	/**
	 * Offset sent with each load of 10 items, starting at 0.
	 */
	long pageOffset = 0l;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.dynamic_star_layout);
		// The handler exists before initViews starts the first load.
		initHandler();
		initViews();
	}

	private void initHandler() {
		handler = new Handler(new DynamicStarHandlerCallback(this));
	}

	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.dynamic_star_layout_action_bar);
		listView = (PullListView) findViewById(R.id.dynamic_star_layout_pulllistview);
		// refreshListener is a field initializer, so it is already assigned here even though it is
		// declared lower in the class.
		listView.setOnRefreshListener(refreshListener);
		listView.setLoadMoreEnabled(true);
		loadingView = findViewById(R.id.dynamic_star_layout_loading);
		titleBar.setModeWithTitle(1005,
				getString(R.string.dynamic_star_title));
		initAdapter();
		initActions();
	}

	private void initActions() {
		titleBar.setFirstButton(R.drawable.faq_selector, new DynamicStarDialogListener(this));
		titleBar.setHomeListener(new DynamicStarTitleBarListener(this));
	}

	final void loadData() {
		ApiManager.getInstance().updateTarget(new DynamicStarDataCallback(this),
				pageOffset, 10);
	}

	private void initAdapter() {
		adapter = new DynamicStarAdapter(this);
		// The request is sent before the adapter is attached to the list.
		loadData();
		listView.setAdapter(adapter);
	}

	final void refreshList() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	private PullListView.OnRefreshListener refreshListener = new DynamicStarPullListener(this);
	
	public void closePage() {
		finish();
	}

	@Override
	public void onBackPressed() {
		closePage();
	}

	@Override
	public void finish() {
		// The adapter and the refresh listener are detached before the adapter's image loads are
		// cancelled.
		if (listView != null) {
			listView.setAdapter(null);
			listView.setOnRefreshListener(null);
		}
		if (refreshListener != null) {
			refreshListener = null;
		}
		if (adapter != null) {
			adapter.cancelImageLoads();
		}
		super.finish();
		AppUtils.overridePendingTransitionByType(this, 1);
	}
}
