/*
 * A two-page order view: a ViewPager with a tab strip that opens on the page matching a tab id and
 * shows red-dot badges from saved state. Page, scroll and tab events are forwarded between the
 * pager, the tab strip and the adapter so all three stay on the same page. The constructor
 * registers a handler with MessageCenter, and release() must be called to remove it and free the
 * adapter.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.ui.adapter.OrderPagerAdapter2;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.view.PlayTabContainer;

/**
 * Listens to the pager to update the tab strip, and to the tab strip to move the pager.
 */
public class MyBookTabView extends LinearLayout
	implements ViewPager.OnPageChangeListener,
		PlayTabContainer.TabSelectListener
	{

	Context context;
	private View tabView;
	private ViewPager viewPager = null;
	private LayoutInflater inflater;
	private OrderPagerAdapter2 pagerAdapter;
	PlayTabContainer tabContainer = null;
	private Handler handler;

	/**
	 * Stays 0 unless the three-argument constructor sets it; 0 opens page 0.
	 */
	private int tabId = 0;

	public MyBookTabView(Context context) {
		this(context, null);
	}

	public MyBookTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		initHandler();
		initViews();
	}

	/**
	 * Same setup as the XML constructor, but the tab id is stored before initViews so that
	 * setupTabs opens the matching page.
	 */
	public MyBookTabView(Context context, int tab) {
		super(context, null);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.tabId = tab;
		initHandler();
		initViews();
	}

	private void initHandler() {
		handler = new Handler(
			new MyBookTabHandlerCallback(this));
		MessageCenter.getInstance().addHandler(handler);
	}

	public void initViews() {
		tabView = inflater.inflate(R.layout.my_book_tabview_layout, this);
		viewPager = (ViewPager) tabView.findViewById(R.id.my_book_viewpager);
		viewPager.setOnPageChangeListener(this);
		tabContainer = (PlayTabContainer) tabView.findViewById(R.id.pager_tab_container);
		setupTabs();
	}

	public void setupTabs() {
		pagerAdapter = new OrderPagerAdapter2(context);
		viewPager.setAdapter(pagerAdapter);
		tabContainer.setViewPager(viewPager);
		Logger.i("MyBookTabView", "tabid = " + tabId);
		// tabId keeps the tab id; page holds the page index.
		int page = toPageIndex(tabId);
		// The pager, the tab strip and the adapter are each set to the starting page, because
		// setCurrentItem alone may not call onPageSelected when the page is already current.
		viewPager.setCurrentItem(page, true);
		tabContainer.onPageSelected(page);
		pagerAdapter.setCurrentTab(page);

		showRedDots();
	}

	public static final String ORDER_UNFINISH_RED_DOT = "order_unfinish_red_dot";
	public static final String ORDER_FINISH_RED_DOT = "order_finish_red_dot";

	private void showRedDots() {
		// Red-dot index 1 is the finished-orders tab and index 0 the unfinished one, each shown
		// from its saved flag.
		if(AppUtils.getRedDotState(context, ORDER_FINISH_RED_DOT, false)) {
			tabContainer.setRedDotVisible(1, true);
		}
		if(AppUtils.getRedDotState(context, ORDER_UNFINISH_RED_DOT, false)) {
			tabContainer.setRedDotVisible(0, true);
		}
	}

	private int toPageIndex(int tab) {
		// Only tab id 2 maps to page 1; any other id maps to page 0.
		return tab == 2L ? 1 : 0;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
		tabContainer.onPageScrolled(position, positionOffset,
			positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		tabContainer.onPageScrollStateChanged(state);
	}

	@Override
	public void onPageSelected(int position) {
		tabContainer.onPageSelected(position);
		pagerAdapter.setCurrentTab(position);

		// Selecting either page clears both saved badges, not only the badge of the page being
		// shown.
		if (AppUtils.getRedDotState(context, ORDER_FINISH_RED_DOT, false)) {
			tabContainer.setRedDotVisible(1, false);
			AppUtils.saveRedDotState(ORDER_FINISH_RED_DOT, false);
		}
		if (AppUtils.getRedDotState(context, ORDER_UNFINISH_RED_DOT, false)) {
			tabContainer.setRedDotVisible(0, false);
			AppUtils.saveRedDotState(ORDER_UNFINISH_RED_DOT, false);
		}
	}

	@Override
	public void onTabSelected(int position)
	{
		// Only moves the pager; the strip and the adapter are updated when the pager calls
		// onPageSelected back.
		viewPager.setCurrentItem(position, true);
	}

	public void release(){
		if (pagerAdapter != null) {
			pagerAdapter.release();
		}

		if (handler != null) {
			MessageCenter.getInstance().removeHandler(handler);
		}

		//移除小红点
		if(AppUtils.getRedDotState(context, ORDER_UNFINISH_RED_DOT, false)){
			// Only the unfinished-orders badge is cleared here; the finished flag is left as it
			// is.
			tabContainer.setRedDotVisible(0, false);
			AppUtils.saveRedDotState(ORDER_UNFINISH_RED_DOT, false);
		}
	}
}
