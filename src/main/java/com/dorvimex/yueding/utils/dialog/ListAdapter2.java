/*
 * Backs a dialog list of strings. Each row is an ItemView whose label shows one item. A click on
 * the label reaches the listener given to setOnItemClickListener through ItemClickHandler. A null
 * items array gives an empty list.
 */
package com.dorvimex.yueding.utils.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

/**
 * 适配器
 */
public class ListAdapter2 extends BaseAdapter {
    /**
     * Package-private so ItemClickHandler can read it when a click happens.
     */
    AdapterView.OnItemClickListener itemClickListener;
    private Context context;
    private String[] items;

    public ListAdapter2(Context context, String[] items) {
        this.items = items;
        this.context = context;
    }

    public int getCount() {
        return items == null ? 0 : items.length;
    }

    public Object getItem(int arg0) {
        if (items == null || arg0 < 0 || arg0 >= getCount()) {
            return null;
        }
        return items[arg0];
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        ItemView itemView = null;
        if (convertView == null) {
            itemView = new ItemView(context, null);
            convertView = itemView;
        } else {
            // A recycled view is cast back to ItemView, so every row view must come from this
            // adapter.
            itemView = (ItemView) convertView;
        }

        String item = (String) getItem(position);
        if (item != null) {
            itemView.label.setText(item);
        }

        // A new handler replaces the old one on each bind, so a recycled row reports its current
        // position.
        itemView.label.setOnClickListener(new ItemClickHandler(this, parent, itemView, position));

        return convertView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public class ItemView extends RelativeLayout {
        public TextView label;
        public View root;
        private Context context;

        public ItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
            initViews();
        }

        private void initViews() {
            // Inflating with this as root attaches the layout to the ItemView and returns the
            // ItemView itself, so root is this view.
            root = inflate(context, R.layout.listview_item_layout, this);
            label = (TextView) root.findViewById(R.id.listview_item_textview);
        }
    }
}
