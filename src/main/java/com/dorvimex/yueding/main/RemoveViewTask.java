/*
 * Hides the start page view, detaches it from its parent and drops the activity's reference to it
 * so the view can be freed.
 */
package com.dorvimex.yueding.main;

import android.view.View;
import android.view.ViewGroup;

class RemoveViewTask implements Runnable {

    final MainActivity activity;

    RemoveViewTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startPageView.setVisibility(View.GONE);
        ViewGroup parentLayout = (ViewGroup) activity.startPageView.getParent();
        // With no parent the view is only hidden, and the activity keeps its reference.
        if (null != parentLayout && null != activity.startPageView) {
            parentLayout.removeView(activity.startPageView);
            activity.startPageView = null;
        }
    }
}
