/*
 * Handles a tap on a category image by reading the row index from the view's tag. It stores that
 * index as the adapter's selection, reports it to the adapter's listener and shows this row's
 * select label.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.itemview.ClothesCategoryItemView;

class ClothesCategoryClickListener implements View.OnClickListener {
    final ClothesCategoryAdapter adapter;
    final ClothesCategoryItemView itemView;

    ClothesCategoryClickListener(ClothesCategoryAdapter adapter, ClothesCategoryItemView itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        adapter.selectedPosition = position;
        adapter.listener.onCategorySelected(position);
        itemView.selectLabel.setVisibility(View.VISIBLE);
    }
}
