/*
 * Handles the notice dialog's start button. It opens FFmpegRecorderActivity with the row's order
 * as order_data_key and applies transition type 2 when the context is an Activity. It then
 * dismisses the adapter's noticeDialog. An exception from starting the activity is caught and
 * printed, so the dismissal still runs afterwards.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.ui.activity.FFmpegRecorderActivity;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class StartRecordListener implements View.OnClickListener{
    final OrderListAdapter.OrderItemClickListener itemListener;

    StartRecordListener(OrderListAdapter.OrderItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View view) {
        // 打开拍摄界面
        Intent intent = new Intent(itemListener.context, FFmpegRecorderActivity.class);
        intent.putExtra("order_data_key", itemListener.item);

        try {
            itemListener.context.startActivity(intent);
            if(itemListener.context instanceof Activity){
                AppUtils.overridePendingTransitionByType((Activity)itemListener.context,
                        2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DialogHelper.dismissSafely(itemListener.context, itemListener.owner.noticeDialog);
    }
}
