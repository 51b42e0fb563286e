/*
 * Handles a clothes category tap on the book form: it hides the selection label on every other
 * row, then stores the chosen GiftInfo's id, small picture URL and fee into the form view and
 * updates the fee text.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.GiftInfo;
import com.dorvimex.yueding.ui.adapter.ClothesCategoryAdapter;

class CategorySelectListener implements ClothesCategoryAdapter.OnCategoryClickListener
{

    final BookFormView formView;

    CategorySelectListener(BookFormView bookformview)
    {
        formView = bookformview;
    }

    @Override
    public void onCategorySelected(int i)
    {
        // Each row comes from getView with the list's current child passed as convertView, so the
        // adapter can hand back the row already on screen.
        int j = formView.propAdapter.getCount();
        int k = 0;
        while(k < j) 
        {
            View view = formView.propAdapter.getView(k, formView.propList.getChildAt(k), formView.propList);
            if(k != i)
            {
                view.findViewById(R.id.clothes_category_sel_label).setVisibility(8);
            }
            k++;
        }
        // fee is rebuilt from originalFee each time rather than added to the current fee:
        // originalFee 100 with a category fee of 20 gives 120, and a later pick with fee 5 gives
        // 105.
        if(formView.propAdapter.getCategories() != null && formView.propAdapter.getCategories().get(i) != null)
        {
            formView.clothesId = ((GiftInfo)formView.propAdapter.getCategories().get(i)).getId();
            formView.clothesPicUrl = ((GiftInfo)formView.propAdapter.getCategories().get(i)).getSmallPicUrl();
            BookFormView bookformview = formView;
            int l = formView.originalFee;
            bookformview.fee = ((GiftInfo)formView.propAdapter.getCategories().get(i)).getFee() + l;
            String s = (new StringBuilder()).append(formView.fee).append(formView.context.getString(R.string.gold_coin)).toString();
            formView.feeView.setText(s);
        }
    }
}
