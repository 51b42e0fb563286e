/*
 * Receives the fee picked in the fee list dialog and stores it on the creation view. It then fills
 * the fee, time and ticket labels and closes the dialog.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CreateCompetitionFeeCallback implements DialogHelper.FeeListDialogPaySetListener {
    final CreateCompetitionView view;

    CreateCompetitionFeeCallback(CreateCompetitionView view) {
        this.view = view;
    }

    @Override
    public void onItemSelected(int fee, String text, int ticketCount) {
        view.fee = fee;
        // The literal placeholders "fee" and "money" in the string are replaced, and money is fee
        // / 100 by integer division, so a fee of 250 shows 250 and 2.
        String feeText = view.context
                .getString(R.string.campaign_view_create_competition_fee)
                .replaceAll("fee", "" + fee)
                .replaceAll("money", "" + (fee / 100));
        view.feeText.setText(feeText);
        view.timeText.setText(text);
        view.ticketText.setText(view.context.getString(R.string.campaign_view_privilege_count) + ticketCount);
        view.feeListDialog.dismiss();
    }
}
