/*
 * Lists users ranked by income in InComeRankItemView rows. Each row shows income, name, an avatar,
 * and a medal image for the top three or a number below that. The adapter keeps its own copy of
 * the users, and setItems and addItems change it without calling notifyDataSetChanged, so the
 * caller must trigger the redraw. Avatar loads are tagged with their URL, resolved by
 * AvatarLoadListener2 with default_photo as the fallback, and tracked for cancelRequests.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.InComeRankItemView;

import java.util.ArrayList;
import java.util.List;

public class InComeRankAdapter extends BaseAdapter {

    private Context context;
    private List<UserProfile> items;
    private ImageRequestQueue requestTracker = new ImageRequestQueue();

    public InComeRankAdapter(Context context, List<UserProfile> items) {
        this.context = context;
        // Goes through setItems, so construction follows the same copy rules, and a null list
        // gives an empty adapter.
        setItems(items);
    }

    public void setItems(List<UserProfile> items) {
        if (this.items != null) {
            this.items.clear();
        } else {
            this.items = new ArrayList<>();
        }
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void addItems(List<UserProfile> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return (items != null && position >= 0 && position < getCount()) ? items.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        InComeRankItemView view = (InComeRankItemView) (convertView == null ? new InComeRankItemView(
                context) : convertView);

        // Reads the list directly, so position must lie between 0 and getCount()-1. A null entry
        // leaves the recycled row's earlier content unchanged.
        UserProfile item = items.get(position);

        if (item != null) {
            view.coin.setText(item.getIncome() + "");
            view.name.setText(item.getName());

            // Each branch sets the visibility of both views, because a recycled row may have shown
            // the other form. Position 3 onward shows its 1-based number, such as "4".
            if (position == 0) {
                view.sequenceImg.setVisibility(View.VISIBLE);
                view.sequence.setVisibility(View.GONE);
                view.sequenceImg.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.actor_rank_one));
            } else if (position == 1) {
                view.sequenceImg.setVisibility(View.VISIBLE);
                view.sequence.setVisibility(View.GONE);
                view.sequenceImg.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.actor_rank_two));
            } else if (position == 2) {
                view.sequenceImg.setVisibility(View.VISIBLE);
                view.sequence.setVisibility(View.GONE);
                view.sequenceImg.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.actor_rank_three));
            } else {
                view.sequence.setText(position + 1 + "");
                view.sequence.setVisibility(View.VISIBLE);
                view.sequenceImg.setVisibility(View.GONE);
            }

            loadAvatar(view.photo, item.getAvatarUrl(), R.drawable.default_photo);
        }

        return view;
    }

    private void loadAvatar(final ImageView view, String url, final int defaultResId) {
        // Setting the tag before loading lets AvatarLoadListener2 drop a response for the URL this
        // row held before it was recycled.
        view.setTag(url);
        final ImageContainer container = ImageLoader.getInstance().load(url,
                new AvatarLoadListener2(this, view, defaultResId), true, false);
        // Keeps the container so cancelRequests can cancel it later.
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
