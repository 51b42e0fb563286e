/*
 * Shows a pull-to-refresh list of feed items in a DynamicFeedAdapter, fetched with
 * ApiManager.loadCounts by item offset and a page size of 10. If there is no network at
 * construction, it attaches an empty adapter and a NoDataView header with the offline tip;
 * otherwise WinningWorksInitCallback receives the first page. refreshData requests offset 0 again
 * and loadMore moves the offset forward. The results go to callback classes that hold this view.
 * headerShown tracks whether the NoDataView header is attached, so it is added only once.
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

public class WinningWorksView extends RelativeLayout {

    private static final int PAGE_SIZE = 10;

    Context context;
    private View rootView;
    private LayoutInflater inflater;
    PullListView listView;
	View loadingView;

    DynamicFeedAdapter adapter;

    Handler handler;

    /**
     * pageIndex is an item offset, not a page number: after two loadMore calls it is 20, which
     * asks for items from 20 onward.
     */
    int pageIndex = 0;
	boolean loading = false;

	private boolean headerShown = false;

	NoDataView noDataView;

	/**
	 * A field initializer runs before the constructor body, so the listener already exists when
	 * initViews attaches it.
	 */
	PullListView.OnRefreshListener refreshListener = new WinningWorksPullListener(this);

    public WinningWorksView(Context context) {
        this(context, null);
    }

    public WinningWorksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
		// Created before initViews because the offline branch there adds it as a header.
		this.noDataView = new NoDataView(this.context, null);
        initHandler();
        initViews();
    }

    private void initHandler() {
        handler = new Handler(new WinningWorksMessageHandler(this));
    }

    private View initViews() {
        rootView = inflater.inflate(R.layout.default_pulllistview, this);

        loadingView = rootView.findViewById(R.id.default_pulllistview_loading);
        listView = (PullListView) rootView.findViewById(R.id.default_pulllistview);
        listView.setBackgroundColor(context.getResources().getColor(R.color.default_bg_color));

        listView.setOnRefreshListener(refreshListener);
        listView.setDividerHeight(0);
        listView.setLoadMoreEnabled(true);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            loadingView.setVisibility(View.GONE);
            adapter = new DynamicFeedAdapter(context, null);
            listView.setAdapter(adapter);

			noDataView.setTips(context.getString(R.string.default_net_uncontect_tips));
			noDataView.setTopMargin(120);
            listView.addHeaderView(noDataView);
			setHeaderShown(true);
        } else {
            loadFirstPage();
        }

        return rootView;
    }

    /**
     * load the first page of data
     */
    private void loadFirstPage() {
        ApiManager.getInstance().loadCounts(new WinningWorksInitCallback(this), 0, PAGE_SIZE);
    }

    final void refreshData() {
        ApiManager.getInstance().loadCounts(new WinningWorksRefreshCallback(this), 0, PAGE_SIZE);
    }

    final void loadMore() {
        // The offset moves before the request, so the first loadMore asks for offset 10.
        pageIndex += PAGE_SIZE;
        ApiManager.getInstance().loadCounts(new WinningWorksLoadMoreCallback(this), pageIndex, PAGE_SIZE);
    }

	final void finishRefresh() {
		// Ends both the pull-down and the load-more indicators, whichever one is active.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public boolean getHeaderShown() {
		return headerShown;
	}

	public void setHeaderShown(boolean shown) {
		this.headerShown = shown;
	}

	void showNoData(String message) {
		noDataView.setTips(message);
		// If the header is already attached, only the tip text changes. Dividers are removed while
		// the placeholder shows.
		if (!getHeaderShown()) {
			noDataView.setTopMargin(120);
			listView.addHeaderView(noDataView);
			setHeaderShown(true);
			listView.setDivider(null);
			listView.setDividerHeight(ScreenUtils.dpToPx(0f));
		}
	}

	final void hideNoData() {
		// Clears the flag so a later showNoData adds the header again, and restores the 0.5dp
		// divider.
		listView.removeHeaderView(noDataView);
		setHeaderShown(false);
		listView.setDivider(this.context.getResources().getDrawable(R.drawable.default_divider_drawable));
		listView.setDividerHeight(ScreenUtils.dpToPx(0.5f));
	}

    public void release() {
        // Releases the adapter, then detaches the refresh listener and the adapter from the list.
        if (adapter != null) {
            adapter.release();
        }
        
        if (listView != null) {
        	listView.setOnRefreshListener(null);
        	listView.setAdapter(null);
        }
    }
}
