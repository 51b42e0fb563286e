/*
 * Supplies two pages to a ViewPager: position 0 holds a VideoLivingEntranceView and position 1 a
 * pull-to-refresh star list, and any other position also gets a living view. Building the list
 * page either shows a no-network header or sends a first 12-item request through ApiManager, whose
 * BannerLoadCallback fills the list, the banner header and hasMore. Pull and load-more gestures go
 * to PullRefreshListener, which shares offset, hasMore, handler and the views with this class and
 * posts delayed tasks that call finishRefresh. release stops image requests, the banner and the
 * living view, and detaches the refresh listener.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.HomeResponse2;
import com.dorvimex.yueding.bean2.JumpAction;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.BannerView;
import com.dorvimex.yueding.ui.VideoLivingEntranceView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.view.NoDataView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.List;

public class DiscoverPagerAdapter extends PagerAdapter implements AbsListView.OnScrollListener{
    /**
     * Only the first request uses this constant; PullRefreshListener, LoadMoreCallback and
     * BannerLoadCallback write 12 directly, so all of these must agree.
     */
    private static final int PAGE_SIZE = 12;
    private List<String> titles = new ArrayList<String>();
    private boolean hasBanner = false;
    /**
     * Set by BannerLoadCallback from the first page's size and read by DelayedRefreshTask after
     * each online pull refresh.
     */
    boolean hasMore = false;
    PullListView listView;
    Context context;
    int pageType;
    String pageParam;
    View loadingView;
    NoDataView noDataView;
    /**
     * Start index of the latest load-more request. PullRefreshListener adds 12 before each
     * request, LoadMoreCallback subtracts 12 and adds the count actually received, and
     * RefreshCallback sets it back to 0.
     */
    int offset = 0;
    private LayoutInflater inflater;
    /**
     * Runs the 800 ms tasks that PullRefreshListener posts; its callback acts on no message.
     */
    Handler handler;
    private int[] locationBuffer = new int[2];
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private PageChangeListener pageChangeListener;
    /**
     * Created with the adapter and reused for every refresh until release sets it to null.
     */
    PullListView.OnRefreshListener refreshListener = new PullRefreshListener(this);
    private BannerView bannerView;
    BookStarListAdapter listAdapter;
    private View loadingRootView;
    private VideoLivingEntranceView livingEntranceView;
    
    public DiscoverPagerAdapter(Context context, int pageType, String pageParam) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        noDataView = new NoDataView(this.context, null);
        this.pageType = pageType;
        this.pageParam = pageParam;
        initHandler();
        loadTitles();
    }

    private void initHandler() {
        // A Handler built without a Looper binds to the current thread's looper, so the adapter
        // has to be constructed on a thread that has one, normally the main thread.
        handler = new Handler(new HandlerMessageCallback(this));
    }
    
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
    public boolean isLoadingMore() {
        return loadingMore;
    }
    
    public boolean isRefreshing() {
        return refreshing;
    }
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }
    
    private View createLivingView() {
        livingEntranceView = new VideoLivingEntranceView(context);
        return livingEntranceView;
    }

    public VideoLivingEntranceView getLivingEntranceView() {
        return livingEntranceView;
    }
    /**
     * 明星列表UI
     * */
    private View createListView() {
        loadingRootView = inflater.inflate(R.layout.default_pulllistview, null);
        loadingView = loadingRootView.findViewById(R.id.default_pulllistview_loading);
        listView = (PullListView)loadingRootView.findViewById(R.id.default_pulllistview);
        listView.setBackgroundColor(context.getResources().getColor(R.color.default_bg_color));
        listView.setOnRefreshListener(refreshListener);
        listView.setLoadMoreEnabled(true);
        listView.setDividerHeight(0);
        // While offline, an empty BookStarListAdapter is attached so the list can show the
        // no-network header 120 down from the top, and loadingMore is set; nothing is requested
        // until a pull refresh.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            loadingView.setVisibility(View.GONE);
            listAdapter = new BookStarListAdapter(context, null);
            listView.setAdapter(listAdapter);
            noDataView.setTips(context.getString(R.string.default_net_uncontect_tips));
            noDataView.setTopMargin(120);
            listView.addHeaderView(noDataView);
            setLoadingMore(true);
        } else {
            // Asks for the first page, starting at index 0 with PAGE_SIZE items;
            // BannerLoadCallback handles the reply.
            ApiManager.getInstance().submitMessage(new BannerLoadCallback(this), 0L, PAGE_SIZE, pageType, pageParam);
        }
        return loadingRootView;
    }
    
    public PullListView.OnRefreshListener getRefreshListener() {
        return refreshListener;
    }
    /**
     * 完成刷新, 刷新复位.
     * */
    final void finishRefresh() {
                // Stops both the pull and the load-more indicators, whichever gesture started, and
                // shows a toast if the network is still down.
                listView.stopRefresh();
                listView.stopLoadMore();
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    AppUtils.showToast(context, context.getString(R.string.default_net_uncontect_tips), Toast.LENGTH_SHORT);
                }
    }

    void updateBanner(HomeResponse2 response) {
        List<JumpAction> bannerList = null;
        if (response != null) {
            if ((null != response.getBannerList())) {
                bannerList = response.getBannerList();
            }
        }
        // A null response or a null or empty banner list changes nothing, so any existing banner
        // stays. Otherwise pull refresh is enabled and the header is replaced; the old view is
        // removed only when hasBanner says one was added.
        if (bannerList != null && bannerList.size() > 0) {
                listView.setPullRefreshEnabled(true);
            if (hasBanner) {
                    listView.removeHeaderView(bannerView);
            }
            bannerView = new BannerView(context, null, bannerList);
            bannerView.setDividerMargins(ScreenUtils.dpToPx(12.0F), ScreenUtils.dpToPx(8.0F), ScreenUtils.dpToPx(12.0F), 0);
                listView.addHeaderView(bannerView);
            hasBanner = true;
        }
    }
    
    private void loadTitles() {
        List<String> titles = new ArrayList<String>();
        titles.add(context.getString(R.string.discover_square_title));
        titles.add(context.getString(R.string.discover_star_title));
        if (titles != null) {
            setTitles(titles);
        }
    }
    
    public void setTitles(List<String> titles) {
        if (titles != null) {
            this.titles = titles;
        }
    }
    
    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position);
    }
    
    public String getTitle(int position) {
        // Positions past the end give an empty title instead of throwing.
        return position >= titles.size() ? "" : titles.get(position);
    }
    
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
        // Each call builds a new view, so livingEntranceView, listView and loadingView always
        // point to the page built most recently.
        if (position == 0) {
            view = createLivingView();
        } else if (position == 1) {
            view = createListView();
        } else {
             view = createLivingView();
        }
        if (view != null) {
            container.addView(view);
        }
        return view;
    }
    
    public void pauseLiving() {
        if (livingEntranceView != null) {
            livingEntranceView.pause();
        }
    }
    
    public void resumeLiving() {
        if (livingEntranceView != null) {
            livingEntranceView.resume();
        }
    }
    
    public void release() {
        // Clearing hasBanner keeps a later updateBanner from trying to remove the banner that was
        // just released.
        hasBanner = false;
        if (listAdapter != null) {
            listAdapter.cancelRequests();
        }
        if (bannerView != null) {
            bannerView.release();
        }
        if (refreshListener != null) {
            listView.setOnRefreshListener((PullListView.OnRefreshListener) null);
            refreshListener = null;
        }
        if (livingEntranceView != null) {
            livingEntranceView.release();
        }
    }

    @Override 
    public int getItemPosition(Object object){   
     // POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged, so
     // it destroys the pages and builds them again through instantiateItem.
     return POSITION_NONE;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
    
    public void notifyPageChanged(int pos) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(pos);
        }
    }
    
    public void setPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public interface PageChangeListener {
        void onPageChanged(int index);
    }
}
