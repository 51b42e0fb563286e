/*
 * Inflates one selectable music entry, with a name, a download area and its value text, and a
 * checkbox, and exposes them for a list adapter.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class ChoiceMusicItemView extends RelativeLayout {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Plain flag that starts false and is never changed here; nothing links it to checkBox or to
	 * the view's own selected state, so callers that use it update it themselves.
	 */
	public boolean selected = false;
	public RelativeLayout rootLayout;
	public TextView nameText;
	public RelativeLayout downloadLayout;
	public TextView downloadValueText;
	public CheckBox checkBox;
	
	public ChoiceMusicItemView(Context cxt, AttributeSet attrs){
		super(cxt, attrs);
		context = cxt;
		inflater = LayoutInflater.from(context);
		initViews();
	}
	
	public ChoiceMusicItemView(Context cxt){
		this(cxt, null);
	}
	
	/**
	 * Attached to this view, so the fields are set once either constructor returns.
	 */
	private void initViews(){
		View view = inflater.inflate(R.layout.choice_music_item_view, this);
		rootLayout = (RelativeLayout)view.findViewById(R.id.choice_music_item_root);
		nameText = (TextView)view.findViewById(R.id.choice_music_name);
		downloadLayout = (RelativeLayout)view.findViewById(R.id.choice_music_download);
		downloadValueText = (TextView)view.findViewById(R.id.choice_music_download_value);
		checkBox = (CheckBox)view.findViewById(R.id.choice_music_checkbox);
	}

}
