/*
 * Finishes the first-launch guide in this order: it records the guide as read, sets up the drawer
 * views, and then detaches the guide view from its parent.
 */
package com.dorvimex.yueding.main;

import android.view.ViewGroup;

import com.dorvimex.yueding.ui.GuideView;

/**
 * 移除第一次启动页面
 */
class GuideRemoveRunnable implements Runnable {
    final GuideDismissListener listener;

    GuideRemoveRunnable(GuideDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        GuideView.setUserGuideRead();
        listener.activity.initDrawerViews();
        // The parent is null once the view has been detached, and removal is skipped in that case.
        ViewGroup parent = (ViewGroup) listener.activity.guideView.getParent();
        if (parent != null) {
            parent.removeView(listener.activity.guideView);
        }
    }
}
