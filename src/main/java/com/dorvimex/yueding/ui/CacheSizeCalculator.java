/*
 * Sums the byte sizes of four storage folders and reports the total to the settings view's handler
 * as message 601, with the size in arg1. SettingMessageHandler turns that value into a megabyte
 * label.
 */
package com.dorvimex.yueding.ui;

import android.os.Message;

import com.dorvimex.yueding.main.AppConfig;
import com.dorvimex.yueding.model.cache.CachePaths;
import com.dorvimex.yueding.utils.FileUtils;

import java.io.File;

class CacheSizeCalculator implements Runnable {
    final SettingView settingView;

    CacheSizeCalculator(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void run() {
        long cacheTotal = 0;
        cacheTotal += FileUtils.getFolderSize(new File(CachePaths.cacheDir));
        cacheTotal += FileUtils.getFolderSize(new File(CachePaths.tempDir));
        cacheTotal += FileUtils.getFolderSize(new File(AppConfig.StoragePath.externalDataDir + File.separator + "cache" + File.separator + "yueding/images"));
        cacheTotal += FileUtils.getFolderSize(new File(AppConfig.StoragePath.recordVideoDir));

        Message msg = new Message();
        msg.what = 601;
        // The cast keeps only the low 32 bits, so a total of 2^31 bytes or more does not arrive as
        // its true value.
        msg.arg1 = (int)cacheTotal;
        settingView.handler.sendMessage(msg);
    }
}
