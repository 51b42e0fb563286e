/*
 * On confirmation, returns MySkillActivity to its skill tab, throws away any skill editor still in
 * progress and closes the activity's dialog.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ClearSkillConfirmListener implements View.OnClickListener {
    final MySkillActivity activity;

    ClearSkillConfirmListener(MySkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.showSkillTab();
        // The editor's listener is cleared and the editor released before the reference is
        // dropped. The video JSON saved under this key, the same key SkillVideoRestoreCallback
        // reads, is overwritten with an empty string.
        if (activity.skillEditView != null) {
            activity.skillEditView.setListener(null);
            activity.skillEditView.release();
            activity.skillEditView = null;
            PreferenceUtil.saveString(activity, "add_skill_upload_videobean", "");
        }
        DialogHelper.dismissSafely(activity, activity.dialog);
    }
}
