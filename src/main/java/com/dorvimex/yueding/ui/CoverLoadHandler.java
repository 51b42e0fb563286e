/*
 * Runs on the dialog handler's thread when CoverFrameLoader sends message 0. It turns the loaded
 * frames into views in the strip, previews one frame, and swaps the loading indicator for the tips
 * text.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class CoverLoadHandler implements Handler.Callback {
    final CoverSelectDialog dialog;

    CoverLoadHandler(CoverSelectDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case 0: {
                int count = dialog.frameAdapter.getCount();
                for(int i = 0; i < count; i++) {
                    // A null convert view makes the adapter create a fresh view for each frame.
                    View child = dialog.frameAdapter.getView(i, null, dialog.coverLayout);
                    dialog.coverLayout.addView(child);
                }

                // Index 2 is the third frame, which is used as the initial preview; selectedCover
                // is not set here.
                Bitmap bitmap = (Bitmap)dialog.frameAdapter.getItem(2);
                if(bitmap != null) {
                    dialog.previewImage.setImageBitmap(bitmap);
                }
                dialog.loadingView.setVisibility(View.GONE);
                dialog.tipsText.setVisibility(View.VISIBLE);
            } break;
        }
        // Returning false lets Handler fall through to its own handleMessage.
        return false;
    }
}
