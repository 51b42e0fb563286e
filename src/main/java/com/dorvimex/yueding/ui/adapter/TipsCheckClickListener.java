/*
 * Forwards a tap on a tip page's check button to the pager adapter's PageActionListener. It passes
 * the tip and the page position captured when the page was built, and reads the listener at click
 * time.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.JumpEntry;

class TipsCheckClickListener implements View.OnClickListener {
    final UnfinishTipsPagerAdapter adapter;
    final int position;
    final JumpEntry tip;

    TipsCheckClickListener(UnfinishTipsPagerAdapter unfinishTipsPagerAdapter, JumpEntry tipBean, int i) {
        this.adapter = unfinishTipsPagerAdapter;
        this.tip = tipBean;
        this.position = i;
    }

    @Override
    public void onClick(View arg0) {
        this.adapter.listener.onCheck(this.tip, this.position);
    }
}
