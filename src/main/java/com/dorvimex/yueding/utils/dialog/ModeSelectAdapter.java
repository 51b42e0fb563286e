/*
 * Lists selectable modes. Each row shows a title, an optional icon, and a mark on the row matching
 * selectedIndex. Every row uses the adapter itself as click listener. The row's position is stored
 * as a keyed tag, read back in onClick, and handed to the subclass through onModeSelected.
 */
package com.dorvimex.yueding.utils.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvimex.yueding.R;

/**
 * 模型选择适配器
 */
public abstract class ModeSelectAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Key for the position tag, kept apart from the plain tag holding the ViewHolder.
     */
    private final int tagKey = -1555555;
    private LayoutInflater inflater = null;
    private String[] titles;
    private Integer[] icons;//这里存储的是资源id

    private int selectedIndex;//当前选中的模型

    public ModeSelectAdapter(Context context, String[] titles, Integer[] icons, int selectedIndex) {
        this.titles = titles;
        this.icons = icons;
        this.inflater = LayoutInflater.from(context);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        // titles sets the row count; a non-null icons array needs at least as many entries.
        return titles.length;
    }

    @Override
    public Object getItem(int index) {
        // Returns the position itself, not the title.
        return index;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.mode_select_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) view.findViewById(R.id.mode_sel_img);
            viewHolder.title = (TextView) view.findViewById(R.id.mode_sel_textview);
            viewHolder.selectedMark = (ImageView) view.findViewById(R.id.mode_already_sel_img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The listener is the same adapter on every row; only the tag set next tells rows apart
        // after recycling.
        view.setOnClickListener(this);
        view.setTag(tagKey, index);

        // selectedIndex is set only in the constructor, so the mark stays on that row whatever is
        // clicked later.
        if (index == selectedIndex) {//当前选中项显示标记
            viewHolder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedMark.setVisibility(View.GONE);
        }
        if (icons != null) {//为每个模型设置图标
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(icons[index]);
        } else {
            viewHolder.icon.setVisibility(View.GONE);
        }

        viewHolder.title.setText(titles[index]);//模型标题
        return view;
    }

    @Override
    public void onClick(View view) {
        try {
            // The tag is turned into text and parsed back to an int; if it is missing or not a
            // number, the exception is printed and onModeSelected is not called.
            int index = Integer.parseInt(view.getTag(tagKey).toString());
            onModeSelected(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView selectedMark;
    }

    public abstract void onModeSelected(int index);
}
