/*
 * Handles a tap on an entry in the group chat's gift quantity list. A fixed quantity goes into the
 * gift number field, and the other-quantity entry opens a dialog for a custom number.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.itemview.GiftNumItemView;

class GiftItemClickListener implements AdapterView.OnItemClickListener {
    
    /**
     * activity
     */
    final GroupChatActivity activity;
    
    /**
     * @param activity
     */
    GiftItemClickListener(final GroupChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
        final int position, final long id) {
        final GiftNumItemView numView = (GiftNumItemView) view;
        // The row is cast to GiftNumItemView, so the list must supply that view type. Its text is
        // matched against the localized other-quantity string, and the quantity list is toggled in
        // both cases.
        final String num = numView.num.getText().toString();
        
        //选择其他数量时弹出输入框
        if (num.equals(this.activity.getString(R.string.other_quantity))) {
            this.activity.showCustomNumDialog();
        } else {
            this.activity.giftNumView.setText(num);
        }
        
        //toggle礼物
        this.activity.switchGiftNumList(true);
    }
}
