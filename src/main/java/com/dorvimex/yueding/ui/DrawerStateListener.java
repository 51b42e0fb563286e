/*
 * Links drawer events in the competition detail view to keyboard and playback state: any drawer
 * state change hides the soft keyboard, and opening or closing the drawer reports 1 or 2 to the
 * view's play-state listener.
 */
package com.dorvimex.yueding.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;

class DrawerStateListener implements DrawerLayout.DrawerListener {
    final CompetitionDetailView outer;

    DrawerStateListener(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        AppUtils.hideSoftKeyboard(outer.voteItemView);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The play-state listener is optional; with none set, open and close events change
        // nothing.
        if (outer.listener != null) {
            outer.listener.onPlayStateChanged(1);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (outer.listener != null) {
            outer.listener.onPlayStateChanged(2);
        }
    }
}
