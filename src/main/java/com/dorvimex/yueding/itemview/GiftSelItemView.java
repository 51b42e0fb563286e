/*
 * Inflates a selectable gift cell into this RelativeLayout and exposes its photo, name, money text
 * and selection label image so a caller can bind data to them. The class itself keeps no selection
 * state.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class GiftSelItemView extends RelativeLayout{
    public View rootView;
    public ImageView photo;
    public TextView name;
    public TextView money;
    public ImageView selLabel;
    private Context context;
    public GiftSelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This must be set before initView, which inflates with it. The only constructor takes
        // attributes, so code creating this view passes them or null.
        this.context = context;
        initView();
    }
    private void initView() {
        rootView = View.inflate(context, R.layout.gift_sel_item, this);
        photo = (ImageView)rootView.findViewById(R.id.gift_sel_item_photo);
        name = (TextView)rootView.findViewById(R.id.gift_sel_item_name);
        money = (TextView)rootView.findViewById(R.id.gift_sel_item_money);
        selLabel = (ImageView)rootView.findViewById(R.id.gift_sel_item_sel_label);
    }
}
