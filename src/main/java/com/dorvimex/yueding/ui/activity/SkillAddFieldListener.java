/*
 * Reacts to the skill editor's field taps and ready state in MySkillActivity. Taps open video
 * picking, the fee list or the recorder, and the ready state sets the flag the submit listeners
 * check before sending the skill.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.SkillAddView;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class SkillAddFieldListener implements SkillAddView.SkillAddListener {

    final MySkillActivity activity;

    SkillAddFieldListener(MySkillActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFieldClick(int pos) {
        // Only positions 1 to 3 do anything; any other value is ignored.
        switch (pos) {
            case 1:
                activity.startAddVideoLocalRemote(null);
                break;
            case 2:
                if (MainApp.getInstance().getMainModel() != null) {
                    ConfigResponse configResponse = MainApp.getInstance().getMainModel().getConfig();
                    if (configResponse != null) {
                        // The fee dialog is stored on skillEditView, which is also passed to
                        // showFeeListDialog. Nothing opens if the main model or its config is
                        // null.
                        activity.skillEditView.feeListDialog = DialogHelper.showFeeListDialog(activity, configResponse.getVideoUseFeeList(),
                                activity.skillEditView);
                    }
                }
                break;
            case 3:
                Intent intent1 = new Intent(activity, FFmpegRecorderActivity.class);
                intent1.putExtra("is_add_skill", true);
                activity.startActivity(intent1);
                break;
        }
    }

    @Override
    public void onReadyChanged(boolean ready) {
        // giveUpPending is the flag that SkillAddSubmitListener and SkillSubmitClickListener check
        // before submitting. The second text button's background changes along with it.
        if (ready) {
            activity.titleBar.setTextButton2Background(R.drawable.btn_black_selector);
            activity.giveUpPending = true;
        } else {
            activity.titleBar.setTextButton2Background(R.drawable.red_btn_bg_fifity);
            activity.giveUpPending = false;
        }
    }
}
