/*
 * Click listener that HotTagAdapter attaches to each tag button, holding a reference to that
 * adapter.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

class HotTagClickListener implements View.OnClickListener {

    final HotTagAdapter adapter;

    HotTagClickListener(HotTagAdapter hta) {
        adapter = hta;
    }

    @Override
    public void onClick(View view) {
    }
}
