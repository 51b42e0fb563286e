/*
 * Lists the stars who offer a skill, one SkillStarListItemView per VideoUseInfo, filled from that
 * entry's UserProfile. addSkills grows the list without notifying the view, while setSkills and
 * appendSkills also refresh it. Each row loads its avatar through ImageLoader with an
 * ImageTagLoadListener and queues the request, so release can cancel all pending loads. A tap on a
 * row goes to StarSkillVideoClickListener with that row's VideoUseInfo.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.SkillStarListItemView;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SkillStarListAdapter extends BaseAdapter
{
    private static final String TAG = SkillStarListAdapter.class.getSimpleName();

    Context context;

    /**
     * Null until a non-null list is added; counted as empty until then.
     */
    private ArrayList<VideoUseInfo> skills;

    private LayoutInflater inflater;

    private ImageRequestQueue imageLoader = new ImageRequestQueue();

    private StarSkill callback;

    public SkillStarListAdapter(Context context, List<VideoUseInfo> skills, StarSkill callback)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.callback = callback;
        addSkills(skills);
    }

    /**
     * Appends without notifying, for use by the constructor and setSkills; a null list is ignored
     * and duplicates are kept.
     */
    public void addSkills(List<VideoUseInfo> skillLists)
    {
        if (skillLists != null)
        {
            if (skills != null)
            {
                skills.addAll(skillLists);
            }
            else
            {
                skills = new ArrayList<VideoUseInfo>();
                skills.addAll(skillLists);
            }
        }   
    }
    
    /**
     * Clears and then adds; a null list leaves the adapter empty but it still refreshes.
     */
    public void setSkills(List<VideoUseInfo> skillLists)
    {
        if (this.skills != null)
        {
            this.skills.clear();
        }
        addSkills(skillLists);
        notifyDataSetChanged();
    }
    
    /**
     * Same as addSkills plus a refresh; a null list changes nothing and triggers no refresh.
     */
    public void appendSkills(List<VideoUseInfo> skillLists)
    {
        if (skillLists != null)
        {
            if (skills != null)
            {
                skills.addAll(skillLists);
                notifyDataSetChanged();
            }
            else
            {
                skills = new ArrayList<VideoUseInfo>();
                skills.addAll(skillLists);
                notifyDataSetChanged();
            }
        }   
    }

  
    @Override
    public int getCount()
    {
        return (skills == null) ? 0 : skills.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Out-of-range positions give null, and getView then returns the view without filling it.
        return (skills == null || position < 0 || position >= getCount()) ? null : skills
                .get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SkillStarListItemView skillView = null;
        if (convertView == null)
        {
            skillView = new SkillStarListItemView(context, null);
        }
        else
        {
            skillView = (SkillStarListItemView) convertView;
        }

        final VideoUseInfo starInfo = (VideoUseInfo) getItem(position);
        if (starInfo != null)
        {
            UserProfile userInfo = starInfo.getUserInfo();
            if (userInfo != null)
            {
                loadImage(skillView.photo, userInfo.getAvatarUrl());
                skillView.name.setText(userInfo.getName());
                AppUtils.setGenderBadgeWithPadding(skillView.age, userInfo.getAge(),
                        userInfo.getSex(), 0);
                // The score text is the score string resource with the value appended directly.
                skillView.score.setText(context.getString(R.string.score) + userInfo.getScore());
                skillView.speed.setText(userInfo.getOrderRate());
                
                // An empty comment shows "~~~" instead; a null comment fails this test and is
                // passed to setText unchanged.
                if(!"".equals(userInfo.getComment()))
                {
                	skillView.sign.setText(
                            userInfo.getComment());
                }
                else
                {
                	skillView.sign.setText(
                            "~~~");
                }
                              
                // A new listener is attached on each bind so it carries this row's entry.
                skillView.rootView.setOnClickListener(new StarSkillVideoClickListener(this,starInfo));
            }
        }

        return skillView;
    }

    private void loadImage(ImageView imageView, String userIcon)
    {
        // Tags the view with the URL before requesting; unlike the other adapters in this package,
        // the fourth argument to load is true here.
        imageView.setTag(userIcon);
        ImageContainer imageContainer = ImageLoader.getInstance().load(userIcon,
                new ImageTagLoadListener(this,imageView), true,true);
        imageLoader.add(imageContainer);
    }

    /**
     * Cancels every avatar request still queued; call it when the list goes away.
     */
    public void release()
    {
        if (imageLoader != null)
        {
            imageLoader.cancelAll();
        }
    }
}
