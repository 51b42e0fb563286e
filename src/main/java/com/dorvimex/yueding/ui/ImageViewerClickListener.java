/*
 * A tap on the viewer's background closes the viewer, then cancels its pending image loads.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

class ImageViewerClickListener implements View.OnClickListener {

    final ImageViewerDialog owner;

    ImageViewerClickListener(ImageViewerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
        owner.releaseImage();
    }
}
