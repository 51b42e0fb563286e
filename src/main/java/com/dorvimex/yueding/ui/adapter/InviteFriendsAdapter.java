/*
 * Shows invited users and their coin rewards, inflating invite_friends_list_item for each row and
 * filling its nickname and reward text views. The list passed to the constructor is kept as is,
 * not copied, so addUsers and setUsers also change the caller's list. Neither method calls
 * notifyDataSetChanged.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.RewardItem;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * Never null after construction, because a null argument is replaced by an empty list.
     */
    List<RewardItem> users;

    /**
     * Overwritten on every getView call, so these fields refer to the last row inflated.
     */
    TextView nicknameView;

    TextView rewardView;

    public InviteFriendsAdapter(Context context) {
        this(context, null);
    }

    public InviteFriendsAdapter(Context context, List<RewardItem> users) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (users != null) {
            this.users = users;
        } else {
            this.users = new ArrayList<RewardItem>();
        }
    }

    public void addUsers(List<RewardItem> users) {
        if (this.users == null) {
            this.users = new ArrayList<RewardItem>();
        }
        if (users != null) {
            this.users.addAll(users);
        }
    }

    public void setUsers(List<RewardItem> users) {
        if (this.users == null) {
            this.users = new ArrayList<RewardItem>();
        }
        this.users.clear();
        if (users != null) {
            this.users.addAll(users);
        }
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return (users != null && position >= 0 && position < getCount()) ? users.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a new row on every call; convertView is not reused.
        View view = inflater.inflate(R.layout.invite_friends_list_item, null);
        nicknameView = (TextView) view.findViewById(R.id.invite_friedns_listview_item_nickname);
        rewardView = (TextView) view.findViewById(R.id.invite_friedns_listview_item_reward);

        // An entry must exist at this position, since getItem returns null outside 0 to
        // getCount()-1.
        RewardItem rewardItem = (RewardItem) getItem(position);
        nicknameView.setText(rewardItem.getUserName());
        rewardView.setText(rewardItem.getCoin() + "");

        return view;
    }

    public void release() {}
}
