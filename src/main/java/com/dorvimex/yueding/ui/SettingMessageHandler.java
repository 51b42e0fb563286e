/*
 * Applies results to the settings screen on the handler's thread. Code 601 carries a cache size
 * report and 602 a clear confirmation, both from the cache classes. Codes 100001 and 100004 switch
 * the exit row's text between the setting_exit and setting_login strings.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;

class SettingMessageHandler implements Handler.Callback {
    final SettingView settingView;

    SettingMessageHandler(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case 601: {
                settingView.clearCacheLoadingView.setVisibility(View.GONE);
                settingView.clearCacheValueView.setVisibility(View.VISIBLE);
                // Dividing by 1000 twice with integers gives decimal megabytes rounded down. For
                // example, arg1 of 2,500,000 becomes 2 and shows as "2M", and anything under
                // 1,000,000 bytes shows "0M".
                int cacheSize = msg.arg1 / 1000 / 1000;
                settingView.clearCacheValueView.setText(cacheSize + "M");
            } break;

            case 602: {
                AppUtils.showToast(settingView.context, settingView.context.getString(R.string.clear_cache_success), Toast.LENGTH_SHORT);
                // After a clear, the value is hidden and the loading view is shown until the next
                // 601 report replaces them.
                settingView.clearCacheLoadingView.setVisibility(View.VISIBLE);
                settingView.clearCacheValueView.setVisibility(View.GONE);
            } break;

            case 100001:
                settingView.exitView.setText(settingView.context.getString(R.string.setting_exit));
                break;
            case 100004:
                settingView.exitView.setText(settingView.context.getString(R.string.setting_login));
                break;
            default: break;
        }
        return false;
    }
}
