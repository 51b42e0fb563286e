/*
 * Inflates a guard list row into this RelativeLayout and exposes its rounded image, name, vote and
 * rank views for a caller to fill. Both constructors end in initView, so all four fields are set
 * once construction returns.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.view.RoundRectImageView;

public class GuardListItemView extends RelativeLayout {
    private LayoutInflater inflater;
    public View rootView;
    public RoundRectImageView img;
    public TextView name;
    public TextView vote;
    public TextView rank;

    /**
     * Code-created rows pass null attributes and reach the same setup path.
     */
    public GuardListItemView(Context context) {
        this(context, null);
    }

    public GuardListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        // With this as root, the inflated views attach here and rootView is this same view.
        rootView = inflater.inflate(R.layout.guard_list_view_item, this);
        img = (RoundRectImageView) rootView
                .findViewById(R.id.guard_list_item_view_img);
        name = (TextView) rootView
                .findViewById(R.id.guard_list_item_view_name);
        vote = (TextView) rootView
                .findViewById(R.id.guard_list_item_view_vote);
        rank = (TextView) rootView
                .findViewById(R.id.guard_list_item_view_rank);
        // This must come after the img lookup; a missing or differently typed node would fail
        // either at the cast or here.
        img.setRoundMode(0);
    }
}
