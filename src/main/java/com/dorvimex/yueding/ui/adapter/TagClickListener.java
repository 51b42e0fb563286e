/*
 * Opens the auto-reply dialog for one VideoTag when its view is tapped, passing the owning
 * AutoReplyAdapter's context, the tag's id and false.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.VideoTag;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class TagClickListener implements View.OnClickListener {
    final AutoReplyAdapter pageListener;
    final VideoTag tag;
    
    TagClickListener(AutoReplyAdapter pageListener, VideoTag tag) {
        this.pageListener = pageListener;
        this.tag = tag;
    }
    
    @Override
    public void onClick(View v) {
        DialogHelper.showAutoReplyDialog(pageListener.context, tag.getTagId(), false);
    }
}
