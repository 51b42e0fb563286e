/*
 * Opens SeeStarSkillVideoActivity for the captured VideoUseInfo, passed under the extra key
 * star_data_key and started with the host adapter's context.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.ui.activity.SeeStarSkillVideoActivity;
import com.dorvimex.yueding.utils.AppUtils;

class StarSkillVideoClickListener implements View.OnClickListener {
    final SkillStarListAdapter host;
    final VideoUseInfo starBean;

    StarSkillVideoClickListener(SkillStarListAdapter skillStarListAdapter, VideoUseInfo videoUseInfo) {
        this.host = skillStarListAdapter;
        this.starBean = videoUseInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.context, SeeStarSkillVideoActivity.class);
        intent.putExtra("star_data_key", this.starBean);
        host.context.startActivity(intent);
        // The transition override needs an Activity. A context that is not an Activity still
        // starts the screen but skips the type 2 transition.
        if (this.host.context instanceof Activity) {
            AppUtils.overridePendingTransitionByType((Activity) this.host.context, 2);
        }
    }
}
