/*
 * Builds an about panel that shows the app name with its version and reacts to taps on its
 * feedback and version-update entries. The constructor inflates the layout into this view and
 * registers this view as the click listener for the entries. onClick sends feedback taps to the
 * Umeng feedback screen and update taps to a forced Umeng update check. That check reports back
 * through onUpdateReturned, which this view also implements, and which turns the status into an
 * update dialog or a toast.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.NetworkUtils;

/**
 * 关于我们入口界面，包括评个分，反馈，意见
 */
public class AboutView extends LinearLayout implements View.OnClickListener, UmengUpdateListener {

	private Context context;
	private Handler handler;
	
	private TextView logoView;
	private TextView rateView;
	private TextView feedbackView;
	private TextView versionUpdateView;
	
	private LayoutInflater inflater = null;
	private View rootView;
	
	

	public AboutView(Context context) {
		this(context, null);
	}
	
	public AboutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		
		initViews();
	}


	private void initViews() {
		
		// Inflating with this as the root attaches the layout's children directly to this
		// LinearLayout, so rootView is this view itself.
		rootView = this.inflater.inflate(R.layout.about_view, this);
		logoView = (TextView) rootView.findViewById(R.id.about_logo);
		rateView = (TextView) rootView.findViewById(R.id.about_rate);
		feedbackView = (TextView) rootView.findViewById(R.id.about_feedback);
		versionUpdateView = (TextView) rootView.findViewById(R.id.about_version_update);
		
		rateView.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		versionUpdateView.setOnClickListener(this);
		
		// 初始化logo文字，根据版本号
		final String version = "v" + NetworkUtils.getVersionName(context);
		// The logo text is the app name, a space, then "v" followed by the version name that
		// NetworkUtils reports.
		final String logo = context.getString(R.string.app_name) + " " + version;
		logoView.setText(logo);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.about_feedback:
				FeedbackAgent feedbackAgent = new FeedbackAgent(context);
				feedbackAgent.startFeedbackActivity();
				break;
			case R.id.about_version_update:// 版本更新
				// The listener is registered and auto-popup is turned off before forceUpdate, so
				// the result arrives in onUpdateReturned, which decides what to show. The toast
				// appears at once while the check is still running.
				UmengUpdateAgent.setChannel(context.getString(R.string.channel));
				UmengUpdateAgent.setUpdateListener(this);
				UmengUpdateAgent.setUpdateAutoPopup(false);
				UmengUpdateAgent.forceUpdate(context);
				Toast.makeText(context, context.getString(R.string.check_update_now), Toast.LENGTH_LONG).show();
				break;
		}
	}

	/**
	 * A status outside 0 to 3 matches no case, so the user gets no dialog or toast for it.
	 */
	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
		switch (updateStatus) {
			case 0: // has update
				UmengUpdateAgent.showUpdateDialog(context, updateResponse);
				break;
			case 1: // has no update
				Toast.makeText(context, context.getString(R.string.new_version_already), Toast.LENGTH_SHORT).show();
				break;
			case 2: // none wifi
				Toast.makeText(context, context.getString(R.string.check_update_nowifi), Toast.LENGTH_SHORT).show();
				break;
			case 3: // time out
				Toast.makeText(context, context.getString(R.string.check_update_timeout), Toast.LENGTH_SHORT).show();
				break;
		}
	}
	
}
