/*
 * Inflates text_two_line_pic_left into this RelativeLayout and exposes its picture, small image,
 * mask image, divider, title, content and date views as public fields. setImageVisibility toggles
 * the small and mask images together, leaving picImage and the text views unchanged.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

/** 用户 列表 条目 **/
public class UserHomeListItemView extends RelativeLayout {

	private Context context;
	private LayoutInflater inflater;
	public View rootView;
	
	public RelativeLayout contentLayout;
	
	public ImageView picImage;
	/** 图片需要显示的情况 **/
	public ImageView smallImage;
	/**
	 * Shown or hidden together with smallImage by setImageVisibility.
	 */
	public ImageView maskImage;
	
	public ImageView dividerView;
	public TextView titleView;
	public TextView contentView;
	public TextView dateView;
	
	public UserHomeListItemView(Context context) {
		this(context, null);
	}
	
	public UserHomeListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initViews();
	}
	
	private void initViews() {
		// Inflating with this as root attaches the layout here and returns this view as rootView.
		rootView = inflater.inflate(R.layout.text_two_line_pic_left, this);
		
		contentLayout = (RelativeLayout)rootView.findViewById(R.id.text_two_line_pic_left_view);
		
		picImage = (ImageView)rootView.findViewById(R.id.text_two_line_pic_left_img);
		smallImage = (ImageView)rootView.findViewById(R.id.text_two_line_pic_left_img_small);
		maskImage = (ImageView)rootView.findViewById(R.id.text_two_line_pic_left_img_mengban);
		
		dividerView = (ImageView)rootView.findViewById(R.id.text_two_line_pic_left_divider);
		titleView = (TextView)rootView.findViewById(R.id.text_two_line_pic_left_title);
		contentView = (TextView)rootView.findViewById(R.id.text_two_line_pic_left_content);
		dateView = (TextView)rootView.findViewById(R.id.text_two_line_pic_left_date);
	}
	
	/** 设置 图片的 组件的 可见性 **/
	public void setImageVisibility(int visibility) {
		// Takes a View visibility constant such as View.VISIBLE or View.GONE and applies the same
		// value to both images.
		smallImage.setVisibility(visibility);
		maskImage.setVisibility(visibility);
	}

}
