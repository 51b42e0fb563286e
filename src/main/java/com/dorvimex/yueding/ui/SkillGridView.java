/*
 * Linear layout that inflates a grid and fills it with a SkillGridAdapter, built from the given
 * skill list and the owner's profile. All setup happens once, in the constructor.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.ui.adapter.SkillGridAdapter;

import java.util.List;

public class SkillGridView extends LinearLayout {

    private LayoutInflater inflater;

    private View rootView;
    private GridView gridView;
    private SkillGridAdapter adapter;

    private Context context;

    List<VideoUseInfo> skills;
    private UserProfile skillOwner;

    public SkillGridView(Context context, List<VideoUseInfo> skills, UserProfile user) {
        // Delegates with null attributes.
        this(context, skills, user, null);
    }

    public SkillGridView(Context context, List<VideoUseInfo> skills, UserProfile user, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.skills = skills;
        this.skillOwner = user;
        inflater = LayoutInflater.from(context);
        // initView relies on context, skills and skillOwner already being set.
        initView();
    }

    private void initView() {
        rootView = inflater.inflate(R.layout.skill_gridview_view, this);
        gridView = (GridView)rootView.findViewById(R.id.skill_gridview_my_gridview);
        adapter = new SkillGridAdapter(context, skills, skillOwner);
        gridView.setAdapter(adapter);
    }

    /**
     * Clears only this view's reference; the GridView keeps the adapter it was given in initView.
     */
    public void clearAdapter() {
        if(adapter!=null) {
            adapter = null;
        }
    }

}
