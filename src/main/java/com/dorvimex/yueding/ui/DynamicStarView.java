/*
 * Builds one item of the dynamic feed's star list by inflating dynamic_star_item_view into this
 * RelativeLayout and looking up its child views once, in the constructor. Callers then fill it
 * through the setters. Each setter writes straight into one child: name, a partly coloured title,
 * a comment, three rating bars and a relative time. The avatar, gift and video images are public
 * fields, so callers load pictures into them directly. Item clicks are routed to the inner touch
 * layout rather than to this view.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.RoundRectImageView;
import com.dorvimex.yueding.view.TouchMaskRelativeLayout;

/**
 * 动态界面的 约星项布局 view
 *
 */
public class DynamicStarView extends RelativeLayout {

	private LayoutInflater inflater;
	private Context context;
	private View itemView;
	/** 用户头像 **/
	public RoundRectImageView userImage;
	/** 礼物 **/
	public ImageView rewardImage;
	/** 名字 **/
	private TextView nameView;
	/** 标题 **/
	private TextView titleView;
	/** 视频试看 **/
	public ImageView videoImage;
	/** 评论 **/
	private TextView commentView;
	/** 约会总评 **/
	private RatingBar userRatingBar;
	/** 守时 **/
	private RatingBar speedRatingBar;
	/** 技能 **/
	private RatingBar techniqueRatingBar;
	/** 时间 **/
	private TextView timeView;
	/** 可点击item view **/
	private TouchMaskRelativeLayout touchLayout;
	
	public DynamicStarView(Context context) {
		// Delegates to the attribute constructor with null attrs, so both constructors run
		// initViews.
		this(context, null);
	}

	public DynamicStarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		initViews();
	}

	private void initViews() {
		// With a non-null root and attach set to true, inflate returns the root, so itemView is
		// this view itself and the lookups below search its newly added children.
		itemView = inflater.inflate(R.layout.dynamic_star_item_view, this);
		userImage = (RoundRectImageView) itemView.findViewById(R.id.dynamic_star_item_user_img);
		userImage.setRoundMode(0);
		rewardImage = (ImageView) itemView.findViewById(R.id.dynamic_star_item_reward_pic);
		nameView = (TextView) itemView.findViewById(R.id.dynamic_star_item_name);
		titleView = (TextView) itemView.findViewById(R.id.dynamic_star_item_title);
		videoImage = (ImageView) itemView.findViewById(R.id.dynamic_star_item_video_img);
		commentView = (TextView) itemView.findViewById(R.id.dynamic_star_item_comment);
		userRatingBar = (RatingBar) itemView.findViewById(R.id.dynamic_star_item_ratingbar_user);
		speedRatingBar = (RatingBar) itemView.findViewById(R.id.dynamic_star_item_ratingbar_speed);
		techniqueRatingBar = (RatingBar) itemView.findViewById(R.id.dynamic_star_item_ratingbar_technique);
		timeView = (TextView) itemView.findViewById(R.id.dynamic_star_item_time);
		touchLayout = (TouchMaskRelativeLayout)itemView.findViewById(R.id.dynamic_star_item);
	}

	/**
	 * 设置用户名
	 * @param name
	 */
	public void setName(String name) {
		nameView.setText(name);
	}

	/**
	 * 设置标题
	 * @param data
	 */
	public void setTitle(String data) {
		// setSpan rejects a range past the end of the text, so data must be at least six
		// characters long for the next line.
		SpannableStringBuilder spannable = new SpannableStringBuilder(data);
		// Colours characters 0 to 5 with the ARGB colour #dd000000. EXCLUSIVE_INCLUSIVE lets text
		// inserted at the span's end pick up the colour too.
		spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#dd000000")), 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		titleView.setText(spannable);
	}

	/**
	 * 设置评论
	 * @param data
	 */
	public void setComment(String data) {
		commentView.setText(data);
	}

	public void setUserRating(float rate) {
		userRatingBar.setRating(rate);
	}

	public void setSpeedRating(float rate) {
		speedRatingBar.setRating(rate);
	}

	public void setTechniqueRating(float rate) {
		techniqueRatingBar.setRating(rate);
	}

	public void setTime(long ms) {
		// The shown string comes from AppUtils.formatRelativeTime, given the stored context and
		// the raw millisecond value.
		timeView.setText(AppUtils.formatRelativeTime(context, ms));
	}

	public void setOnItemClickListener(android.view.View.OnClickListener listener) {
		// The listener goes on the inner TouchMaskRelativeLayout, so calling setOnClickListener on
		// this view itself would not replace it.
		touchLayout.setOnClickListener(listener);
	}
	
}
