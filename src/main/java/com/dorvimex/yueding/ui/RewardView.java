/*
 * Panel offering four fixed reward amounts. The options are built in code, each is inflated by
 * RewardAdapter straight into a LinearLayout, and a tap goes through RewardItemClickListener to
 * the RewardListener the host sets.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.model2.RewardLimit;
import com.dorvimex.yueding.ui.adapter.RewardAdapter;

import java.util.ArrayList;
import java.util.List;

public class RewardView extends RelativeLayout implements View.OnClickListener {

    /**
     * Package-private so RewardItemClickListener can read it; it is null until setRewardListener
     * is called.
     */
    RewardListener rewardListener;

    private Context context;

    private LayoutInflater inflater;

    private View rootView;

    private LinearLayout rewardContainer;

    /**
     * Package-private so RewardItemClickListener can look up the tapped reward.
     */
    RewardAdapter rewardAdapter;

    private RewardAdapter.OnRewardSelectedListener rewardAdapterListener = new RewardItemClickListener(this);

    public interface RewardListener {

        public void onRewardSelected(RewardLimit rewardLimit);

        public void onCancel();
    }

    public RewardView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        initView();
    }

    private void initView() {
        rootView = inflater.inflate(R.layout.chat_operate_reward_view, this);
        rewardContainer = (LinearLayout) rootView.findViewById(R.id.chat_reward_linearlayout);

        fillRewards();

    }

    /**
     * Builds amounts 10, 50, 100 and 500 in ascending order, each created the same way. The
     * drawable id for each option's picture is stored through setCount, so count here holds a
     * resource id, not a quantity.
     */
    private List<RewardLimit> buildRewards() {
        List<RewardLimit> rewards=new ArrayList<>();
        RewardLimit rewardFirst=new RewardLimit();
        rewardFirst.setAmount(10);
        rewardFirst.setCount(R.drawable.reward_ten);
        rewards.add(rewardFirst);
        RewardLimit rewardSecond=new RewardLimit();
        rewardSecond.setAmount(50);
        rewardSecond.setCount(R.drawable.reward_fifty);
        rewards.add(rewardSecond);
        RewardLimit rewardThird=new RewardLimit();
        rewardThird.setAmount(100);
        rewardThird.setCount(R.drawable.reward_thundred);
        rewards.add(rewardThird);
        RewardLimit rewardFourth=new RewardLimit();
        rewardFourth.setAmount(500);
        rewardFourth.setCount(R.drawable.reward_five_thundred);
        rewards.add(rewardFourth);
        return rewards;
    }

    /**
     * Inflates every row once during construction and adds it directly to rewardContainer, so the
     * set of rows does not change afterwards.
     */
    private void fillRewards() {
        List<RewardLimit> rewards = buildRewards();
        rewardAdapter = new RewardAdapter(context, rewards);
        rewardAdapter.setOnRewardSelectedListener(rewardAdapterListener);
        int itemCount = rewardAdapter.getCount();
        for (int i = 0; i < itemCount; i++) {
            View View = rewardAdapter.getView(i, null, rewardContainer);
            rewardContainer.addView(View);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Until this is called, taps are ignored, because RewardItemClickListener checks for a null
     * listener.
     */
    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }
}
