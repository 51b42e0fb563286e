/*
 * Shows a pull-to-refresh list of upcoming star entries, inflated from default_pulllistview into
 * this FrameLayout. The constructor creates a Handler first and then builds the list. When
 * offline, it shows an empty adapter with a network tip header. Otherwise it requests the first
 * page from ApiManager.loadNotify through a FutureStarRefreshCallback holding this view.
 * finishRefresh ends both pull indicators, and the no-data header is added and removed through
 * showNoDataTip and removeNoDataHeader. headerShown records whether that header is in the list, so
 * showNoDataTip does not add it twice.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.adapter.SkillStarAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.NoDataView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

public class FutureStarListView extends FrameLayout {

	Context context;
	private LayoutInflater inflater;
	private View rootView;
	private static final int PAGE_SIZE = 10;
	SkillStarAdapter adapter;
	PullListView listView;
	NoDataView noDataView;
	boolean isLoading = false;

	/** 页数索引 **/
	int pageIndex = 0;
	/** 无数据header是否已显示 **/
	private boolean headerShown = false;

	View loadingView;
	Handler handler;
	// 下拉事件
	PullListView.OnRefreshListener refreshListener = new FutureStarPullListener(FutureStarListView.this);

	public FutureStarListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The handler is built before initViews, which can already start the first network
		// request.
		initHandler();
		initViews();
	}

	private void initHandler() {
		handler = new Handler(new FutureStarHandlerCallback(FutureStarListView.this));
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		rootView = inflater.inflate(R.layout.default_pulllistview, this);
		loadingView = (View) rootView.findViewById(R.id.default_pulllistview_loading);
		noDataView = new NoDataView(context, null);

		listView = (PullListView) rootView.findViewById(R.id.default_pulllistview);
		listView.setBackgroundColor(context.getResources().getColor(R.color.default_bg_color));
		listView.setOnRefreshListener(refreshListener);
		listView.setLoadMoreEnabled(true);
		listView.setDivider(new ColorDrawable(Color.parseColor("#cacaca")));
		listView.setDividerHeight(0);

		// 如果网络连接不上，提示网络不好
		if (!NetworkUtils.isNetworkAvailable(context)) {
			loadingView.setVisibility(View.GONE);

			// The adapter is given null data so the list still has an adapter to host the tip
			// header while offline.
			adapter = new SkillStarAdapter(context, null);
			listView.setAdapter(adapter);

			// 网络不好视窗
			noDataView.setTips(context.getString(R.string.default_net_uncontect_tips));
			noDataView.setTopMargin(120);
			listView.addHeaderView(noDataView);
			// Marked as shown, so a later showNoDataTip only updates the text instead of adding
			// the header again.
			setHeaderShown(true);
		} else {
			// Passes 0L and PAGE_SIZE (10). On this path no adapter is created here, so adapter
			// stays null until something assigns one.
			ApiManager.getInstance().loadNotify(new FutureStarRefreshCallback(FutureStarListView.this), 0L, PAGE_SIZE);
		}
	}

	/**
	 * 结束刷新
	 */
	final void finishRefresh() {
		// Stops both indicators whether the trigger was a refresh or a load-more. The network
		// toast appears only if the device is offline at that moment.
		listView.stopRefresh();
		listView.stopLoadMore();
		if (!NetworkUtils.isNetworkAvailable(context)) {
			AppUtils.showToast(context, context.getString(R.string.default_net_uncontect_tips), Toast.LENGTH_SHORT);
		}
	}

	public boolean isHeaderShown() {
		return headerShown;
	}

	public void setHeaderShown(boolean headerShown) {
		this.headerShown = headerShown;
	}

	/**
	 * 显示没有数据提示
	 * 
	 * @param tips
	 */
	void showNoDataTip(String tips) {
		// The tip text is updated on every call. The header itself is added only when headerShown
		// is false, for example on the first call after a removal.
		noDataView.setTips(tips);
		if (!isHeaderShown()) {
			noDataView.setTopMargin(120);
			listView.addHeaderView(noDataView);
			setHeaderShown(true);
		}
	}

	/**
	 * 移除无数据header
	 */
	final void removeNoDataHeader() {
		// Clearing the flag lets the next showNoDataTip add the header again.
		listView.removeHeaderView(noDataView);
		setHeaderShown(false);
	}

	public void release() {
		if (adapter != null) {
			// Cancels the adapter's pending loads before dropping the reference. The null check
			// covers the online path, where no adapter may have been assigned yet.
			adapter.cancelLoading();
			adapter = null;
		}
		if (listView != null) {
			// Detaches the refresh listener and the adapter so the list no longer calls back into
			// this view.
			listView.setOnRefreshListener((PullListView.OnRefreshListener) null);
			listView.setAdapter(null);
		}
	}

}
