/*
 * Hosts a two-page ViewPager of competitions under a PlayTabContainer strip and keeps the pager,
 * the strip and the adapter pointed at the same index. Swipes reach the strip through the
 * page-change callbacks, strip taps come back through onTabClicked and move the pager, and
 * selectTab or onPageSelected push the index to the adapter. Red dots on each tab follow two
 * stored flags: they are shown at setup and cleared when the page changes or the view is released
 * on that tab. A Handler is registered with MessageCenter at construction and is removed only by
 * release.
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
import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.ui.adapter.CompetitionPagerAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.PlayTabContainer;

/**
 * 发现页主题赛切换视图
 *
 */
public class CompetitionTabView extends LinearLayout implements ViewPager.OnPageChangeListener, PlayTabContainer.TabSelectListener {

    /**
     * Page indices of the two tabs, also used to address each tab's red dot in the strip.
     */
    public static final int TAB_JOIN = 0;
    public static final int TAB_HOLD = 1;
    private CompetitionPagerAdapter adapter;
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

    OnSelectListener listener;


    /**
     * 构造函数
     * */
    public CompetitionTabView(Context context, int currIndex) {
        // Chains to the LinearLayout constructor directly so currentIndex is set before initView
        // runs setupPager, which opens the pager on that page.
        super(context, null);
        this.context = context;
        inflater = LayoutInflater.from(context);
        currentIndex = currIndex;
        initHandler();
        initView();
    }

    public CompetitionTabView(Context context) {
        this(context ,null);
    }

    public CompetitionTabView(Context context, AttributeSet attrs) {
        super(context , attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initHandler();
        initView();
    }

    private void initHandler() {
        handler = new Handler(new CompetitionTabHandler(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    public void initView() {
        rootView = inflater.inflate(R.layout.competition_tab_view, this);

        viewPager = (ViewPager) rootView.findViewById(R.id.competition_viewpager);
        viewPager.setOnPageChangeListener(this);
        tabContainer = (PlayTabContainer) rootView.findViewById(R.id.pager_tab_container);
        setupPager();
    }

    /**
     * Builds and sets a new adapter on every call, so refresh replaces the previous one; the click
     * listener is attached after the adapter is on the pager, and selectTab then syncs the strip
     * and adapter to currentIndex.
     */
    public void setupPager() {
        adapter = new CompetitionPagerAdapter(context);
        viewPager.setAdapter(adapter);
        tabContainer.setViewPager(viewPager);
        adapter.setMatchClickListener(new CompetitionTabSelectListener(this));
        viewPager.setCurrentItem(currentIndex, true);
        selectTab(currentIndex);
        showRedDots();
    }

    private void selectTab(int position) {
        currentIndex = position;
        tabContainer.onPageSelected(currentIndex);
        if (adapter != null) {
            adapter.dispatchIndexChanged(currentIndex);
        }
    }

    private void showRedDots() {
        if (AppUtils.getRedDotState(context ,"activity_join_red_dot" , false)) {
            tabContainer.setRedDotVisible(TAB_JOIN, true);
        }
        if (AppUtils.getRedDotState(context , "activity_hold_red_dot" , false)) {
            tabContainer.setRedDotVisible(TAB_HOLD ,true);
        }
    }

    /**
     * 刷新数据
     * */
    public void refresh() {
        setupPager();
        adapter.notifyDataSetChanged();
    }
    
    /**
     * 设置当前的tab
     * */
    public void setCurrentTab(int position) {
        // The strip and adapter are updated before the pager moves; when the page actually
        // changes, onPageSelected repeats the same update with the same index.
        selectTab(position);
        viewPager.setCurrentItem(position);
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
        currentIndex = position;
        tabContainer.onPageSelected(position);
        if (adapter != null) {
            adapter.dispatchIndexChanged(currentIndex);
        }

        // Each page change clears both red-dot flags, not only the one for the selected page, and
        // saves them as false so setupPager will not show them again.
        if (AppUtils.getRedDotState(context , "activity_join_red_dot" , false)) {
            tabContainer.setRedDotVisible(TAB_JOIN, false);
            AppUtils.saveRedDotState("activity_join_red_dot", false);
        }

        if (AppUtils.getRedDotState(context, "activity_hold_red_dot", false)) {
            tabContainer.setRedDotVisible(TAB_HOLD, false);
            AppUtils.saveRedDotState("activity_hold_red_dot", false);
        }
    }

    @Override
    public void onTabClicked(int index) {
        viewPager.setCurrentItem(index, true);
    }
    
    public void release() {
    	if (adapter != null) {
    		adapter.release();
    	}
    	if (handler != null) {
    		MessageCenter.getInstance().removeHandler(handler);
    	}
    	
    	// Unlike onPageSelected, release clears only the flag of the tab the user is on; e.g.
    	// leaving on TAB_HOLD with both flags set keeps the join flag saved as true.
    	if (AppUtils.getRedDotState(context, "activity_join_red_dot", false)
    			&& currentIndex == TAB_JOIN) {
    		tabContainer.setRedDotVisible(TAB_JOIN, false);
    		AppUtils.saveRedDotState("activity_join_red_dot", false);
    	}
    	
    	if (AppUtils.getRedDotState(context, "activity_hold_red_dot", false)
    			&& currentIndex == TAB_HOLD) {
    		tabContainer.setRedDotVisible(TAB_HOLD, false);
    		AppUtils.saveRedDotState("activity_hold_red_dot", false);
    	}
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(CompetitionStats competitions);
    }
}
