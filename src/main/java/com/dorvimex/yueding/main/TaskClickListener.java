/*
 * Listener given first to showDefaultDialog in MainHandlerCallback case 7: a click dismisses
 * activity.unusedDialog and then opens the page named by the push message's page id and param
 * through MainApp.goToLocalPage.
 */
package com.dorvimex.yueding.main;

import android.view.View;

import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class TaskClickListener
    implements View.OnClickListener {

    final MainHandlerCallback handler;

    final PushMessage.MsgEntity pushMessage;

    TaskClickListener(MainHandlerCallback handler, PushMessage.MsgEntity pushMessage) {
        this.handler = handler;
        this.pushMessage = pushMessage;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before navigating, so it is already closed when the new page
        // opens.
        DialogHelper.dismissSafely(handler.activity, handler.activity.unusedDialog);
        MainApp.getInstance().goToLocalPage(handler.activity, pushMessage.getPageId(), pushMessage.getParam(), pushMessage);
    }
}
