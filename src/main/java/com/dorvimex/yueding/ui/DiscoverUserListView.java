/*
 * Paged list of discovered users in a PullListView, with loading and empty views from the same
 * layout. initView wires the refresh listener and starts the first request at construction;
 * loadUsers asks ApiManager for the current page with PAGE_SIZE items and hands the response to
 * DiscoverUserListCallback, while finishLoading stops both the refresh and load-more indicators.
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
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.ui.adapter.DiscoverUserAdapter;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.List;

/**
 * 发现用户列表视图
 *
 */
public class DiscoverUserListView extends RelativeLayout {
	Context context;
	private LayoutInflater inflater;
	private View rootView;
	PullListView listView;
	View loadingView;
	View noDataView;
	private final static int PAGE_SIZE = 10;
	/**
	 * Page index sent with each request; the first request at construction uses 0.
	 */
	int page = 0;
	Handler handler ;
	DiscoverUserAdapter adapter;
	List<UserProfile> users;
	
	public DiscoverUserListView(Context context) {
		this(context, null);
	}
	
	public DiscoverUserListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initView();
		initHandler();
	}
	
	
	private void initHandler(){
		handler = new Handler(new DiscoverUserListHandler(this));
	}

	private void initView() {
		rootView = inflater.inflate(R.layout.default_pulllistview, this);
		listView = (PullListView) rootView.findViewById(R.id.default_pulllistview);
		loadingView = rootView.findViewById(R.id.default_pulllistview_loading);
		noDataView = rootView.findViewById(R.id.default_pulllistview_nodata);
		listView.setOnRefreshListener(onLoadListener);
		listView.setLoadMoreEnabled(true);
		listView.setBackgroundResource(R.drawable.white_bg);
		loadUsers();
	}
	
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView registers it.
     */
    private PullListView.OnRefreshListener onLoadListener = new DiscoverUserListRefreshListener(this);

    final void loadUsers() {
    	ApiManager.getInstance().loadDiscoverUsers(new DiscoverUserListCallback(this), page, PAGE_SIZE);
    }
    
    final void finishLoading() {
    	listView.stopRefresh();
        listView.stopLoadMore();
    }
    
    /**
     * Detaches the listener and adapter from the list and cancels the adapter's loads; the null
     * checks let it run even when the list or adapter was never set.
     */
    public void release() {
        if (listView != null) {
        	listView.setOnRefreshListener(null);
        	listView.setAdapter(null);
        }
        onLoadListener = null;
        if (adapter != null) {
        	adapter.cancelLoads();
        }
    }
}
