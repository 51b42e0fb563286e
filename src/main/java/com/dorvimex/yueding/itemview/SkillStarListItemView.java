/*
 * Inflates a star list row into this RelativeLayout and exposes photo, name, age, score, speed,
 * sign and time fields for a caller to fill. The class sets none of their values.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class SkillStarListItemView extends RelativeLayout{
    public View rootView;
    public ImageView photo;
    public TextView name;
    public TextView age;
    public TextView score;
    public TextView speed;
    public TextView sign;
    public TextView time;
    private Context context;
    public SkillStarListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is stored before initView because View.inflate needs it. There is no
        // single-argument constructor, so code creating this row must supply attributes or null.
        this.context = context;
        initView();
    }
    private void initView() {
        // The layout resource and ids use a sel_star prefix rather than the class name, so a
        // search by class name alone will not find them.
        rootView = View.inflate(context, R.layout.sel_star_list_item, this);
        photo = (ImageView)rootView.findViewById(R.id.sel_star_item_photo);
        name = (TextView)rootView.findViewById(R.id.sel_star_item_name);
        age = (TextView)rootView.findViewById(R.id.sel_star_item_age);
        score = (TextView)rootView.findViewById(R.id.sel_star_item_score);
        speed = (TextView)rootView.findViewById(R.id.sel_star_item_speed);
        sign = (TextView)rootView.findViewById(R.id.sel_star_item_sign);
        time = (TextView)rootView.findViewById(R.id.sel_star_item_time);
    }
}
