/*
 * Fills SkillSelectView's list when the request from loadSkills returns. On success it builds a
 * StarSkillAdapter over the received skills, or over null when none came back, and then appends a
 * footer row offering a user-defined skill. On error it only hides the loading view and shows a
 * network toast.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.VideoUseListResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.StarSkillAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;

class SkillLoadCallback extends DataLoader.SimpleListener<VideoUseListResponse> {
    final SkillSelectView selectView;

    SkillLoadCallback(SkillSelectView selectView) {
        this.selectView = selectView;
    }

    @Override
    public void onSuccess(VideoUseListResponse response, String tag) {
        selectView.loadingView.setVisibility(View.GONE);
        // A null response, a null list and an empty list all take the empty branch below.
        if (response != null && response.getVideoUses() != null && response.getVideoUses().size() > 0) {
            selectView.skillList = response.getVideoUses();
            selectView.skillAdapter = new StarSkillAdapter(selectView.context, selectView.skillList);
            // initialSkill is added to skillList after the adapter was created with that list; in
            // the empty branch it is never added.
            if (selectView.initialSkill != null) {
                selectView.skillList.add(selectView.initialSkill);
            }
            selectView.listView.setAdapter(selectView.skillAdapter);
        } else {
            selectView.skillAdapter = new StarSkillAdapter(
                    selectView.context, null);
            selectView.listView.setAdapter(selectView.skillAdapter);
        }
        // The footer is added after either branch and styled in code: full width, 48dp high,
        // centred 16sp text in #5a7089 on the pressed-state background.
        TextView skillTv = new TextView(selectView.context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(48.0F));
        skillTv.setLayoutParams(params);
        skillTv.setGravity(Gravity.CENTER);
        skillTv.setBackgroundResource(R.drawable.common_press_selector);
        skillTv.setText(selectView.context
                .getString(R.string.my_skill_add_user_defined_skill));
        skillTv.setTextColor(Color.parseColor("#5a7089"));
        skillTv.setTextSize(16);
        // The footer's listener gets this callback so it can reach selectView and its
        // selectListener.
        skillTv.setOnClickListener(new AddSkillClickListener(this));
        selectView.listView.addFooterView(skillTv);
    }

    @Override
    public void onError(VolleyError error, String tag) {
        // On error no adapter and no footer are set, so the list stays empty.
        selectView.loadingView.setVisibility(View.GONE);
        AppUtils.showToast(selectView.context,
                selectView.context
                        .getString(R.string.check_cur_net_tips),
                Toast.LENGTH_SHORT);
    }
}
