/*
 * Shows JumpAction banners two per row. The constructor copies the list, computes a column width,
 * inflates banner_couple_layout and adds one BannerCoupleItemView per pair. Each image is sized to
 * the column width, starts loading its URL through the shared ImageLoader, and gets a listener
 * that opens the item's page. CoupleImageCallback later sets the bitmap and scales the height to
 * match.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.JumpAction;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.itemview.BannerCoupleItemView;
import com.dorvimex.yueding.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class CoupleBannerView extends FrameLayout {
    Context context;
    private LinearLayout container;
    private View inflatedView;
    /**
     * Holds the ImageContainer of every image request this view starts.
     */
    private ImageLoader2.ImageRequestQueue imageLoader = new ImageLoader2.ImageRequestQueue();
    private LayoutInflater inflater;
    private List<JumpAction> items;
    /**
     * Column width in px; package-private because CoupleImageCallback scales image heights with
     * it.
     */
    float itemWidth;

    public CoupleBannerView(Context context, AttributeSet attributeset, List<JumpAction> list) {
        super(context, attributeset);
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList();
        // Copies the caller's list, so later changes to it do not affect the banner; list must be
        // non-null.
        items.addAll(list);
        // Two columns with three 7dp gaps, one at each edge and one in the middle. Example: a
        // 1080px screen at 3x density gives about (1080 - 3*21) / 2 ≈ 508px per column.
        itemWidth = (ScreenUtils.screenWidth - 3 * ScreenUtils.dpToPx(7F)) / 2;
        init();
    }

    public CoupleBannerView(Context context, List<JumpAction> list) {
        this(context, null, list);
    }

    private void bindItems() {
        if(items != null && items.size() > 0) {
            // Runs items.size()/2 times, so an odd count leaves the last item out; for example, 5
            // items give 2 rows using indices 0 to 3.
            for(int i = 0; i < items.size() / 2; i++) {
                BannerCoupleItemView bannercoupleitemview = new BannerCoupleItemView(context);
                JumpAction leftitem = items.get(i + i);
                // Height -1 is skipped by applyImageSize, so only the width is fixed until the
                // image arrives.
                applyImageSize(bannercoupleitemview.leftImage, (int)itemWidth, -1);
                loadImage(bannercoupleitemview.leftImage, leftitem.getUrl(), R.drawable.default_bg_small);
                bannercoupleitemview.leftImage.setOnClickListener(new CoupleBannerLeftClickListener(this, leftitem));
                JumpAction rightitem = items.get(i + i + 1);
                applyImageSize(bannercoupleitemview.rightImage, (int)itemWidth, -1);
                loadImage(bannercoupleitemview.rightImage, rightitem.getUrl(), R.drawable.default_bg_small);
                bannercoupleitemview.rightImage.setOnClickListener(new CoupleBannerRightClickListener(this, rightitem));
                container.addView(bannercoupleitemview);
            }

        }
    }

    private void init() {
        inflatedView = inflater.inflate(R.layout.banner_couple_layout, this);
        container = (LinearLayout)inflatedView.findViewById(R.id.banner_couple_layout);
        bindItems();
    }

    /**
     * Tags the view with its URL so the callback can tell whether the view still expects this
     * image. The returned container goes into this view's request queue.
     */
    private void loadImage(ImageView imageview, String s, int i) {
        imageview.setTag(s);
        ImageLoader2.ImageContainer imagecontainer = ImageLoader.getInstance().load(s, new CoupleImageCallback(this, imageview, i), true, true);
        imageLoader.add(imagecontainer);
    }

    /**
     * Only positive sizes are applied, so -1 or 0 leaves that dimension unchanged. The cast
     * requires LinearLayout params on the image.
     */
    void applyImageSize(ImageView imageview, int i, int j) {
        android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)imageview.getLayoutParams();
        if(i > 0)
            layoutparams.width = i;
        if(j > 0)
            layoutparams.height = j;
        imageview.setLayoutParams(layoutparams);
    }
}
