/*
 * Reads up to 30 frames from the dialog's video and adds them to the shared list, then wraps that
 * list in the dialog's gallery adapter. Sending message 0 lets CoverLoadHandler build the frame
 * strip on the handler's thread.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;

import com.dorvimex.yueding.model.capture.FFmpegHelpers;
import com.dorvimex.yueding.ui.adapter.BitmapGalleryAdapter;

import java.util.List;

class CoverFrameLoader implements Runnable {
    final CoverSelectDialog dialog;
    final List frames;

    CoverFrameLoader(CoverSelectDialog dialog, List frames) {
        this.dialog = dialog;
        this.frames = frames;
    }

    @Override
    public void run() {
        // Stops at the first null frame, so a short video yields fewer than 30 entries and an
        // unreadable one yields none.
        for(int i = 0; i < 30; i++) {
            Bitmap bitmap = FFmpegHelpers.getCommonHelper().readFrame(dialog.videoPath, 5);
            if(bitmap != null) {
                frames.add(bitmap);
            } else {
                break;
            }
        }
        // Runs whether the loop read all 30 frames or ended early.
        FFmpegHelpers.getCommonHelper().stopRead();
        // The adapter wraps the same list instance the frames were added to.
        if(dialog.frameAdapter == null) {
            dialog.frameAdapter = new BitmapGalleryAdapter(dialog.context, frames);
        }
        dialog.frameAdapter.setItemSelectListener(dialog.adapterListener);
        dialog.handler.sendEmptyMessage(0);
    }
}
