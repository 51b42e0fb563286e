/*
 * Pull listener for the discover user list. Both refresh and load-more post a task that ends the
 * loading state 800 ms later and then start a load. Refresh resets the offset to 0, and load-more
 * adds 10, which the list callback takes back when a load fails or comes back empty.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.view.pulllistview.PullListView;

class DiscoverUserListRefreshListener implements PullListView.OnRefreshListener {
    final DiscoverUserListView view;

    DiscoverUserListRefreshListener(DiscoverUserListView view) {
        this.view = view;
    }

    @Override
    public void onRefresh() {
        view.handler.postDelayed(new DiscoverUserListRefreshTask(this), 800);
        view.page = 0;
        // 刷新用户列表
        view.loadUsers();
    }

    @Override
    public void onLoadMore() {
        view.handler.postDelayed(new DiscoverUserListLoadTask(this), 800);
        view.page += 10;

        // 加载更多用户列表
        view.loadUsers();
    }
}
