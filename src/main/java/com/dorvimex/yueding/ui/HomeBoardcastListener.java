/*
 * Opens local page 403 with the clicked broadcast's rank id when the home view's broadcast bar is
 * tapped.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.main.MainApp;

class HomeBoardcastListener implements BoardcastView.BoardcastListener {

    final HomeTabView2 homeView;

    HomeBoardcastListener(HomeTabView2 homeView) {
        this.homeView = homeView;
    }

    @Override
    public void onBoardcastClicked(long rankId) {
        MainApp.getInstance().goToLocalPage(homeView.context, 403,
                rankId, null);
    }
}
