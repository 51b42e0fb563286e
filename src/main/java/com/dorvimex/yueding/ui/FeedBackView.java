/*
 * Feedback form with a text box and a submit button, inflated from feed_back_view into this
 * RelativeLayout. The view handles the button's clicks itself and forwards each one to the
 * OnSubmitListener. Reading the text and enabling the button are left to the caller.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;

public class FeedBackView extends RelativeLayout implements View.OnClickListener {
	
	private TextView submitButton;
	private EditText editText;

	private Context context;
	private LayoutInflater inflater;
	private View rootView;
	
	private OnSubmitListener listener;
	
	public FeedBackView(Context context) {
		this(context, null);
	}
	
	public FeedBackView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		initViews();
	}

	private void initViews() {
		rootView = inflater.inflate(R.layout.feed_back_view, this);
		submitButton = (TextView) rootView.findViewById(R.id.feed_back_view_btn);
		editText = (EditText) rootView.findViewById(R.id.feed_back_view_edit);
		// This view is the click handler, so onClick must check the id of the view it receives.
		submitButton.setOnClickListener(this);
	}
	
	public String getText() {
		return editText.getText().toString();
	}

	public void setText(String text) {
		editText.setText(text);
	}

	public void setSubmitEnabled(boolean Enabled) {
		// A disabled button receives no clicks, so onSubmit is not reached while submission is
		// switched off.
		submitButton.setEnabled(Enabled);
	}

	public void setListener(OnSubmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feed_back_view_btn:
			// Clicks that arrive before a listener is set are dropped without effect.
			if (listener != null) {
				listener.onSubmit();
			}
			break;

		default:
			break;
		}
	}
	
	public interface OnSubmitListener {
		void onSubmit();
	}

}
