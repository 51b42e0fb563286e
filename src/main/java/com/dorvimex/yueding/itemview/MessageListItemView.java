/*
 * Inflates one message list row into this LinearLayout and exposes the row container, photo, red
 * dot image, preview image, message, date and name as public fields. The class sets no text, image
 * or visibility itself, so a caller binding a message fills these fields and decides whether the
 * red dot and preview appear.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class MessageListItemView extends LinearLayout{
    private View rootView;
    public ImageView photo;
    public TextView name;
    public TextView msg;
    public TextView date;
    public ImageView redDot;
    public RelativeLayout layout;
    public ImageView preview;
    private Context context;
    public MessageListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is stored before initView because View.inflate needs it. The only constructor takes
        // attributes.
        this.context = context;
        initView();
    }
    private void initView() {
        rootView = View.inflate(context, R.layout.message_list_item, this);
        // The container is exposed as a RelativeLayout, so the cast fails if that layout node has
        // a different type.
        layout = (RelativeLayout)rootView.findViewById(R.id.message_list_item_layout);
        photo = (ImageView)rootView.findViewById(R.id.message_list_item_photo);
        redDot = (ImageView)rootView.findViewById(R.id.message_list_item_red_dot);
        preview = (ImageView)rootView.findViewById(R.id.message_list_item_preview);
        msg = (TextView)rootView.findViewById(R.id.message_list_item_msg);
        date = (TextView)rootView.findViewById(R.id.message_list_item_date);
        name = (TextView)rootView.findViewById(R.id.message_list_item_name);
    }
}
