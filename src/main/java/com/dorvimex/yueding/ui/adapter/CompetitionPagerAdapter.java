/*
 * Builds a two-page pager: the first page lists the competitions the current user has joined, and
 * the second lists the ones they started. Each page is a pull-to-refresh list filled by ApiManager
 * requests. Creating a page inflates its list. It then either shows a no-network header or sends a
 * first-page request, and that request's callback attaches the adapter. Pull and load-more
 * gestures go through JoinPullListener or HoldPullListener. These call back into the refresh and
 * load-more methods here and post delayed tasks on the shared handler to stop the indicators. The
 * callbacks read and write this class's package-private adapters, offsets, hasMore flags and
 * header state directly.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.view.NoDataView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.List;

public class CompetitionPagerAdapter extends PagerAdapter implements AbsListView.OnScrollListener {
    Context context;
    private LayoutInflater inflater;
    /**
     * Root of the most recently inflated join page; it is overwritten each time that page is
     * created.
     */
    private View contentView;
    private View holdContentView;

    /** 已加入的比赛列表以及数据 **/
    PullListView joinListView;
    CompetitionListAdapter joinAdapter;
    View joinLoadingView;
    /**
     * Set by JoinMatchCallback from the size of the first page; JoinRefreshTask reads it to mark
     * the list as having no more data.
     */
    boolean joinHasMore = false;
    /**
     * Offset of the page last asked for by load-more. It is raised by 10 before each request and
     * lowered by 10 again when that request fails or comes back empty. A successful refresh sets
     * it back to 0.
     */
    int joinPageOffset = 0;

    /** 我发起的比赛列表以及数据 **/
    PullListView holdListView;
    CompetitionListAdapter3 holdAdapter;
    View holdLoadingView;
    boolean holdHasMore = false;
    /**
     * Follows the same paging rule as joinPageOffset, for the hold list.
     */
    int holdPageOffset = 0;

    /** 比赛列表页面相关 **/
    private static final int LOAD_PAGE_SIZE = 10;
    private static final int PAGE_SIZE = 10;
    private List<String> tabTitles = new ArrayList<String>();
    private UserProfile currentUser;
    Handler handler;

    //没网络或者没有比赛数据
    NoDataView joinNoDataView;
    NoDataView holdNoDataView;
    /**
     * Tracks whether the matching NoDataView is attached as a list header, so that the show
     * methods add it at most once. Each flag is reset to false whenever its page's list view is
     * rebuilt.
     */
    private boolean joinHeaderShown = false;
    private boolean holdHeaderShown = false;

    /**
     * Receives the join list's on-screen x and y from onScroll.
     */
    private int[] listLocation = new int[2];

    OnMatchClickListener matchClickListener;

    /**
     * Each listener is made once per adapter and shared by every rebuild of its page; release()
     * sets both to null.
     */
    PullListView.OnRefreshListener joinRefreshListener = new JoinPullListener(this);
    PullListView.OnRefreshListener holdRefreshListener = new HoldPullListener(this);

    public boolean isJoinHeaderShown() {
        return joinHeaderShown;
    }

    public void setJoinHeaderShown(boolean h) {
        joinHeaderShown = h;
    }

    public boolean isHoldHeaderShown() {
        return holdHeaderShown;
    }

    public void setHoldHeaderShown(boolean h) {
        holdHeaderShown = h;
    }

    private OnIndexChangedListener indexListener;

    public interface OnMatchClickListener {
        void onMatchClick(CompetitionStats item);
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(int index);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position);
    }

    /**
     * The NoDataViews made here are replaced whenever a page is created. currentUser stays null
     * when the main model is absent, and every request method reads its user id.
     */
    public CompetitionPagerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.joinNoDataView = new NoDataView(this.context, null);
        this.holdNoDataView = new NoDataView(this.context, null);

        if (MainApp.getInstance().getMainModel() != null) {
            this.currentUser = MainApp.getInstance().getMainModel().getWallet();
        }

        initHandler();
        loadTabTitles();
    }

    private void initHandler() {
        handler = new Handler(new PagerHandlerCallback(this));
    }

    /**
     * Rebuilds the join page from scratch, with a fresh NoDataView and a cleared header flag,
     * because the new list view has no header yet. With no network it attaches an empty adapter
     * and the no-network header, then returns without sending a request. Otherwise it requests the
     * first page, and the loading view stays visible until JoinMatchCallback hides it.
     */
    private View createJoinView() {
        joinNoDataView = new NoDataView(this.context, null);
        setJoinHeaderShown(false);
        contentView = this.inflater.inflate(R.layout.default_pulllistview, null);
        joinLoadingView = contentView.findViewById(R.id.default_pulllistview_loading);
        joinListView = (PullListView)contentView.findViewById(R.id.default_pulllistview);
        joinListView.setBackgroundColor(context.getResources().getColor(R.color.default_bg_color));
        joinListView.setOnRefreshListener(joinRefreshListener);
        joinListView.setDividerHeight(0);
        joinListView.setLoadMoreEnabled(true);
        joinListView.setOnScrollListener(this);

        //没网络
        if (!NetworkUtils.isNetworkAvailable(context)) {
            joinLoadingView.setVisibility(View.GONE);
            joinAdapter = new CompetitionListAdapter(context, null);
            joinListView.setAdapter(joinAdapter);
            joinNoDataView.setTips(context.getString(R.string.default_net_uncontect_tips));
            joinNoDataView.setTopMargin(120);
            joinListView.addHeaderView(joinNoDataView);
            setJoinHeaderShown(true);
            return contentView;
        }
        requestJoinMatches();
        return contentView;
    }

    /**
     * 请求用户加入的赛事列表
     */
    private void requestJoinMatches() {
        // Always starts at offset 0. The callback chooses between server rows, cached rows and the
        // empty header.
        ApiManager.getInstance().loadMedia(new JoinMatchCallback(this), 0, PAGE_SIZE, 1, currentUser.getUserId());
    }

    /**
     * 刷新加入的赛事列表
     */
    final void refreshJoinMatches() {
        // Sends the same request as the first load, but with JoinMatchRefreshCallback. That
        // callback replaces rows only on a non-empty answer, and only then resets joinPageOffset.
        ApiManager.getInstance().loadMedia(new JoinMatchRefreshCallback(this), 0, PAGE_SIZE, 1, currentUser.getUserId());
    }

    /**
     * 加载更多加入的赛事
     */
    final void loadMoreJoinMatches() {
        // The offset moves before the request is sent. Example: from 0, the first load-more asks
        // for offset 10, and a failed or empty answer brings it back to 0 in
        // JoinMatchLoadMoreCallback.
        joinPageOffset += LOAD_PAGE_SIZE;
        ApiManager.getInstance().loadMedia(new JoinMatchLoadMoreCallback(this), joinPageOffset, PAGE_SIZE, 1, currentUser.getUserId());
    }

    /**
     * 完成刷新任务
     */
    final void finishJoinRefresh() {
        // Stops both indicators, so the same call ends either a refresh or a load-more; the
        // delayed tasks posted by JoinPullListener call it.
        joinListView.stopRefresh();
        joinListView.stopLoadMore();
    }

    /**
     * Mirrors createJoinView for the hold page, using CompetitionListAdapter3 and loadAudio
     * requests.
     */
    private View createHoldView() {
        holdNoDataView = new NoDataView(this.context, null);
        setHoldHeaderShown(false);
        holdContentView = this.inflater.inflate(R.layout.default_pulllistview, null);
        holdLoadingView = holdContentView.findViewById(R.id.default_pulllistview_loading);
        holdListView = (PullListView) holdContentView.findViewById(R.id.default_pulllistview);
        holdListView.setBackgroundColor(context.getResources().getColor(R.color.default_bg_color));
        holdListView.setOnRefreshListener(holdRefreshListener);
        holdListView.setLoadMoreEnabled(true);
        holdListView.setDividerHeight(0);
        holdListView.setOnScrollListener(this);

        //没网络
        if (!NetworkUtils.isNetworkAvailable(context)) {
            holdLoadingView.setVisibility(View.GONE);
            holdAdapter = new CompetitionListAdapter3(context, null, true);
            holdListView.setAdapter(holdAdapter);
            holdNoDataView.setTips(context.getString(R.string.default_net_uncontect_tips));
            holdNoDataView.setTopMargin(120);
            holdListView.addHeaderView(holdNoDataView);
            setHoldHeaderShown(true);
            return holdContentView;
        }
        requestHoldMatches();
        return holdContentView;
    }

    /**
     * 开始请求用户发布的赛事列表
     */
    private void requestHoldMatches() {
        ApiManager.getInstance().loadAudio(new HoldMatchCallback(this), 0, PAGE_SIZE, 1, currentUser.getUserId());
    }

    /**
     * 刷新用户发布的赛事列表
     */
    final void refreshHoldMatches() {
        // The refresh callback resets holdPageOffset only when rows arrive.
        ApiManager.getInstance().loadAudio(new HoldMatchRefreshCallback(this), 0, PAGE_SIZE, 1, currentUser.getUserId());
    }

    /**
     * 加载更多用户发布的赛事列表
     */
    final void loadMoreHoldMatches() {
        // Example: offset 10 becomes 20 before the request, and HoldMatchLoadMoreCallback takes it
        // back to 10 on a failure or an empty answer.
        holdPageOffset += LOAD_PAGE_SIZE;
        ApiManager.getInstance().loadAudio(new HoldMatchLoadMoreCallback(this), holdPageOffset, PAGE_SIZE, 1, currentUser.getUserId());
    }

    /**
     * 完成刷新任务
     */
    final void finishHoldRefresh() {
        holdListView.stopRefresh();
        holdListView.stopLoadMore();
    }

    /**
     * The title order matches instantiateItem, with position 0 the join page and position 1 the
     * hold page, so getCount returns 2 after construction.
     */
    private void loadTabTitles() {
        List<String> titles = new ArrayList<String>();
        titles.add(context.getString(R.string.competition_tab_view_my_in));                 //已加入比赛
        titles.add(context.getString(R.string.competition_tab_view_my_establish));          //已发起比赛
        if (titles != null) {
            setTitles(titles);
        }
    }

    /**
     * A null list is ignored and the previous titles stay in place.
     */
    public void setTitles(List<String> titleList) {
        if (titleList != null) {
            this.tabTitles = titleList;
        }
    }

    public int getCount() {
        return tabTitles == null ? 0 : tabTitles.size();
    }

    public String getTitle(int position) {
        // A position past the end of the title list gives an empty title instead of throwing.
        return position >= tabTitles.size() ? "" : tabTitles.get(position);
    }

    /**
     * Only removes the view. The list views, adapters and offsets stay in the fields, so a later
     * instantiateItem builds a new view and the callbacks reuse the existing adapter.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Any position other than 0 or 1 also builds a join page.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (position == 0) {
            view = createJoinView();
        } else if (position == 1) {
            view = createHoldView();
        } else {
            view = createJoinView();
        }
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Clears the join adapter's rows and cancels the hold adapter's image loads. It then detaches
     * the adapters and refresh listeners from both lists and drops the listener fields. Each step
     * checks for null first, so it can run before either page has been created.
     */
    public void release() {
       if (joinAdapter != null) {
          joinAdapter.clear();
       }

       if (holdAdapter != null) {
           holdAdapter.cancelImageLoads();
       }

       if (holdListView != null) {
           holdListView.setOnRefreshListener(null);
           holdListView.setAdapter(null);
       }

       if (joinListView != null) {
           joinListView.setAdapter(null);
           joinListView.setOnRefreshListener(null);
       }

       joinRefreshListener = null;
       holdRefreshListener = null;
    }

    /**
     * Forwards a page index to the listener set through setIndexListener; nothing happens when
     * none is set.
     */
    public void dispatchIndexChanged(int index) {
        if (indexListener != null) {
            indexListener.onIndexChanged(index);
        }
    }

    public void setIndexListener(OnIndexChangedListener indexListener) {
        this.indexListener = indexListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as changed after
        // notifyDataSetChanged, so it destroys the pages and instantiates them again.
        return POSITION_NONE;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Both lists register this adapter as their scroll listener, so it fires for either one, but
     * it records only the join list's position. Nothing is recorded while a list has no visible or
     * total items.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (visibleItemCount != 0 && totalItemCount != 0) {
            //获取joinListView在屏幕上的坐标
            joinListView.getLocationOnScreen(listLocation);
        }
    }

    /**
     * 显示加入的比赛无返回数据提示
     * @param message
     */
    void showJoinNoData(String message) {
        // Always updates the tips text, but adds the header only when it is not already attached,
        // so repeated calls never add it twice. The 120 top margin matches the no-network header
        // in createJoinView.
        joinNoDataView.setTips(message);
        if (!isJoinHeaderShown()) {
            joinNoDataView.setTopMargin(120);
            joinListView.addHeaderView(joinNoDataView);
            setJoinHeaderShown(true);
        }
    }

    /**
     * 隐藏加入的比赛无返回数据提示
     */
    final void hideJoinNoData() {
        // Callers check isJoinHeaderShown before calling this.
        joinListView.removeHeaderView(joinNoDataView);
        setJoinHeaderShown(false);
    }

    /**
     * 显示用户发布的比赛无返回数据提示
     * @param message
     */
    void showHoldNoData(String message) {
        // Follows the same rule as showJoinNoData, for the hold list.
        holdNoDataView.setTips(message);
        if (!isHoldHeaderShown()) {
            holdNoDataView.setTopMargin(120);
            holdListView.addHeaderView(holdNoDataView);
            setHoldHeaderShown(true);
        }
    }

    /**
     * 隐藏用户发布的比赛无返回数据提示
     */
    final void hideHoldNoData() {
        holdListView.removeHeaderView(holdNoDataView);
        setHoldHeaderShown(false);
    }

    /**
     * Must be set before a hold row is clicked, because the hold click forwarders call it without
     * a null check.
     */
    public void setMatchClickListener(OnMatchClickListener l) {
        this.matchClickListener = l;
    }
}
