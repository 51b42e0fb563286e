/*
 * Inflates a show type cell into this FrameLayout and exposes its image wrapper, rounded image,
 * name and selection label. initView also configures the image's rounding right after looking it
 * up, so callers only bind data.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.view.RoundRectImageView;
import com.dorvimex.yueding.view.TouchMaskRelativeLayout;

public class ShowTypeItemView extends FrameLayout {
    public View rootView;
    public TouchMaskRelativeLayout imgLayout;
    public RoundRectImageView img;
    public TextView name;
    public ImageView selLabel;
    private Context context;

    public ShowTypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The context is already stored here, so View.inflate in initView can use it.
        initView();
    }

    private void initView(){
        rootView = View.inflate(context, R.layout.show_type_item, this);
        imgLayout = (TouchMaskRelativeLayout)rootView.findViewById(R.id.show_type_img_layout);
        img = (RoundRectImageView)rootView.findViewById(R.id.show_type_img);
        name = (TextView)rootView.findViewById(R.id.show_type_name);
        selLabel = (ImageView)rootView.findViewById(R.id.show_type_sel_label);
        // Both calls need img to be non-null, so they follow its lookup. They pass mode 1 and
        // radius 3, unlike the mode 0 set in the other item views here.
        img.setRoundMode(1);
        img.setRoundRadius(3);
    }
}
