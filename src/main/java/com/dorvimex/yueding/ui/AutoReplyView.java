/*
 * Shows an auto-reply list inside a pull-to-refresh list view. Construction creates a Handler
 * whose messages go to a handler object bound to this view and registers it with MessageCenter. It
 * then inflates the list layout and requests category data of type 1 through ApiManager. release
 * undoes this: it cancels adapter image loads, detaches the adapter and refresh listener, and
 * unregisters the handler.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.VideoTag;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.adapter.AutoReplyAdapter;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.List;

/**
 * 自动回复界面
 * 
 */
public class AutoReplyView extends LinearLayout {

	Context context;

	PullListView listView;
	View loadingView;

	AutoReplyAdapter adapter;

	List<VideoTag> dataList = null;

	Handler handler;

	private PullListView.OnRefreshListener refreshListener = new AutoReplyRefreshListener(this);

	private LayoutInflater inflater = null;

	public AutoReplyView(Context context) {
		this(context, null);
	}

	public AutoReplyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// initHandler runs before initViews, so the handler is already registered with
		// MessageCenter when the category request starts.
		initHandler();
		initViews();
		
	}

	private void initHandler() {
		handler = new Handler(new AutoReplyMessageHandler(this));
		MessageCenter.getInstance().addHandler(handler);
	}

	/**
	 * 初始化列表
	 */
	private void initViews() {

		View rootView = this.inflater.inflate(R.layout.default_pulllistview, this);
		loadingView = rootView.findViewById(R.id.default_pulllistview_loading);
		listView = (PullListView) rootView.findViewById(R.id.default_pulllistview);

		initList();

	}

	private void initList() {

		listView.setOnRefreshListener(refreshListener);
		listView.setPullRefreshEnabled(true); // 显示headerview
		listView.setBackgroundResource(R.color.default_bg_color2);


		// The result goes to an AutoReplyTagsCallback holding this view; per the existing note,
		// type 1 selects auto-reply.
		ApiManager.getInstance().loadCategory(new AutoReplyTagsCallback(this), 1); // 1代表自动回复
	}

	/**
	 * Only ends the refresh and load-more animations; it does not request new data.
	 */
	final void refresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	public void release() {
		if (adapter != null) {
			adapter.cancelImageLoads();
		}
		
		if (listView != null) {
			listView.setAdapter(null);
			listView.setOnRefreshListener(null);
		}
		
		// Unregistering pairs with the addHandler call in initHandler. Skipping release leaves
		// this view's handler registered.
		if (handler != null) {
			MessageCenter.getInstance().removeHandler(handler);
		}
	}
}
