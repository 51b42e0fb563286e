/*
 * Feeds gift categories to a list, one ClothesCategoryItemView per row showing the picture, name
 * and fee. Rows are reused from convertView. Each picture load's container goes into a request
 * queue so release() can cancel the loads. ClothesCategoryClickListener writes selectedPosition
 * when a row's image is tapped, and getView shows the select label only on that row.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.GiftInfo;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.ClothesCategoryItemView;

import java.util.ArrayList;
import java.util.List;

public class ClothesCategoryAdapter extends BaseAdapter {

    private List<GiftInfo> categories;

    Context context;

    OnCategoryClickListener listener;

    private ImageRequestQueue requestQueue = new ImageRequestQueue();

    /**
     * The row whose select label is visible; it starts at the first row and is not checked against
     * the list size.
     */
    int selectedPosition = 0;

    /**
     * When false, getView attaches no tag or click listener to the image, so tapping cannot change
     * the selection.
     */
    private boolean clickable = true;

    public ClothesCategoryAdapter(Context context, List<GiftInfo> categories, boolean clickable) {
        this.context = context;
        this.categories = categories;
        this.clickable = clickable;
    }

    /**
     * Stores the caller's list reference without copying it, then redraws; selectedPosition is
     * left as it is.
     */
    public void setCategories(ArrayList<GiftInfo> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public List<GiftInfo> getCategories() {
        return categories;
    }

    @Override
    public int getCount() {
        if (categories == null) return 0;
        else return categories.size();
    }

    @Override
    public Object getItem(int position) {
        // Missing data or an out-of-range position yields null, which getView treats as a row with
        // no content.
        if (categories == null) return null;
        else if (position < 0 || position >= getCount()) return null;
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClothesCategoryItemView itemView = null;
        if (convertView == null) {
            itemView = new ClothesCategoryItemView(context, null);

        } else {
            itemView = (ClothesCategoryItemView) convertView;
        }
        // Only the row at selectedPosition shows its label.
        if (position == selectedPosition) {
            itemView.selectLabel.setVisibility(View.VISIBLE);
        } else {
            itemView.selectLabel.setVisibility(View.GONE);
        }

        GiftInfo gift = (GiftInfo) getItem(position);
        if (gift != null) {
            loadCategoryImage(itemView.imageView, gift.getSmallPicUrl());
            itemView.titleText.setText(gift.getName());
            itemView.feeText.setText(gift.getFee() + context.getString(R.string.gold_coin));
        }

        if (clickable) {
            // The click listener reads the row index from this tag.
            itemView.imageView.setTag(position);
            itemView.imageView.setOnClickListener(new ClothesCategoryClickListener(this, itemView));
        }

        return itemView;
    }

    private void loadCategoryImage(ImageView img, String url) {
        img.setTag(url);

        ImageContainer container = ImageLoader.getInstance().load(url,
                new CategoryImageLoadCallback(this, img), true, false);

        // Keeping the container lets release() cancel this load.
        requestQueue.add(container);
    }

    /**
     * Cancels every image load that getView queued; the list and the selection are left unchanged.
     */
    public void release() {
        if (requestQueue != null) requestQueue.cancelAll();
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    private class ClothesCategoryViewHolder {
        View itemView;
        ImageView image;
        TextView name;
        ImageView selectedIcon;
    }

    /**
     * Receives the index of a tapped row. When clickable is true it must be set before any tap,
     * because the click listener calls it without a null check.
     */
    public interface OnCategoryClickListener {
        void onCategorySelected(int position);
    }

}
