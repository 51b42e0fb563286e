/*
 * Lets the right menu view close the main activity's right drawer: onClose asks the activity's
 * DrawerLayout to close the rightDrawer view.
 */
package com.dorvimex.yueding.main;

import com.dorvimex.yueding.ui.RightMenuView;

/**
 * 关闭右边菜单回调
 */
class DrawerCloseCallback implements RightMenuView.RightMenuCallback {
    final MainActivity activity;

    DrawerCloseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.drawerLayout.closeDrawer(activity.rightDrawer);
    }
}
