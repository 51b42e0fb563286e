/*
 * A settings screen built from a single inflated layout. The constructor reads the wallet profile
 * and the stored login phone, registers a message handler with MessageCenter, fills each row's
 * value text from stored preferences and starts a background cache-size calculation. Clicks on
 * most rows are forwarded as TYPE_* codes to an OnSettingClickListener. Clearing the cache opens a
 * confirmation dialog, and checking for a new version goes to the update agent, whose result comes
 * back in onUpdateReturned. The handler stays registered until the owner calls unregisterHandler.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.thread.ThreadHelper;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.PlaySettingPrefs;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.RotateView;

public class SettingView extends LinearLayout implements View.OnClickListener, UmengUpdateListener {

	private LayoutInflater inflater;
	private View contentView;
	private RelativeLayout playLayout;
	private TextView playValueView;
	private RelativeLayout messageLayout;
	private TextView messageValueView;
	private RelativeLayout clearCacheLayout;
	/**
	 * Package-private, like exitView and clearCacheLoadingView, so other classes in this package
	 * can update them.
	 */
	TextView clearCacheValueView;
	RotateView clearCacheLoadingView;
	private TextView aboutView;
	private TextView feedbackView;
	TextView exitView;
	private TextView modifyPasswordView;
	private TextView checkVersionView;
	
	public final static int TYPE_PLAY = 0;
	public final static int TYPE_MESSAGE = 1;
	public final static int TYPE_ABOUT = 2;
	public final static int TYPE_EXIT = 3;
	public final static int TYPE_FEEDBACK = 4;
	public final static int TYPE_MODIFY_PASSWORD = 5;
	
	public final int AUTO_PLAY_WIFI_ONLY = 0;
	public final int AUTO_PLAY_ALWAYS = 1;
	public final int AUTO_PLAY_NEVER = 2;
	
	private final int REQUEST_CODE_PRIMARY = 600 + 1;
	private final int REQUEST_CODE_SECONDARY = 600 + 2;
	
	Dialog clearCacheDialog;
	
	Context context;
	
	private UserProfile userInfo;
	private String loginPhone;
	
	public SettingView(Context context) {
		this(context, null);
	}
	
	public SettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Both values are read once here, so the password row's visibility reflects the login
		// state at construction only.
		userInfo = MainApp.getInstance().getMainModel().getWallet();
		loginPhone = PreferenceUtil.getString(context, "login_success_phone_num", "");
		
		initHandler();
		initViews();
	}
	
	Handler handler;
	
	private void initHandler() {
		// SettingMessageHandler receives this view and handles the messages delivered to the
		// handler.
		handler = new Handler(new SettingMessageHandler(this));

		// Must be paired with unregisterHandler when the view is no longer used.
		MessageCenter.getInstance().addHandler(handler);
	}
	
	private void initViews() {
		contentView = inflater.inflate(R.layout.setting_view, this);
		
		playLayout = (RelativeLayout) contentView.findViewById(R.id.setting_play);
		playValueView = (TextView) contentView.findViewById(R.id.setting_play_value);
		messageLayout = (RelativeLayout) contentView.findViewById(R.id.setting_message);
		messageValueView = (TextView) contentView.findViewById(R.id.setting_message_value);
		clearCacheLayout = (RelativeLayout) contentView.findViewById(R.id.setting_clear_cache);
		clearCacheValueView = (TextView) contentView.findViewById(R.id.setting_clear_cache_value);
		clearCacheLoadingView = (RotateView) contentView.findViewById(R.id.setting_clear_cache_loading);
		aboutView = (TextView) contentView.findViewById(R.id.setting_about);
		feedbackView = (TextView) contentView.findViewById(R.id.setting_feedback);
		checkVersionView = (TextView) contentView.findViewById(R.id.setting_check_new_version);
		exitView = (TextView) contentView.findViewById(R.id.setting_exit);
		modifyPasswordView = (TextView) contentView.findViewById(R.id.setting_modify_password);
		
		// The stored value is compared with the AUTO_PLAY_* codes. Any value other than WIFI_ONLY
		// (0) or NEVER (2), not just 1, falls through to the always label.
		if (PlaySettingPrefs.getPlaySetting(context) == AUTO_PLAY_WIFI_ONLY) {
			playValueView.setText(context.getString(R.string.setting_auto_play_only_wifi));
		} else if (PlaySettingPrefs.getPlaySetting(context) == AUTO_PLAY_NEVER) {
			playValueView.setText(context.getString(R.string.setting_auto_play_never));
		} else {
			playValueView.setText(context.getString(R.string.setting_auto_play_always));
		}

		// Only STATE_DENY shows the off label; every other stored state shows the on label.
		if (MessageSettingView.getAllowSetting(context) == MessageSettingView.STATE_DENY) {
			messageValueView.setText(context.getResources().getString(R.string.setting_message_allow_off));
		} else {
			messageValueView.setText(context.getResources().getString(R.string.setting_message_allow_on));
		}
		
		// The password row appears only when the wallet profile is non-null and the stored login
		// phone is non-empty. The empty default from the preference lookup hides it.
		if (userInfo != null && loginPhone != null && !"".equals(loginPhone)) {
			modifyPasswordView.setVisibility(View.VISIBLE);
		} else {
			modifyPasswordView.setVisibility(View.GONE);
		}
		
		playLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		checkVersionView.setOnClickListener(this);
		exitView.setOnClickListener(this);
		modifyPasswordView.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);

		// The same row serves as login or logout. Signed-out users see the login label, but either
		// way the click is reported as TYPE_EXIT.
		if (!AppUtils.isUserLoggedIn(context)) {
			exitView.setText(context.getString(R.string.setting_login));
		} else {
			exitView.setText(context.getString(R.string.setting_exit));
		}

		refreshCacheSize();
	}
	
	/**
	 * The size is computed by CacheSizeCalculator on a ThreadHelper worker. It is called at the
	 * end of initViews, so the cache views are already bound.
	 */
	final void refreshCacheSize() {
		ThreadHelper.execute(new CacheSizeCalculator(this));
	}
	
	/**
	 * 点击事件回调
	 */
	private OnSettingClickListener listener;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_play:
			if (listener != null) {
				listener.onSettingItemClick(TYPE_PLAY);
			}
			break;
		case R.id.setting_message:
			if (listener != null) {
				listener.onSettingItemClick(TYPE_MESSAGE);
			}
			break;
		case R.id.setting_clear_cache:
			// A new dialog is created only when none exists or the previous one is no longer
			// showing, so repeated taps do not stack dialogs.
			if (clearCacheDialog == null || !clearCacheDialog.isShowing()) {
				// Both click handlers receive this view so they can act on it.
				clearCacheDialog = DialogHelper.showDialogWithoutTitle(context, null, 
						"\u786e\u5b9a\u6e05\u7406\u6389\u672c\u5730\u7f13\u5b58\u4e48\uff1f", 
						"\u6e05\u7406", 
						"\u53d6\u6d88", 
						new ClearCacheClickListener(this),
						new SettingOptionClickListener(this));
			}
			break;
		case R.id.setting_modify_password:
			if (listener != null) {
				listener.onSettingItemClick(TYPE_MODIFY_PASSWORD);
			}
			break;
		case R.id.setting_feedback:
			if (listener != null) {
				listener.onSettingItemClick(TYPE_FEEDBACK);
			}
			break;
		case R.id.setting_check_new_version:
			// The channel, listener and auto-popup setting are applied before forceUpdate. The
			// result is then delivered to onUpdateReturned instead of appearing in the agent's own
			// popup.
			UmengUpdateAgent.setChannel(context.getString(R.string.channel));
			UmengUpdateAgent.setUpdateListener(this);
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.forceUpdate(context);
			// A duration of 1 equals Toast.LENGTH_LONG.
			Toast.makeText(context, context.getString(R.string.check_update_now), 1).show();
			break;
		case R.id.setting_about:
			if (listener != null) {
				listener.onSettingItemClick(TYPE_ABOUT);
			}
			break;
		case R.id.setting_exit:
			if (listener != null) {
				listener.onSettingItemClick(TYPE_EXIT);
			}
			break;
		}
	}
	
	/**
	 * 事件回调接口的注册
	 * @param l
	 */
	public void setOnSettingClickListener(OnSettingClickListener l) {
		listener = l;
	}
	
	/**
	 * 事件回调接口
	 *
	 */
	public static interface OnSettingClickListener {
		public void onSettingItemClick(int type);
	}

	/**
	 * Undoes the registration made in initHandler; the owner calls it when the view leaves use.
	 */
	public void unregisterHandler() {
		if (handler != null) {
			MessageCenter.getInstance().removeHandler(handler);
		}
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// Statuses other than 0 to 3 fall through with no feedback to the user.
		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(context, updateInfo);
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
