/*
 * Backs an AdapterView list of user profiles. getView builds or reuses a DiscoverUserListItemView,
 * fills in the name, login time, order counts and age, and starts an avatar load.
 * DiscoverImageCallback applies the result only while the image view's URL tag still matches.
 * Every load container goes into one ImageRequestQueue, so cancelLoads can stop all pending loads
 * together. Tapping the row opens ChatActivity and tapping the avatar opens UserHomepageActivity,
 * and both pass the profile as an extra.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.DiscoverUserListItemView;
import com.dorvimex.yueding.ui.activity.ChatActivity;
import com.dorvimex.yueding.ui.activity.UserHomepageActivity;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现界面适配器-用户
 */
public class DiscoverUserAdapter extends BaseAdapter {
    /**
     * Kept by reference, so a non-null list given to the constructor is the list that addItems and
     * setItems change. It may be null until one of them creates an ArrayList.
     */
    private List<UserProfile> items;
    private Context context;

    private ImageRequestQueue imageLoader = new ImageRequestQueue();

    public DiscoverUserAdapter(Context context, List<UserProfile> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Appends without calling notifyDataSetChanged. A null argument adds nothing, but a null
     * backing list is still replaced by an empty one.
     */
    public void addItems(List<UserProfile> items){
        if(this.items == null){
            this.items = new ArrayList<>();
        }
        if(items != null){
            this.items.addAll(items);
        }
    }

    /**
     * Replaces the contents in place and sends no change notification. A null argument leaves the
     * current items as they are rather than clearing them.
     */
    public void setItems(List<UserProfile> items){
        if(this.items == null){
            this.items = new ArrayList<>();
        }
        if(items != null){
            this.items.clear();
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items != null && i >= 0 && i < getCount() ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The row's own tag stays null here, because the URL tag that image responses are checked
        // against is set on the inner imageView in loadImage.
        if(view == null){
            view = new DiscoverUserListItemView(context);
            view.setTag(null);
        }

        DiscoverUserListItemView itemView = (DiscoverUserListItemView) view;
        UserProfile dataItem = (UserProfile) getItem(i);

        // If the position has no profile, a recycled row keeps whatever its previous binding left
        // in it.
        if(dataItem != null){
            itemView.setName(dataItem.getName());
            itemView.setTime(dataItem.getLastLoginTime());
            itemView.setOrderInfo(dataItem.getUserBookNum(), dataItem.getGiveReward());
            itemView.setAge(dataItem.getAge(), dataItem.getSex());

            //图片加载
            loadImage(itemView.imageView, dataItem.getAvatarUrl(), R.drawable.default_photo);

            // onClick picks the action from the clicked view's id, so one listener class serves
            // both the row and the avatar. A view with any other id does nothing.
            itemView.setImageClickListener(new ItemClickListener(dataItem));
            itemView.setItemClickListener(new ItemClickListener(dataItem));
        }

        return view;
    }

    public void cancelLoads() {
        if (imageLoader != null) {
            imageLoader.cancelAll();
        }
    }

    /**
     * The tag is set before the load starts, so a late response for an earlier URL is compared
     * against the new URL and dropped.
     */
    private void loadImage(ImageView imageView, String url, int imgId) {
        imageView.setTag(url);
        ImageContainer ic = ImageLoader.getInstance().load(url, new DiscoverImageCallback(this, imageView, imgId), true, true);
        imageLoader.add(ic);
    }

    private class ItemClickListener implements View.OnClickListener{
        private UserProfile item;

        public ItemClickListener(UserProfile item){
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            switch (view.getId()){
                case R.id.discover_user_item_view:
                    intent.setClass(context, ChatActivity.class);
                    intent.putExtra("star_data_key", item);
                    context.startActivity(intent);
                    if(context instanceof Activity){
                        AppUtils.overridePendingTransitionByType((Activity)context, 2);
                    }
                    break;
                case R.id.discover_user_item_img:
                    intent.setClass(context, UserHomepageActivity.class);
                    intent.putExtra("user_data", item);
                    context.startActivity(intent);
                    if(context instanceof Activity){
                        AppUtils.overridePendingTransitionByType((Activity)context, 2);
                    }
                    break;
            }

        }
    }
}
