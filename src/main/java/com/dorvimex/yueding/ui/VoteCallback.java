/*
 * Applies the result of a vote request to the detail view. On status 1 it charges the local
 * wallet, shows the server's vote message, sets the vote state to 2 and writes the returned rank,
 * counts and guard data into the current video's entry; status -2 goes to the error handler and
 * any other status shows the network tip.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.VoteResponse;
import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;

class VoteCallback extends DataLoader.SimpleListener<VoteResponse> {
    /**
     * Coins spent on this vote, subtracted from the balance and added to the devote total.
     */
    final int voteAmount;
    final CompetitionDetailView outer;

    VoteCallback(CompetitionDetailView competitionDetailView, int i) {
        this.outer = competitionDetailView;
        this.voteAmount = i;
    }

    @Override
    public void onError(VolleyError error, String tag) {
        AppUtils.showToast(outer.context, outer.context.getString(R.string.check_cur_net_tips), 0);
    }

    @Override
    public void onSuccess(VoteResponse result, String tag) {
        if (result.getResult().getStatus() == 1) {
            // New values come from currentUser, e.g. amount 50 and voteAmount 10 store 40, devote
            // 5 becomes 15; skipped when the main model or user is missing.
            if (!(MainApp.getInstance().getMainModel() == null || outer.currentUser == null)) {
                MainApp.getInstance().getMainModel().updateAmount(outer.currentUser.getAmount() - voteAmount);
                MainApp.getInstance().getMainModel().updateDevote(outer.currentUser.getDevote() + voteAmount);
            }
            AppUtils.showToast(outer.context, result.getUserVoteStr(), 0);
            outer.voteState = 2;
            // Server figures replace the local ones instead of being added to them.
            int voteCount = result.getVoteCount();
            int rank = result.getVoteRank();
            int totalVoteCount = result.getUserAllVoteCount();
            int guardVoteCount = result.getGuardVoteCount();
            ((RankInfo) outer.matchVideos.get(outer.currentIndex)).setRankNum(rank);
            ((RankInfo) outer.matchVideos.get(outer.currentIndex)).setVoteCount(voteCount);
            ((RankInfo) outer.matchVideos.get(outer.currentIndex)).setUserToVideoCount(totalVoteCount);
            ((RankInfo) outer.matchVideos.get(outer.currentIndex)).setGuardUserInfo(result.getGuardUserInfo());
            ((RankInfo) outer.matchVideos.get(outer.currentIndex)).setGuardVoteCount(guardVoteCount);
            // The view's copy of the user's total is kept in step with the entry before
            // refreshVoteItem redraws.
            outer.userVoteCount = totalVoteCount;
            outer.refreshVoteItem();
        } else if (result.getResult().getStatus() == -2) {
            AppUtils.handleErrorCodeWithMessage(outer.context, result.getResult().getErrorCode(), result.getResult());
        } else {
            AppUtils.showToast(outer.context, outer.context.getString(R.string.check_cur_net_tips), 0);
        }
    }
}
