/*
 * Feeds a ranked competition list to a ListView, one EnteringCompetitionStarItemView per entry.
 * Entries sit in the adapter's own list: setItems replaces them, addItems merges them by user id,
 * and both trigger a redraw. getView writes the rank badge, the name, the avatar, and either a
 * reward line or a vote count, depending on displayMode. Avatar loads go through the shared
 * ImageLoader and are checked against the view tag by CompetitionAvatarListener. They are tracked
 * so cancelRequests can stop them. Row clicks reach the listener from setOnItemClickListener
 * through ItemClickListener.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.EnteringCompetitionStarItemView;

import java.util.ArrayList;
import java.util.List;

public class CompetitionListAdapter2 extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<RankInfo> items;
    /**
     * Collects every avatar request this adapter starts, so cancelRequests can cancel them
     * together.
     */
    private ImageRequestQueue requestTracker = new ImageRequestQueue();
    // 1 shows the reward text, any other value shows the plain vote count
    private int displayMode = 2;

    public CompetitionListAdapter2(Context context, List<RankInfo> items) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Copies into a new list, so later changes to the caller's list do not alter the rows.
        this.items = new ArrayList<RankInfo>();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    public void setItems(List<RankInfo> items) {
        if (this.items == null) {
            this.items = new ArrayList<RankInfo>();
        }
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<RankInfo> items) {
        if (this.items == null) {
            this.items = new ArrayList<RankInfo>();
        }
        if (items != null && items.size() > 0) {
            // For each incoming entry, scans the current list for one with the same user id and
            // appends the entry only when none is found. Entries appended earlier in the same call
            // are scanned too, so an id repeated within one batch is added once. An entry with no
            // user info on either side never matches, so such an incoming entry is always
            // appended.
            for (int j = 0; j < items.size(); j++) {
                int i = 0;
                for (; i < this.items.size(); i++) {
                    if (items.get(j) == null || items.get(j).getUserInfo() == null
                            || this.items.get(i) == null || this.items.get(i).getUserInfo() == null) {
                        continue;
                    }
                    if (items.get(j).getUserInfo().getUserId() == this.items.get(i).getUserInfo()
                            .getUserId()) {
                        break;
                    }
                }
                if (i >= this.items.size()) {
                    this.items.add(items.get(j));
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<RankInfo> getItems() {
        return this.items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return (getCount() == 0 || position < 0 || position > getCount()) ? null : items
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        return (position < 0 || position > getCount()) ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EnteringCompetitionStarItemView itemView = (EnteringCompetitionStarItemView) (convertView == null ? new EnteringCompetitionStarItemView(
                context) : convertView);

        // The first three positions show a medal background with no text; later positions show
        // their 1-based rank, so position 3 shows "4".
        if (position == 0) {
            itemView.rank.setText("");
            itemView.rank.setBackgroundResource(R.drawable.actor_rank_one);
        } else if (position == 1) {
            itemView.rank.setText("");
            itemView.rank.setBackgroundResource(R.drawable.actor_rank_two);
        } else if (position == 2) {
            itemView.rank.setText("");
            itemView.rank.setBackgroundResource(R.drawable.actor_rank_three);
        } else {
            itemView.rank.setText((position + 1) + "");
            itemView.rank.setBackgroundResource(R.drawable.top_list_rank);
        }

        RankInfo rank = (RankInfo) getItem(position);

        if (rank != null) {

            rank.getVideoInfo();
            UserProfile user = rank.getJoinUserInfo();
            if (user != null) {
                itemView.name.setText(user.getName());
                loadAvatar(itemView.img, user.getAvatarUrl(), R.drawable.default_photo);
            }

            // Reward text is used only in mode 1 with a positive fee; the template's "count" and
            // "reward" placeholders are replaced.
            if (displayMode == 1 && rank.getRewardFee() > 0) {
                String voteInfo = context
                        .getString(R.string.competition_left_list_iten_vote_content);
                voteInfo = voteInfo.replaceAll("count", rank.getVoteCount() + "");
                // The fee is divided by 100: 250 gives "2" with the remainder dropped. A result
                // under 1 is floored to one decimal, so 45 gives 0.4, and any result at or below
                // 0.1 (fees up to 10) is shown as "0.1".
                if (rank.getRewardFee() / 100 >= 1) {
                    voteInfo = voteInfo.replaceAll("reward", rank.getRewardFee() / 100 + "");
                } else {
                    double money = (double) rank.getRewardFee() / 100;
                    money = Math.floor(money * 10) / 10;
                    voteInfo = voteInfo
                            .replaceAll("reward", (money <= 0.1 ? "0.1" : money) + "");
                }
                itemView.vote.setText(voteInfo);
            } else {
                itemView.vote.setText(rank.getVoteCount() + "票");
            }
        }

        // A new listener is bound on each getView, so a recycled row reports its current position.
        itemView.setOnClickListener(new ItemClickListener(this, position));

        return itemView;
    }

    OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void loadAvatar(final ImageView view, String url, final int defaultResId) {
        // The tag records the URL this view now waits for; CompetitionAvatarListener drops
        // responses for any other URL.
        view.setTag(url);
        final ImageContainer container = ImageLoader.getInstance().load(url,
                new CompetitionAvatarListener(this, view, defaultResId), true, true);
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

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
