/*
 * Message callback for the describe-video view. Code 0 updates the upload dialog's progress text,
 * 100003 refreshes the owner's wallet from the main model, and 100016 releases the owner.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.main.MainApp;

class CreateVideoHandler implements Handler.Callback {
    final AddDescribeVideoView owner;

    CreateVideoHandler(AddDescribeVideoView owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case 0:
                //设置进度条
                if (owner.uploadDialog != null) {
                    // The text is the upload string followed by mode and a percent sign, so a mode
                    // of 42 ends the text with 42%.
                    owner.uploadDialog.setTipText(owner.context.getString(R.string.upload_video_ing) + owner.mode + "%");
                }
                break;
            case 100003:
                // When the main model is null, currentUser keeps its previous value.
                if (MainApp.getInstance().getMainModel() != null)
                    owner.currentUser = MainApp.getInstance().getMainModel().getWallet();
                break;
            case 100016:
                owner.release();
                break;
        }
        return false;
    }
}
