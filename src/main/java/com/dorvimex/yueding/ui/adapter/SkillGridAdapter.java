/*
 * Shows a star's skills as labelled cells in rows of three and pads the count up to a whole row
 * with blank cells. Real cells show the skill name and open the full-screen video through
 * SkillClickListener. Padding cells get a white background and the no-op EmptyClickListener. The
 * count is computed once in the constructor, so later changes to the skills list do not change
 * getCount.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.itemview.SkillGridItemView;

import java.util.List;

public class SkillGridAdapter extends BaseAdapter
{
    /**
     * Package-visible so SkillClickListener can read the video of a tapped cell; it must be
     * non-null when the constructor runs.
     */
    List<VideoUseInfo> skills;

    int count = 0;

    Context context;
    
    UserProfile starInfo;

    public SkillGridAdapter(Context context, List<VideoUseInfo> skills,UserProfile starInfo)
    {
        this.context = context;
        this.skills = skills;
        this.starInfo = starInfo;

        // Cached here; getCount returns this value and never recomputes it.
        count = computeCount();

    }

    @Override
    public int getCount()
    {
        return count;
    }

    @Override
    public Object getItem(int position)
    {
        // getView looks cells up by position, so items and ids are not used.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SkillGridItemView skillView = null;
        if (convertView == null)
        {
            skillView = new SkillGridItemView(context);
        }
        else
        {
            skillView = (SkillGridItemView) convertView;
        }

        // Positions at or past the last skill are padding cells.
        if (position >= skills.size())
        {
            skillView.label.setText("");
            skillView.label.setBackgroundResource(R.drawable.skill_gridview_item_white_bg);
            skillView.label.setOnClickListener(new EmptyClickListener(this));
        }
        else
        {
            skillView.label.setText(skills.get(position).getStarSkillBean().getName());
            skillView.label.setBackgroundResource(R.drawable.skill_gridview_item_bg);
            skillView.label.setOnClickListener(new SkillClickListener(this,position));
        }

        return skillView;
    }

    // pads the count up to a full row of three cells
    private int computeCount()
    {
        int count = skills.size();
        // Example: 4 skills give (4 / 3 + 1) * 3 = 6 cells; 6 skills stay at 6; 0 skills give 0.
        count = (skills.size() % 3) == 0 ? count : (((skills.size() / 3) + 1) * 3);
        return count;
    }

}
