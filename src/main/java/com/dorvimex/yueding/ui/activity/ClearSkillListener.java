/*
 * Clicking shows MySkillActivity's skill tab, discards the current skill editor if there is one,
 * and dismisses activity.dialog.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ClearSkillListener implements View.OnClickListener {
    final MySkillActivity activity;

    ClearSkillListener(MySkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.showSkillTab();
        // Runs only when an editor exists. Its listener is removed, it is released and nulled, and
        // the stored video JSON key is reset to an empty string.
        if (activity.skillEditView != null) {
            activity.skillEditView.setListener(null);
            activity.skillEditView.release();
            activity.skillEditView = null;
            PreferenceUtil.saveString(activity, "add_skill_upload_videobean", "");
        }
        DialogHelper.dismissSafely(activity, activity.dialog);
    }
}
