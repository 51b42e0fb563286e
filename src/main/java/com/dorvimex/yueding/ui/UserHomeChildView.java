/*
 * Shows one list on a user's home page, chosen by TYPE_DYNAMIC, TYPE_FOLLOWING or TYPE_FOLLOWERS.
 * setStarInfo stores the user and the list type, then requests the first page from ApiManager.
 * Each list type uses its own callback class, and that callback is given this view.
 * Package-private fields such as the adapters, offset and handler can be reached by those
 * same-package classes.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.adapter.CompetitionVoteAdapter;
import com.dorvimex.yueding.ui.adapter.UserCompetitionAdapter;
import com.dorvimex.yueding.ui.adapter.UserVideoAdapter;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.view.NoDataView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

/**
 * 个人首页的子view
 */
public class UserHomeChildView extends RelativeLayout {
	View loadingView;
	PullListView listView;
	RelativeLayout noDataLayout;
	private RelativeLayout layoutContainer;
	private View rootView;
	TextView noDataText;

	Context context;
	private LayoutInflater inflater;
	Handler handler;

	UserVideoAdapter dynamicAdapter;
	CompetitionVoteAdapter fanAdapter;
	UserCompetitionAdapter followAdapter;

	public final static int TYPE_DYNAMIC = 0;
	public final static int TYPE_FOLLOWING = 1;
	public final static int TYPE_FOLLOWERS = 2;

	/**
	 * Sort code passed to the following and followers requests; setStarInfo resets it to 2 each
	 * time.
	 */
	int sortType = 2;
	private final static int PAGE_SIZE = 10;

	/**
	 * Taken from the cached wallet at construction, and null if the main model was not loaded yet.
	 */
	private UserProfile initialStarInfo;
	/**
	 * Start position sent with each request; requestPage resets it to 0 every time.
	 */
	long offset = 0;
	UserProfile starInfo;
	private int listType = TYPE_DYNAMIC;
	NoDataView noDataView;

	private int roleType = 1;

	public UserHomeChildView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		
		if(MainApp.getInstance().getMainModel() != null){
			initialStarInfo = MainApp.getInstance().getMainModel().getWallet();
		}
		initViews();
		initHandler();
	}

	public UserHomeChildView(Context context) {
		this(context, null);
	}

	private void initHandler() {
		handler = new Handler(new UserHomeHandlerCallback(this));
	}

	private void initViews() {
		rootView = inflater.inflate(R.layout.default_pulllistview, this);

		listView = (PullListView) rootView
				.findViewById(R.id.default_pulllistview);
		loadingView = rootView
				.findViewById(R.id.default_pulllistview_loading);
		noDataLayout = (RelativeLayout) rootView
				.findViewById(R.id.default_pulllistview_nodata);
		noDataText = (TextView)noDataLayout.findViewById(R.id.default_no_data_text);
		layoutContainer = (RelativeLayout) rootView
				.findViewById(R.id.default_pulllistview_layout);

		listView.setBackgroundResource(R.color.default_bg_color2);
		listView.setPullRefreshEnabled(true);
		listView.setLoadMoreEnabled(true);
		listView.setDividerHeight(0);

	}

	/**
	 * A null user is ignored, and nothing changes or loads. Otherwise a type of 0 sets roleType to
	 * 1 and any other type sets it to 2; for example, type 1 and type 5 both give 2.
	 */
	public void setStarInfo(UserProfile starInfo, int listType) {
		if (starInfo == null)
			return;

		this.starInfo = starInfo;
		this.listType = listType;
		if(this.starInfo.getType() == 0){
			roleType = 1;
		}else if(this.starInfo.getType() == 1){
			roleType = 2;
		}else{
			roleType = 2;
		}
		
		sortType = 2;

		loadData();
	}

	private void loadData() {
		requestPage();
	}

	private void requestPage() {
		// Always asks for the first page of PAGE_SIZE items, which is 10. An unknown list type
		// sends no request.
		offset = 0;
		switch (listType) {
		case TYPE_DYNAMIC:
			ApiManager.getInstance().uploadBlock(
					new CustomListCallback2(this),
					starInfo.getUserId(), 1, offset, PAGE_SIZE, -1);
			break;
		case TYPE_FOLLOWING:
			ApiManager.getInstance().loadAudio(
					new HoldMatchCallback(this), offset,
					PAGE_SIZE, sortType, starInfo.getUserId());
			break;
		case TYPE_FOLLOWERS:
			ApiManager.getInstance().loadMedia(
					new JoinMatchCallback(this), offset,
					PAGE_SIZE, sortType, starInfo.getUserId());
			break;

		default:
			break;
		}
	}

	/**
	 * These three listener objects are created along with the view and are each given this
	 * instance; release sets the fields to null.
	 */
	PullListView.OnRefreshListener refreshListener = new UserHomeRefreshListener(
			this);

	PullListView.OnRefreshListener loadMoreListener = new ChildListPullListener(
			this);

	PullListView.OnRefreshListener scrollListener = new JoinMatchPullListener(
			this);

	final void refreshList() {
		// Ends the pull-to-refresh indicator and the load-more indicator together.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * Cancels image requests of the dynamic and fan adapters, clears the list's refresh
	 * listener, and drops the three listener fields.
	 */
	public void release() {
		if (dynamicAdapter != null) {
			dynamicAdapter.cancelImageRequests();
		}
		
		if (fanAdapter != null) {
			fanAdapter.cancelImageRequests();
		}
		
		if (refreshListener != null) {
			listView.setOnRefreshListener((PullListView.OnRefreshListener)null);
			refreshListener = null;
		}
		if (scrollListener != null) {
			listView.setOnRefreshListener((PullListView.OnRefreshListener)null);
			scrollListener = null;
		}
		if (loadMoreListener != null) {
			listView.setOnRefreshListener((PullListView.OnRefreshListener)null);
			loadMoreListener = null;
		}
	}
}
