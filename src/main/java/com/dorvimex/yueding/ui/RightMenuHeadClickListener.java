/*
 * Forwards a click on the right menu head view to its listener's onHeadClick; when no listener is
 * set, the click is ignored.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

class RightMenuHeadClickListener implements View.OnClickListener {
    final RightMenuHeadView headView;

    RightMenuHeadClickListener(RightMenuHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onClick(View view) {
        if(headView.listener != null) {
            headView.listener.onHeadClick();
        }
    }
}
