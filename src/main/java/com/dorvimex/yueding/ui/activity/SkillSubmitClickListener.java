/*
 * Submit button when editing an existing skill. If the editor is ready, it sends the skill from
 * videoUseInfo with the editor's video and price, falling back to the stored values.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.TitleBar;

class SkillSubmitClickListener implements TitleBar.OnTitleListener {
    final MySkillActivity activity;
    /**
     * Supplies the existing skill and its original video.
     */
    final VideoUseInfo videoUseInfo;

    SkillSubmitClickListener(MySkillActivity activity, VideoUseInfo videoUseInfo) {
        this.activity = activity;
        this.videoUseInfo = videoUseInfo;
    }


    @Override
    public void onClick() {
        if (activity.giveUpPending) {
            activity.skillEditView.setLoading(true);
            VideoInfo videoInfo = activity.skillEditView.getVideo();
            // If no new video was chosen, the video already attached to videoUseInfo is sent
            // again.
            if (videoInfo == null) {
                videoInfo = videoUseInfo.getVideoInfo();
            }
            StarSkill starSkill = videoUseInfo.getStarSkillBean();
            // The fee is replaced only when the price is positive, so a price of 0 keeps the
            // skill's existing fee.
            if (activity.skillEditView.getPrice() > 0) {
                starSkill.setFee(activity.skillEditView.getPrice());
            }
            ApiManager.getInstance().submitSkill(
                    new SkillSubmitResultListener(this),
                    starSkill, videoInfo);
        }
    }
}
