/*
 * Inflates a home list row into this LinearLayout and exposes its left and right halves as plain
 * View fields, leaving the caller to find and fill their contents.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;

public class HomeNewListItemView extends LinearLayout {

    private View rootView;
    public View left;
    public View right;

    private LayoutInflater inflater;
    private Context context;

    public HomeNewListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        // Passing this as root attaches the layout's views to this one, so the lookups below
        // search those new children.
        rootView = inflater.inflate(R.layout.home_new_list_item, this);
        left = rootView.findViewById(R.id.home_new_left);
        right = rootView.findViewById(R.id.home_new_right);
    }
}
