/*
 * Inflates the new_star_page_item layout into this LinearLayout and exposes its video player,
 * three text views and two button containers as public fields for callers to fill and wire.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.video.widget.VideoPlayView;

/** 新晋 明星 分页 中的 单页 **/
public class NewStarPageItemView extends LinearLayout {

	private Context context;
	private LayoutInflater inflater;
	
	private View rootView;
	
	/** 明星 视频 **/
	public VideoPlayView videoView;
	
	/** 姓名 **/
	public TextView nameView;
	/** 年龄 **/
	public TextView ageView;
	/** 个人签名 **/
	public TextView signView;
	
	/** 聊天 按钮 **/
	public RelativeLayout chatButton;
	/** 预定 按钮 **/
	public RelativeLayout bookButton;
	
	/**
	 * Only a Context constructor exists, so the view is built in code; XML inflation would need a
	 * (Context, AttributeSet) constructor.
	 */
	public NewStarPageItemView(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initViews();
	}
	
	private void initViews() {
		// With this as root the layout is attached here and inflate returns this view, so each
		// lookup below searches its own children.
		rootView = inflater.inflate(R.layout.new_star_page_item, this);
		
		videoView = (VideoPlayView)rootView.findViewById(R.id.new_star_item_video);
		
		nameView = (TextView)rootView.findViewById(R.id.new_star_item_name);
		ageView = (TextView)rootView.findViewById(R.id.new_star_item_age);
		signView = (TextView)rootView.findViewById(R.id.new_star_item_sign);
		
		chatButton = (RelativeLayout)rootView.findViewById(R.id.new_star_item_chat_btn);
		bookButton = (RelativeLayout)rootView.findViewById(R.id.new_star_item_book_btn);
	}

}
