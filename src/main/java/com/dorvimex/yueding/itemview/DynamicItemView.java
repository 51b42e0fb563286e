/*
 * Inflates one feed entry from group_feed_item and exposes its parts: a data layout and a no-data
 * layout, the poster's photo, name and date, a video player, description texts, a score area with
 * rating bar, and a comment, praise and share operation bar. Fields are all set in the
 * constructor, and callers decide which layout and which parts to show. Two display defaults are
 * applied at build time: the play total text is hidden and the share label is visible.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.widget.CustomTextView;
import com.dorvimex.yueding.video.widget.VideoPlayView;
import com.dorvimex.yueding.view.RoundRectImageView;

public class DynamicItemView extends LinearLayout {
	private Context context;
	private View rootView;// 全部布局
	public RelativeLayout noDataLayout;
	public RelativeLayout dataLayout;
	public RelativeLayout placeholderLayout;
	public LinearLayout operateLayout;// 赞、评论、 分享
	public RoundRectImageView photoImage;// image头像信息
	public TextView nameText;
	public TextView dateText;
	public TextView playTotalText;
	public TextView extraText;
	public VideoPlayView playView;
	public TextView descText;// 描述
	public TextView descLeftText;// 居左的描述
	public TextView actorText;
	public RatingBar ratingBar;
	public TextView customText;// 自定义的提示文字
	public RelativeLayout scoreLayout;// 评分布局

	public View commentOperate;
	public CustomTextView commentText;
	public View praiseOperate;
	public CustomTextView praiseText;
	public View shareOperate;
	public CustomTextView shareText;
	public ImageView shareLabel;
	
	/**
	 * Public flag never read or written here; callers keep its value per item.
	 */
	public boolean expanded;
	
	public DynamicItemView(Context cxt, AttributeSet attrs){
		super(cxt, attrs);
		context = cxt;
		initViews();
	}
	
	private void initViews(){
		rootView = View.inflate(context, R.layout.group_feed_item, this);	
		dataLayout = (RelativeLayout) rootView.findViewById(R.id.homepage_data);
		noDataLayout = (RelativeLayout) rootView.findViewById(R.id.homepage_no_data);
		operateLayout = (LinearLayout) rootView.findViewById(R.id.group_feed_item_operate);
		photoImage = (RoundRectImageView) rootView.findViewById(R.id.group_feed_item_info_photo);
		photoImage.setRoundMode(0);
		nameText = (TextView) rootView.findViewById(R.id.group_feed_item_info_name);
		dateText = (TextView) rootView.findViewById(R.id.group_feed_item_info_date);
		playTotalText = (TextView) rootView.findViewById(R.id.group_feed_item_info_playtotal);
		// Hidden at build time, so a caller must make it visible to show a play count.
		playTotalText.setVisibility(View.GONE);
		customText = (TextView)rootView.findViewById(R.id.group_feed_item_customstr);
		
		playView = (VideoPlayView) rootView.findViewById(R.id.group_feed_item_play);
		descText = (TextView) rootView.findViewById(R.id.group_feed_item_desc);
		descLeftText = (TextView) rootView.findViewById(R.id.group_feed_item_desc_left_view);
		scoreLayout = (RelativeLayout) rootView.findViewById(R.id.group_feed_item_score_lable);
		actorText = (TextView) rootView.findViewById(R.id.group_feed_item_actor);
		ratingBar = (RatingBar) rootView.findViewById(R.id.group_feed_item_ratingbar);
		//操作
		commentOperate = rootView
				.findViewById(R.id.group_feed_item_operate_comment);
		// All three operation views include the same child layout with id operate_right_text_item,
		// so each text is looked up inside its own container; a search from rootView would return
		// only one of them.
		commentText = (CustomTextView) commentOperate
				.findViewById(R.id.operate_right_text_item);
		praiseOperate = rootView
				.findViewById(R.id.group_feed_item_operate_praise);
		praiseText = (CustomTextView) praiseOperate
				.findViewById(R.id.operate_right_text_item);
		shareOperate = rootView
				.findViewById(R.id.group_feed_item_operate_share);
		shareText = (CustomTextView) shareOperate
				.findViewById(R.id.operate_right_text_item);
		// Only the share operation gets its label, so comment and praise keep whatever visibility
		// the layout gives.
		shareLabel = (ImageView) shareOperate
				.findViewById(R.id.operate_right_text_item_label);
		shareLabel.setVisibility(View.VISIBLE);// 默认显示分享标签

	}
	
}
