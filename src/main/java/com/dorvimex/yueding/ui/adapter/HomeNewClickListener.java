/*
 * Click listener that HomeNewAdapter.bindItem attaches to each cell, holding a reference to that
 * adapter.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

class HomeNewClickListener implements View.OnClickListener {
    final HomeNewAdapter adapter;

    HomeNewClickListener(HomeNewAdapter hna) {
        adapter = hna;
    }

    @Override
    public void onClick(View view) {
    }
}
