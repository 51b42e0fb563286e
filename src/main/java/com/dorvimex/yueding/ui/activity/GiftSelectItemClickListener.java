package com.dorvimex.yueding.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.ShopItem;

class GiftSelectItemClickListener implements AdapterView.OnItemClickListener {
    
    /**
     * activity
     */
    final GroupChatActivity activity;
    
    /**
     * @param activity
     */
    GiftSelectItemClickListener(final GroupChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
        final int position, final long id) {
        
        //去掉所有选中的选择框
        final int count = this.activity.giftGridView.getChildCount();
        // The selection label is hidden on every visible child view before the clicked one is
        // marked, so only one label shows.
        for (int i = 0; i < count; i++ ) {
        
            //获取view
            final View v = this.activity.giftGridView.getChildAt(i);
            
            v.findViewById(R.id.gift_sel_item_sel_label).setVisibility(
                View.GONE);
        }
        
        //为当前选中item显示选择框
        final View giftSelView = view
            .findViewById(R.id.gift_sel_item_sel_label);
        giftSelView.setVisibility(View.VISIBLE);
        
        //选择礼物
        if (null != this.activity.giftList
            && null != this.activity.giftList.get(position)) {
            //设置选中的礼物id
            this.activity.selectedGiftId = ((ShopItem) this.activity.giftList.get(
                position)).getId();
        }
    }
}
