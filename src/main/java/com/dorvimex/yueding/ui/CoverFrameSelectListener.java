/*
 * Reacts to a tap on a frame in the cover strip. It rebinds every strip item through the adapter,
 * hides the selection label on every item except the tapped one, and makes the tapped frame both
 * the preview and the cover the dialog returns.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.adapter.BitmapGalleryAdapter;

class CoverFrameSelectListener implements BitmapGalleryAdapter.ItemSelectListener {
    final CoverSelectDialog dialog;

    CoverFrameSelectListener(CoverSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position) {
        //refresh adapter for the show label
        int count = dialog.frameAdapter.getCount();
        for(int i = 0; i < count; i++) {
            // Passing the existing child as the convert view rebinds it in place. This relies on
            // coverLayout holding one child per adapter item, in adapter order, as
            // CoverLoadHandler adds them.
            View child = dialog.frameAdapter.getView(i, dialog.coverLayout.getChildAt(i), dialog.coverLayout);
            if(i != position) {
                View label = child.findViewById(R.id.default_hor_item_sel_label);
                label.setVisibility(View.GONE);
            }
        }

        dialog.selectedCover = (Bitmap)dialog.frameAdapter.getItem(position);
        dialog.previewImage.setImageBitmap(dialog.selectedCover);
    }

}
