/*
 * Pairs a ViewPager of home pages with a PlayTabContainer tab strip. init inflates the layout,
 * registers this as the pager's page listener and calls setupAdapter. Every pager scroll and
 * selection event is passed on to the tab container, and selections also go to the adapter.
 * refresh rebuilds through setupAdapter. release drops the adapter, so a later setupAdapter
 * creates a new one.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.adapter.HomePagerAdapter;
import com.dorvimex.yueding.view.PlayTabContainer;

public class HomeTabView extends LinearLayout implements ViewPager.OnPageChangeListener,
		PlayTabContainer.TabSelectListener {

	private HomePagerAdapter adapter;

	private ViewPager viewPager = null;
	private PlayTabContainer tabContainer = null;

	private Context context;

	private LayoutInflater inflater;

	private View rootView;

	public HomeTabView(Context context) {
		this(context, null);
	}

	public HomeTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		init();
	}

	public void init() {
		rootView = inflater.inflate(R.layout.default_tabview_layout, this, true);
		viewPager = (ViewPager) rootView.findViewById(R.id.default_viewpager);
		viewPager.setOnPageChangeListener(this);
		tabContainer = (PlayTabContainer) rootView
				.findViewById(R.id.pager_tab_container);
		setupAdapter();
	}

	public void setupAdapter() {
		// An existing adapter is reused, so refresh does not recreate pages unless release has
		// nulled it first.
		if (adapter == null) {
			adapter = new HomePagerAdapter(getContext());
		}
		viewPager.setAdapter(adapter);
		tabContainer.setViewPager(viewPager);
		// With zero or one page the tab strip is hidden. Nothing in this class makes it visible
		// again if the count later grows.
		if (adapter.getCount() <= 1) {
			tabContainer.setVisibility(View.GONE);
		}
		viewPager.setCurrentItem(0, true);
		// Called directly because setCurrentItem does not report a page that is already current,
		// so the tabs and adapter would otherwise never hear of page 0.
		onPageSelected(0);
	}

	public void refresh() {
		setupAdapter();
		// Runs after setupAdapter, so the adapter that is notified is the one the pager currently
		// holds.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		tabContainer.onPageScrollStateChanged(arg0);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		tabContainer.onPageScrolled(arg0, arg1, arg2);
	}

	@Override
	public void onPageSelected(int arg0) {
		tabContainer.onPageSelected(arg0);
		// adapter is null after release; a selection event arriving after that would throw here.
		adapter.onPageSelected(arg0);
	}

	@Override
	public void selectPage(int index) {
		// Called by the tab container when a tab is picked; the pager's own onPageSelected then
		// updates both the tabs and the adapter.
		viewPager.setCurrentItem(index, true);

	}

	/**
	 * Only the adapter is released; the pager keeps its reference to it.
	 */
	public void release() {
		if (adapter != null) {
			adapter.release();
			adapter = null;
		}
	}
}
