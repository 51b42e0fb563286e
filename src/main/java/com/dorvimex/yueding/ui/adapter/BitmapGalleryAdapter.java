/*
 * Feeds a horizontal gallery of in-memory bitmaps and shows at most the first 30 of them, each in
 * a reused DefaultHorItemView cell. addBitmaps grows the list without refreshing the view.
 * setBitmaps and appendBitmaps add items and then call notifyDataSetChanged. getView marks the
 * cell at selectedPosition with its select label and stores the cell's position as the image's
 * tag. BitmapItemClickListener reads that tag back on a tap, writes selectedPosition and calls the
 * registered ItemSelectListener.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.DefaultHorItemView;

import java.util.ArrayList;
import java.util.List;

public class BitmapGalleryAdapter extends BaseAdapter
{
    private Context context;

    /**
     * Stays null until a non-null list is added; getCount and getItem treat null as an empty
     * gallery.
     */
    private ArrayList<Bitmap> bitmaps;

    /**
     * Collects the containers of started image requests so release can cancel them all together.
     */
    private ImageRequestQueue imageLoader = new ImageRequestQueue();

    /**
     * Package-visible so BitmapItemClickListener can call it; it is set through
     * setItemSelectListener.
     */
    ItemSelectListener itemSelectListener;

    public interface ItemSelectListener
    {
        public void onItemSelected(int position);
    }

    /**
     * Index of the cell that shows the select label; BitmapItemClickListener writes it, and it
     * starts at the first cell.
     */
    int selectedPosition = 0;

    /**
     * Appends without notifying the view, which suits the constructor and setBitmaps, since
     * setBitmaps notifies itself; a null list is ignored and duplicate bitmaps are kept.
     */
    public void addBitmaps(List<Bitmap> bitmapList)
    {
        if (bitmapList != null)
        {
            if (bitmaps != null)
            {
                bitmaps.addAll(bitmapList);
            }
            else
            {
                bitmaps = new ArrayList<Bitmap>();
                bitmaps.addAll(bitmapList);
            }
        }
    }

    /**
     * Clears the current list and then adds the new one; passing null leaves the gallery empty but
     * still refreshes it.
     */
    public void setBitmaps(ArrayList<Bitmap> bitmaps)
    {
        if (this.bitmaps != null)
        {
            this.bitmaps.clear();
        }
        addBitmaps(bitmaps);
        notifyDataSetChanged();
    }
    
    /**
     * Same as addBitmaps plus a refresh; a null list changes nothing and triggers no refresh.
     */
    public void appendBitmaps(List<Bitmap> bitmapList)
    {
        if (bitmapList != null)
        {
            if (bitmaps != null)
            {
                bitmaps.addAll(bitmapList);
                notifyDataSetChanged();
            }
            else
            {
                bitmaps = new ArrayList<Bitmap>();
                bitmaps.addAll(bitmapList);
                notifyDataSetChanged();
            }
        }
    }

    public BitmapGalleryAdapter(Context context, List<Bitmap> bitmaps)
    {
        this.context = context;
        addBitmaps(bitmaps);
    }

    @Override
    public int getCount()
    {
        if (bitmaps == null)
        {
            return 0;
        }
        else
        {
            int count = bitmaps.size();

            // Caps the visible count, so with 45 bitmaps only indices 0 to 29 are shown.
            return count > 30 ? 30 : count;
        }
    }

    @Override
    public Object getItem(int position)
    {
        // The bounds check uses the capped count, so index 35 of a 45-item list returns null.
        return (bitmaps == null || position < 0 || position >= getCount()) ? null : bitmaps
                .get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DefaultHorItemView defaultHorItemView = null;
        if (convertView == null)
        {
            defaultHorItemView = new DefaultHorItemView(context, null);

        }
        else
        {
            defaultHorItemView = (DefaultHorItemView) convertView;

        }

        // Only the cell at selectedPosition shows its select label.
        if (position == selectedPosition)
        {
            defaultHorItemView.selectLabel.setVisibility(View.VISIBLE);
        }
        else
        {
            defaultHorItemView.selectLabel.setVisibility(View.GONE);
        }

        final Bitmap bitmap = (Bitmap) getItem(position);
        if (bitmap != null)
        {
            defaultHorItemView.imageView.setImageBitmap(bitmap);
        }

        // The position tag is how BitmapItemClickListener learns which cell was tapped; a new
        // listener is attached on each bind so it holds the cell view being bound now.
        defaultHorItemView.imageView.setTag(position);
        defaultHorItemView.imageView.setOnClickListener(new BitmapItemClickListener(this,defaultHorItemView));

        return defaultHorItemView;
    }

    private void loadImage(ImageView imageView, String userIcon)
    {
        imageView.setTag(userIcon);
        ImageContainer imageContainer = ImageLoader.getInstance().load(userIcon,
                new BitmapImageListener(this,imageView), true,false);
        imageLoader.add(imageContainer);
    }

    /**
     * Cancels every request still held in imageLoader; call it when the gallery goes away.
     */
    public void release()
    {
        if (imageLoader != null)
        {
            imageLoader.cancelAll();
        }
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener)
    {
        this.itemSelectListener = itemSelectListener;
    }
}
