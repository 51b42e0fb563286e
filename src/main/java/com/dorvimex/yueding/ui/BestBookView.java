/*
 * Pages a video feed into a pull-to-refresh list through ApiManager.loadWindow, PAGE_SIZE items
 * per request. Separate callback objects handle the first load, a pull refresh and loading more. A
 * no-data header view is created at construction. If no network is available, the list gets an
 * empty adapter with that header showing the offline tip, and no request is made. The loading flag
 * records whether the header is attached: showNoNet adds the header only while the flag is false,
 * and hideNoNet removes it and clears the flag.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.adapter.DynamicFeedAdapter;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.view.NoDataView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

/**
 * 最火视频列表封装
 * 
 */
public class BestBookView extends RelativeLayout {

	Handler handler;

	PullListView listView;
	View loadingView;
	
	DynamicFeedAdapter adapter;
	
	/**
	 * Grows by PAGE_SIZE on each loadMore, so two calls request offsets 10 and then 20.
	 * loadFirstPage and reloadData request offset 0 without changing this field.
	 */
	int offset = 0;

	private static final int PAGE_SIZE = 10;

	NoDataView noDataView;
	
	boolean hasNoNet = false;
	private boolean loading = false;

	PullListView.OnRefreshListener refreshListener = new BestBookRefreshListener(this);

	PullListView.OnListScrollListener scrollListener = new VideoAutoStopListener(this);

	com.dorvimex.yueding.video.widget.PlaybackManager.PlaybackCallback loadingListener = null;
	
	Context context;
	private LayoutInflater inflater = null;
	private View rootView;

	
	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean isLoading) {
		this.loading = isLoading;
	}

	public BestBookView(Context context) {
		this(context, null);
	}

	public BestBookView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		noDataView = new NoDataView(context, null);
		initHandler();
		initViews();
	}

	private void initHandler() {
		handler = new Handler(new BestBookMessageHandler(this));
	}

	/**
	 * 初始化列表
	 */
	private View initViews() {

		// Inflating with this as root attaches the layout to this view; rootView is returned for
		// both branches.
		rootView = this.inflater.inflate(R.layout.default_pulllistview, this);
		loadingView = rootView.findViewById(R.id.default_pulllistview_loading);
		listView = (PullListView) rootView.findViewById(R.id.default_pulllistview);
		listView.setBackgroundColor(context.getResources().getColor(R.color.default_bg_color));
		listView.setOnRefreshListener(refreshListener);
		listView.setOnScrollListener(scrollListener);
		listView.setDividerHeight(0);
		listView.setPullRefreshEnabled(true); // 显示headerview
		
		if (!NetworkUtils.isNetworkAvailable(context)) {
			loadingView.setVisibility(View.GONE);
			adapter = new DynamicFeedAdapter(context, null);
			listView.setAdapter(adapter);
			noDataView.setTips(context.getString(R.string.default_net_uncontect_tips));
			noDataView.setTopMargin(120);
			listView.addHeaderView(noDataView);
			// Marks the header as attached, so a later showNoNet updates the tip text instead of
			// adding the header again.
			setLoading(true);
			return rootView;
		}

		loadFirstPage();
		return rootView;
	}

	private void loadFirstPage() {
		// Requests the first PAGE_SIZE items from offset 0; reloadData sends the same request but
		// routes the result to the refresh callback.
		ApiManager.getInstance().loadWindow(new VideoListLoadCallback(this), 0, PAGE_SIZE, 0);
	}

	final void reloadData() {
		ApiManager.getInstance().loadWindow(new VideoListRefreshCallback(this), 0, PAGE_SIZE, 0);
	}

	final void loadMore() {
		offset += PAGE_SIZE;
		ApiManager.getInstance().loadWindow(new VideoListMoreCallback(this), offset, PAGE_SIZE, 0);
	}
	
	final void completeRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	
	/**
	 * The tip text is always updated. Header, flag and divider change only when the header is not
	 * already attached, and the divider is hidden while it shows.
	 */
	void showNoNet(final String tips) {
		noDataView.setTips(tips);
		if (!isLoading()) {
			noDataView.setTopMargin(120);
			listView.addHeaderView(noDataView);
			setLoading(true);
			listView.setDivider(null);
			listView.setDividerHeight(ScreenUtils.dpToPx(0f));
		}

	}

	/**
	 * Restores the 0.5dp divider drawable that showNoNet removed, and clears the flag so a later
	 * showNoNet can attach the header again.
	 */
	final void hideNoNet() {
		listView.removeHeaderView(noDataView);
		setLoading(false);
		listView.setDivider(context.getResources().getDrawable(R.drawable.default_divider_drawable));
		listView.setDividerHeight(ScreenUtils.dpToPx(0.5f));
	}
	
	/**
	 * Has no effect while adapter is null, including after release.
	 */
	final void refreshAdapter() {
		if (adapter != null) {
			adapter.setItemActionListener(new PlayerSelectListener(this));
		}
	}
	
	/**
	 * Nulls the adapter after releasing it, so refreshAdapter and a second release do nothing.
	 */
	public void release() {
		if (adapter != null) {
			adapter.setItemActionListener(null);
			adapter.release();
			adapter = null;
		}
		
		if (listView != null) {
			listView.setOnRefreshListener(null);
			listView.setAdapter(null);
		}

	}

}
