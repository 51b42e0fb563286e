/*
 * Feeds a paged strip of user avatars followed by one trailing "next page" cell. The constructor
 * and setItems copy the given profiles and then append a UserProfile built with 1 as the last
 * item. getView treats items whose view type is 1 as the next-page cell. Avatar cells load their
 * image through ImageLoader, tag the image with its position and pass taps to
 * GalleryItemClickListener, which forwards them to itemClickListener. ShowMoreClickListener
 * handles the next-page cell: it uses selectedPosition and PAGE_SIZE to pick the next page offset
 * and reports it through pageChangeListener.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter
{
    Context context;
    /**
     * 候选明星列表
     */
    ArrayList<UserProfile> items;

    private LayoutInflater inflater;

    /**
     * Read and advanced in steps of PAGE_SIZE by ShowMoreClickListener; it starts at -1 until a
     * caller sets it.
     */
    private int selectedPosition = -1;

    /**
     * Page length that ShowMoreClickListener uses to decide whether more pages exist.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Package-visible so GalleryItemClickListener can forward avatar taps to it.
     */
    ItemClickListener itemClickListener;

    /**
     * Package-visible so ShowMoreClickListener can report the chosen page offset.
     */
    PageChangeListener pageChangeListener;

    private ImageRequestQueue imageLoader = new ImageRequestQueue();

    // 0: avatar item, 1: trailing "next page" item
    private final int[] viewTypes = new int[]
    {
            0,
            1,
    };

    /**
     * Caches the three child views of one inflated cell so a recycled view skips findViewById.
     */
    class ViewHolder
    {
        private ImageView imageView;

        private ImageView pressImageView;

        private TextView textView;
    }

    public interface ItemClickListener
    {
        public void onItemClick(int position);
    }

    public interface PageChangeListener
    {
        public void onPageChange(int position);
    }

    public GalleryAdapter(Context context, ArrayList<UserProfile> datas)
    {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        items = new ArrayList<UserProfile>();
        // The caller's list is copied, so later changes to it do not reach the adapter; datas must
        // be non-null, because addAll rejects null.
        items.addAll(datas);
        // The trailing item goes last, so 10 profiles give getCount 11.
        addMoreItem();
    }

    private void addMoreItem()
    {
        if (items != null)
        {
            UserProfile moreItem = new UserProfile(1);
            items.add(moreItem);
        }
    }

    @Override
    public int getCount()
    {
        // The count includes the trailing next-page item.
        return (items == null || items.size() == 0) ? 0
                : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return (items == null || position < 0 || position >= getCount()) ? null
                : items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        // Two layouts, avatar and next-page; any type other than -1 returned by getItemViewType
        // must be below this count.
        return viewTypes.length;
    }

    @Override
    public int getItemViewType(int position)
    {
        if (items == null)
        {
            return -1;
        }
        UserProfile userProfile = items.get(position);

        // -1 equals AdapterView's ignore type, so a view returned for such an item is not
        // recycled.
        return userProfile == null ? -1 : userProfile.getViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final int type = getItemViewType(position);
        ViewHolder holder;
        // A new cell is inflated only when there is no view to reuse; the holder travels with it
        // as its tag.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.gallery_itemview,
                    null);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.gallery_item_img);
            holder.pressImageView = (ImageView) convertView
                    .findViewById(R.id.gallery_item_img_press);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.gallery_item_txt);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        switch (type)
        {
        case 0:
            final UserProfile item = (UserProfile) getItem(position);
            if (item != null)
            {
                loadImage(holder.imageView, item.getAvatarUrl());
            }

            // Only the first cell turns on its press overlay here.
            if (position == 0)
            {
                holder.pressImageView.setVisibility(View.VISIBLE);
            }

            // The tag carries the position to GalleryItemClickListener; a fresh listener is
            // attached on each bind.
            holder.imageView.setTag(position);
            holder.imageView.setOnClickListener(new GalleryItemClickListener(this));
            break;
        case 1:
            // The next-page cell hides the image and shows the text label in its place.
            holder.textView.setText(context.getString(R.string.change_next));
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setOnClickListener(new ShowMoreClickListener(this));
            break;
        }

        return convertView;
    }

    public void setItemClickListener(ItemClickListener clickListener)
    {
        this.itemClickListener = clickListener;
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener)
    {
        this.pageChangeListener = pageChangeListener;
    }

    private void loadImage(ImageView imageView, String userIcon)
    {
        // Responses go straight to GalleryImageListener; the container is queued so clear can
        // cancel it.
        ImageContainer imageContainer = ImageLoader.getInstance().load(userIcon,
                new GalleryImageListener(this, imageView), true,false);
        imageLoader.add(imageContainer);
    }

    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition()
    {
        return selectedPosition;
    }


    /**
     * Replaces the contents and re-adds the trailing item before refreshing; list must be
     * non-null.
     */
    public void setItems(List<UserProfile> list)
    {
        if (items == null)
        {
            items = new ArrayList<UserProfile>();
        }
        items.clear();
        items.addAll(list);
        addMoreItem();
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, and the trailing item is removed too, so getCount
     * becomes 0.
     */
    public void clear()
    {
        if(imageLoader!= null)
        {
            imageLoader.cancelAll();
        }

        if (items != null)
        {
            items.clear();
        }
    }
}
