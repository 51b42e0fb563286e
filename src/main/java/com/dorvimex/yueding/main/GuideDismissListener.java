/*
 * When the first-launch guide reports enter, posts a GuideRemoveRunnable to the guide view, so
 * removal runs later on the UI thread instead of inside this callback.
 */
package com.dorvimex.yueding.main;

import com.dorvimex.yueding.ui.GuideView;

/**
 * 第一次启动程序页面消失的事件回调
 */
class GuideDismissListener implements GuideView.OnEnterListener {
    final MainActivity activity;

    GuideDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnter() {
        activity.guideView.post(new GuideRemoveRunnable(this));
    }
}
