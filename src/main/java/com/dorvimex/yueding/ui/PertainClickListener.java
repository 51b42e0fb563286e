/*
 * Opens UserHomePertainActivity for the page's user with type_view_key 1, keeping the Intent in
 * the page's shared intent field; the skill list click uses the same activity with type 0.
 */
package com.dorvimex.yueding.ui;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.ui.activity.UserHomePertainActivity;

class PertainClickListener implements View.OnClickListener
{
    final UserHomePageView page;
    
    PertainClickListener(UserHomePageView page)
    {
        this.page = page;
    }

    @Override
    public void onClick(View v)
    {
        page.intent = new Intent(page.context, UserHomePertainActivity.class);
        page.intent.putExtra("cur_home_user_info_key", page.userInfo);
        page.intent.putExtra("type_view_key", 1);
        page.context.startActivity(page.intent);
    }
}
