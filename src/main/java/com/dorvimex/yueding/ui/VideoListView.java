/*
 * Shows a pull-to-refresh list of video feed items for one type. The constructor inflates the
 * layout, attaches the refresh and scroll listeners, and at once requests the first page of 10.
 * Callbacks in this package then fill the shared package-private fields adapter, offset, hasMore
 * and currentPlayer. release detaches the listeners and the adapter from the list.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.model2.CollectionItem;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.adapter.DynamicFeedAdapter;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.video.widget.PlaybackManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.List;

public class VideoListView extends LinearLayout {

	Context context;

	private LayoutInflater inflater;

	private View rootView;
	
	View loadingView;
	@SuppressWarnings("unused")
	private View noDataView;

	PullListView listView;
	DynamicFeedAdapter adapter;

	private boolean isLoading = false;
	/**
	 * Start index of the last requested page: refresh resets it to 0 and each load-more adds 10.
	 */
	int offset = 0;
	boolean hasMore = false;

	private static final int PAGE_SIZE = 10;

	/**
	 * Field initializers run before the constructor body, so these listeners already exist when
	 * setupListView attaches them.
	 */
	PullListView.OnRefreshListener refreshListener = new VideoRefreshListener(this);

	PlaybackManager.PlaybackCallback currentPlayer = null;

	Handler handler;

	PullListView.ScrollListener scrollListener = new VideoScrollListener(this);
	
	int type;
	
	public VideoListView(Context context, int type) {
		super(context);
		this.context = context;
		this.type = type;
		inflater = LayoutInflater.from(context);
		initHandler();
		initViews();
	}

	private void initHandler() {
		handler = new Handler(new VideoListHandlerCallback(this));
	}

	private void initViews() {
		rootView = inflater.inflate(R.layout.default_pulllistview, this);
		loadingView = rootView.findViewById(R.id.default_pulllistview_loading);
		noDataView = rootView.findViewById(R.id.default_pulllistview_nodata);
		listView = (PullListView) rootView.findViewById(R.id.default_pulllistview);
		setupListView();
	}

	/**
	 * Wraps each order in a CollectionItem of type 3, so 3 orders give 3 items. A null or empty
	 * input gives an empty list, never null.
	 */
	final ArrayList<CollectionItem> convertVideos(List<RushOrder> rushOrders) {
		ArrayList<CollectionItem> allVideos = new ArrayList<CollectionItem>();
		if (rushOrders != null && rushOrders.size() != 0) {
			int size = rushOrders.size();
			for (int i = 0; i < size; i++) {
				CollectionItem entry = new CollectionItem();
				entry.setType(3);
				entry.setRushOrder(rushOrders.get(i));
				allVideos.add(entry);
			}
		}
		return allVideos;
	}

	private View setupListView() {
		listView.setOnRefreshListener(refreshListener);
		listView.setOnScrollListener(scrollListener);
		listView.setPullEnabled(true);
		listView.setDivider(context.getResources().getDrawable(R.drawable.default_divider_drawable));
		listView.setDividerHeight(ScreenUtils.dpToPx(0.5f));
		// Requests the first page with offset 0, page size 10 and this view's type;
		// VideoListLoadCallback2 handles the result.
		ApiManager.getInstance().loadWindow(new VideoListLoadCallback2(this), offset, PAGE_SIZE, type);
		return rootView;
	}

	final void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * Releases the adapter's resources first, then clears the list's refresh listener, scroll
	 * listener and adapter so no more list callbacks reach this view.
	 */
	public void release() {

		if (adapter != null) {
			adapter.release();
		}

		if (listView != null) {
			listView.setOnRefreshListener((PullListView.OnRefreshListener) null);
			listView.setOnScrollListener((PullListView.ScrollListener) null);
			listView.setAdapter(null);
		}

	}

}
