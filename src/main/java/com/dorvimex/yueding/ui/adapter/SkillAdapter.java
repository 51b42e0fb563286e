/*
 * Shows VideoUseInfo entries in AutoReplyItemView rows: the skill's name, fee and state, plus,
 * when a video is attached, a clickable thumbnail that opens VideoFullscreenActivity through
 * VideoClickListener2. A map from OrderMsgManager decides which rows show the new-marker image.
 * The map is loaded in the constructor and reloaded by SkillHandlerCallback when MessageCenter
 * delivers the matching message. Thumbnails load through ImageLoader into SkillImageLoadListener
 * and are tracked in a queue, so release can cancel them along with the handler registration.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.AutoReplyItemView;
import com.dorvimex.yueding.model.OrderMsgManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SkillAdapter extends BaseAdapter {

    Context context;
    private List<VideoUseInfo> skills;
    private ImageRequestQueue imageLoader = new ImageRequestQueue();
    /**
     * Maps a skill id to a flag from OrderMsgManager; a value of 1 can mark a row as new.
     * SkillHandlerCallback replaces the whole map.
     */
    HashMap<Long,Integer> skillStatusMap=null;
    /**
     * Chooses the query: 3 asks queryNewMsgTypes for 3, and any other value asks for 4.
     * SkillHandlerCallback repeats the same choice.
     */
    int type=0;
    private Handler handler;

    public SkillAdapter(Context context, List<VideoUseInfo> skills,int type) {
        this.context = context;
        // The caller's list is kept by reference, so setSkills later clears and refills that same
        // list object.
        this.skills = skills;
        this.type = type;
        if(type==3){
            skillStatusMap= OrderMsgManager.queryNewMsgTypes(3);
        }else{
            skillStatusMap= OrderMsgManager.queryNewMsgTypes(4);
        }

        // The handler stays registered in MessageCenter until release removes it.
        registerListener();
    }

    private void registerListener(){
        handler = new Handler(new SkillHandlerCallback(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    public void setSkills(List<VideoUseInfo> skills) {
        if (this.skills == null) {
            this.skills = new ArrayList<VideoUseInfo>();
        }
        if (skills != null) {
            // Copying first matters when the argument is this same list: clearing it directly
            // would also empty the source and leave nothing to add back.
            List<VideoUseInfo> copy = new ArrayList<VideoUseInfo>(skills);
            this.skills.clear();
            this.skills.addAll(copy);
        }
    }

    @Override
    public int getCount() {
        return skills == null ? 0 : skills.size();
    }

    @Override
    public Object getItem(int i) {
        return (skills == null || i < 0 || i >= getCount()) ? null : skills.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (i < 0 || i >= getCount()) ? 0 : i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AutoReplyItemView replyItemView=(AutoReplyItemView) ((view == null) ? new AutoReplyItemView(context) : view);
        VideoUseInfo videoUseInfo = (VideoUseInfo) getItem(i);
        StarSkill item = videoUseInfo.getStarSkillBean();
        VideoInfo videoInfo=videoUseInfo.getVideoInfo();

        if (item != null) {
            if(skillStatusMap!=null) {
                // The new marker shows only when the map holds 1 for this skill id and the skill's
                // status is 1. With a null map, the marker keeps whatever visibility the recycled
                // view had.
                if(skillStatusMap.get((long)item.getId())!=null &&skillStatusMap.get((long)item.getId())==1&&item.getStatus()==1){
                    replyItemView.newImage.setVisibility(View.VISIBLE);
                }else {
                    replyItemView.newImage.setVisibility(View.GONE);
                }
            }
            replyItemView.titleText.setText(item.getName());
            replyItemView.contentText.setText(context.getString(R.string.my_skill_add_view_price) +" "+ item.getFee() + context.getString(R.string.gold_coin));
            if(videoInfo!=null) {
                loadImage(replyItemView.imageView, videoInfo.getMidPic());
                replyItemView.playImage.setVisibility(View.VISIBLE);
                replyItemView.imageView.setEnabled(true);
                replyItemView.imageView.setOnClickListener(new VideoClickListener2(this,videoInfo));
            } else {
                replyItemView.imageView.setTag(null);
                replyItemView.imageView.setImageDrawable(null);
                replyItemView.playImage.setVisibility(View.GONE);
                replyItemView.imageView.setOnClickListener(null);
                replyItemView.imageView.setEnabled(false);
            }
            int status=item.getStatus();
            // Red is the default. Only status 1 with isOpen not 0 switches to grey and shows the
            // custom count. Status -1 shows the reason text instead.
            replyItemView.stateText.setTextColor(Color.parseColor("#e53a21"));
            if(status==0){
                replyItemView.stateText.setText(context.getString(R.string.my_skill_list_auditing));
            }else if(status==1){
                if(item.getIsOpen()==0){
                    replyItemView.stateText.setText(context.getString(R.string.my_skill_list_closing));
                }else {
                    replyItemView.stateText.setText(context.getString(R.string.my_skill_customized) + item.getCustomCount() +  context.getString(R.string.my_skill_customized_count));
                    replyItemView.stateText.setTextColor(Color.parseColor("#979797"));
                }
            } else if(status==-1){
                replyItemView.stateText.setText(item.getReason());
            }
        }
        return replyItemView;
    }

    private void loadImage(ImageView imageView, String url) {
        // The URL is stored as the view's tag so SkillImageLoadListener can drop a result meant
        // for a view that has since been bound to another URL.
        imageView.setTag(url);
        ImageContainer container = ImageLoader.getInstance().load(url, new SkillImageLoadListener(this,imageView), true, false);
        imageLoader.add(container);
    }

    /**
     * Cancels pending image loads and unregisters the handler that registerListener added.
     */
    public void release() {
        if (imageLoader != null) {
            imageLoader.cancelAll();
        }
        if(handler!=null){
            MessageCenter.getInstance().removeHandler(handler);
        }
    }

}
