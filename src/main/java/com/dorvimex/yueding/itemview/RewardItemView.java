/*
 * Inflates a reward cell into this FrameLayout and exposes its TouchMaskRelativeLayout wrapper and
 * image for a caller to fill and attach listeners to.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.view.TouchMaskRelativeLayout;

public class RewardItemView extends FrameLayout{
    public View rootView;
    public TouchMaskRelativeLayout layout;
    public ImageView img;
    private Context context;
    public RewardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is stored before initView, which passes it to View.inflate.
        this.context = context;
        initView();
    }
    private void initView() {
        // With this as root, the inflated content attaches here and rootView is this same view.
        rootView = View.inflate(context, R.layout.reward_item, this);
        layout = (TouchMaskRelativeLayout)rootView.findViewById(R.id.reward_item_layout);
        img = (ImageView)rootView.findViewById(R.id.reward_item_img);
    }
}
