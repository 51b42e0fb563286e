/*
 * Forwards a tap on a tip page's close button to the pager adapter's PageActionListener.onClose.
 * It passes the tip and the position captured when the page was built, and reads the listener at
 * click time.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

import com.dorvimex.yueding.bean2.JumpEntry;

class TipsCloseClickListener implements View.OnClickListener {
    final UnfinishTipsPagerAdapter adapter;
    final int position;
    final JumpEntry tip;

    TipsCloseClickListener(UnfinishTipsPagerAdapter unfinishTipsPagerAdapter, JumpEntry tipBean, int i) {
        this.adapter = unfinishTipsPagerAdapter;
        this.tip = tipBean;
        this.position = i;
    }

    @Override
    public void onClick(View arg0) {
        this.adapter.listener.onClose(this.tip, this.position);
    }
}
