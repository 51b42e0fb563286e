/*
 * Handles the server's reply to an edited skill sent by SkillSubmitClickListener. It stops the
 * editor's loading state, then on success shows the edit-success toast, returns to the skill tab
 * and discards the editor.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult.ResultHeaderBean;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.PreferenceUtil;

class SkillSubmitResultListener extends DataLoader.SimpleListener<ResultHeaderBean> {

    final SkillSubmitClickListener owner;

    SkillSubmitResultListener(SkillSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(VolleyError volleyError, String s) {
        // On an error the loading state is cleared and the network tip is shown, but the editor
        // stays open so the user can retry.
        owner.activity.skillEditView.setLoading(false);
        AppUtils.showToast(owner.activity,
                owner.activity.getString(R.string.check_cur_net_tips), 0);
    }

    @Override
    public void onSuccess(ResultHeaderBean resultHeaderBean, String s) {
        owner.activity.skillEditView.setLoading(false);
        // Status 1 counts as success and status -2 shows the server's error text. Everything else,
        // including a null response or result, shows the network tip.
        if (resultHeaderBean != null && resultHeaderBean.getResult() != null
                && resultHeaderBean.getResult().getStatus() == 1) {
            AppUtils.showToast(owner.activity,
                    owner.activity.getString(R.string.my_skill_edit_success), 0);
            owner.activity.showSkillTab();
            // The editor is unhooked and dropped, and the stored video JSON key is reset to an
            // empty string.
            if (owner.activity.skillEditView != null) {
                owner.activity.skillEditView.setListener(null);
                owner.activity.skillEditView = null;
                PreferenceUtil.saveString(owner.activity, "add_skill_upload_videobean", "");
            }
        } else if (resultHeaderBean != null && resultHeaderBean.getResult() != null
                && resultHeaderBean.getResult().getStatus() == -2) {
            AppUtils.showToast(owner.activity, resultHeaderBean.getResult().getErrorMessage(), 0);
        } else {
            AppUtils.showToast(owner.activity,
                    owner.activity.getString(R.string.check_cur_net_tips), 0);
        }
    }
}
