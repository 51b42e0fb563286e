/*
 * On click, opens FFmpegRecorderActivity with the skill tag id and add-skill flag as extras,
 * applies transition type 2 when the context is an Activity, and closes the dialog.
 */
package com.dorvimex.yueding.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.ui.activity.FFmpegRecorderActivity;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * 开始录制
 * 开始录制按钮被点击后
 */
final class StartRecordClickListener implements View.OnClickListener {
    final Context context;
    final boolean isAddSkill;
    final Dialog dialog;
    final int tagId;

    StartRecordClickListener(Context context, int mSkillTagId, boolean isAddSkill, Dialog dialog) {
        this.context = context;
        this.tagId = mSkillTagId;
        this.isAddSkill = isAddSkill;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(context, FFmpegRecorderActivity.class);
        intent.putExtra("tag_id", tagId);
        intent.putExtra("is_add_skill", isAddSkill);
        context.startActivity(intent);
        // overridePendingTransitionByType needs an Activity, so a non-Activity context starts the
        // screen with no custom transition.
        if (context instanceof Activity) {
            AppUtils.overridePendingTransitionByType((Activity) context, 2);
        }
        // Closing comes after startActivity, so the recorder is launched before the dialog goes
        // away.
        DialogHelper.dismissSafely(context, dialog);
    }
}
