/*
 * Receives the result of the ActionUtil.openPage call made in MainHandlerCallback case 60000,
 * merges any update notice into the model's task list and then shows that list in the activity's
 * message dialog.
 */
package com.dorvimex.yueding.main;

import com.dorvimex.yueding.bean2.JumpEntry;
import com.dorvimex.yueding.callback.Callbacks;

import java.util.ArrayList;
import java.util.List;

class TaskResultCallback
    implements Callbacks.OnResultListener {

    final MainHandlerCallback handler;

    TaskResultCallback(MainHandlerCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(boolean isUpdate, String title, String comment) {
        // When isUpdate is true a type-0 entry built from title and comment goes first, followed
        // by any existing task infos, and the merged list replaces the model's list; existing [A,
        // B] becomes [new, A, B].
        if (isUpdate) {
            JumpEntry jumpBean = new JumpEntry();
            jumpBean.setTitle(title);
            jumpBean.setComment(comment);
            jumpBean.setType(0);
            List<JumpEntry> taskList = new ArrayList<JumpEntry>();
            taskList.add(jumpBean);
            if (MainApp.getInstance().getMainModel().getTaskInfos() != null) {
                taskList.addAll(MainApp.getInstance().getMainModel().getTaskInfos());
            }

            MainApp.getInstance().getMainModel().setTaskInfos(taskList);
        }
        // Runs in both branches; when isUpdate is false the list is shown unchanged, and it can be
        // null if nothing ever set it.
        List<JumpEntry> infos = MainApp.getInstance().getMainModel().getTaskInfos();
        handler.activity.showMsgDialog(infos);
    }
}
