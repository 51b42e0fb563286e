/*
 * Hosts a tab strip above a ViewPager of discover pages and rebuilds the pager adapter on setup
 * and refresh. Swipes reach this class as pager callbacks, which it forwards to the tab strip, and
 * tab taps move the pager. Each selection is passed to the adapter, and landing on page 0 releases
 * shared playback.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.adapter.DiscoverPagerAdapter;
import com.dorvimex.yueding.video.widget.PlaybackManager;
import com.dorvimex.yueding.view.PlayTabContainer;

public class DiscoverTabView extends LinearLayout implements ViewPager.OnPageChangeListener ,
        PlayTabContainer.TabSelectionListener{

    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = 1;

    private ViewPager viewPager = null;
    private PlayTabContainer tabContainer = null;

    private DiscoverPagerAdapter adapter;
    private View rootView;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Starts at 1, equal to TAB_SECOND, for the XML and context-only constructors. The position
     * constructor overwrites it before initViews runs.
     */
    private int currentPosition = 1;

    public DiscoverTabView(Context context, int position) {
        super(context, null);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.currentPosition = position;
        initViews();
    }

    public DiscoverTabView(Context context) {
        // A null argument cannot be an int, so this call resolves to the AttributeSet constructor.
        this(context, null);
    }

    public DiscoverTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        rootView = inflater.inflate(R.layout.default_tabview_layout, this);

        viewPager = (ViewPager) rootView.findViewById(R.id.default_viewpager);
        viewPager.setOnPageChangeListener(this);

        tabContainer = (PlayTabContainer)rootView.
                findViewById(R.id.pager_tab_container);
        setUpAdapter();
    }

    public void setUpAdapter() {
        adapter = new DiscoverPagerAdapter(context, 0, "");

        viewPager.setAdapter(adapter);

        tabContainer.setViewPager(viewPager);
        // A single page needs no tab strip
        if (adapter.getCount() <= 1)
            tabContainer.setVisibility(GONE);

        // The explicit call lets the tab strip, playback and adapter see the page even when the
        // pager fires no selection callback. When the pager does fire one, the page is handled
        // twice.
        viewPager.setCurrentItem(currentPosition, true);
        onPageSelected(currentPosition);
    }

    public void refresh() {
        setUpAdapter();
        adapter.notifyDataSetChanged();
    }

    public void refreshIfChanged() {
        // Rebuilds only while a refresh or load-more is in progress, then clears both flags.
        if (adapter != null && (adapter.isRefreshing() || adapter.isLoadingMore())) {
            setUpAdapter();
            adapter.notifyDataSetChanged();

            adapter.setRefreshing(false);
            adapter.setLoadingMore(false);
        }
    }

    public void selectPage(int position) {
        onPageSelected(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        tabContainer.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabContainer.onPageScrolled(position, positionOffset,positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        tabContainer.onPageSelected(position);
        // Landing on the first tab releases the shared PlaybackManager instance.
        if (currentPosition == 0) {
            PlaybackManager.getInstance().release();
        }
        // The adapter is null after destroy.
        if (adapter != null) {
            adapter.notifyPageChanged(position);
        }
    }

    @Override
    public void onTabSelected(int position) {
        // The pager's callbacks then run onPageSelected.
        viewPager.setCurrentItem(position, true);
    }

    public void destroy() {
        if (adapter != null) {
            // After this, onPageSelected and refreshIfChanged skip the adapter, but refresh builds
            // a new one.
            adapter.setPageChangeListener((DiscoverPagerAdapter.PageChangeListener)null);
            adapter.release();
            adapter = null;
        }
    }

}
