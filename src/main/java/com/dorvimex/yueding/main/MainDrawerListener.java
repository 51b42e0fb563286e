/*
 * Reacts to the main drawers opening and closing. Opening the left drawer refreshes its menu.
 * Closing either drawer clears the matching bottom tab red dot once all of that drawer's related
 * dots are off.
 */
package com.dorvimex.yueding.main;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;

/**
 * Drawer抽屉事件回调
 */
class MainDrawerListener implements DrawerLayout.DrawerListener {
    final MainActivity activity;

    MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View view) {
        if (view == activity.leftDrawer) {   //打开左菜单时刷新菜单数据
            // The left drawer view can be null, and the refresh is skipped until it exists.
            if (activity.leftDrawerView != null) {
                activity.leftDrawerView.refresh();
            }
        } else if (view == activity.rightDrawer) {

        }
    }

    @Override
    public void onDrawerClosed(View view) {
        if (view == activity.leftDrawer) {   //相关红点都已消除时，去掉底部标签上的红点
            // Tab 1 and its saved bottom_mine_red_dot flag are cleared only when both the order
            // and star dynamic dots read false; a missing value counts as false.
            if (!AppUtils.getRedDotState(activity, "order_red_dot", false)
                    && !AppUtils.getRedDotState(activity, "star_dynamic_red_dot", false)) {
                activity.contentViewRef.get().setRedDot(1, false);
                AppUtils.saveRedDotState("bottom_mine_red_dot", false);
            }
        } else if (view == activity.rightDrawer) {
            // The same rule applies to tab 2: the like and comment message dots must both be off
            // before bottom_msg_red_dot is cleared.
            if (!AppUtils.getRedDotState(activity, "like_msg_label", false)
                    && !AppUtils.getRedDotState(activity, "comment_msg_label", false)) {
                activity.contentViewRef.get().setRedDot(2, false);
                AppUtils.saveRedDotState("bottom_msg_red_dot", false);
            }
        }
    }
}
