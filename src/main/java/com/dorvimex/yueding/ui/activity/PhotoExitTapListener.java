/*
 * Closes PhotoFullScreenActivity when the zoomable image reports a single tap, so tapping the
 * full-screen photo leaves the screen.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.widget.ZoomImageView;

class PhotoExitTapListener implements ZoomImageView.ZoomTapCallback {

    final PhotoFullScreenActivity activity;

    PhotoExitTapListener(PhotoFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTap() {
        activity.finish();
    }
}
