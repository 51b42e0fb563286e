/*
 * Loads two ranking lists, types 1 and 2, from ApiManager.loadGrid, with a separate paging offset
 * for each. Each list has a first-page method that resets its offset to 0 and a load-more method
 * that advances the offset by pageSize before requesting. Different callback objects holding this
 * view handle each kind of request. A Handler built on InComeRankMessageHandler is registered with
 * MessageCenter at construction, and release removes it along with the list's listener and
 * adapter. The constructor inflates the list and immediately loads the first page of type 1.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.adapter.InComeRankAdapter;

import java.util.List;

public class InComeRankView extends LinearLayout {

	ListView listView;
	View loadingView;

	InComeRankAdapter incomeAdapter;

	InComeRankAdapter rankAdapter;

	private List<UserProfile> incomeList;

	private Handler handler;

	/**
	 * Rows per request for both lists; the offsets step by this amount.
	 */
	int pageSize = 10;

	/**
	 * Offset for the type 1 list. After the first page it is 0, and each loadMore adds 10, so
	 * requests go 0, 10, 20.
	 */
	int firstOffset = 0;

	/**
	 * Offset for the type 2 list, paged the same way as firstOffset.
	 */
	int secondOffset = 0;

	AbsListView.OnScrollListener listScrollListener = new RankListAutoLoadListener(this);

	AbsListView.OnScrollListener autoLoadListener = new RankRefreshScrollListener(this);

	Context context;

	private LayoutInflater inflater;

	public InComeRankView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initHandler();
		initViews();
	}
	
	public InComeRankView(Context context) {
		this(context, null);
	}

	private void initHandler() {
		handler = new Handler(new InComeRankMessageHandler(this));
		// The handler stays registered with MessageCenter until release is called.
		MessageCenter.getInstance().addHandler(handler);

	}

	private void initViews() {
		View rootView = inflater.inflate(R.layout.listview, this, true);
		listView = (ListView) rootView.findViewById(R.id.default_listview);
		loadingView = rootView.findViewById(R.id.default_listview_loading);
		listView.setBackgroundResource(R.drawable.default_item_bg);
		// Only the type 1 list is requested at construction; the type 2 list waits for a call to
		// loadSecondFirstPage.
		loadFirstPage();
	}

	final void loadFirstPage() {
		firstOffset = 0;
		ApiManager.getInstance().loadGrid(
				new InComeRankCallback(this),
				1,
				firstOffset, pageSize);
	}

	protected void loadMore() {
		// The offset advances before the request is sent, so a failed load still leaves it one
		// page ahead.
		firstOffset += pageSize;
		ApiManager.getInstance().loadGrid(
				new RankLoadMoreCallback(this),
				1, 
				firstOffset,
				pageSize);
	}

	final void loadSecondFirstPage() {
		secondOffset = 0;
		ApiManager.getInstance().loadGrid(
				new RankListInitCallback(this),
				2, secondOffset,
				pageSize);
	}

	protected void loadSecondMore() {
		// Same order as loadMore: secondOffset grows by pageSize before the type 2 request is
		// sent.
		secondOffset += pageSize;
		ApiManager.getInstance().loadGrid(
				new RankRefreshCallback(this),
				2, secondOffset,
				pageSize);
	}
	
	/**
	 * Unregisters the handler, cancels pending requests of both adapters, then detaches the scroll
	 * listener and adapter from the list and drops both listeners.
	 */
	public void release(){
		if (handler != null) {
			MessageCenter.getInstance().removeHandler(handler);
		}
		if (incomeAdapter != null) {
			incomeAdapter.cancelRequests();
		}

		if (rankAdapter != null) {
			rankAdapter.cancelRequests();
		}
		if (listView != null) {
			listView.setOnScrollListener(null);
			listView.setAdapter(null);
		}
		// The list has already dropped its scroll listener above; nulling these fields stops this
		// view from holding them as well.
		autoLoadListener = null;
		listScrollListener = null;
		
		
	}
}
