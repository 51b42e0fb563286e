/*
 * Draws a full-screen mask that is dismissed by a tap on its root layout. The tap stores the
 * boolean "is_read_home_mask" as true, hides the view and then notifies the optional
 * DismissListener. The constructors inflate nothing, so the view must come from XML that contains
 * home_mask_root.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.PreferenceUtil;

public class HomeMaskView extends RelativeLayout implements View.OnClickListener {
	private Context context;

	private DismissListener listener;
	
	public interface DismissListener {

		void onDismiss();
	}

	private RelativeLayout rootLayout;
	private TextView hintView;

	public HomeMaskView(Context context) {
		this(context, null);

	}

	public HomeMaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	@Override
	protected void onFinishInflate() {
		// Runs once the XML children exist. Without a home_mask_root child, findViewById returns
		// null and setOnClickListener throws.
		rootLayout = (RelativeLayout) findViewById(R.id.home_mask_root);
		rootLayout.setOnClickListener(this);
		super.onFinishInflate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_mask_root:
			// The flag is saved before the view is hidden and before the listener runs.
			PreferenceUtil.saveBoolean(context, "is_read_home_mask", true);
			setVisibility(View.GONE);
			// The listener is optional; with none set, a tap only saves the flag and hides the
			// mask.
			if (null != listener)
				listener.onDismiss();
			break;
		}

	}

	public void setOnDismissListener(DismissListener l) {
		this.listener = l;
	}

}
