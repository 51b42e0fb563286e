/*
 * ViewPager adapter with two pages, each a PullListView of orders inflated from the
 * default_pulllistview layout. instantiateItem builds a page on first use, and building it starts
 * that page's first request. The package-private fields are then shared with the first-load,
 * refresh, load-more and Orders callbacks and the two list listeners, which create or replace
 * adapters, attach or detach the no-data header and move the offsets. A handler registered with
 * MessageCenter reloads both lists on certain messages until onDestroy unregisters it, releases
 * the adapters and clears messages of type 2.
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
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.OrderMsgManager;
import com.dorvimex.yueding.view.NoDataView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.List;

public class OrderPagerAdapter extends PagerAdapter{
    
    /**
     * View tags are this prefix plus the position, e.g. "do_order_key_0" at position 0.
     */
    private static final String ORDER_KEY_PREFIX = "do_order_key_" ;
    
    public static final int TAB_UNFINISHED_INDEX = 0 ;
    
    public static final int TAB_FINISHED_INDEX = 1 ;
    
    private int currentTab = TAB_UNFINISHED_INDEX ;
    
    private LayoutInflater inflater ;

    /**
     * Sets the page count; initTitles fills it with two strings.
     */
    private List<String> titles = new ArrayList<String>() ;
    
    private Toast toast ;

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitleAt(position);
    }

    /**
     * Null until the page holding it is instantiated; the callbacks and stopRefreshing use it
     * directly.
     */
    PullListView unfinishedList ;
    
    View unfinishedLoadingView ;
    
    PullListView finishedList ;
    
    View finishedLoadingView ;
    
    /**
     * Created by the page's first-load callback, so it stays null until that request answers.
     */
    OrderListAdapter unfinishedAdapter ;
    
    OrderListAdapter finishedAdapter ;
    
    /**
     * Last no-data header made for the list; the callbacks retip, detach or replace it through
     * this field.
     */
    NoDataView unfinishedNoDataView ;
    
    NoDataView finishedNoDataView ;
    
    /**
     * Built in initHandler on the constructing thread's looper; it runs the posted stop tasks and
     * receives MessageCenter messages.
     */
    Handler handler ;
    
    private RelativeLayout unfinishedView ;
    
    private RelativeLayout finishedView ;
    
    /**
     * 下一页数据请求的offset
     */
    long unfinishedOffset = 0 ;
    
    /**
     * Same role for the finished* list: set to 0 on refresh and to the adapter's row count on
     * load-more.
     */
    long finishedOffset = 0 ;
    
    private PullListView.OnRefreshListener unfinishedListener = new UnfinishedListListener(this) ;
    
    private PullListView.OnRefreshListener finishedListener = new FinishedListListener(this) ;
    
    Context context ;
    
    /**
     * Only the handler and titles are set up here; the page views and their requests wait for
     * instantiateItem.
     */
    public OrderPagerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        initHandler() ;
        initTitles();
    }
    
    private void initHandler() {
        handler = new Handler(new OrderMessageCallback2(this));
        com.dorvimex.yueding.event.MessageCenter.getInstance().addHandler(handler);
    }
    
    /**
     * Resets both offsets and asks again for the first page of both lists, with
     * UnfinishedOrdersCallback and FinishedOrdersCallback applying the answers.
     */
    final void refreshOrders() {
        finishedOffset = 0;
        ApiManager.getInstance().loadItemsByType(new UnfinishedOrdersCallback(this), 1,finishedOffset,2);
        unfinishedOffset = 0;
        ApiManager.getInstance().loadItemsByType(new FinishedOrdersCallback(this), 4,unfinishedOffset,2);
    }
    
    /**
     * Builds the page once: it inflates the layout, enables pull-to-refresh and load-more, hooks
     * up the listener, then requests the first page of type 4 orders. The list gets its adapter
     * only when UnfinishedFirstLoadCallback answers.
     */
    private View createUnfinishedView(){
    	  unfinishedView = (RelativeLayout) inflater.inflate(R.layout.default_pulllistview, null) ;
          unfinishedLoadingView = unfinishedView.findViewById(R.id.default_pulllistview_loading);
          unfinishedList = (PullListView) unfinishedView.findViewById(R.id.default_pulllistview);
          unfinishedList.setPullRefreshEnabled(true);
          unfinishedList.setLoadMoreEnabled(true);
          unfinishedList.setOnRefreshListener(unfinishedListener);

          unfinishedOffset = 0;
          ApiManager.getInstance().loadItemsByType(new UnfinishedFirstLoadCallback(this), 4,unfinishedOffset,2);
    	return unfinishedView;
    }
    
    /**
     * Same steps as createUnfinishedView, but for type 1 orders answered by
     * FinishedFirstLoadCallback.
     */
    private View createFinishedView(){
    	  finishedView = (RelativeLayout) inflater.inflate(R.layout.default_pulllistview, null) ;
          finishedLoadingView = finishedView.findViewById(R.id.default_pulllistview_loading);
          finishedList = (PullListView) finishedView.findViewById(R.id.default_pulllistview);
          finishedList.setLoadMoreEnabled(true);
          finishedList.setPullRefreshEnabled(true);
          finishedList.setOnRefreshListener(finishedListener);

          finishedOffset = 0;
          ApiManager.getInstance().loadItemsByType(new FinishedFirstLoadCallback(this), 1,finishedOffset,2);
    	return finishedView;
    }

    private void initTitles() {
        List<String> titles = new ArrayList<String>();
        titles.add(context.getString(R.string.my_book_unfinish));
        titles.add(context.getString(R.string.my_book_finish));
        if (titles != null)
		    setTitles(titles);
    }

    /**
     * A null argument keeps the current titles; otherwise the list is kept by reference.
     */
    public void setTitles(List<String> titles) {
        if (titles != null)
            this.titles = titles;
    }
    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }
    
    /**
     * A position past the end gives "", e.g. position 2 with the two default titles.
     */
    public String getTitleAt(int position){
        return position < titles.size() ? titles.get(position) : "" ;
    }
    
    /**
     * The view stays in its field, so a later instantiateItem adds it again without inflating or
     * requesting.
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

    /**
     * Views are built only on first use and then reused; a position other than 0 or 1 adds nothing
     * and returns null.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        switch (position) {
            case TAB_UNFINISHED_INDEX:
            {
                if(finishedView == null)
                	createFinishedView();
                view = finishedView;
                view.setTag(ORDER_KEY_PREFIX + position);
                break;
            }
            case TAB_FINISHED_INDEX:
            {
            	if(unfinishedView == null)
            		 createUnfinishedView();
                view = unfinishedView;
                view.setTag(ORDER_KEY_PREFIX + position);
                break;
            }
        }
        if (view != null)
            container.addView(view);
        return view;
    }

    public void onShow() {
        
    }
    
    public void onHide() {
        
    }
    
    /**
     * Unregisters the handler from MessageCenter, releases whichever adapters exist, then clears
     * messages of type 2 through markOrdersRead.
     */
    public void onDestroy() {
        if(handler != null) {
            com.dorvimex.yueding.event.MessageCenter.getInstance().removeHandler(handler);
        }
        
        if(finishedAdapter != null) {
            finishedAdapter.release();
        }
        
        if(unfinishedAdapter != null) {
            unfinishedAdapter.release();
        }
        
        markOrdersRead();
    }
    
    private void markOrdersRead() {
        OrderMsgManager.clearMsgsOfType(2) ;
    }

    public void setCurrentTab(int tab) {
        this.currentTab = tab;
    }
    
    private int getCurrentCount() {
        int count = 0 ;
        switch (this.currentTab) 
        {
            case TAB_FINISHED_INDEX:
            {
                if(unfinishedAdapter != null) {
                    count = unfinishedAdapter.getCount();
                }
                break ;
            }
            case TAB_UNFINISHED_INDEX:
            {
                if(finishedAdapter != null) {
                    count = finishedAdapter.getCount() ;
                }
                break ;
            }
        }
        return count ;
    }
    
    private void showNoMoreToast() {
        if(toast == null) {
            toast = Toast.makeText(MainApp.getInstance(), R.string.no_more_cnt, Toast.LENGTH_SHORT) ;
        }
        toast.show() ;
    }
    
    /**
     * Every stop task calls this, so one pull ends the refresh and load-more spinners on both
     * lists; both lists must already exist.
     */
    public void stopRefreshing() {
        unfinishedList.stopRefresh();
        unfinishedList.stopLoadMore();
        finishedList.stopRefresh();
        finishedList.stopLoadMore();
    }
}
