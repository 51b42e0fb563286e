/*
 * A pull-to-refresh list of competition items that loads its first page from ApiManager as soon as
 * it is built. The constructor creates the handler, then inflates the list and wires the refresh,
 * load-more and scroll listeners before calling loadData. Results arrive through
 * SquareInfoCallback, and onLoadComplete afterwards stops the list's refresh and load-more
 * indicators.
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
import com.dorvimex.yueding.itemview.SquareItemView;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.adapter.CompetitionListAdapter3;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.NoDataView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

public class SquareCompetitionView extends FrameLayout {
	Context context;
	private LayoutInflater inflater;
	private View rootView;
	PullListView listView;
	NoDataView noDataView;
	View loadingView;
	CompetitionListAdapter3 adapter;
	CoupleBannerView bannerView;
	
	private SquareItemView selectedItem;
	private int[] locationOnScreen = new int[2];
	
	private boolean loading = false;
	/**
	 * The page index passed to loadFollowing together with PAGE_SIZE. It starts at 0, so the first
	 * request asks for page 0 with 10 items.
	 */
	int pageNumber = 0;
	private static final int PAGE_SIZE = 10;
	int itemCount;
	
	public SquareCompetitionView(Context context) {
		this(context, null);
	}
	
	public SquareCompetitionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		initHandler();
		initViews();
	}
	
	Handler handler;

	private void initHandler() {
		handler = new Handler(new SquareMessageHandler(this));
	}
	
	private void initViews() {
		rootView = inflater.inflate(R.layout.default_pulllistview, this);
		loadingView = (View) rootView.findViewById(R.id.default_pulllistview_loading);
		noDataView = new NoDataView(context, null);
		
		listView = (PullListView) rootView.findViewById(R.id.default_pulllistview);
		listView.setBackgroundColor(context.getResources().getColor(R.color.default_bg_color));
		// refreshListener comes from a field initializer, which Java runs after super() and before
		// the rest of the constructor body, so it is already non-null here.
		listView.setOnRefreshListener(refreshListener);
		listView.setLoadMoreEnabled(true);
		listView.setDivider(new ColorDrawable(Color.parseColor("#cacaca")));
		listView.setDividerHeight(0);
		listView.setOnScrollListener(new SquareScrollListener(this));
		loadData();
	}
	
	public void loadData() {
		// With no network, the list gets an adapter with null data and a NoDataView header
		// carrying the offline tip with a top margin of 120. The loading indicator is hidden
		// because no request is made.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			loadingView.setVisibility(View.GONE);
			adapter = new CompetitionListAdapter3(context, null);
			listView.setAdapter(adapter);
			noDataView.setTips(context.getString(R.string.default_net_uncontect_tips));
			noDataView.setTopMargin(120);
			listView.addHeaderView(noDataView);
		} else {
			ApiManager.getInstance().loadFollowing(new SquareInfoCallback(this), pageNumber, PAGE_SIZE);
		}
	}
	
	private PullListView.OnRefreshListener refreshListener = new SquarePullListener(this);
	
	/**
	 * Stops both indicators whichever kind of load finished, and shows the offline toast if the
	 * network has dropped in the meantime.
	 */
	final void onLoadComplete() {
		listView.stopRefresh();
		listView.stopLoadMore();
		if (!NetworkUtils.isNetworkAvailable(context)) {
			AppUtils.showToast(context, context.getString(R.string.default_net_uncontect_tips), Toast.LENGTH_SHORT);
		}
	}
	
	public void notifyDataChanged() {
		if (adapter != null) {
			adapter.cancelImageLoads();
		}
	}
}
