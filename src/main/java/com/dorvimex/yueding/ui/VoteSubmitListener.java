/*
 * Checks and submits a vote from the vote dialog's slide button: a positive count either opens the
 * confirm dialog when coins are short or sends the vote request and closes the vote dialog; any
 * other input shows the count-error toast.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.CustomButton;

class VoteSubmitListener implements CustomButton.CustomButtonListener {
    /**
     * Coins per vote; the request's cost is the count times this.
     */
    final int unitPrice;
    final CompetitionDetailView outer;

    VoteSubmitListener(CompetitionDetailView competitionDetailView, int i) {
        this.outer = competitionDetailView;
        this.unitPrice = i;
    }

    @Override
    public void onTextsChanged(String first, String second, String third) {
    }

    @Override
    public void onSlide(float delta) {
    }

    @Override
    public void onSubmit(String input) {
        if (!"".equals(input.trim()) && Integer.parseInt(input) > 0) {
            // Not enough gold coins for the requested votes: offer the confirm dialog instead
            if (MainApp.getInstance().getMainModel() != null && ((outer.currentUser != null && outer.currentUser.getAmount() <= 0) || (outer.currentUser != null && outer.currentUser.getAmount() < Integer.parseInt(input) * unitPrice))) {
                // Short means a balance of 0 or less, or below count times price, e.g. 25 coins
                // for 3 votes at 10 each; with no main model or user the check is skipped.
                outer.showConfirmDialog();
                return;
            }
            outer.adjustInputMode();
            // The cost argument is computed again from the same input, e.g. 3 votes at 10 each
            // sends 30.
            outer.requestVote(outer.competitionInfo.getId(), Integer.parseInt(input), outer.voteTarget.getUserId(), Integer.parseInt(input) * unitPrice);
            DialogHelper.dismissSafely(outer.context, outer.voteDialog);
            return;
        }
        AppUtils.showToast(outer.context, outer.context.getString(R.string.competition_vote_count_error_tips), 0);
    }
}
