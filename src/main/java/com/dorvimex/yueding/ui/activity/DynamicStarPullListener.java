/*
 * Turns pull gestures on the dynamic star list into page requests. Each gesture sets the shared
 * pageOffset, calls loadData and schedules a list refresh 800 ms later.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.view.pulllistview.PullListView;

class DynamicStarPullListener implements PullListView.OnRefreshListener {
    
    /**
     * activity
     */
    final DynamicStarActivity activity;
    
    /**
     * @param activity
     */
    DynamicStarPullListener(final DynamicStarActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
    
        //模拟请求中
        activity.handler.postDelayed(new DynamicStarRefreshDone(this), 800);
        
        //请求远程
        activity.pageOffset = 0;
        // A pull-down always restarts from the first page.
        activity.loadData();
    }
    
    @Override
    public void onLoadMore() {
    
        //模拟请求中
        activity.handler.postDelayed(new DynamicStarLoadMoreDone(this), 800);
        
        //请求远程
        activity.pageOffset += 10;
        // Each page holds 10 items; the data callback takes this step back when the page fails or
        // comes back empty.
        activity.loadData();
    }
}
