/*
 * Shows a list of strings, one per inflated TextView row, and reports row taps by position. Each
 * bind attaches an ExclusiveItemClickListener that reads the adapter's listener field at click
 * time, so setOnItemClickListener works whether it is called before or after the rows are drawn.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvimex.yueding.R;

import java.util.ArrayList;

public class ExclusiveTextAdapter extends BaseAdapter{
    
    public interface OnItemClickListener {
        public void onItemClick(int position) ;
    }
    
    
    /**
     * Caches the row's TextView in the row tag; the inflated layout root is itself that TextView.
     */
    private class ViewHolder {
        TextView textView ;
    }
    
    private ArrayList<String> items ;
    
    private Context context ;
    
    private Resources resources ;
    
    OnItemClickListener listener ;
    
    public ExclusiveTextAdapter(Context ctx,ArrayList<String> items) {
        this.context = ctx ;
        this.items = items ;
        resources = this.context.getResources() ;
    }
    
    /**
     * Swaps in the list by reference and redraws; null gives zero rows.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items ;
        notifyDataSetChanged() ;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return (null == items || position < 0 || position >= getCount()) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position ;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.exclusive_textview_item, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView ;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String item = (String) getItem(position) ;
        // Only non-null strings are written; a null entry keeps whatever text the row already had.
        if(item != null) {
            holder.textView.setText(item) ;
        }
        // The listener is rebuilt on each bind because a recycled row can move to another
        // position.
        holder.textView.setOnClickListener(new ExclusiveItemClickListener(this,position));
        return convertView;
    }

    
    public void reset() {
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener ;
    }
}
