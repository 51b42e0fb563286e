/*
 * Shows a flat list of videos as rows of two, each cell with a preview and the star's avatar and
 * name. buildRows pairs the input into rows, which getView hands to bindItem for the left and
 * right cells; the constructor, replaceRows and appendRows all go through buildRows, and the last
 * two notify the list. loadImage queues each image request in imageLoadManager so release can
 * cancel them.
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
import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.itemview.HomeNewListItemView;
import com.dorvimex.yueding.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeNewAdapter extends BaseAdapter {

    /**
     * Cells per row; it drives both the pairing in buildRows and the gutter count in
     * adjustItemSize.
     */
    private static final int COLUMN_COUNT = 2;

    private Context context;
    private LayoutInflater inflater;

    /**
     * Each inner list holds exactly two videos, as buildRows only adds a row once its second item
     * arrives.
     */
    private ArrayList<ArrayList<DetailBundle>> rows;
    private ImageLoader2.ImageRequestQueue imageLoadManager = new ImageLoader2.ImageRequestQueue();

    public HomeNewAdapter(Context ctx, List<DetailBundle> infos) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(ctx);
        rows = new ArrayList<ArrayList<DetailBundle>>();
        buildRows(infos);
    }

    // Groups the items into rows of two; a trailing single item is not added.
    private void buildRows(List<DetailBundle> infos) {
        // Null or empty input adds nothing. Pairing restarts at each call, so appended batches are
        // paired on their own: a batch of 5 adds 2 rows and its fifth item is not kept.
        if (infos != null && infos.size() > 0) {
            int len = infos.size();
            ArrayList<DetailBundle> row = null;
            for (int i = 0; i < len; i++) {
                // Index 0, 2, 4 and so on opens a new row; index 1, 3, 5 and so on completes it
                // and adds it.
                switch (i % COLUMN_COUNT) {
                    case 0:
                        row = new ArrayList<DetailBundle>();
                        row.add(infos.get(i));
                        break;

                    case 1:
                        row.add(infos.get(i));
                        rows.add(row);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Clears before rebuilding, so a null or empty list leaves no rows.
     */
    public void replaceRows(ArrayList<DetailBundle> infos) {
        if (rows != null) {
            rows.clear();
        }
        buildRows(infos);
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int i) {
        return (rows != null && i >= 0 && i < getCount()) ? rows.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void appendRows(List<DetailBundle> datas) {
        if (datas != null) {
            buildRows(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        HomeNewListItemView itemView = null;
        if (convertView == null) {
            itemView = new HomeNewListItemView(context, null);
        } else {
            itemView = (HomeNewListItemView) convertView;
        }

        ArrayList<DetailBundle> row = (ArrayList<DetailBundle>)getItem(i);
        // Rows always hold two videos, so both cells are bound on each call, replacing what a
        // recycled view showed.
        if (row != null && row.size() > 0) {
            int len = row.size();
            for (int k = 0; k < len; k ++) {
                switch (k) {
                    case 0:
                        bindItem(itemView.left, row.get(k));
                        adjustItemSize(itemView.left);
                        break;

                    case 1:
                        bindItem(itemView.right, row.get(k));
                        adjustItemSize(itemView.right);
                        break;
                }
            }
        }
        return itemView;
    }


    private void bindItem(View itemView, DetailBundle data) {
        // A missing video, star info or video info returns before any view changes, leaving the
        // cell's previous content.
        if (data == null || (data != null && data.getStarInfo() == null) || (data != null && data.getVideoInfo() == null)) {
            return;
        }

        ImageView previewIv = (ImageView) itemView.findViewById(R.id.home_best_item_preview);
        ImageView starPhotoIv = (ImageView)itemView.findViewById(R.id.home_best_item_info_photo);
        TextView starNameTv = (TextView) itemView.findViewById(R.id.home_best_item_info_name);

        loadImage(previewIv, data.getVideoInfo().getMidPic(), R.drawable.img_loading_before);
        loadImage(starPhotoIv, data.getStarInfo().getAvatarUrl(), R.drawable.default_photo);

        starNameTv.setText(data.getStarInfo().getName());

        itemView.setOnClickListener(new HomeNewClickListener(this));
    }


    // Makes the item a square sized to half the screen width minus the paddings.
    private void adjustItemSize(View itemView) {
        // Three 3 dp gutters (COLUMN_COUNT + 1) are taken from the screen width before splitting
        // it in two: with a 1080 px screen and dpToPx(3.0f) giving 9, each cell is about 526 px
        // square.
        float width = (ScreenUtils.screenWidth - ScreenUtils.dpToPx(3.0f) * (COLUMN_COUNT + 1)) / COLUMN_COUNT + 0.5f;
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.height = (int)width;
        lp.width = (int)width;
        itemView.setLayoutParams(lp);
    }


    private void loadImage(ImageView imageView, String url, int size) {
        // Tagging the view with its url lets HomeNewImageCallback ignore a response for an earlier
        // binding.
        imageView.setTag(url);
        ImageLoader2.ImageContainer container = ImageLoader.getInstance().load(url, new HomeNewImageCallback(this, imageView, size), true, false);
        imageLoadManager.add(container);
    }


    public void release() {
        if (imageLoadManager != null) {
            imageLoadManager.cancelAll();
        }
    }


    class ItemHolder {
        ImageView preview;
        ImageView infoPhoto;
        TextView nameView;
    }
}
