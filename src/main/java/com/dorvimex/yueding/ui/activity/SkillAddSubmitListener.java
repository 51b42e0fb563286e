/*
 * Submit button for a new skill. Once the editor has reported ready, it marks the editor as
 * loading and sends the editor's skill, price and video through ApiManager.submitSkill.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.TitleBar;

class SkillAddSubmitListener implements TitleBar.OnTitleListener {
    final MySkillActivity activity;

    SkillAddSubmitListener(MySkillActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick() {
        // giveUpPending is set by the editor's onReadyChanged, and while it is false a click does
        // nothing.
        if (activity.giveUpPending) {
            activity.skillEditView.setLoading(true);
            VideoInfo videoInfo = activity.skillEditView.getVideo();
            StarSkill starSkill = activity.skillEditView.getSkill();
            // The fee always comes from the editor's price field, replacing whatever the skill
            // already held.
            starSkill.setFee(activity.skillEditView.getPrice());
            ApiManager.getInstance().submitSkill(
                    new SkillAddResultListener(this),
                    starSkill, videoInfo);
        }
    }
}
