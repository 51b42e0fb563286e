/*
 * Builds the entry screen for a live video session: a camera preview sized to a 3:4 frame, the
 * signed-in user's avatar, name and location, a three-way search filter kept in preferences, and a
 * start button. The constructor creates a Handler registered with MessageCenter, inflates the
 * layout, binds the preview surface to a CameraPreviewHelper and posts a VideoEntranceRefreshTask
 * to run 2000 ms later. Pressing start checks the network and the login, resolves a UserProfile
 * from preferences or the main model, and logs into chat if needed before entering the room.
 * Owners call pause and resume around camera use, and release at the end, which also unregisters
 * the handler.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChat;
import com.google.gson.Gson;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.LiveRoomUtils;
import com.dorvimex.yueding.utils.NetworkUtils;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.videolive.CameraPreviewHelper;

public class VideoLivingEntranceView extends LinearLayout implements View.OnClickListener {

	Context context;
	private View rootView;
	private LayoutInflater inflater;
	private RelativeLayout localSurfaceLayout;
	private SurfaceView localSurfaceView;	
	private SurfaceHolder surfaceHolder;
	private CameraPreviewHelper videoLiveHelper;
	private SurfaceCallback surfaceCallback;
	
	ImageView personalPhoto;
	TextView personalName;
	TextView personalArea;
	private Button allButton;
	private Button maleButton;
	private Button femaleButton;
	
	private ImageView startVideoTips;
	
	private Button startButton;
	
	/**
	 * Values stored under the "video_live_search_choice" preference key. They are also the case
	 * labels in initViews and onClick, so both places change together.
	 */
	public final int CHOICE_ALL = 0;
	public final int CHOICE_MALE = 1;
	public final int CHOICE_FEMALE = 2;
	/**
	 * What codes the handler built in initHandler receives; enterLiveRoom sends MSG_ENTER_ROOM.
	 */
	private final int MSG_ENTER_ROOM = 20000;
	private final int MSG_LOGIN_FAILED = 20001;
	
	Handler handler;
	
	RelativeLayout noPermissionTips;
	
	private View btnLayout;
	
	boolean firstShow = true;
	
	public VideoLivingEntranceView(Context context) {
		this(context, null);
	} 

	public VideoLivingEntranceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// initHandler must run first, because the last step of initViews posts to handler and
		// would hit a null handler otherwise.
		initHandler();
		initViews();
	}

	private void initViews() {
		rootView = inflater.inflate(R.layout.video_living_entrance_view, this);
		localSurfaceLayout = (RelativeLayout) rootView.findViewById(R.id.video_live_local_surcase_layout);
		
		localSurfaceView = (SurfaceView) findViewById(R.id.video_live_local_surcase_view);
		noPermissionTips = (RelativeLayout) rootView.findViewById(R.id.no_permission_tips);
		personalPhoto = (ImageView) rootView.findViewById(R.id.video_live_personal_photo);
		personalName = (TextView) rootView.findViewById(R.id.video_live_personal_name);
		personalArea = (TextView) rootView.findViewById(R.id.video_live_personal_area);
		btnLayout = rootView.findViewById(R.id.video_live_btn_layout);
		
		
		allButton = (Button) rootView.findViewById(R.id.video_live_btn_all);
		maleButton = (Button) rootView.findViewById(R.id.video_live_btn_male);
		femaleButton = (Button) rootView.findViewById(R.id.video_live_btn_female);
		
		startVideoTips = (ImageView) rootView.findViewById(R.id.start_video_tips);
		
		startButton = (Button) rootView.findViewById(R.id.start_button);
		startButton.setOnClickListener(this);
		
		// The preview fills the screen width, with a height of 4/3 of it: a 1080 px wide screen
		// gives a 1440 px high frame.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) localSurfaceLayout.getLayoutParams();
		params.width = ScreenUtils.getScreenWidth(context);
		params.height = (int) (ScreenUtils.getScreenWidth(context) * (4f / 3f));
		
		localSurfaceLayout.setLayoutParams(params);
		// The room left below the preview is the screen height minus 48dp minus the preview
		// height. If that is under 50dp, the start button is lifted with a bottom margin;
		// otherwise the button area takes all the remaining height. At density 3 on a 1600 px
		// screen: 1600-144-1440 = 16 < 150, so bottomMargin = 108-1600+294+1440 = 242 px. On a
		// 1920 px screen: 1920-144-1440 = 336, so btnLayout becomes 336 px high.
		if (ScreenUtils.getScreenHeight(context) - ScreenUtils.dpToPx(48f) - params.height < ScreenUtils.dpToPx(50f)) {
			RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
			int bottomMargin = ScreenUtils.dpToPx(36f) - ScreenUtils.getScreenHeight(context) + ScreenUtils.dpToPx(98f) + params.height;
			btnParams.bottomMargin = bottomMargin;
			startButton.setLayoutParams(btnParams);
		} else {
			RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) btnLayout.getLayoutParams();
			btnLayoutParams.height = ScreenUtils.getScreenHeight(context) - params.height - ScreenUtils.dpToPx(48f);
			btnLayout.setLayoutParams(btnLayoutParams);
		}
		
		// Layers this preview surface above other non-overlay surfaces in the window.
		localSurfaceView.setZOrderMediaOverlay(true);
		surfaceHolder = localSurfaceView.getHolder();
		// The helper drives the camera into this holder, and SurfaceCallback opens the camera once
		// the surface has a size.
		videoLiveHelper = new CameraPreviewHelper(surfaceHolder);
		surfaceCallback = new SurfaceCallback();
		surfaceHolder.addCallback(surfaceCallback);
		videoLiveHelper.setListener(new VideoLiveVisibilityHandler(this));
		
		// Restores the saved filter, which defaults to 0 (all), and highlights only the matching
		// button. A stored value that matches no case leaves all three with their layout look.
		int choice = PreferenceUtil.getInt(context, "video_live_search_choice", 0);
		switch (choice) {
		case CHOICE_ALL:
			allButton.setBackgroundResource(R.drawable.btn_dark_gray);
			allButton.setTextColor(Color.parseColor("#ffffff"));
			break;
		case CHOICE_MALE:
			maleButton.setBackgroundResource(R.drawable.btn_dark_gray);
			maleButton.setTextColor(Color.parseColor("#ffffff"));
			break;
		case CHOICE_FEMALE:
			femaleButton.setBackgroundResource(R.drawable.btn_dark_gray);
			femaleButton.setTextColor(Color.parseColor("#ffffff"));
			break;
		}
		
		allButton.setOnClickListener(this);
		maleButton.setOnClickListener(this);
		femaleButton.setOnClickListener(this);
		
		startBlinkAnimation(startVideoTips);
		
		handler.postDelayed(new VideoEntranceRefreshTask(this), 2000);
	}

	private void initHandler() {
		// The Handler hands its messages to VideoEntranceMessageHandler. Because it is registered
		// with MessageCenter, broadcasts reach this view until release removes it.
		handler = new Handler(new VideoEntranceMessageHandler(this));
		MessageCenter.getInstance().addHandler(handler);
	}

	/**
	 * Uses the profile cached in the main model when there is one, and otherwise asks ApiManager
	 * for the current user with a UserInfoCallback2. When logged out it shows the default avatar,
	 * the "未登录" label and an empty area line.
	 */
	public void refreshUserInfo() {
		if (AppUtils.isLoggedIn(context)) {
			UserProfile userInfo = MainApp.getInstance().getMainModel().getUserInfo();
			if (userInfo != null) {
				showUserInfo(userInfo);
			} else {
				ApiManager.getInstance().loadCurrentUser(new UserInfoCallback2(this));
			}
		} else {
			loadAvatar(personalPhoto, null, R.drawable.default_book_type_bg, true);
			personalName.setText("未登录");
			personalArea.setText("");
		}
	}
	
	void showUserInfo(UserProfile userInfo) {
		loadAvatar(personalPhoto, userInfo.getAvatarUrl(), R.drawable.default_book_type_bg, true);
		personalName.setText(userInfo.getName());
		// The "来自 " prefix appears only when the location is non-blank after trimming; a location
		// of "  " clears the line instead.
		if (userInfo.getLocation() != null && !userInfo.getLocation().trim().isEmpty()) {
			personalArea.setText("来自 " + userInfo.getLocation());
		} else {
			personalArea.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_button:
			// The network is checked first, so when offline the press only shows a toast, with
			// neither the login screen nor room entry.
			if (!NetworkUtils.isNetworkAvailable(context)) {
				AppUtils.showToast(context, context.getString(R.string.net_uncontect_not_bounty_tips), Toast.LENGTH_SHORT);
				return;
			}
			
			if (!AppUtils.isLoggedIn(context)) {
				Intent nextIntent = new Intent(context, LoginActivity.class);
				context.startActivity(nextIntent);
				// overridePendingTransition exists only on Activity, so the transition of type 1
				// applies only when the context is one.
				if (context instanceof Activity) {
					AppUtils.overridePendingTransitionByType((Activity)context, 1);
				}
			} else {
				Gson gson = new Gson();
				// Gson returns null for the empty default string. The code then falls back to the
				// main model's profile and writes it back under the same key, so the next press
				// finds it in preferences. If neither source has a profile, null goes on to
				// enterLiveRoom.
				String userInfoStr = PreferenceUtil.getString(context, "login_success_user_info", "");
				UserProfile userInfo = gson.fromJson(userInfoStr, UserProfile.class);
				if (userInfo == null) {
					if (MainApp.getInstance().getMainModel() != null && MainApp.getInstance().getMainModel().getUserInfo() != null) {
						userInfo =  MainApp.getInstance().getMainModel().getUserInfo();
					}
					userInfoStr = gson.toJson(userInfo, UserProfile.class);
					PreferenceUtil.saveString(context, "login_success_user_info", userInfoStr);
				}
				enterLiveRoom(userInfo);
			}
			break;
		case R.id.video_live_btn_all:
			// Each filter press dims all three buttons, highlights the pressed one and saves its
			// constant.
			resetChoiceButtons();
			allButton.setBackgroundResource(R.drawable.btn_dark_gray);
			allButton.setTextColor(Color.parseColor("#ffffff"));
			PreferenceUtil.putInt(context, "video_live_search_choice", CHOICE_ALL); 
			break;
		case R.id.video_live_btn_male:
			resetChoiceButtons();
			maleButton.setBackgroundResource(R.drawable.btn_dark_gray);
			maleButton.setTextColor(Color.parseColor("#ffffff"));
			PreferenceUtil.putInt(context, "video_live_search_choice", CHOICE_MALE);
			break;
		case R.id.video_live_btn_female:
			resetChoiceButtons();
			femaleButton.setBackgroundResource(R.drawable.btn_dark_gray);
			femaleButton.setTextColor(Color.parseColor("#ffffff"));
			PreferenceUtil.putInt(context, "video_live_search_choice", CHOICE_FEMALE);
			break;
		}
	}

	private void enterLiveRoom(UserProfile userInfo) {
		// If chat is not logged in, the login runs with an AppStateObserver callback. Otherwise
		// MSG_ENTER_ROOM is queued on the main looper, so it is handled only after
		// LiveRoomUtils.onEnterRoom returns.
		if (!EMChat.getInstance().isLoggedIn()) {
	    	AppUtils.loginEasemobWithCallback(userInfo, new AppStateObserver(this));
		} else {
			handler.sendEmptyMessage(MSG_ENTER_ROOM);
			LiveRoomUtils.onEnterRoom(context);
		}
	} 
	
	/**
	 * The unselected style uses "#80ffffff", which is white at 0x80 alpha, so unselected labels
	 * are half transparent.
	 */
	private void resetChoiceButtons() {
		allButton.setBackgroundResource(R.drawable.btn_dark_gray_pressed);
		allButton.setTextColor(Color.parseColor("#80ffffff"));
		maleButton.setBackgroundResource(R.drawable.btn_dark_gray_pressed);
		maleButton.setTextColor(Color.parseColor("#80ffffff"));
		femaleButton.setBackgroundResource(R.drawable.btn_dark_gray_pressed);
		femaleButton.setTextColor(Color.parseColor("#80ffffff"));
	}

	/**
	 * The dialog is built once and reused, and is re-shown only if it is hidden. Every call posts
	 * a ShowDialogTask after 2000 ms on a new Handler, so the calling thread must have a Looper.
	 */
	final void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context);
			loadingDialog.setTipText("请稍等");
			loadingDialog.setRotateImage(R.drawable.login_loading2);
			loadingDialog.setBackLocked(false);
			loadingDialog.showLoading();
		} else if (!loadingDialog.isShowing()){
			loadingDialog.showLoading();
		}
		
		new Handler().postDelayed(new ShowDialogTask(this), 2 * 1000);
	}
	
	/**
	 * Message 20000: chat is logged in and the room is being entered, so the wait dialog closes.
	 */
	final void handleSuccess() {
		DialogHelper.dismissSafely(context, loadingDialog);
	}

	final void showEntranceTips() {
		// Built lazily with a single "好的" button wired to DialogShowClickListener; later calls
		// re-show the same instance.
		if (tipsDialog == null) {
			tipsDialog = DialogHelper.showMessageDialog(context, "", context.getString(R.string.video_live_entrance_tips), "好的", "", new DialogShowClickListener(this), null, null);
		} else if (!tipsDialog.isShowing()) {
			tipsDialog.show();
		}
	}
	
	Dialog tipsDialog;

	LoadingDialog loadingDialog;
	/**
	 * Collects every avatar load so release can cancel them. After release it is null, so
	 * loadAvatar must not be called after release.
	 */
	private ImageRequestQueue imageRequests = new ImageRequestQueue();
	
	final void loadAvatar(ImageView iv, String imageURL, int defaultImgReosurce, boolean isRound) {
		// The tag records the URL this ImageView last requested.
		iv.setTag(imageURL);		
		ImageContainer imageContainer = ImageLoader.getInstance().load(imageURL,
				new AvatarLoadCallback3(this, iv, defaultImgReosurce), true, false);
	
		imageRequests.add(imageContainer);
	}
	
	private static final int ANIMATION_DURATION_MS = 800;
	
	public void startBlinkAnimation(View view) {
		// Moves the view from 20% of its own height below its place back up to rest over 800 ms.
		// REVERSE with INFINITE repeats it back and forth without end.
		TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.2f,
				Animation.RELATIVE_TO_SELF, 0);
		translateAnimation.setDuration(ANIMATION_DURATION_MS);
		translateAnimation.setRepeatCount(Animation.INFINITE);
		translateAnimation.setRepeatMode(Animation.REVERSE);
		view.startAnimation(translateAnimation);
	}

	public void release() {
		// Removing the callback first means a late surfaceChanged cannot reopen the camera after
		// it is released. Nulling the callback and the request queue makes a second call skip
		// those steps.
		if (surfaceHolder != null && surfaceCallback != null) {
			surfaceHolder.removeCallback(surfaceCallback);
			surfaceCallback = null;
		}
		
		if (videoLiveHelper != null) {
			videoLiveHelper.releaseCamera();
		}
		
		if (imageRequests != null) {
			imageRequests.cancelAll();
			imageRequests = null;
		}
		
		MessageCenter.getInstance().removeHandler(handler);
	}
	
	public void pause() {
		videoLiveHelper.releaseCamera();
	}
	
	public void resume() {
		// Unlike surfaceChanged, resume does not check AppUtils.isPreviewSuspended.
		if (!AppUtils.isCameraDisabled(context)) {
			videoLiveHelper.openCamera();
		}
	}

	class SurfaceCallback implements SurfaceHolder.Callback {

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			// surfaceChanged follows creation once the surface has a size, so the camera opens
			// here, not in surfaceCreated. The camera is skipped while it is disabled or the
			// preview is suspended. surfaceDestroyed releases nothing; pause and release do that.
			if (!AppUtils.isCameraDisabled(context) && !AppUtils.isPreviewSuspended(context)) {
				videoLiveHelper.openCamera();
			}
			
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
		}

	}
}
