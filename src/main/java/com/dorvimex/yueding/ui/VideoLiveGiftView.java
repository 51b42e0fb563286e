/*
 * Builds a horizontal strip of gift items from a list of ShopItem entries. Each item shows an
 * image, a name, and either a price or an owned count, depending on the mode. Thin dividers
 * separate the items, and a tap reports the item's index to the listener. Image requests are
 * queued so that release can cancel them.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.ShopItem;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.VideoLiveGiftItemView;
import com.dorvimex.yueding.utils.ScreenUtils;

import java.util.List;

public class VideoLiveGiftView extends LinearLayout {

    private View rootView;
    private LinearLayout giftContainer;
    private Context context;
    private LayoutInflater inflater;
    private OnGiftSelectedListener listener;

    private ImageRequestQueue imageLoader = new ImageRequestQueue();

    /**
     * Mode values for setGifts; with any other value the coin text is left as the item view
     * created it.
     */
    public static int MODE_PRICE = 1;
    public static int MODE_COUNT = 2;

    public VideoLiveGiftView(Context context) {
        this(context, null);
    }

    public VideoLiveGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initViews();
    }

    private void initViews() {
        rootView = inflater.inflate(R.layout.video_live_gift_layout, this);
        giftContainer = (LinearLayout) rootView.findViewById(R.id.video_live_gift_layout);
    }

    /**
     * Each call clears the strip and rebuilds it, so calling it again replaces the gifts instead
     * of adding to them. In MODE_COUNT, giftNum must have at least as many entries as data, or
     * indexing throws. With n gifts, n − 1 dividers are added, each 0.5 dp wide.
     */
    public void setGifts(List<ShopItem> data, int mode, int[] giftNum) {
        giftContainer.removeAllViews();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                VideoLiveGiftItemView giftItemView = new VideoLiveGiftItemView(context);
                loadImage(giftItemView.giftImage, data.get(i).getUrl());
                giftItemView.nameView.setText(data.get(i).getName());
                if (mode == MODE_PRICE) {
                    giftItemView.coinView.setText(data.get(i).getPrice()
                        + context.getString(R.string.gold_coin));
                } else if (mode == MODE_COUNT) {
                    giftItemView.coinView.setText(giftNum[i] + "个");
                }
                giftItemView.setOnClickListener(new GiftClickListener(i));
                giftContainer.addView(giftItemView);
                if (i < data.size() - 1) {
                    ImageView img = new ImageView(context);
                    LayoutParams param = new LayoutParams(ScreenUtils.dpToPx(0.5f), ViewGroup.LayoutParams.MATCH_PARENT);
                    img.setLayoutParams(param);
                    img.setImageResource(R.drawable.default_divider_drawable);
                    giftContainer.addView(img);
                }
            }
        }
    }

    /**
     * The listener field is read at tap time, so setListener also takes effect for items built
     * earlier. The position reported is the item's index in data.
     */
    class GiftClickListener implements OnClickListener {
        private int position;

        public GiftClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onGiftSelected(position);
            }
        }
    }

    public interface OnGiftSelectedListener {
        public void onGiftSelected(int position);
    }

    public void setListener(OnGiftSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The view is tagged with its URL, and the request container is kept in imageLoader so that
     * release can cancel it.
     */
    private void loadImage(ImageView imageView, String url) {
        imageView.setTag(url);
        ImageContainer imgContainer =
            ImageLoader.getInstance().load(url, new GiftImageCallback(this, imageView), true, false);
        imageLoader.add(imgContainer);
    }

    public void release() {
        if (imageLoader != null) {
            imageLoader.cancelAll();
        }
    }
}
