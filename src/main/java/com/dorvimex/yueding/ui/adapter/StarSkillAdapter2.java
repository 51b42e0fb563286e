/*
 * RecyclerView adapter that shows each VideoUseInfo as a name taken from its StarSkill and a
 * mid-size picture taken from its VideoInfo. onCreateViewHolder inflates the item layout and hands
 * the current click listener to the holder, which reports clicks with the holder's position.
 * Pictures load through loadImage, which queues each request so release() can cancel it, and
 * SkillImageCallback applies the result.
 */
package com.dorvimex.yueding.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageListener;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;

import java.util.List;

public class StarSkillAdapter2 extends RecyclerView.Adapter<StarSkillAdapter2.SkillViewHolder>
{
	private List<VideoUseInfo> skills;
	private OnItemClickListener listener;
	private ImageRequestQueue imageLoader = new ImageRequestQueue();
	
	public StarSkillAdapter2(List<VideoUseInfo> skills)
	{
		this.skills = skills;
	}
	
	public int getItemCount()
	{
		return this.skills == null ? 0 : skills.size();
	}
	
	public void onBindViewHolder(SkillViewHolder holder, int position)
	{
		// Assumes every entry has both a StarSkill and a VideoInfo.
		VideoUseInfo useInfo = skills.get(position);
		StarSkill starSkillBean = useInfo.getStarSkillBean();
		VideoInfo videoInfo = useInfo.getVideoInfo();
		
		holder.nameText.setText(starSkillBean.getName());
		
		loadImage(holder.image, videoInfo.getMidPic(), R.drawable.default_bg_small);
	}
	
	public SkillViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
	{
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.user_home_skill_item_view, viewGroup, false);
		// The listener is copied into the holder at this point, so setOnItemClickListener must be
		// called before holders are created; holders that already exist keep the listener they
		// were built with.
		SkillViewHolder skillViewHolder = new SkillViewHolder(view, listener);
        return skillViewHolder;
	}
	
    public void setOnItemClickListener(OnItemClickListener listener)
    {
    	this.listener = listener;
    }
    
    public interface OnItemClickListener
    {
    	public void onItemClick(View view, int position);
    }
    
    public static class SkillViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
    	private OnItemClickListener listener;
    	
        public TextView nameText;
        public ImageView image;
        public RelativeLayout imageLayout;

        public SkillViewHolder(View view, OnItemClickListener listener)
        {
            super(view);
            nameText = (TextView)view.findViewById(R.id.user_home_skill_item_view_text);
            image = (ImageView)view.findViewById(R.id.user_home_skill_item_view_image);
            imageLayout = (RelativeLayout)view.findViewById(R.id.user_home_skill_item_view_image_layout);
            
            this.listener = listener;
            // The whole item view is clickable, not just the image.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            if (listener != null)
            {
                // The position is read at click time, so it reflects the holder's current place in
                // the list.
                listener.onItemClick(v, getPosition());
            }
        }
    }
	
	private void loadImage(ImageView view, String url, int defaultResId)
	{
		// The tag marks which URL this view now expects; SkillImageCallback compares the loaded
		// URL against it.
		view.setTag(url);

		ImageListener listener = new SkillImageCallback(this, view, defaultResId);
		ImageContainer container = ImageLoader.getInstance().load(url, listener, true, false);
		imageLoader.add(container);
	}
	
    /**
     * Cancels every queued image request; call this when the list is torn down.
     */
    public void release()
    {
    	if (imageLoader != null)
    	{
    		imageLoader.cancelAll();
    	}
    }

}
