/*
 * Click handler in the balance dialog. It opens MineActivity with view_type_key 3, records the
 * "videoMatch_goto_recharge" analytics event through MobclickAgent, and then dismisses
 * balanceDialog.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class VideoLivingRechargeListener implements View.OnClickListener {
  final VideoLivingActivity activity;

  VideoLivingRechargeListener(VideoLivingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, MineActivity.class);

    // The view type travels in a Bundle, and putExtras adds that Bundle's entries to the intent.
    Bundle bundle = new Bundle();
    bundle.putInt("view_type_key", 3);
    intent.putExtras(bundle);
    activity.startActivity(intent);

    MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "videoMatch_goto_recharge");
    DialogHelper.dismissSafely(activity, activity.balanceDialog);
  }
}
