/*
 * Forwards a click on one text row to the adapter's OnItemClickListener with the position fixed at
 * bind time, and does nothing while no listener is set.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

class ExclusiveItemClickListener implements View.OnClickListener {
    final ExclusiveTextAdapter adapter ;
    final int position ;
    ExclusiveItemClickListener(ExclusiveTextAdapter adapter,int position) {
        this.adapter = adapter ;
        this.position = position ;
    }
    @Override
    public void onClick(View v) {
        if(adapter.listener != null) {
            adapter.listener.onItemClick(position) ;
        }
        
    }
}
