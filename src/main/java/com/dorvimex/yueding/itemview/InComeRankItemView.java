/*
 * Inflates an income ranking row into this LinearLayout and exposes name, coin, photo, sequence
 * text and sequence image fields. The sequence has both a text field and an image field, and this
 * class shows or hides neither of them.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.view.RoundRectImageView;

public class InComeRankItemView extends LinearLayout{
    public TextView name;
    public TextView coin;
    public RoundRectImageView photo;
    public TextView sequence;
    public ImageView sequenceImg;
    /**
     * This is created in the two-argument constructor before initView runs, because initView
     * inflates through it.
     */
    public LayoutInflater inflater;
    public Context context;
    public InComeRankItemView(Context context) {
        this(context, null);
    }
    public InComeRankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }
    private void initView() {
        View root = inflater.inflate(R.layout.in_come_rank_item, this);
        name = (TextView)root.findViewById(R.id.in_come_rank_item_name);
        coin = (TextView)root.findViewById(R.id.in_come_rank_item_coin);
        photo = (RoundRectImageView)root.findViewById(R.id.in_come_rank_item_photo);
        // This call comes right after the photo lookup; a missing or differently typed photo node
        // would make the cast or this line fail.
        photo.setRoundMode(0);
        sequence = (TextView)root.findViewById(R.id.in_come_rank_item_sequence);
        sequenceImg = (ImageView)root.findViewById(R.id.in_come_rank_item_sequence_img);
    }
}
