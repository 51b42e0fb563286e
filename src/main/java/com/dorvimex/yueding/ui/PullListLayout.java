/*
 * A pull-to-refresh list for one id, paged ten entries at a time. On construction it either shows
 * a no-network header or requests the first page. After that, PullListLayoutRefreshListener drives
 * refreshPage and loadNextPage, whose callbacks write back into the package-private fields
 * adapter, offset and hasMore and into the header state. The offset moves forward before each
 * next-page request, moves back when that page fails, and returns to 0 after a refresh that brings
 * items. showNoDataTip and hideNoDataTip keep showingHeader in step with the header actually
 * attached.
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

public class PullListLayout extends RelativeLayout {
	public final static int TYPE_DEFAULT = 1;
	
	/**
	 * Page length sent with every request and the step for offset; the callbacks use the literal
	 * 10, so both must change together.
	 */
	private final static int PAGE_SIZE = 10;
	Context context;
	private LayoutInflater inflater;
	private View rootView;
	View loadingView;
	PullListView listView;
	NoDataView noDataView;
	 Handler handler;

	 DynamicFeedAdapter adapter;
	/**
	 * Start index of the last requested page: 0 for the first, then 10, 20 and so on.
	 */
	int offset = 0;
	/** 是否有更多页 */
	boolean hasMore = false;
	/** 是否显示提示View */
	private boolean showingHeader = false;
	
	private long id = -1;
	
	/**
	 * noDataView and the handler are created before initView, because initView may add the header
	 * at once and later gestures post to the handler. refreshListener is already set, because
	 * field initializers run after super returns and before the rest of the constructor body.
	 */
	public PullListLayout(Context context, AttributeSet attrs,long id) {
		super(context, attrs);
		this.context = context;
		this.id = id;
		inflater = LayoutInflater.from(context);
		noDataView = new NoDataView(this.context, null);
		initHandler();
		initView();
	}
	
	public PullListLayout(Context context,long id) {
		this(context, null,id);
	}
	
	private void initHandler() {
		handler = new Handler(new PullListLayoutHandlerCallback(this));
	}
	
	private View initView() {
		rootView = inflater.inflate(R.layout.default_pulllistview, this);
		loadingView = rootView.findViewById(R.id.default_pulllistview_loading);
		listView = (PullListView) rootView.findViewById(R.id.default_pulllistview);
		listView.setBackgroundColor(context.getResources().getColor(R.color.default_bg_color)); 
		listView.setOnRefreshListener(refreshListener);
		listView.setDividerHeight(0);
		listView.setLoadMoreEnabled(true);
		
		// Offline, no request is sent. An empty adapter is installed and the header shows the
		// network tip, marked as showing so later callbacks update or remove it rather than add it
		// again.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			loadingView.setVisibility(View.GONE);
			adapter = new DynamicFeedAdapter(context, null);
			listView.setAdapter(adapter);
			
			noDataView.setTips(this.context.getString(R.string.default_net_uncontect_tips));
			noDataView.setTopMargin(120);
			
			listView.addHeaderView(noDataView);
			setShowingHeader(true);
		}else {
			loadFirstPage();
		}
		
		
		return rootView;
	}
	
	/**
	 * 加载首页数据
	 */
	private void loadFirstPage() {
		ApiManager.getInstance().uploadBlock(new FirstPageCallback(this), id, 1,0, PAGE_SIZE, -1);
	}
	
	/**
	 * 加载最新页
	 */
	final void refreshPage() {
		ApiManager.getInstance().uploadBlock(new RefreshPageCallback(this), id, 1,0, PAGE_SIZE, -1);
	}
	
	/**
	 * 加载下一页
	 */
	final void loadNextPage() {
		// The offset moves before the request; LoadMorePageCallback subtracts 10 again if the page
		// fails or comes back empty.
		offset = offset + PAGE_SIZE;
		ApiManager.getInstance().uploadBlock(new LoadMorePageCallback(this), id, 1, offset, PAGE_SIZE, -1);
	}
	
	/**
	 * 结束刷新
	 */
	final void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	PullListView.OnRefreshListener refreshListener = new PullListLayoutRefreshListener(this);
	
	public boolean isShowingHeader() {
		return showingHeader;
	}

	public void setShowingHeader(boolean showingHeader) {
		this.showingHeader = showingHeader;
	}

	/**
	 * 显示无内容提示
	 * 
	 */
	void showNoDataTip(String tip) {
		noDataView.setTips(tip);
		// The header is added only once; a repeat call just replaces the tip text, so headers
		// never stack.
		if (!isShowingHeader()) {
			noDataView.setTopMargin(120);
			listView.addHeaderView(noDataView);
			setShowingHeader(true);
			listView.setDivider(null);
			listView.setDividerHeight(ScreenUtils.dpToPx(0));
		}
	}
	
	/**
	 * 隐藏无内容提示
	 * 
	 */
	final void hideNoDataTip() {
		// Both callers check isShowingHeader first; this restores the 0.5 dp divider that
		// showNoDataTip removed.
		listView.removeHeaderView(noDataView);
		setShowingHeader(false);
		listView.setDivider(context.getResources().getDrawable(R.drawable.default_divider_drawable));
		listView.setDividerHeight(ScreenUtils.dpToPx(0.5f));
	}

	/**
	 * 释放资源
	 */
	public void release() {
		if (adapter != null) {
			adapter.release();
		}
		// Detaching the listener and adapter stops list callbacks into this layout after release.
		if (listView != null) {
			listView.setOnRefreshListener(null);
			listView.setAdapter(null);
		}
	}
	
}
