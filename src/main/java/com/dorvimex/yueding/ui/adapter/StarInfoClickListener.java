/*
 * Forwards a tap on a star's photo in StarPagerAdapter to its starClickListener, with the
 * UserProfile bound to that page. Nothing happens when no listener is set, and the profile is null
 * if the page's bundle had none.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.UserProfile;

class StarInfoClickListener implements View.OnClickListener {

    final StarPagerAdapter adapter;
    final UserProfile starInfo;
    StarInfoClickListener(StarPagerAdapter adapter,UserProfile starInfo){
         this.adapter = adapter;
         this.starInfo = starInfo;
    }
    @Override
    public void onClick(View v) {
        if(adapter.starClickListener!= null)
        {
            adapter.starClickListener.onStarClick(starInfo);
        }
        
    }

}
