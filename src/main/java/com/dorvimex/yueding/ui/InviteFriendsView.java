/*
 * Lists invited friends under an InviteFriendsHeaderView in a pull-to-refresh list. initViews
 * inflates the list, attaches the refresh listener and header, and requests the first batch
 * through loadExtras with an InviteFriendsCallback that holds this view. refresh pushes inviteCode
 * and rewardTotal into the header and then builds a new adapter over friendList. showDialog shows
 * message in a one-button dialog. release detaches the adapter and refresh listener and releases
 * the adapter.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.RewardItem;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.adapter.InviteFriendsAdapter;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.List;

public class InviteFriendsView extends LinearLayout {

	public interface PageLoadListener {

		void onLoaded(int type);
	}

	private PullListView listView;
	View loadingView;
	private View noDataView;

	public static final int PAGE_TYPE_INVITE = 1;

	int currentPage = 0;

	/**
	 * Defaults that refreshHeader shows until they are replaced; a header refreshed before then
	 * shows an empty code and a total of 0.
	 */
	String inviteCode = "";
	int rewardTotal = 0;

	/**
	 * Starts null; setupAdapter passes whatever it holds at that moment into a new adapter.
	 */
	List<RewardItem> friendList;

	InviteFriendsAdapter adapter;

	/**
	 * Passed to loadExtras together with a batch size of 10; this class never changes it.
	 */
	int offset = 0;

	Dialog dialog;

	Handler handler;

	String message;

	private PullListView.OnRefreshListener scrollListener = new InviteFriendsPullListener(
			this);

	PageLoadListener listener;

	Context context;

	InviteFriendsHeaderView headerView;
	
	private LayoutInflater  inflater;

	public InviteFriendsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initHandler();
		initViews();
	}
	
	public InviteFriendsView(Context context){
		this(context,null);
	}

	private void initHandler() {
		handler = new Handler(new InviteFriendsHandlerCallback(this));
	}

	private void initViews() {

		View rootView = inflater.inflate(R.layout.default_pulllistview, this, true);
		listView = (PullListView) rootView
				.findViewById(R.id.default_pulllistview);
		loadingView = rootView.findViewById(R.id.default_pulllistview_loading);
		noDataView = rootView.findViewById(R.id.default_pulllistview_nodata);
		listView.setOnRefreshListener(scrollListener);
		listView.setLoadMoreEnabled(true);
		listView.setBackgroundResource(R.drawable.white_bg);
		// Created with this view's context, which the header casts to Activity when a share button
		// is tapped.
		headerView = new InviteFriendsHeaderView(context);
		listView.addHeaderView(headerView);
		loadFriends();
	}

	public void refreshHeader() {
		headerView.setCodeText(inviteCode);
		headerView.setRewardTotal(rewardTotal);
	}

	public void showDialog() {
		// Uses the current message field and a fixed button label; the click goes to a
		// ShareClickListener2 holding this view.
		dialog = DialogHelper.showSingleButtonDialog(context, message,
				"我知道了", new ShareClickListener2(this), (String) null);
	}

	 final void refresh() {
		// The header is updated before the adapter, and each call swaps in a fresh adapter instead
		// of updating the old one.
		refreshHeader();
		setupAdapter();
	}

	final void loadFriends() {
		ApiManager.getInstance().loadExtras(new InviteFriendsCallback(this),
				offset, 10);

	}

	public void setOnPageLoadListener(PageLoadListener listener) {
		this.listener = listener;
	}

	private void setupAdapter() {
		// The previous adapter is replaced without being released; only release() releases the
		// current one.
		adapter = new InviteFriendsAdapter(context, friendList);
		listView.setAdapter(adapter);
	}

	/**
	 * Stops both the refresh and load-more indicators.
	 */
	final void finishLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void release(){
		// Only the field is cleared here; the list's listener is removed below.
		scrollListener = null;
		if (listView != null) {
			listView.setAdapter(null);
			// Cast to the listener type so the call resolves to
			// setOnRefreshListener(OnRefreshListener) even though the argument is null.
			listView.setOnRefreshListener((PullListView.OnRefreshListener)null);
		}
		if (adapter != null) {
			adapter.release();
		}
		
	}

}
