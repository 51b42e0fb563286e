/*
 * Click handler for a task card in the chat list: card type 2 sends a loadNewer request for the
 * task id and LeaveResponseListener handles the reply, type 1 opens a CardSureView dialog, and any
 * other type does nothing.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.CardSureView;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CardActionListener implements View.OnClickListener {
    final ChatMessageAdapter owner;
    final CardInfo task;
    final MessageInfo item;
    final int position;

    CardActionListener(ChatMessageAdapter owner, CardInfo task, MessageInfo item, int position) {
        this.owner = owner;
        this.task = task;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (task.getCardType() == 2) {
            ApiManager.getInstance().loadNewer(new LeaveResponseListener(this), task.getTaskId());
        } else if (task.getCardType() == 1) {
            CardSureView cardView = new CardSureView(owner.context, task, 100, item, 2);
            // Kept on the adapter so that TaskClickListener can dismiss this dialog when its
            // button is pressed.
            owner.menuDialog = DialogHelper.showContentDialog(owner.context, cardView);
            cardView.setOnButtonClickListener(new TaskClickListener(this));
        }
    }
}
