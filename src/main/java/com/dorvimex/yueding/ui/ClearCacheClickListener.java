/*
 * Clears the cache when clicked. It closes the clear-cache dialog and deletes the same four
 * folders CacheSizeCalculator measures. It then broadcasts 10002 through MessageCenter and queues
 * 602, which makes SettingMessageHandler show a success toast and put the size label back into its
 * loading state.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.main.AppConfig;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.model.cache.CachePaths;
import com.dorvimex.yueding.utils.FileUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.io.File;

class ClearCacheClickListener implements View.OnClickListener {
    final SettingView settingView;

    ClearCacheClickListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissSafely(settingView.context, settingView.clearCacheDialog);

        //clear cache
        FileUtils.deleteDirectory(CachePaths.cacheDir);
        FileUtils.deleteDirectory(CachePaths.tempDir);
        FileUtils.deleteDirectory(AppConfig.StoragePath.externalDataDir + File.separator + "cache" + File.separator + "yueding/images");
        FileUtils.deleteDirectory(AppConfig.StoragePath.recordVideoDir);
        MessageCenter.getInstance().sendMessage(10002, 0, 0, null);
        // 602 is queued rather than handled at once, so its toast and view swap run only after
        // this method, including refreshCacheSize, has returned.
        settingView.handler.sendEmptyMessage(602);
        settingView.refreshCacheSize();
    }
}
