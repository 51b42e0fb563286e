/*
 * Form for adding or editing a skill. Title, price and video are each picked elsewhere after the
 * listener gets onFieldClick, and the results come back through setSkill, setPrice and setVideo.
 * Passing an existing skill record switches to edit mode: its fee, name and video are shown and
 * the title is locked. After each setter, refreshChanged updates the changed flag and the listener
 * gets onReadyChanged with whether the form may be submitted. release stops and resets the video
 * player.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.video.widget.VideoPlayView;

/**
 * 技能添加试图
 */
public class SkillAddView extends RelativeLayout implements View.OnClickListener,
        DialogHelper.FeeListDialogPaySetListener {

    private Context context;
    private LayoutInflater inflater;
    private TextView titleView;
    private TextView titleClickView;
    private TextView priceView;
    private TextView priceClickView;
    private TextView videoView;
    private TextView videoClickView;
    private VideoPlayView videoPlayView;
    /**
     * Receives field taps and readiness updates. Readiness is reported only while this is
     * non-null, so set it before calling the setters.
     */
    private SkillAddListener listener;
    /**
     * Video chosen in this session; it stays null until setVideo gets a non-null video.
     */
    private VideoInfo selectedVideo;
    private StarSkill selectedSkill;
    /**
     * Zero means no price has been chosen yet. setPrice never stores zero or less, so once set,
     * the price stays positive.
     */
    private int price = 0;
    /**
     * The skill being edited, or null when adding a new one; it decides which readiness and change
     * rules apply.
     */
    private VideoUseInfo starSkill;
    /**
     * Cached result of refreshChanged, returned by isChanged.
     */
    private boolean changed = false;
    private TextView reloadVideoView;
    private View loadingView;
    /** The fee list the screen opened for this view; a pick closes it. */
    public Dialog feeListDialog;

    /**
     * Codes passed to onFieldClick to say which field was tapped.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_PRICE = 2;
    public static final int TYPE_VIDEO = 3;

    /**
     * Builds all child views at once, so the setters can be called right after construction.
     */
    public SkillAddView(Context context, AttributeSet attrs, VideoUseInfo starSkill) {
        super(context, attrs);
        this.context = context;

        inflater = LayoutInflater.from(context);

        this.starSkill = starSkill;

        initViews();
    }

    public SkillAddView(Context context, VideoUseInfo starSkill) {
        this(context, null, starSkill);
    }

    private void initViews() {
        View view = inflater.inflate(R.layout.my_skill_add_view, this);

        titleView = (TextView) view.findViewById(R.id.my_skill_add_title);
        titleClickView = (TextView) view.findViewById(R.id.my_skill_add_title_click);
        priceClickView = (TextView)view.findViewById(R.id.my_skill_add_price_click);
        priceView = (TextView) view.findViewById(R.id.my_skill_add_price);
        videoView = (TextView)view.findViewById(R.id.my_skill_add_video);
        videoClickView = (TextView) view.findViewById(R.id.my_skill_add_video_click);
        videoPlayView = (VideoPlayView)view.findViewById(R.id.my_skill_add_video_play);
        loadingView = view.findViewById(R.id.my_skill_add__loading);
        reloadVideoView = (TextView)view.findViewById(R.id.my_skill_add_reload_video);
        reloadVideoView.setVisibility(GONE);
        // The loading overlay starts hidden and appears only after setLoading(true).
        setLoading(false);
        if (price != 0){
            setPrice(price);
        }
        priceClickView.setOnClickListener(this);
        titleClickView.setOnClickListener(this);
        videoClickView.setOnClickListener(this);
        videoPlayView.setOnClickListener(this);
        reloadVideoView.setOnClickListener(this);
        // In edit mode the price and title texts show the existing fee and name, but the price
        // field stays 0 until setPrice is called.
        if (starSkill != null){
            priceClickView.setText(starSkill.getStarSkillBean().getFee() + "");
            titleClickView.setText(starSkill.getStarSkillBean().getName());
            // With an existing video, the player shows it and the reload button appears; otherwise
            // the add-video button is shown.
            if (starSkill.getVideoInfo() != null){
                videoPlayView.setVisibility(VISIBLE);
                videoClickView.setVisibility(GONE);
                videoPlayView.setVideo(starSkill.getVideoInfo());
                reloadVideoView.setVisibility(VISIBLE);
            }else{
                videoPlayView.setVisibility(GONE);
                videoClickView.setVisibility(VISIBLE);
                reloadVideoView.setVisibility(GONE);
            }
            // In edit mode the title is greyed and disabled so it cannot be tapped; in add mode it
            // is dark and clickable.
            titleClickView.setTextColor(Color.parseColor("#979797"));
            titleClickView.setEnabled(false);
        }else{
            titleClickView.setTextColor(Color.parseColor("#323232"));
            titleClickView.setEnabled(true);
        }
    }

    /**
     * Stores the chosen skill, shows its name and reports readiness; a null skill is ignored.
     */
    public void setSkill(StarSkill skill){
        if (skill != null){

            selectedSkill = skill;

            titleClickView.setText(skill.getName());

            refreshChanged();

            // Readiness rules shared by all three setters. When adding, the form is ready only
            // once a video, a skill and a nonzero price are all set. When editing a skill that has
            // a video, it is ready unless the video is unchanged (none chosen, or the very same
            // object) and the price equals the existing fee. When editing a skill without a video,
            // it is ready only once a video is chosen. The chosen skill plays no part in edit
            // mode.
            if (listener != null){
                if (starSkill == null){
                    if (selectedVideo == null || selectedSkill == null || price == 0){
                        if (listener != null){
                            listener.onReadyChanged(false);
                        }
                    }else{
                        if (listener != null){
                            listener.onReadyChanged(true);
                        }
                    }
                }else{
                    if (starSkill.getVideoInfo() != null){
                        // Videos are compared by reference, so an equal but separate VideoInfo
                        // counts as new. For example, when editing a skill with fee 20 and a
                        // video, setPrice(30) reports ready, while setPrice(20) with no new video
                        // reports not ready.
                        if ((selectedVideo == null || selectedVideo == starSkill.getVideoInfo()) && price == starSkill.getStarSkillBean().getFee()){
                            if (listener != null){
                                listener.onReadyChanged(false);
                            }
                        }else{
                            if (listener != null){
                                listener.onReadyChanged(true);

                            }
                        }
                    }else{
                        if (selectedVideo == null){
                            if (listener != null){
                                listener.onReadyChanged(false);
                            }
                        }else{
                            if (listener != null){
                                listener.onReadyChanged(true);

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the loading overlay for true and hides it for false.
     */
    public void setLoading(boolean enable){
        if (enable){
            loadingView.setVisibility(VISIBLE);
        }else{
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * Values of zero or below are ignored, so the stored price and its text keep their last value.
     */
    public void setPrice(int price){
        if (price > 0){

            this.price = price;

            // For 50, the text is "50" followed by the gold coin string.
            String priceStr = price + context.getString(R.string.gold_coin);

            priceClickView.setText(priceStr);

            refreshChanged();

            if (listener != null){
                // The same readiness rules as in setSkill, checked against the new price.
                if (starSkill == null){
                    if (selectedVideo == null || selectedSkill == null || this.price == 0){
                        if (listener != null){
                            listener.onReadyChanged(false);
                        }
                    }else{
                        if (listener != null){
                            listener.onReadyChanged(true);
                        }
                    }
                }else{
                    if (starSkill.getVideoInfo() != null){
                        if ((selectedVideo == null || selectedVideo == starSkill.getVideoInfo()) && this.price == starSkill.getStarSkillBean().getFee()){
                            if (listener != null){
                                listener.onReadyChanged(false);
                            }
                        }else{
                            if (listener != null){
                                listener.onReadyChanged(true);

                            }
                        }
                    }else{
                        if (selectedVideo == null){
                            if (listener != null){
                                listener.onReadyChanged(false);
                            }
                        }else{
                            if (listener != null){
                                listener.onReadyChanged(true);

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the chosen video in the player, hides the add button, shows the reload button and
     * reports readiness; null is ignored.
     */
    public void setVideo(VideoInfo video){
        if (video != null){
            videoPlayView.setVisibility(VISIBLE);
            videoClickView.setVisibility(GONE);
            videoPlayView.setSizeChanging(false);
            videoPlayView.setVideo(video);
            selectedVideo = video;
            reloadVideoView.setVisibility(VISIBLE);

            refreshChanged();

            if (listener != null){
                // The same readiness rules as in setSkill, with this video as the selection.
                if (starSkill == null){
                    if (selectedVideo == null || selectedSkill == null || price == 0){
                        if (listener != null){
                            listener.onReadyChanged(false);
                        }
                    }else{
                        if (listener != null){
                            listener.onReadyChanged(true);
                        }
                    }
                }else{
                    if (starSkill.getVideoInfo() != null){
                        if ((selectedVideo == null || selectedVideo == starSkill.getVideoInfo()) && price == starSkill.getStarSkillBean().getFee()){
                            if (listener != null){
                                listener.onReadyChanged(false);
                            }
                        }else{
                            if (listener != null){
                                listener.onReadyChanged(true);

                            }
                        }
                    }else{
                        if (selectedVideo == null){
                            if (listener != null){
                                listener.onReadyChanged(false);
                            }
                        }else{
                            if (listener != null){
                                listener.onReadyChanged(true);

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A pick in the fee list sets the price, then closes the list.
     */
    @Override
    public void onItemSelected(int fee, String text, int count) {
        setPrice(fee);
        // If the screen never assigned the fee list dialog, only the price is updated.
        if (feeListDialog != null) {
            feeListDialog.dismiss();
        }
    }

    /**
     * The getters return the current selections: skill and video are null and price is 0 until
     * their setters store a value.
     */
    public StarSkill getSkill(){
        return selectedSkill;
    }

    public VideoInfo getVideo(){
        return selectedVideo;
    }

    public int getPrice(){
        return price;
    }

    /**
     * Recomputes the changed flag. When adding, a chosen video, a chosen skill or a nonzero price
     * counts as a change. When editing, the selected video (by reference), the selected skill's
     * name and the price are compared with the existing skill's video, name and fee. If the
     * existing skill has no video, any chosen video counts as a change.
     */
    private void refreshChanged(){
        if (starSkill == null){
            if (selectedVideo == null && selectedSkill == null && price == 0){
                changed = false;
            }else{
                changed = true;
            }
        }else{
            if (starSkill.getVideoInfo() == null){
                if ((selectedVideo == null) && (selectedSkill == null || !selectedSkill.getName().equals(starSkill.getStarSkillBean().getName())) && price == starSkill.getStarSkillBean().getFee()){
                    changed = false;
                }else{
                    changed = true;
                }
            }else{
                if (starSkill.getVideoInfo() != null && ((selectedVideo == null || selectedVideo == starSkill.getVideoInfo()) && (selectedSkill == null || !selectedSkill.getName().equals(starSkill.getStarSkillBean().getName())) && price == starSkill.getStarSkillBean().getFee())){
                    changed = false;
                }else{
                    changed = true;
                }
            }
        }
    }

    public boolean isChanged() {
        return changed;
    }

    public void setListener(SkillAddListener listener) {
        this.listener = listener;
    }

    /**
     * Stops playback only when the player is playing, so it can be called before every field
     * hand-off.
     */
    public void pauseVideo(){
        if (videoPlayView.isPlaying()){
            videoPlayView.stop();
        }
    }

    /**
     * A tap on a field passes its type to the listener and pauses the video; the reload button
     * uses the video type too. A tap on the player resumes playback.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.my_skill_add_title_click:
                if (listener != null){
                    listener.onFieldClick(TYPE_TITLE);
                }
                pauseVideo();
                break;
            case R.id.my_skill_add_price_click:
                if (listener != null){
                    listener.onFieldClick(TYPE_PRICE);
                }
                pauseVideo();
                break;
            case R.id.my_skill_add_video_click:
            case R.id.my_skill_add_reload_video:
                if (listener != null){
                    listener.onFieldClick(TYPE_VIDEO);
                }
                pauseVideo();
                break;
            case R.id.my_skill_add_video_play:
                videoPlayView.resume();
                break;
        }
    }

    /**
     * Pauses and resets the player and cancels its image loads; call it when the view is
     * discarded.
     */
    public void release(){
        if (videoPlayView != null){
            pauseVideo();
            videoPlayView.reset();
            videoPlayView.cancelImageLoad();
        }
    }


    /**
     * Implemented by the screen hosting the form. onFieldClick gets one of the TYPE_ constants,
     * and onReadyChanged gets whether the form can be submitted.
     */
    public static interface SkillAddListener{
        void onFieldClick(int type);
        void onReadyChanged(boolean ready);
    }

}
