/*
 * Handles actions from the prize dialog on the main screen. A selected entry opens one of three
 * screens chosen by its type. Closing the dialog works on the activity's message list dialog
 * through DialogHelper.
 */
package com.dorvimex.yueding.main;

import android.content.Intent;

import com.dorvimex.yueding.bean2.JumpEntry;
import com.dorvimex.yueding.ui.WinPrizeDialog;
import com.dorvimex.yueding.ui.activity.ApplicationStarActivity;
import com.dorvimex.yueding.ui.activity.MatchReportActivity;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.IntentFactory;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * 主页面消息弹框内部事件回调
 */
class MainActionListener implements WinPrizeDialog.PrizeDialogListener {
    final MainActivity activity;

    MainActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrizeSelected(JumpEntry entry) {
        // Types 1, 2 and 3 each start a screen and then apply transition type 2. Any other type
        // does nothing, with no screen and no transition.
        switch (entry.getType()) {
            case 1:
                activity.startActivity(new Intent(activity, ApplicationStarActivity.class));
                AppUtils.overridePendingTransitionByType(activity, 2);
                break;
            case 2:
                // The order screen's intent comes ready-made from IntentFactory, unlike the other
                // two branches, which build their intents here.
                Intent intent = IntentFactory.createOrderIntent(activity);
                activity.startActivity(intent);
                AppUtils.overridePendingTransitionByType(activity, 2);
                break;
            case 3:
                Intent intent2 = new Intent(activity, MatchReportActivity.class);
                // The match report screen gets the entry's common id under the competition_id_key
                // extra.
                intent2.putExtra("competition_id_key", entry.getCommonId());
                activity.startActivity(intent2);
                AppUtils.overridePendingTransitionByType(activity, 2);
                break;
        }
    }

    @Override
    public void onClose() {
        activity.msgListDialog.show();
        DialogHelper.dismissSafely(activity, activity.msgListDialog);
    }
}
