/*
 * Shows a list of StarSkill options as buttons, one per option, reusing row views through a
 * TagHolder stored in each view's tag. Each bind labels the button, tags it with its position and
 * gives it a HotTagClickListener for this adapter.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HotTagAdapter extends BaseAdapter {
    public static final int TAG_WIDTH = ScreenUtils.dpToPx(40);
    public static final int TAG_MARGIN = ScreenUtils.dpToPx(16);

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference, not copied; getCount and getItem treat null as empty.
     */
    private List<StarSkill.SkillOption> tags;
    private ArrayList<String> selectedTags = new ArrayList<String>();

    public HotTagAdapter(Context ctx, List<StarSkill.SkillOption> ts) {
        this.context = ctx;
        this.tags = ts;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return tags != null ? tags.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return tags != null && i >= 0 && i < getCount() ? tags.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View concertView, ViewGroup viewGroup) {
        TagHolder holder;
        // A new row is inflated only when there is no view to recycle; the holder saves repeated
        // findViewById lookups.
        if (concertView == null) {
            holder = new TagHolder();
            concertView = inflater.inflate(R.layout.hot_play_tag_item, null);
            holder.button = (Button) concertView.findViewById(R.id.hot_tag);
            concertView.setTag(holder);
        } else {
            holder = (TagHolder) concertView.getTag();
        }
        StarSkill.SkillOption tag = (StarSkill.SkillOption) getItem(i);
        // A null option leaves a recycled button's old label, tag and listener in place.
        if (tag != null) {
            holder.button.setText(tag.getName());
            holder.button.setTag(i);
            holder.button.setOnClickListener(new HotTagClickListener(this));
        }
        return concertView;
    }


    /**
     * Per-row cache of the button, kept in the row view's tag.
     */
    class TagHolder {
        Button button;
    }
}
