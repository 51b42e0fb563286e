/*
 * Listens to the skill editor for MySkillActivity. Field taps start video selection, show the fee
 * list or open the recorder, and readiness changes toggle the flag and the button style used at
 * submit time.
 */
package com.dorvimex.yueding.ui.activity;

import android.content.Intent;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.SkillAddView;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class SkillFieldClickListener implements SkillAddView.SkillAddListener {

    final MySkillActivity activity;

    SkillFieldClickListener(MySkillActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFieldClick(int pos) {
        // Positions other than 1, 2 and 3 fall through without any action.
        switch (pos) {
            case 1:
                activity.startAddVideoLocalRemote(null);
                break;
            case 2:
                if (MainApp.getInstance().getMainModel() != null) {
                    ConfigResponse configResponse = MainApp.getInstance().getMainModel().getConfig();
                    if (configResponse != null) {
                        // The dialog is kept on skillEditView, which also goes to
                        // showFeeListDialog. It opens only when both the main model and its config
                        // exist, and it needs a non-null skillEditView.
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
        // When ready, giveUpPending becomes true and the submit listeners will send the skill.
        // When not ready, it is cleared and the button gets the other background.
        if (ready) {
            activity.titleBar.setTextButton2Background(R.drawable.btn_black_selector);
            activity.giveUpPending = true;
        } else {
            activity.titleBar.setTextButton2Background(R.drawable.red_btn_bg_fifity);
            activity.giveUpPending = false;
        }
    }
}
