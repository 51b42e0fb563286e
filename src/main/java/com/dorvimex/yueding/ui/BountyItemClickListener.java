/*
 * Responds to a tap on a preset recharge amount. The "other amount" row opens the manual input
 * dialog, and any other row copies its label text into the money field. In both cases the amount
 * list is toggled afterwards.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.itemview.BountyMoneyItemView;

class BountyItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final RechargeEditView view;

    BountyItemClickListener(RechargeEditView rechargeeditview) {
        view = rechargeeditview;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view1, int i, long l) {
        // Assumes every row view is a BountyMoneyItemView; the cast fails otherwise.
        String s = ((BountyMoneyItemView)view1).valueText.getText().toString();
        if (s != null && s.equals(view.context.getString(R.string.other_money))) {
            view.showInputDialog();
        } else {
            view.moneyText.setText(s);
        }
        view.toggleMoneyList(true);
    }
}
