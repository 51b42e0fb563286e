/*
 * Two-page ViewPager adapter for booked orders, with position 0 showing the unfinished list and
 * position 1 the finished list, in the same order as the titles. Each page is inflated on its
 * first instantiateItem, where it wires its pull-to-refresh listener and requests its first page
 * with lastId 0. A Handler registered with MessageCenter at construction feeds
 * OrderMessageHandler, whose reloads refetch both lists into the package-visible fields the
 * callbacks update. release unregisters that handler and clears the adapters' caches.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.OrderMsgManager;
import com.dorvimex.yueding.view.NoDataView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.List;

public class OrderPagerAdapter2 extends PagerAdapter {
	public static final int TAB_UNFINISHED = 0;
	public static final int TAB_FINISHED = 1;
	private static final String TAG_KEY_PREFIX = "my_book_key_";

	/** 所有*/
	private RelativeLayout allPullView;
	/**
	 * No-data header on the finished list; FinishedOrdersCallback2 removes it and creates a new
	 * one on each empty reply.
	 */
	NoDataView finishedNoDataView;
	View allLoadingView;
	PullListView allList;
	/**
	 * Only cleared here; while it is null, reload replies are not applied and the no-data header
	 * is shown instead.
	 */
	OrderAdapter finishedAdapter;
 
	// 未完成列表
	private RelativeLayout unfinishedPullView;
	NoDataView unfinishedNoDataView;
	View unfinishedLoadingView;
	PullListView unfinishedList;
	OrderAdapter unfinishedAdapter;

	private Toast toast;

	Handler handler;
	private List<String> titles = new ArrayList<String>();
	Context context;
	private LayoutInflater inflater;
	// 下拉刷新page
	long finishedLastId = 0;
	long unfinishedLastId = 0;
	private int currentTab = 0;

	private PullListView.OnRefreshListener allListListener = new OrderPullListener(
			this);

	private PullListView.OnRefreshListener unfinishedListener = new CancelOrderPullListener(
			this);

	@Override
	public CharSequence getPageTitle(int position) {
		return getTitle(position);
	}

	/**
	 * Pager页面adapter
	 * 
	 * @param context
	 */
	public OrderPagerAdapter2(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		registerHandler();
		initTitles();
	}

	private void registerHandler() {
		handler = new Handler(new OrderMessageHandler(this));
		MessageCenter.getInstance().addHandler(handler);
	}

	/**
	 * Refetches the first page of both lists, type 1 for unfinished and type 4 for finished. The
	 * replies go to callbacks that either swap in the new rows or show the no-data header.
	 */
	final void reloadOrders() {
		unfinishedLastId = 0;
		ApiManager.getInstance().loadItemsByType(
				new UnfinishedOrdersCallback2(this),
				1, unfinishedLastId,
				1);

		finishedLastId = 0;
		ApiManager.getInstance().loadItemsByType(
				new FinishedOrdersCallback2(this),
				4, finishedLastId, 1);
	}

	// 创建全部标签
	private View createAllTab() {
		allPullView = (RelativeLayout) inflater.inflate(
				R.layout.default_pulllistview, null);
		allLoadingView = allPullView
				.findViewById(R.id.default_pulllistview_loading);
		allList = (PullListView) allPullView
				.findViewById(R.id.default_pulllistview);

		allList.setPullRefreshEnabled(true);
		allList.setLoadMoreEnabled(true);
		allList.setOnRefreshListener(allListListener);
		finishedLastId = 0;
		ApiManager.getInstance().loadItemsByType(new OrderListCallback(this),
				4, finishedLastId, 1);
		return allPullView;
	}

	// 创建未完成标签
	private View createUnfinishedTab() {
		unfinishedPullView = (RelativeLayout) inflater.inflate(
				R.layout.default_pulllistview, null);
		unfinishedLoadingView = unfinishedPullView
				.findViewById(R.id.default_pulllistview_loading);
		unfinishedList = (PullListView) unfinishedPullView
				.findViewById(R.id.default_pulllistview);
		unfinishedList.setLoadMoreEnabled(true);
		unfinishedList.setPullRefreshEnabled(true);
		unfinishedList.setOnRefreshListener(unfinishedListener);

		unfinishedLastId = 0;
		ApiManager.getInstance().loadItemsByType(new CancelOrderListCallback(
				this), 1, unfinishedLastId,
				1);
		return unfinishedPullView;
	}

	private void initTitles() {
		List<String> tabs = new ArrayList<String>();
		tabs.add(this.context.getString(R.string.my_book_unfinish));
		tabs.add(this.context.getString(R.string.my_book_finish));
		if (tabs != null) {
			setTitles(tabs);
		}
	}

	public void setTitles(List<String> titles) {
		if (titles != null) {
			this.titles = titles;
		}
	}

	/**
	 * Only the upper bound is checked: an index past the end gives an empty title, while a
	 * negative index reaches List.get.
	 */
	public String getTitle(int index) {
		return index >= titles.size() ? "" : titles.get(index);
	}

	/**
	 * The view is only detached and the field keeps it, so a later instantiateItem re-adds the
	 * same page without inflating or fetching again.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (object instanceof View) {
			container.removeView((View) object);
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View view = null;
		// Positions other than 0 and 1 fall back to the unfinished page. Each page is created once
		// and tagged with the prefix plus its position, e.g. "my_book_key_1" for the finished
		// page.
		if (position == TAB_UNFINISHED) {
			if (unfinishedPullView == null) {
				createUnfinishedTab();
			}
			view = unfinishedPullView;
			view.setTag(TAG_KEY_PREFIX + position);
		} else if (position == TAB_FINISHED) {
			if (allPullView == null) {
				createAllTab();
			}
			view = allPullView;
			view.setTag(TAG_KEY_PREFIX + position);
		} else {
			// 其他位置默认使用未完成列表
			if (unfinishedPullView == null) {
				createUnfinishedTab();
			}
			view = unfinishedPullView;
			view.setTag(TAG_KEY_PREFIX + position);
		}

		if (view != null) {
			container.addView(view);
		}
		return view;
	}

	/**
	 * Unregisters the MessageCenter handler so broadcasts stop reaching this adapter, clears both
	 * order adapters' caches and clears the unread messages of type 1.
	 */
	public void release() {
		if (null != handler) {
			MessageCenter.getInstance().removeHandler(handler);
		}
		if (null != unfinishedAdapter) {
			unfinishedAdapter.clearCache();
		}
		if (null != finishedAdapter) {
			finishedAdapter.clearCache();
		}
		clearUnreadCount();
	}

	private void clearUnreadCount() {
		OrderMsgManager.clearMsgsOfType(1);

	}

	public void setCurrentTab(int tab) {
		currentTab = tab;
	}

	/**
	 * One toast is built lazily and reused, so repeated calls show it again rather than stacking
	 * new ones.
	 */
	private void showNoMoreToast() {
		if (toast == null) {
			toast = Toast.makeText(MainApp.getInstance(), R.string.no_more_cnt,
					Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/**
	 * Once the adapters are null, later reload replies leave the rows alone and show the no-data
	 * header.
	 */
	public void clearAdapters() {
		if (unfinishedAdapter != null) {
			unfinishedAdapter.clearCache();
			unfinishedAdapter = null;
		}
		if (finishedAdapter != null) {
			finishedAdapter.clearCache();
			finishedAdapter = null;
		}
		if (allList != null) {
			allList.setAdapter(null);
			allList.setOnScrollListener(null);
		}
		if (unfinishedList != null) {
			unfinishedList.setAdapter(null);
			unfinishedList.setOnScrollListener(null);
		}

	}

	/**
	 * Ends any running refresh and load-more on both lists, so both pages must have been created
	 * first.
	 */
	public void refreshLists() {
		allList.stopRefresh();
		allList.stopLoadMore();
		unfinishedList.stopRefresh();
		unfinishedList.stopLoadMore();
	}

	// 必须实现
	@Override
	public int getCount() {
		// The page count follows the title list, which holds two titles after construction.
		return titles == null ? 0 : titles.size();
	}
}
