/*
 * Inflates one group chat row into this LinearLayout and exposes the sender name, time, text
 * message and ImageTextView gift message as public fields. Each row holds both a text view and a
 * gift view, and this class hides neither, so choosing which one shows is up to the caller.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.view.ImageTextView;

public class GroupChatItemView extends LinearLayout {

    public View rootView;
    public TextView name;
    public TextView time;
    public TextView txtMsg;
    public ImageTextView giftMsg;

    private LayoutInflater inflater;
    private Context context;

    public GroupChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The inflater is created before initView, which inflates through it.
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        rootView = inflater.inflate(R.layout.group_chat_item, this);
        name = (TextView) rootView.findViewById(R.id.group_chat_name);
        time = (TextView) rootView.findViewById(R.id.group_chat_time);
        txtMsg = (TextView) rootView.findViewById(R.id.group_chat_txt_msg);
        giftMsg = (ImageTextView) rootView.findViewById(R.id.group_chat_gift_msg);
    }
}
