/*
 * Hosts a two-tab ViewPager of skill lists whose pages come from MySkillPagerAdapter, with a
 * PlayTabContainer as the tab strip. Pager events are forwarded to the strip, strip taps move the
 * pager, and the adapter is told which tab is current. Red dots on tabs 0 and 1 come from flags
 * persisted under the two keys, and selecting any page clears and saves both. Construction
 * registers a Handler with MessageCenter, so release must be called to unregister it.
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
import com.dorvimex.yueding.ui.adapter.MySkillPagerAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.view.PlayTabContainer;

/**
 * 我的技能标签页
 */
public class MySkillTabView extends LinearLayout implements ViewPager.OnPageChangeListener, PlayTabContainer.TabSelectListener {
    Context context;
    private LayoutInflater inflater;
    private View rootView;
    /**
     * Page to open first; it is updated on every page selection, so getTabIndex reports the
     * current page.
     */
    private int tabIndex = 0;

    private ViewPager viewPager = null;
    PlayTabContainer tabContainer = null;

    private MySkillPagerAdapter skillAdapter;

    public static final String RELEASE_RED_DOT_KEY = "skill_release_red_dot";
    public static final String CHECK_RED_DOT_KEY = "skill_check_red_dot";

    private Handler handler;

    public MySkillTabView(Context context) {
        this(context, null);
    }

    /**
     * Opens on the given page; the other constructors start at page 0.
     */
    public MySkillTabView(Context context, int tabIndex) {
        super(context, null);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.tabIndex = tabIndex;
        initHandler();
        initViews();
    }

    public MySkillTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initHandler();
        initViews();
    }

    public int getTabIndex() {
        return tabIndex;
    }

    private void initHandler() {
        handler = new Handler(new RedDotMessageHandler(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    private void initViews() {
        rootView = inflater.inflate(R.layout.my_book_tabview_layout, this);
        viewPager = (ViewPager) rootView.findViewById(R.id.my_book_viewpager);
        viewPager.setOnPageChangeListener(this);

        tabContainer = (PlayTabContainer) rootView.findViewById(R.id.pager_tab_container);
        initTabs();
    }

    private void initTabs() {
        skillAdapter = new MySkillPagerAdapter(context);
        viewPager.setAdapter(skillAdapter);

        tabContainer.setupWithViewPager(viewPager);


        Logger.debug("MySkillListTabView", "tabId = " + tabIndex);
        // The strip is also told the selection directly, because ViewPager does not report a
        // selection when the requested page is already current, as page 0 is at start.
        viewPager.setCurrentItem(tabIndex, true);
        tabContainer.onPageSelected(tabIndex);

        skillAdapter.setCurrentTab(tabIndex);
        updateRedDots();
    }

    /**
     * Only turns dots on; clearing happens in onPageSelected and release.
     */
    private void updateRedDots() {
        boolean releaseRedDot = AppUtils.getRedDotState(context, RELEASE_RED_DOT_KEY, false);
        if (releaseRedDot) {
            tabContainer.setRedDot(0, true);
        }
        boolean checkRedDot = AppUtils.getRedDotState(context, CHECK_RED_DOT_KEY, false);
        if (checkRedDot) {
            tabContainer.setRedDot(1, true);
        }
    }

    private int mapTabIndex(int index) {
        return index == 2 ? 1 : 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabContainer.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabContainer.onPageScrolled(position, positionOffset, positionOffsetPixels);

    }

    /**
     * Any page selection clears both dots, not just the one on the page being shown, and saves the
     * cleared flags so they stay off.
     */
    @Override
    public void onPageSelected(int position) {
        tabContainer.onPageSelected(position);
        this.skillAdapter.setCurrentTab(position);
        this.tabIndex = position;
        if (AppUtils.getRedDotState(context, RELEASE_RED_DOT_KEY, false)) {
            tabContainer.setRedDot(0, false);
            AppUtils.saveRedDotState(RELEASE_RED_DOT_KEY, false);
        }
        if (AppUtils.getRedDotState(context, CHECK_RED_DOT_KEY, false)) {
            tabContainer.setRedDot(1, false);
            AppUtils.saveRedDotState(CHECK_RED_DOT_KEY, false);
        }
    }

    /**
     * Moving the pager here triggers onPageSelected when the page actually changes, which then
     * updates the strip and the adapter.
     */
    @Override
    public void onTabSelected(int position) {
        viewPager.setCurrentItem(position, true);
    }

    /**
     * Releases the adapter, unregisters the MessageCenter handler and clears the release-tab dot;
     * the check-tab flag is left as stored.
     */
    public void release() {
        if (skillAdapter != null) {
            skillAdapter.release();
        }
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }
        if (AppUtils.getRedDotState(context, RELEASE_RED_DOT_KEY, false)) {
            tabContainer.setRedDot(0, false);
            AppUtils.saveRedDotState(RELEASE_RED_DOT_KEY, false);
        }
    }
}
