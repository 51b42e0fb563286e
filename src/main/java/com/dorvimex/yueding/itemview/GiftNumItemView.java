/*
 * Inflates the gift count row layout into this LinearLayout and exposes its number and name text
 * views as public fields for callers to fill.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class GiftNumItemView extends LinearLayout{
    private View rootView;
    public TextView num;
    public TextView name;
    private Context context;
    public GiftNumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is stored before initView, which passes it to View.inflate.
        this.context = context;
        initView();
    }
    private void initView() {
        rootView = View.inflate(context, R.layout.gift_num_item, this);
        num = (TextView)rootView.findViewById(R.id.gift_num_item_num);
        name = (TextView)rootView.findViewById(R.id.gift_num_item_name);
    }
}
