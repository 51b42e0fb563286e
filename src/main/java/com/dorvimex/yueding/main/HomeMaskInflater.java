/*
 * Inflates the home mask ViewStub, keeps the resulting HomeMaskView on the activity and makes it
 * visible.
 */
package com.dorvimex.yueding.main;

import android.view.View;
import android.view.ViewStub;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.HomeMaskView;

/**
 * 加载并显示首页遮罩
 */
class HomeMaskInflater implements Runnable {
    final MainActivity activity;

    HomeMaskInflater(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A ViewStub replaces itself in the layout when it is inflated, so this can run only once
        // per layout.
        ViewStub vs = (ViewStub) activity.findViewById(R.id.home_mask);
        activity.homeMaskView = (HomeMaskView) vs.inflate();
        activity.homeMaskView.setVisibility(View.VISIBLE);
    }
}
