/*
 * Opens the tapped user's homepage from the adapter's context, passing the profile as the
 * "user_data" extra. When that context is an Activity it also applies the transition AppUtils
 * picks for type 1000; other contexts start the activity without it.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.ui.activity.UserHomepageActivity;
import com.dorvimex.yueding.utils.AppUtils;

class SkillStarClickListener implements View.OnClickListener {
  final SkillStarAdapter adapter;
  final UserProfile user;

  SkillStarClickListener(SkillStarAdapter skillstaradapter, UserProfile userprofile) {
    this.adapter = skillstaradapter;
    this.user = userprofile;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(this.adapter.context, UserHomepageActivity.class);
    intent.putExtra("user_data", this.user);
    this.adapter.context.startActivity(intent);
    if (this.adapter.context instanceof Activity)
      AppUtils.overridePendingTransitionByType((Activity)this.adapter.context, 1000);
  }
}
