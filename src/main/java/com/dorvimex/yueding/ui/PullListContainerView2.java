/*
 * Shows a pull-to-refresh list of history items for one id, paging 10 at a time through
 * ApiManager.loadHistory. The constructor inflates the layout. When the network is available it
 * requests the first page; otherwise it shows an empty adapter under a no-network header.
 * GuardPullListener drives refresh and load more, while the Guard callbacks fill the adapter, move
 * pageOffset and toggle the no-data header through showNoData and hideNoData.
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
import com.dorvimex.yueding.ui.adapter.GuardListAdapter;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.NoDataView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

public class PullListContainerView2 extends RelativeLayout
{
	/**
	 * Page size sent with every request, and also the step added to pageOffset.
	 */
	private static final int PAGE_SIZE = 10;
	Handler handler;
	PullListView pullListView;
	GuardListAdapter adapter;
	
	Context context;
	private long id;
	private LayoutInflater inflater;
	private View contentView;
	View loadingView;
	NoDataView noDataView;
	/**
	 * Offset of the last page requested: 0 for the first page, then 10, 20 and so on.
	 */
	int pageOffset = 0;
	/**
	 * Set true whenever the no-data header is added and false when hideNoData removes it.
	 * showNoData relies on it so the header is never added twice.
	 */
	private boolean hasMore = false;
	boolean loaded = false;

	// Lets the list callbacks show the no-data tip
	static void showNoDataTip(PullListContainerView2 view, String msg)
	{
		view.showNoData(msg);
	}

	public PullListContainerView2(Context context, long id)
	{
		this(context, null, id);
	}

	public PullListContainerView2(Context context, AttributeSet attrs, long id)
	{
		super(context, attrs);
		this.context = context;
		this.id = id;
		this.inflater = LayoutInflater.from(context);
		initHandler();
		initView();
	}

	private View initView()
	{
		this.contentView = this.inflater.inflate(R.layout.default_pulllistview, this);
		this.pullListView = ((PullListView) this.contentView
				.findViewById(R.id.default_pulllistview));
		this.loadingView = this.contentView.findViewById(R.id.default_pulllistview_loading);
		this.noDataView = new NoDataView(this.context, null);

		this.pullListView.setBackgroundResource(R.color.default_bg_color2);
		this.pullListView.setDividerHeight(0);
		this.pullListView.setLoadMoreEnabled(true);
		// pullListener already holds its listener here, because field initializers run before the
		// constructor body even though the field is declared lower in the class.
		this.pullListView.setOnRefreshListener(this.pullListener);

		if (NetworkUtils.isNetworkAvailable(this.context))
		{
			loadFirstPage();
		} else
		{
			this.loadingView.setVisibility(View.GONE);
			this.adapter = new GuardListAdapter(this.context, null);
			this.pullListView.setAdapter(this.adapter);
			this.noDataView
					.setTips(this.context.getString(R.string.default_net_uncontect_tips));
			this.noDataView.setTopMargin(120);
			this.pullListView.addHeaderView(this.noDataView);
			this.pullListView.setBackgroundResource(R.color.default_bg_color);
			// Marks the header as added, the same state showNoData would leave.
			setHasMore(true);
		}
		return this.contentView;
	}

	private void initHandler()
	{
		this.handler = new Handler(new PullListHandlerCallback(this));
	}

	private void loadFirstPage()
	{
		ApiManager.getInstance().loadHistory(new GuardListLoadCallback(this), this.id, 0L,
				PAGE_SIZE);
	}

	/**
	 * Refresh asks for offset 0 again and leaves pageOffset unchanged.
	 */
	final void loadRefreshPage()
	{
		ApiManager.getInstance().loadHistory(new GuardListRefreshCallback(this), this.id, 0L,
				PAGE_SIZE);
	}

	final void loadMorePage()
	{
		// Advanced before the request; for example it moves from 10 to 20, and the call then asks
		// for items from offset 20.
		this.pageOffset += PAGE_SIZE;
		ApiManager.getInstance().loadHistory(new GuardListLoadMoreCallback(this), this.id,
				(long) this.pageOffset, PAGE_SIZE);
	}

	private PullListView.OnRefreshListener pullListener = new GuardPullListener(this);
	
	final void finishLoad()
	{
		this.pullListView.stopRefresh();
		this.pullListView.stopLoadMore();
	}

	public boolean isHasMore()
	{
		return this.hasMore;
	}

	public void setHasMore(boolean hasMore2)
	{
		this.hasMore = hasMore2;
	}

	/**
	 * The tip text is updated on every call, but the header is attached and the background
	 * switched only when it is not already marked as added.
	 */
	void showNoData(String msg)
	{
		this.noDataView.setTips(msg);
		if (!isHasMore())
		{
			this.noDataView.setTopMargin(120);
			this.pullListView.addHeaderView(this.noDataView);
			this.pullListView.setBackgroundResource(R.color.default_bg_color);
			setHasMore(true);
		}
	}

	final void hideNoData()
	{
		this.pullListView.removeHeaderView(this.noDataView);
		this.pullListView.setBackgroundResource(R.color.default_bg_color2);
		setHasMore(false);
	}
	
	/**
	 * Releases the adapter, then clears the list's refresh listener and adapter.
	 */
	public void release()
	{
		if (this.adapter != null)
		{
			this.adapter.release();
		}
		if (this.pullListView != null)
		{
			this.pullListView.setOnRefreshListener(null);
			this.pullListView.setAdapter(null);
		}
	}
}
