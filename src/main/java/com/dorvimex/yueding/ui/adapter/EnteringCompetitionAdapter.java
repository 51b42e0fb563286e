/*
 * Shows competition entries as disabled EnteringCompetitionStarItemView rows. Each row gets an
 * inset divider, an avatar, the entrant's name and a vote-count line, and the rank field is
 * restyled to hold a reward amount at the right edge. Entries live in the adapter's own list:
 * setItems replaces them, addItems appends, both redraw, and both ignore null. Avatar requests are
 * tagged with their URL, resolved by AvatarTagListener, and tracked so cancelRequests can stop
 * them.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.EnteringCompetitionStarItemView;
import com.dorvimex.yueding.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class EnteringCompetitionAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<RankInfo> items;
    private ImageRequestQueue requestTracker = new ImageRequestQueue();

    public EnteringCompetitionAdapter(Context context, List<RankInfo> items) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (this.items == null) {
            this.items = new ArrayList<RankInfo>();
        }
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * A null argument leaves the current entries in place and skips the redraw.
     */
    public void setItems(List<RankInfo> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<RankInfo>();
            } else {
                this.items.clear();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without checking for duplicates, unlike CompetitionListAdapter2.addItems.
     */
    public void addItems(List<RankInfo> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<RankInfo>();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return (getCount() == 0 || position < 0 || position >= items.size()) ? null : items
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        return (getCount() == 0 || position < 0 || position >= items.size()) ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EnteringCompetitionStarItemView itemView = (EnteringCompetitionStarItemView) (convertView == null ? new EnteringCompetitionStarItemView(
                context) : convertView);

        // Requires a non-null entry with join user info at this position. The styling steps below
        // run on every call, so a recycled view always ends up with the same look.
        RankInfo rank = (RankInfo) getItem(position);

        itemView.setEnabled(false);

        itemView.divider.setBackgroundResource(R.drawable.default_divider_drawable);
        RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) itemView.divider
                .getLayoutParams();
        // Insets the divider 12 dp from both sides, converted to pixels by ScreenUtils.dpToPx.
        lp.leftMargin = ScreenUtils.dpToPx(12f);
        lp.rightMargin = ScreenUtils.dpToPx(12f);
        itemView.divider.setLayoutParams(lp);

        itemView.img.setRoundMode(0);
        loadAvatar(itemView.img, rank.getJoinUserInfo().getAvatarUrl());

        itemView.name.setTextColor(Color.parseColor("#323232"));
        itemView.name.setText(rank.getJoinUserInfo().getName());

        String voteInfo = context.getString(R.string.campaign_view_competition_votecount);
        voteInfo = voteInfo.replaceAll("votecount", rank.getVoteCount() + "");
        itemView.vote.setText(voteInfo);
        itemView.vote.setTextColor(Color.parseColor("#979797"));

        itemView.rank.setTextColor(Color.parseColor("#e53a21"));
        // The rank field gets fresh layout params: pinned to the right edge, vertically centred,
        // with a 14 dp right margin, so it shows the reward instead of a position.
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.rightMargin = ScreenUtils.dpToPx(14f);
        itemView.rank.setLayoutParams(lp);
        itemView.rank.setGravity(Gravity.CENTER_VERTICAL);
        itemView.rank.setBackgroundResource(R.drawable.transparent_bg);

        // The template is the placeholder "reward" followed by the unit string from resources.
        String rewardInfo = "reward" + context.getString(R.string.rmb_unit);
        // Fees above 100 are divided by 100 as whole numbers, so 350 gives "3". Fees from 1 to 100
        // are floored to one decimal, so 57 gives 0.5 and 100 gives 1.0, while fees under 20 show
        // "0.1".
        if (rank.getRewardFee() > 100) {
            rewardInfo = rewardInfo.replaceAll("reward", (rank.getRewardFee() / 100) + "");
        } else if (rank.getRewardFee() > 0) {

            double money = (double) rank.getRewardFee() / 100;
            money = Math.floor(money * 10) / 10;

            rewardInfo = rewardInfo.replaceAll("reward",
                    (rank.getRewardFee() < 20 ? "0.1" : money) + "");
        } else if (rank.getRewardFee() <= 0) {
            // For a zero or negative fee, the placeholder is removed through this literal pattern.
            rewardInfo = rewardInfo.replaceAll("reward元", "");
        }
        itemView.rank.setText(rewardInfo);

        return itemView;
    }

    private void loadAvatar(final ImageView view, String url) {
        // The tag holds the URL that AvatarTagListener checks, so a stale response on a recycled
        // row falls back to the default background.
        view.setTag(url);
        final ImageContainer container = ImageLoader.getInstance().load(url,
                new AvatarTagListener(this, view), true, false);
        requestTracker.add(container);
    }

    /**
     * 取消所有正在执行中的网络请求.
     */
    public void cancelRequests() {
        if (requestTracker != null) {
            requestTracker.cancelAll();
        }
    }
}
