/*
 * Inflates a home best-list row into this LinearLayout and exposes a video-type block, left and
 * right cells and a banner image. The caller fills these views and decides which of them appear.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;

public class HomeBestListNewItemView extends LinearLayout {
    private View rootView;
    public View videoType;
    public View left;
    public View right;
    public ImageView bannerImg;
    public ViewPager viewPager;

    private LayoutInflater inflater;
    private Context context;

    public HomeBestListNewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        rootView = inflater.inflate(R.layout.home_best_list_item_new, this);
        // The cast checks that the layout node is a RelativeLayout and throws ClassCastException
        // otherwise, even though the field keeps the plain View type.
        videoType = (RelativeLayout) rootView.findViewById(R.id.home_best_new_type_video);
        // Left and right are plain View references, so callers must cast them or search inside
        // them to reach their content.
        left = rootView.findViewById(R.id.home_best_new_left);
        right = rootView.findViewById(R.id.home_best_new_right);
        bannerImg = (ImageView) rootView.findViewById(R.id.home_best_new_type_banner);
    }
}
