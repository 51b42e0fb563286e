/*
 * Routes edit requests from the info edit view. Key 0 opens the comment editor with the given
 * value, and any other key is ignored.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.MyInfoEditView;

class MineInfoEditListener implements MyInfoEditView.EditCallback {

    final MineActivity activity;

    MineInfoEditListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEdit(int key, String value) {
        switch (key) {
            case 0:
                activity.showEditComment(value);
                break;
            default:
                break;
        }
    }
}
