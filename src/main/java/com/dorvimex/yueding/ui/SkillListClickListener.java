/*
 * Opens UserHomePertainActivity in skill mode, type_view_key 0, passing the page's user info and
 * its skill list and storing the Intent in the page's shared intent field.
 */
package com.dorvimex.yueding.ui;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.ui.activity.UserHomePertainActivity;

import java.util.ArrayList;

class SkillListClickListener implements View.OnClickListener
{
    final UserHomePageView page;
    
    SkillListClickListener(UserHomePageView page)
    {
        this.page = page;
    }

    @Override
    public void onClick(View v)
    {
        page.intent = new Intent(page.context, UserHomePertainActivity.class);
        page.intent.putExtra("cur_home_user_info_key", page.userInfo);
        // The cast selects the Serializable putExtra overload and throws ClassCastException unless
        // the list really is an ArrayList.
        page.intent.putExtra("type_skill_data_info_key", (ArrayList) page.homeData.getStarSkillList());
        page.intent.putExtra("type_view_key", 0);
        page.context.startActivity(page.intent);
    }
}
