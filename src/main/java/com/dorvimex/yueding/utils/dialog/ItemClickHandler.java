/*
 * Passes a click on one list row's label to the adapter's item-click listener, reporting the row
 * view and its position.
 */
package com.dorvimex.yueding.utils.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

class ItemClickHandler implements View.OnClickListener {
    final ListAdapter2 adapter;
    final ViewGroup group;
    final ListAdapter2.ItemView holder;
    final int position;

    ItemClickHandler(ListAdapter2 adapter, ViewGroup group, ListAdapter2.ItemView holder, int position) {
        this.adapter = adapter;
        this.group = group;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {
        // The listener is read at click time, so one set after binding still gets the click; group
        // must be an AdapterView, and the id is always 0.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick((AdapterView<?>) group, holder, position, 0L);
        }
    }
}
