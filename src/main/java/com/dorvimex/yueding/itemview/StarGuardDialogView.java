/*
 * Inflates the content of a guard dialog into this RelativeLayout and exposes a rounded image, a
 * name and a count for a caller to fill. The class builds no dialog itself; it only supplies the
 * view.
 */
package com.dorvimex.yueding.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.view.RoundRectImageView;

public class StarGuardDialogView extends RelativeLayout {

    private LayoutInflater inflater;
    public View rootView;
    public RoundRectImageView img;
    public TextView name;
    public TextView count;
    private Context context;

    public StarGuardDialogView(Context context) {
        this(context, null);
    }

    public StarGuardDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The inflater is created before initView, which inflates through it.
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void initView(){
        // The layout name contains a double underscore and must be referenced exactly as written.
        rootView = inflater.inflate(
                R.layout.star_guard__dialog_layout, this);
        img = (RoundRectImageView) rootView
                .findViewById(R.id.star_guard_dialog_view_img);
        // This is set right after the img lookup; only img being non-null matters for this order,
        // so the name and count lookups could come either side.
        img.setRoundMode(0);
        name = (TextView) rootView
                .findViewById(R.id.star_guard_dialog_view_name);
        count = (TextView) rootView
                .findViewById(R.id.star_guard_dialog_view_count);
    }
}
