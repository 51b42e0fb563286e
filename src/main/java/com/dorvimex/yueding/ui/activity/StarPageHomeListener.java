/*
 * Home button on NewStarPageActivity's title bar. It passes the back action to exitPage instead of
 * finishing the activity itself.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.ui.TitleBar;

class StarPageHomeListener implements TitleBar.OnHomeListener {
    final NewStarPageActivity activity;

    StarPageHomeListener(NewStarPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.exitPage();
    }
}
