/*
 * A tap on the zoomed image closes the viewer, then cancels its pending image loads.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.ui.widget.ZoomImageView;

class ZoomTapListener implements ZoomImageView.ZoomTapCallback {
    final ImageViewerDialog owner;

    ZoomTapListener(ImageViewerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onTap() {
        owner.dismiss();
        owner.releaseImage();
    }
};
