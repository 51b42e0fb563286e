/*
 * Shows the user's collection as a pull-to-refresh feed. onCreate reads the wallet profile from
 * the main model and builds the handler. initViews then sets up the title bar and the list and
 * requests the first page of sessions from ApiManager. When no network is available, the list gets
 * an empty adapter and a tall NoDataView header with the no-connection tip, and the request is
 * still sent. Playback is released through PlaybackManager on pause and on stop, and finish
 * detaches the adapter and the listeners before closing.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.callback.Callbacks.OnPlayProgressListener;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.ui.adapter.DynamicFeedAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.NoDataView;
import com.dorvimex.yueding.view.pulllistview.PullListView;
import com.dorvimex.yueding.video.widget.PlaybackManager;

// 收藏页面
public class CollectionActivity extends Activity {

	private TitleBar titleBar;
	private FrameLayout contentFrame;
	private LayoutInflater inflater;
	private UserProfile userData;
	View loadingView;
	private View listContainer;
	NoDataView noDataView;
	Handler handler;

	/**
	 * Page index sent with each session request, starting at 0.
	 */
	int pageIndex = 0;
	boolean loading = false;
	PlaybackManager.PlaybackCallback player = null;

	/**
	 * Go by the declared types: loadMoreListener is the scroll listener set on the list, and
	 * refreshListener is the refresh listener.
	 */
	PullListView.OnRefreshListener refreshListener = new CollectionRefreshListener(
			this);
	PullListView.OnScrollListener loadMoreListener = new CollectionScrollListener(
			this);
	PullListView.OnRefreshListener scrollListener = new CollectionPagingListener(
			this);

	PullListView listView;
	DynamicFeedAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.defalut_activity_layout);
		inflater = LayoutInflater.from(this);
		// The profile comes from the shared main model, not from the Intent.
		userData = MainApp.getInstance().getMainModel().getWallet();
		initHandler();
		initViews();
	}

	private void initHandler() {
		handler = new Handler(new CollectionHandlerCallback(this));
	}

	final void initViews() {
		contentFrame = (FrameLayout) findViewById(R.id.default_content_frame);
		titleBar = (TitleBar) findViewById(R.id.default_action_bar);
		initTitleBar();
		initListView();
		// The request is made even when the network check in initListView failed.
		loadData();
	}

	private void loadData() {
		// Asks for 10 sessions at the current pageIndex.
		ApiManager.getInstance().loadSessions(new CollectionLoadCallback(this),
				pageIndex, 10);
	}

	private void initListView() {
		listContainer = inflater.inflate(R.layout.default_pulllistview, null);
		loadingView = listContainer
				.findViewById(R.id.default_pulllistview_loading);
		listView = (PullListView) listContainer
				.findViewById(R.id.default_pulllistview);
		contentFrame.addView(listContainer);
		// The loading indicator is shown first; in this method only the no-network branch hides
		// it.
		loadingView.setVisibility(View.VISIBLE);
		noDataView = new NoDataView(this, null);
		listView.setLoadMoreEnabled(true);
		listView.setOnScrollListener(loadMoreListener);
		listView.setOnRefreshListener(refreshListener);
		if (!NetworkUtils.isNetworkAvailable(this)) {
			loadingView.setVisibility(View.GONE);
			adapter = new DynamicFeedAdapter(this, null);
			listView.setAdapter(adapter);
			noDataView.setTips(getString(R.string.default_net_uncontect_tips));
			noDataView.setTopMargin(120);
			listView.addHeaderView(noDataView);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.MATCH_PARENT);
			// The header fills the width and has a fixed height of 1000 pixels, so the tip fills
			// the otherwise empty list.
			params.height = 1000;
			noDataView.setLayoutParams(params);
		}
	}

	private void initTitleBar() {
		titleBar.setHomeListener(new CollectionBackListener(this));
		titleBar.setModeWithTitle(1005,
				getString(R.string.mine_collection));
	}

	final void refreshList() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void finish() {
		// The item listener is cleared and the adapter released before the list drops the adapter.
		if (adapter != null) {
			adapter.setItemActionListener((OnPlayProgressListener) null);
			adapter.release();
		}
		if (listView != null) {
			listView.setOnRefreshListener(null);
			listView.setOnScrollListener(null);
			listView.setAdapter(null);
		}
		// Nulling the three listener fields drops this activity's references to them once they are
		// detached from the list.
		if (scrollListener != null) {
			scrollListener = null;
		}
		if (refreshListener != null) {
			refreshListener = null;
		}
		if (loadMoreListener != null) {
			loadMoreListener = null;
		}
		super.finish();
		AppUtils.overridePendingTransitionByType(this, 1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Calling onStop here releases playback as soon as the page is paused; the system's own
		// onStop later repeats the release.
		onStop();
	}

	@Override
	protected void onStop() {
		PlaybackManager.getInstance().release();
		super.onStop();
	}
}
