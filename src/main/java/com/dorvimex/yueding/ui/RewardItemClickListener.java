/*
 * Turns a tap on a reward row into a RewardListener callback carrying the RewardLimit at that
 * position.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.model2.RewardLimit;
import com.dorvimex.yueding.ui.adapter.RewardAdapter;

class RewardItemClickListener implements RewardAdapter.OnRewardSelectedListener {
    final RewardView rewardView;

    RewardItemClickListener(RewardView rewardView) {
        this.rewardView = rewardView;
    }

    @Override
    public void onRewardSelected(int position) {
        // position must index the adapter's rewards. A null list, a null entry or no listener
        // means the tap is dropped.
        if (rewardView.rewardAdapter.getRewards() != null
                && rewardView.rewardAdapter.getRewards().get(position) != null) {
            RewardLimit reward = (RewardLimit) rewardView.rewardAdapter
                    .getRewards().get(position);
            if (null != rewardView.rewardListener) {
                rewardView.rewardListener.onRewardSelected(reward);
            }
        }
    }
}
