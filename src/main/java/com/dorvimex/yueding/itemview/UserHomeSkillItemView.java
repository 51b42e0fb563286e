/*
 * Inflates userhome_item_skill into this RelativeLayout and exposes a divider and three text slots
 * as public fields. bindSkill fills one slot with a skill name taken from a VideoUseInfo and gives
 * it a click listener tied to this item view.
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
import com.dorvimex.yueding.bean2.VideoUseInfo;

/** 用户 才艺展示 条目 **/
public class UserHomeSkillItemView extends RelativeLayout {

	private Context context;
	private LayoutInflater inflater;
	public View rootView;
	
	public ImageView dividerView;
	public TextView textOne;
	public TextView textTwo;
	public TextView textThree;
	
	public UserHomeSkillItemView(Context context) {
		this(context, null);
	}
	
	public UserHomeSkillItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initViews();
	}
	
	private void initViews() {
		rootView = inflater.inflate(R.layout.userhome_item_skill, this);
		
		dividerView = (ImageView)rootView.findViewById(R.id.userhome_item_skill_divider);
		
		textOne = (TextView)rootView.findViewById(R.id.userhome_item_skill_text_one);
		textTwo = (TextView)rootView.findViewById(R.id.userhome_item_skill_text_two);
		textThree = (TextView)rootView.findViewById(R.id.userhome_item_skill_text_three);
	}

	/** 显示 才艺 名称 并设置 点击 事件 **/
	public void bindSkill(TextView textView, VideoUseInfo useInfo) {
		// Reads the name through getStarSkillBean(), so useInfo and the bean it returns must be
		// non-null.
		textView.setText(useInfo.getStarSkillBean().getName());
		// A fresh listener is made per call; binding the same text view again replaces its earlier
		// listener.
		textView.setOnClickListener(new UserHomeSkillClickListener(this));
	}
	
}
