/*
 * Shows CommentPage rows as rows of two cells, each cell holding a video preview, the star's
 * avatar, a play count and a caption. getView passes each row's first two videos to bindVideoItem,
 * which fills a cell, and loadImage queues every image request in imageLoadManager so release can
 * cancel them together. Each cell's VideoItemClickListener consults isDoubleClick on this adapter,
 * so all cells share one lastClickTime.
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
import com.dorvimex.yueding.model2.CommentPage;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.itemview.HomeBestListNewItemView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeBestAdapter extends BaseAdapter {

    /**
     * Package-visible so VideoItemClickListener can check the network, show toasts and start
     * activities with it.
     */
    Context context;
    private LayoutInflater inflater;

    /**
     * Null until the first non-null list arrives; getCount and getItem treat null as empty.
     */
    private ArrayList<CommentPage> items;

    private BannerAdapter callback;

    private ImageLoader2.ImageRequestQueue imageLoadManager = new ImageLoader2.ImageRequestQueue();
    private long lastClickTime = 0;

    public HomeBestAdapter(Context ctx, List<CommentPage> data) {
        this.context = ctx;
        this.inflater = LayoutInflater.from(this.context);
        addItems(data);
    }

    /**
     * Appends without notifying, which suits the constructor; callers that need a redraw use
     * appendItems. A null list changes nothing, so items may stay null.
     */
    public void addItems(List<CommentPage> data) {
        if (data != null) {
            if (items != null) {
                items.addAll(data);
            } else {
                items = new ArrayList<CommentPage>();
                items.addAll(data);
            }
        }
    }


    public void appendItems(List<CommentPage> datas) {
        if (datas != null) {
            addItems(datas);
            notifyDataSetChanged();
        }
    }


    /**
     * A null argument leaves an empty list rather than null, so the adapter shows no rows after
     * the notify.
     */
    public void setItems(List<CommentPage> datas) {
        if (items != null && datas != null) {
            items.clear();
            items.addAll(datas);
        } else {
            items = new ArrayList<CommentPage>();
            items.clear();
            if (datas != null) {
                items.addAll(datas);
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return (items != null && i >= 0 && i < getCount()) ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        HomeBestListNewItemView itemView;
        // A recycled row keeps what its cells last showed; only the cells rebound below change, and
        // the right cell is hidden when the row has one video.
        if (convertView == null) {
            itemView = new HomeBestListNewItemView(context, null);
        } else {
            itemView = (HomeBestListNewItemView) convertView;
        }
        CommentPage pageData = (CommentPage) getItem(i);
        if (pageData != null) {
            // Only page value 0 is bound; a row with any other value is returned as created or
            // recycled.
            switch (pageData.getPage()) {

                case 0:
                    itemView.videoType.setVisibility(View.VISIBLE);
                    itemView.bannerImg.setVisibility(View.GONE);

                    ArrayList<DetailBundle> videos = (ArrayList<DetailBundle>) pageData.getComments();
                    if (videos != null && videos.size() > 0) {
                        int videoLen = videos.size();
                        // INVISIBLE rather than GONE keeps the right cell's space, so a lone video
                        // still takes half the width; videos past the second have no cell and are
                        // skipped.
                        itemView.right.setVisibility(videoLen > 1 ? View.VISIBLE : View.INVISIBLE);
                        for (int k = 0; k < videoLen; k++) {
                            switch (k) {
                                case 0:
                                    bindVideoItem(itemView.left, videos.get(k));
                                    adjustItemSize(itemView.left);
                                    break;

                                case 1:
                                    bindVideoItem(itemView.right, videos.get(k));
                                    adjustItemSize(itemView.right);
                                    break;
                            }
                        }
                    }

                    break;
            }
        }

        return itemView;
    }


    private void bindVideoItem(View videoView, DetailBundle video) {
        // Returns before touching any view when the video or either info object is missing.
        if (video == null || (video != null && video.getStarInfo() == null) || (video != null && video.getVideoInfo() == null)) {
            return;
        }

        RoundRectImageView preview = (RoundRectImageView) videoView.findViewById(R.id.home_best_item_new_preview);
        preview.setRoundMode(1);
        RoundRectImageView starPhoto = (RoundRectImageView) videoView.findViewById(R.id.home_best_item_new_info_photo);
        starPhoto.setRoundMode(0);
        TextView playCountView = (TextView) videoView.findViewById(R.id.home_best_item_new_play_total);
        TextView desc = (TextView) videoView.findViewById(R.id.home_best_item_new_info_desc);

        loadImage(preview, video.getVideoInfo().getMidPic(), R.drawable.img_loading_before);
        loadImage(starPhoto, video.getStarInfo().getAvatarUrl(), R.drawable.default_photo);

        playCountView.setText(AppUtils.formatCountWan((int) video.getVideoInfo().getPlayCount()));
        desc.setText(video.getVideoInfo().getComment());

        // A new listener on each bind carries this cell's current video, so a recycled cell opens
        // the video it now shows.
        videoView.setOnClickListener(new VideoItemClickListener(this, video));
    }

    // Makes the item a square sized to half the screen width minus the paddings.
    private void adjustItemSize(View itemView) {
        // Three 4 dp gutters are taken off before halving: on a 1080 px screen where dpToPx(4.0f)
        // gives 12, that is (1080 - 36) / 2 = 522, and the added 0.5 makes the int cast round
        // instead of truncate.
        float width = (ScreenUtils.screenWidth - ScreenUtils.dpToPx(4.0f) * 3) / 2 + 0.5f;
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.height = (int) width;
        lp.width = (int) width;
        itemView.setLayoutParams(lp);
    }

    private void loadImage(ImageView imageView, String url, int size) {
        // The url goes on the view's tag before the load so HomeBestImageCallback can drop a
        // response meant for an earlier binding of the same recycled view; the argument named size
        // is passed on as the placeholder resource.
        imageView.setTag(url);
        ImageLoader2.ImageContainer container = ImageLoader.getInstance().load(url, new HomeBestImageCallback(this, imageView, size), true, true);
        imageLoadManager.add(container);
    }


    public void release() {
        if (imageLoadManager != null) {
            imageLoadManager.cancelAll();
        }
    }


    // True when called again within 300 ms of the previous call.
    public boolean isDoubleClick() {
        long nowTime = System.currentTimeMillis();
        long diff = nowTime - lastClickTime;
        // Every call updates lastClickTime, even one that returns true, so taps kept under 300 ms
        // apart keep being rejected: calls at 1000 and 1250 ms give a 250 ms gap and true, and a
        // third at 1700 ms gives 450 and false.
        lastClickTime = nowTime;
        return diff <= 300;
    }
}
