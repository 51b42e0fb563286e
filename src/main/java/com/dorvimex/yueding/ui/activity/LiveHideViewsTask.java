/*
 * Runnable that hides the bottom tips and the change-picture view on the live screen (8 is
 * View.GONE).
 */
package com.dorvimex.yueding.ui.activity;

class LiveHideViewsTask implements Runnable {
    final VideoLivingActivity activity;

    LiveHideViewsTask(VideoLivingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bottomTips.setVisibility(8);
        activity.changePic.setVisibility(8);
    }
}
