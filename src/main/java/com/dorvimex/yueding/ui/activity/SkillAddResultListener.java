/*
 * Handles the server's reply to a new skill sent by SkillAddSubmitListener. It clears the editor's
 * loading state, then returns to the skill tab and drops the editor, or shows the server's
 * message, or shows a network tip.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult.ResultHeaderBean;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.PreferenceUtil;

class SkillAddResultListener extends DataLoader.SimpleListener<ResultHeaderBean> {

    final SkillAddSubmitListener owner;

    SkillAddResultListener(SkillAddSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onError(VolleyError volleyError, String s) {
        // Loading is turned off before anything else, so the editor leaves its loading state on an
        // error too.
        owner.activity.skillEditView.setLoading(false);
        AppUtils.showToast(owner.activity,
                owner.activity.getString(R.string.check_cur_net_tips), 0);
    }

    @Override
    public void onSuccess(ResultHeaderBean resultHeaderBean, String s) {
        owner.activity.skillEditView.setLoading(false);
        // Status 1 is success, and status -2 shows getErrorMessage from the server. A null
        // response, a null result or any other status gets the generic network tip.
        if (resultHeaderBean != null && resultHeaderBean.getResult() != null
                && resultHeaderBean.getResult().getStatus() == 1) {
            AppUtils.showToast(owner.activity,
                    owner.activity.getString(R.string.my_skill_add_success), 0);
            owner.activity.showSkillTab();
            // On success the editor's listener is removed and the editor nulled. The saved video
            // JSON key, which SkillVideoRestoreCallback reads, is reset to an empty string.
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
