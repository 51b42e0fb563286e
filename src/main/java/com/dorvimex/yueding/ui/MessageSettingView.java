/*
 * Shows a single push-message switch drawn as two image buttons, of which exactly one is visible
 * at a time. The visible button is chosen at construction from PlaySettingPrefs. Tapping a button
 * swaps the pair and writes to two stores: the int kept by setAllowSetting in its own preference
 * file, and the push flag in PlaySettingPrefs. The static getter and setter work without an
 * instance.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.model.PlaySettingPrefs;
import com.dorvimex.yueding.utils.PreferenceUtil;

public class MessageSettingView extends LinearLayout implements View.OnClickListener {

	private Context context;
	private LayoutInflater inflater;
	private Handler handler;
	
	private View settingView;
	private RelativeLayout allowRow;
	private ImageView switchOnButton;
	private ImageView switchOffButton;
	
	/**
	 * These are the two values stored under allowSettingKey; getAllowSetting returns STATE_ALLOW
	 * when nothing has been saved.
	 */
	public static int STATE_ALLOW = 1;
	public static int STATE_DENY = 2;
	
	/**
	 * The static getter and setter share this file and key; changing either one makes values saved
	 * earlier unreadable.
	 */
	private static final String settingPreferenceName = "setting_preference";
	private static final String allowSettingKey = "message_allow_setting";
	
	public MessageSettingView(Context context) {
		this(context, null);
	}
	
	public MessageSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initViews();
	}
	
	private void initViews() {
		settingView = inflater.inflate(R.layout.message_setting_view, this);
		allowRow = (RelativeLayout) settingView.findViewById(R.id.message_setting_allow);
		switchOnButton = (ImageView) settingView.findViewById(R.id.message_setting_allow_switch_on_btn);
		switchOffButton = (ImageView) settingView.findViewById(R.id.message_setting_allow_switch_off_btn);
		
		allowRow.setOnClickListener(this);
		switchOnButton.setOnClickListener(this);
		switchOffButton.setOnClickListener(this);
		
		// Only the initial visibility comes from the push flag; the int setting is not read here.
		if (PlaySettingPrefs.isPushMsgEnabled(context)) {
			switchOnButton.setVisibility(View.GONE);
			switchOffButton.setVisibility(View.VISIBLE);
		} else {
			switchOnButton.setVisibility(View.VISIBLE);
			switchOffButton.setVisibility(View.GONE);
		}
	}
	
	public static int getAllowSetting(Context context) {
		return PreferenceUtil.getIntInFile(context, allowSettingKey, STATE_ALLOW, settingPreferenceName);
	}
	
	public static void setAllowSetting(Context context, int state) {
		PreferenceUtil.saveIntInFile(context, allowSettingKey, state, settingPreferenceName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the row only flips which image is visible; preferences are written solely by the
		// two button cases.
		case R.id.message_setting_allow:
			if(switchOnButton.getVisibility() == View.VISIBLE){
				switchOnButton.setVisibility(View.GONE);
				switchOffButton.setVisibility(View.VISIBLE);
			} else {
				switchOnButton.setVisibility(View.VISIBLE);
				switchOffButton.setVisibility(View.GONE);
			}
			break;
		case R.id.message_setting_allow_switch_on_btn:
			switchOnButton.setVisibility(View.GONE);
			switchOffButton.setVisibility(View.VISIBLE);
			// Each button case updates both stores, so the int setting and the push flag change in
			// the same click.
			setAllowSetting(context, STATE_DENY);
			PlaySettingPrefs.enablePushMsg(context);
			break;
		case R.id.message_setting_allow_switch_off_btn:
			switchOnButton.setVisibility(View.VISIBLE);
			switchOffButton.setVisibility(View.GONE);
			setAllowSetting(context, STATE_ALLOW);
			PlaySettingPrefs.disablePushMsg(context);
			break;
		}
	}
}
