/*
 * Downloads one gift item's file when it is not yet present at the local path that
 * GiftAdapter.getRemoteUrl derives from the item's id.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.bean2.ShopItem;
import com.dorvimex.yueding.ui.adapter.GiftAdapter;
import com.dorvimex.yueding.utils.DownloadUtils;
import com.dorvimex.yueding.utils.FileUtils;

class GroupChatDownloadTask implements Runnable {
    
    /**
     * activity
     */
    final GroupChatActivity activity;
    
    /**
     * item
     */
    final ShopItem item;
    
    /**
     * @param activity
     * @param item
     */
    GroupChatDownloadTask(final GroupChatActivity activity,
        final ShopItem item) {
        this.activity = activity;
        this.item = item;
    }
    
    @Override
    public void run() {
    
        //文件不存在时下载
        if (!FileUtils.exists(GiftAdapter.getRemoteUrl(this.item.getId() + ""))) {
            // The id is turned into a string to build the path, e.g. id 12 gives the path for
            // "12". The same path is checked for existence and used as the download target.
            DownloadUtils.download(this.activity.getApplicationContext(),
                this.item.getUrl(), GiftAdapter.getRemoteUrl(this.item.getId()
                    + ""));
        }
    }
}
