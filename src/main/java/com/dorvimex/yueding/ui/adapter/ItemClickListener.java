/*
 * Forwards a row click with the position bound when getView ran. The adapter's listener is read at
 * click time, and if none is set nothing happens.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final CompetitionListAdapter2 adapter;
    final int position;

    ItemClickListener(CompetitionListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
