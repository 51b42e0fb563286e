/*
 * Inflates the activity-rule layout into this FrameLayout and looks up its reward, remaining-time,
 * comment-count, initiator and button widgets, exposing each as a public field for the caller to
 * fill and attach listeners to. The view sets no text and no click handling itself; the only setup
 * it applies is the round mode of the initiator image.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.view.RoundRectImageView;

/**
 * 活动规则
 *
 */
public class CompetitionRuleView extends FrameLayout {

    private LayoutInflater inflater;
    private View rootView;

    public TextView rewardText;
    public TextView remainingTimeText;
    public TextView commentCountText;
    public RoundRectImageView initiatorImage;
    public TextView initiatorAgeText;
    public TextView entrepreneurNameText;
    public TextView initiatorNameText;
    public ImageView closeButton;
    public TextView joinButton;

    public CompetitionRuleView(Context context) {
        this(context, null);
    }


    public CompetitionRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        initView();
    }

    /**
     * All lookups run right after inflation inside the constructor, so the public fields are
     * assigned before any caller can reach them.
     */
    private void initView() {
        rootView = inflater.inflate(R.layout.competition_rule_view, this);
        rewardText = (TextView) rootView.findViewById(R.id.competition_rule_view_reward);
        remainingTimeText = (TextView) rootView.findViewById(R.id.competition_rule_view_remaining_time);
        commentCountText = (TextView) rootView.findViewById(R.id.competition_rule_view_comment_count);
        initiatorImage = (RoundRectImageView) rootView.findViewById(R.id.competition_rule_view_initiator_img);
        initiatorAgeText = (TextView) rootView.findViewById(R.id.competition_rule_view_initiator_entrepreneur_age);
        entrepreneurNameText = (TextView) rootView.findViewById(R.id.competition_rule_view_initiator_entrepreneur_name);
        initiatorNameText = (TextView) rootView.findViewById(R.id.competition_rule_view_initiator_name);
        closeButton = (ImageView) rootView.findViewById(R.id.competition_rule_view_close_btn);
        joinButton = (TextView) rootView.findViewById(R.id.competition_rule_view_join_btn);
        // Applied here after the cast, so callers receive the image already configured.
        initiatorImage.setRoundMode(0);
    }
}
