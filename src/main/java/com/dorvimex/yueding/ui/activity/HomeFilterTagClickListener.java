/*
 * Toggles a filter tag between selected and unselected by swapping its background and text colors
 * and flipping its selected flag. The clicked view must be a TextView, or the cast throws.
 */
package com.dorvimex.yueding.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class HomeFilterTagClickListener implements View.OnClickListener {

    final HomeFilterActivity activity;

    HomeFilterTagClickListener(HomeFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view's own selected flag is the only state kept, so each click flips it.
        if (!v.isSelected()) {
            v.setBackgroundColor(Color.parseColor("#e53a21"));
            ((TextView) v).setTextColor(Color.parseColor("#ffffff"));
            v.setSelected(true);
        } else {
            v.setBackgroundColor(Color.parseColor("#dfdfdf"));
            v.setSelected(false);
            ((TextView) v).setTextColor(Color.parseColor("#979797"));
        }
    }
}
