/*
 * Home screen layout that inflates a broadcast bar, a view pager with its tab strip, and two
 * bottom buttons (mine and message) that carry red dots. The pager adapter is built from userType
 * and userId and rebuilt whenever those change. Page changes from either the pager or the tab
 * strip keep currentPage, the tab strip and the adapter in step. Red-dot visibility is both shown
 * and saved through AppUtils, so it survives the view being recreated, and callers pause, resume
 * and finally release the adapter through this view.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.ui.adapter.DiscoverPagerAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.PlayTabContainer;
import com.dorvimex.yueding.view.pulllistview.PullListView;

public class HomeTabView2 extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener,
        PlayTabContainer.TabSelectListener {

    /**
     * Index constants: setRedDot takes TAB_MINE for the mine dot and the literal 2 for the message
     * dot.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_MINE = 1;
    public static final int TAB_MSG = 1;
    public static final int TAB_ORDER = 2;

    /**
     * Preference keys under which the message and mine red-dot states are saved and read back.
     */
    public static final String MSG_RED_DOT_KEY = "bottom_msg_red_dot";
    public static final String MINE_RED_DOT_KEY = "bottom_mine_red_dot";

    private BoardcastView boardcastView = null;
    private ViewPager viewPager = null;
    private PlayTabContainer tabContainer = null;

    private DiscoverPagerAdapter adapter;
    Context context;

    private LayoutInflater inflater;
    private View rootView;

    /**
     * userType and userId are passed to the pager adapter; the position constructor leaves them at
     * 0 and the empty string.
     */
    private int userType = 0;
    private String userId = "";
    /**
     * Index of the last selected page, which refreshAdapter reapplies after it rebuilds the
     * adapter.
     */
    private int currentPage = 0;

    //底部导航的view
    private ImageView msgRedDot = null;
    private View msgButton = null;
    private ImageView mineRedDot = null;
    private View mineButton = null;

    /**
     * Starts on the given page with the default user arguments.
     */
    public HomeTabView2(Context context, int position) {
        super(context, null);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.currentPage = position;
        initViews();
    }

    public HomeTabView2(Context context, int userType, String userId) {
        this(context, null, userType, userId);
    }

    /**
     * Constructor for inflation with attributes; it starts on page 0 with the given user
     * arguments.
     */
    public HomeTabView2(Context context, AttributeSet attrs, int userType, String userId) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.userType = userType;
        this.userId = userId;
        initViews();
    }

    /**
     * Inflating into this view makes rootView this view, so findViewById on either reaches the
     * same children. The order matters: refreshAdapter needs the pager and tab strip, and
     * initBottomBar needs the bottom buttons found first.
     */
    private void initViews() {
        rootView = inflater.inflate(R.layout.home_tabview_layout, this);
        boardcastView = (BoardcastView) rootView.findViewById(R.id.home_boardcast);
        boardcastView.setListener(new HomeBoardcastListener(this));

        viewPager = (ViewPager) rootView.findViewById(R.id.home_viewpager);
        viewPager.setOnPageChangeListener(HomeTabView2.this);

        tabContainer = (PlayTabContainer) rootView.findViewById(R.id.pager_tab_container);

        //底部导航
        mineButton = findViewById(R.id.home_mine_btn);
        msgButton = findViewById(R.id.home_msg_btn);
        // Both bottom buttons contain a child with the same red-dot id, so each dot is looked up
        // inside its own button.
        msgRedDot = (ImageView) msgButton.findViewById(R.id.bottom_item_red_dot);
        mineRedDot = (ImageView) mineButton.findViewById(R.id.bottom_item_red_dot);

        refreshAdapter();

        initBottomBar();
    }

    /**
     * 刷新适配器数据
     */
    public void refreshAdapter() {
        // A new adapter is built on every call, which is how changed userType and userId take
        // effect.
        adapter = new DiscoverPagerAdapter(context, userType, userId);
        viewPager.setAdapter(adapter);
        tabContainer.setViewPager(viewPager);
        // With one page or fewer the tab strip is hidden.
        if (adapter.getCount() <= 1) {
            tabContainer.setVisibility(GONE);
        }
        viewPager.setCurrentItem(currentPage, true);

        // Calling onPageSelected directly brings the tab strip and adapter in line with
        // currentPage whether or not the pager reports the selection.
        onPageSelected(currentPage);
    }

    /**
     * 刷新适配器数据
     */
    public void reloadAdapter() {
        // Rebuilds the adapter as refreshAdapter does and then calls notifyDataSetChanged on the
        // new one.
        refreshAdapter();
        adapter.notifyDataSetChanged();
    }

    /**
     * 暂停直播
     */
    public void pauseLiving() {
        // Acts only while the adapter is loading more. It fires the refresh listener's onRefresh,
        // pauses the living entrance view if there is one, then clears the loading-more flag.
        if (adapter != null) {
            if (adapter.isLoadingMore()) {
                PullListView.OnRefreshListener listener = adapter.getRefreshListener();
                if (listener != null) {
                    listener.onRefresh();
                }

                VideoLivingEntranceView view = adapter.getLivingEntranceView();
                if (view != null) {
                    view.pause();
                }

                adapter.setLoadingMore(false);
            }
        }
    }

    /**
     * 刷新适配器数据
     */
    public void updateArguments(int userType, String userId) {
        // The fields are stored even without an adapter; when one exists it is rebuilt at once
        // with the new values.
        this.userType = userType;
        this.userId = userId;
        if (adapter != null) {
            refreshAdapter();
            adapter.notifyDataSetChanged();
        }
    }

    public void selectPage(int position) {
        // onPageSelected runs before the pager moves, so currentPage and the tab strip update at
        // once, and the pager may then report the same index again.
        onPageSelected(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Scroll events are passed to the tab strip so its indicator follows the pager.
        tabContainer.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabContainer.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Single sync point called by the pager, refreshAdapter and selectPage, and the adapter is
        // told of the new page only when one exists.
        currentPage = position;
        tabContainer.onPageSelected(position);
        if (adapter != null) {
            adapter.notifyPageChanged(position);
        }
    }

    @Override
    public void onTabSelected(int positon) {
        // Tab taps only move the pager, and the pager's page-change callback does the rest of the
        // sync.
        viewPager.setCurrentItem(positon, true);
    }

    public void release() {
        // The adapter's page listener is cleared before release, and the pager drops its adapter
        // and listener so neither keeps calling into this view.
        if (adapter != null) {
            adapter.setPageChangeListener(null);
            adapter.release();
        }

        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager.setOnPageChangeListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // No ids are handled here; bottom-button clicks go to the listener passed to
        // setOnBottomClickListener.
        switch (v.getId()) {
            default:
                break;
        }
    }

    public void setBoardcastData(PushMessage.MsgEntity data) {
        // Passes the message entity to the broadcast bar for display.
        if (boardcastView != null) {
            boardcastView.setBoardcast(data);
        }
    }

    public void setOnBottomClickListener(OnClickListener l) {
        // Both bottom buttons share one listener, which can tell them apart by view id.
        msgButton.setOnClickListener(l);
        mineButton.setOnClickListener(l);
    }

    public void initBottomBar() {
        // Type 0 and a null color give each label the default color-state selector.
        setBottomItem(mineButton, R.drawable.bottombar_mine_selector, context.getString(R.string.bottombar_mine), 0, null);
        setBottomItem(msgButton, R.drawable.bottombar_msg_selector, context.getString(R.string.titleBar_message), 0, null);

        refreshRedDots();
    }

    private void refreshRedDots() {
        // Saved dot states are applied only for a logged-in user; otherwise the dots are left as
        // they are.
        if (AppUtils.isUserLoggedIn(context)) {
            setRedDot(2, AppUtils.getRedDotState(context, MSG_RED_DOT_KEY, false));
            setRedDot(TAB_MINE, AppUtils.getRedDotState(context, MINE_RED_DOT_KEY, false));
        }
    }

    /**
     * 清除底部小红点
     */
    public void clearRedDots() {
        // Both dots are hidden and false is saved under both keys, but the mine dot comes back on
        // if the order flag is set.
        setRedDot(TAB_MINE, false);
        setRedDot(2, false);
    }

    /**
     * 设置底部按钮
     */
    public void setBottomItem(View root, int resId, String text, int type, String textColor) {
        // Returns without change when the button or its label text is missing.
        if (root == null || text == null)
            return;

        ImageView icon = (ImageView) root.findViewById(R.id.bottom_item_icon);
        TextView title = (TextView) root.findViewById(R.id.bottom_item_text);
        icon.setBackgroundResource(resId);
        title.setText(text);
        // A custom color is used only for type 1 with a color string, which Color.parseColor must
        // accept (for example "#FF0000"); otherwise the label uses the selector colors.
        if (type == 1 && textColor != null) {
            title.setTextColor(Color.parseColor(textColor));
        } else {
            title.setTextColor(context.getResources().getColorStateList(R.color.bottombar_text_selector));
        }
    }

    /**
     * 设置小红点
     */
    public void setRedDot(int index, boolean isVisible) {
        // Index 2 is the message dot and TAB_MINE the mine dot, other indexes do nothing, and each
        // change is saved under the matching key.
        switch (index) {
            case 2:
                AppUtils.setImageVisible(msgRedDot, isVisible);
                // 设置小红点
                AppUtils.saveRedDotState(MSG_RED_DOT_KEY, isVisible);
                break;
            case TAB_MINE:
                AppUtils.setImageVisible(mineRedDot, isVisible);
                // 设置小红点
                AppUtils.saveRedDotState(MINE_RED_DOT_KEY, isVisible);

                // A set order flag forces the mine dot on and saves it, so passing false for the
                // mine dot has no lasting effect while that flag is true.
                if (AppUtils.getRedDotState(context, "order_red_dot", false)) {
                    AppUtils.setImageVisible(mineRedDot, true);
                    AppUtils.saveRedDotState(MINE_RED_DOT_KEY, true);
                }
                break;
        }
    }

    public void resumeAdapter() {
        // Passes the resume through to the adapter when one exists.
        if (adapter != null) {
            adapter.resumeLiving();
        }
    }

    public void pauseAdapter() {
        // Unlike pauseLiving, this calls the adapter's own pause every time, not only while it is
        // loading more.
        if (adapter != null) {
            adapter.pauseLiving();
        }
    }
}
