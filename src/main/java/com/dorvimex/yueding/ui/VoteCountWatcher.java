/*
 * Updates the vote dialog's tip with the coin cost while the vote count is typed.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.callback.SimpleTextWatcher;

class VoteCountWatcher extends SimpleTextWatcher {
    /**
     * Coins per vote, fixed when the watcher is created.
     */
    final int coinPrice;
    final CompetitionDetailView outer;

    VoteCountWatcher(CompetitionDetailView competitionDetailView, int i) {
        this.outer = competitionDetailView;
        this.coinPrice = i;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Blank input is echoed with the unit instead of being parsed.
        if (s.toString().trim().isEmpty()) {
            outer.voteListener.setTips(true, s + outer.context.getString(R.string.gold_coin));
            return;
        }
        // Cost is count times price, e.g. 3 votes at 10 coins shows 30 followed by the gold-coin
        // unit string.
        outer.voteListener.setTips(true, (Integer.parseInt(s.toString()) * coinPrice) + outer.context.getString(R.string.gold_coin));
    }
}
