/*
 * Inflates auto_reply_layout into itself when constructed and keeps its title, content, state,
 * image and example views in public fields for callers to fill.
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

public class AutoReplyItemView extends  RelativeLayout {
	private Context context;
	private LayoutInflater layoutInflater;
	/*UI*/
	public TextView titleText;
	public TextView contentText;
	public TextView stateText;
	public ImageView playImage;
	public ImageView imageView;
	public ImageView newImage;
	public TextView examplesText;
	
	public AutoReplyItemView(Context cxt){
		this(cxt, null);
	}
	
	public AutoReplyItemView(Context cxt, AttributeSet attrs){
		super(cxt, attrs);
		context = cxt;
		layoutInflater = LayoutInflater.from(context);
		// The layout is attached during construction, so every field is set as soon as either
		// constructor returns, whether the view comes from code or XML.
		initViews();
	}
	
	private void initViews(){
		// Passing this as root attaches the inflated children to this view, so the lookups search
		// its own subtree.
		View view = layoutInflater.inflate(R.layout.auto_reply_layout, this);
		titleText = (TextView)view.findViewById(R.id.auto_reply_title);
		contentText = (TextView)view.findViewById(R.id.auto_reply_content);
		stateText = (TextView)view.findViewById(R.id.auto_reply_state);
		imageView = (ImageView)view.findViewById(R.id.auto_reply_image);
		playImage = (ImageView)view.findViewById(R.id.auto_reply_play);
		newImage = (ImageView)view.findViewById(R.id.auto_reply_new);
		examplesText = (TextView)view.findViewById(R.id.auto_reply_examples);
	}

}
