/*
 * Two-tab view over a ViewPager and PlayTabContainer backed by an OrderPagerAdapter, opened on the
 * tab chosen by a request type passed to the int constructor. Swipes are forwarded to the strip,
 * tab taps move the pager, and each selection tells the adapter which tab is current. Two stored
 * flags keyed by FINISH_RED_DOT_KEY and UNFINISH_RED_DOT_KEY show red dots on tabs 1 and 0 at
 * setup. A MessageCenter Handler is registered at construction and removed in release.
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
import com.dorvimex.yueding.ui.adapter.OrderPagerAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.PlayTabContainer;

/**
 * 已约、可约切换视图
 *
 */
public class DoOrderTabView extends LinearLayout implements ViewPager.OnPageChangeListener, PlayTabContainer.TabSelectListener {

	/**
	 * Preference keys of the red-dot flags: the finish flag marks tab 1 and the unfinish flag
	 * marks tab 0.
	 */
	public final static String FINISH_RED_DOT_KEY = "do_order_finish_red_dot";
	public final static String UNFINISH_RED_DOT_KEY = "do_order_unfinish_red_dot";
	
    private OrderPagerAdapter adapter;
    /**
     * 标签页容器
     */
    private ViewPager viewPager = null;
    PlayTabContainer tabContainer = null;

    /**
     * 当前标签页索引
     */
    private int currentIndex = 0;

   
    private LayoutInflater inflater;
    private View rootView;
    private Handler handler;
    Context context;
    
    /**
     * 构造函数
     * */
    public DoOrderTabView(Context context, int currIndex) {
        super(context, null);
        this.context = context;
        inflater = LayoutInflater.from(context);
        currentIndex = currIndex;
        initHandler();
        initView();
    }

    public DoOrderTabView(Context context) {
        this(context ,null);
    }

    public DoOrderTabView(Context context, AttributeSet attrs) {
        super(context , attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initHandler();
        initView();
    }

    private void initHandler() {
        handler = new Handler(new DoOrderTabHandler(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    private void initView() {
        rootView = inflater.inflate(R.layout.default_tabview_layout, this);
        viewPager = (ViewPager) rootView.findViewById(R.id.default_viewpager);
        viewPager.setOnPageChangeListener(this);
        tabContainer = (PlayTabContainer) rootView.findViewById(R.id.pager_tab_container);
        setupPager();
    }

    final void setupPager() {
        adapter = new OrderPagerAdapter(context);
        viewPager.setAdapter(adapter);
        tabContainer.setViewPager(viewPager);
        // currentIndex holds a request type until here, where it becomes a page index; e.g. type 2
        // opens page 1 and any other value, including the default 0, opens page 0.
        currentIndex = mapTabIndex(currentIndex);
        viewPager.setCurrentItem(currentIndex, true);
        tabContainer.onPageSelected(currentIndex);
        adapter.setCurrentTab(currentIndex);
        showRedDots();
    }

    private void showRedDots() {
       if (AppUtils.getRedDotState(context ,FINISH_RED_DOT_KEY , false)) {
            tabContainer.setRedDotVisible(1, true);
        }
        if (AppUtils.getRedDotState(context ,UNFINISH_RED_DOT_KEY , false)) {
            tabContainer.setRedDotVisible(0 ,true);
        }
    }
    
    private int mapTabIndex(int requestType) {
		// 请求类型为 2 时显示第二个标签页，其余显示第一个
		return requestType == 2 ? 1 : 0;
	}

  
    
    @Override
    public void onPageScrollStateChanged(int state) {
        tabContainer.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabContainer.onPageScrolled(position, positionOffset , positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        tabContainer.onPageSelected(position);
        adapter.setCurrentTab(position);
        // Each page change clears both flags and saves them as false, whichever page was selected.
        if (AppUtils.getRedDotState(context ,FINISH_RED_DOT_KEY , false)) {
            tabContainer.setRedDotVisible(1 , false);
            AppUtils.saveRedDotState(FINISH_RED_DOT_KEY, false);
        }

        if (AppUtils.getRedDotState(context, UNFINISH_RED_DOT_KEY, false)) {
            tabContainer.setRedDotVisible(0, false);
            AppUtils.saveRedDotState(UNFINISH_RED_DOT_KEY, false);
        }
    }

    @Override
    public void onTabClicked(int index) {
        // The resulting page change comes back through onPageSelected, which updates the strip and
        // the adapter.
        viewPager.setCurrentItem(index, true);
    }
    
    public void release() {
    	if (adapter != null) {
    		adapter.onDestroy();
    	}
    	if (handler != null) {
    		MessageCenter.getInstance().removeHandler(handler);
    	}
    	
    	// Only the unfinish flag is cleared on release, whatever the current tab; a set finish
    	// flag stays saved and its dot shows again on the next setup.
    	if (AppUtils.getRedDotState(context, UNFINISH_RED_DOT_KEY, false)) {
    		tabContainer.setRedDotVisible(0, false);
    		AppUtils.saveRedDotState(UNFINISH_RED_DOT_KEY, false);
    	}
    }
}
