/*
 * Runs a one-to-one video call screen: it shows a local camera preview over a full-width remote
 * video surface, requests a peer through ApiManager, and places or answers the call through
 * EMChatManager. onCreate wires broadcast receivers, a Handler shared with MsgDispatcher and
 * MessageCenter, and the views; the helper runnables, listeners and callbacks all receive this
 * activity and act on its package-visible fields. The int callState records the call phase and
 * decides whether makeCall, answerCall2, hangUp, sendPraise and the swipe gesture act. The
 * viewMode field switches the layout between a full-screen waiting view and a small corner
 * preview. finish releases everything and sets finished so that late callbacks do nothing.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMCallStateChangeListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMVideoCallHelper;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.MessageListResponse;
import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.bean2.PushMessage.MsgEntity;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.igetui.MsgDispatcher;
import com.dorvimex.yueding.ui.LoadingDialog;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.videolive.CallReceiver;
import com.dorvimex.yueding.videolive.LiveCameraHelper;
import com.dorvimex.yueding.view.HeartLayout;
import com.dorvimex.yueding.view.RoundImageView;
import com.dorvimex.yueding.view.VideoLiveChangeImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Serves as its own click listener for the stop and dislike buttons and its own touch listener for
 * the two heart layouts, so onClick and onTouch branch on the view id.
 */
public class VideoLivingActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

	/**
	 * viewMode values read by updateViewForState: SMALL shrinks the local preview into the
	 * top-right corner, FULL stretches it to screen width.
	 */
	private static final int VIEW_MODE_SMALL = 1;
	private static final int VIEW_MODE_FULL = 2;
	/**
	 * A release whose horizontal plus vertical distance from the press is under this many dp
	 * counts as a tap, which sends one like.
	 */
	private static final int DRAG_THRESHOLD_DP = 15;
	static final String TAG = VideoLivingActivity.class.getSimpleName();  
	/**
	 * Handler message codes; finish removes every one of them so nothing queued runs after
	 * teardown.
	 */
	private static final int MSG_SHOW_TIPS = 30000; 
	private static final int MSG_HIDE_TIPS = 30001; 
	private static final int MSG_CALL_TIMEOUT = 30003; 
	private static final int MSG_ANSWER_TIMEOUT = 30004; 
	private static final int MSG_HANGUP_TIMEOUT = 30005; 
	private static final int MSG_REFRESH_STATE = 30006; 
	/**
	 * Values of callState. stateToString has labels for all of them except CALL_ENDED.
	 */
	private static final int CALL_IDLE = 0; 
	private static final int CALL_RINGING = 1; 
	private static final int CALL_PAUSING = 2; 
	private static final int CALL_CONNECTED = 3; 
	private static final int CALL_ACCEPTED = 4; 
	private static final int CALL_ANSWERING = 5; 
	private static final int CALL_DISCONNECTED = 6; 
	private static final int CALL_CONNECTING_CALL = 7; 
	private static final int CALL_ENDED = 8; 
	private static final int CALL_CONNECTING_ANSWER = 9; 
	/**
	 * Delay between ACTION_DOWN and longPressRunnable; ACTION_UP cancels it, so only a press held
	 * at least this long lets it run.
	 */
	private static final int LIKE_DELAY_MS = 1000; 
	/**
	 * Created in initSurfaces, re-posted each time updateViewForState enters full mode, and
	 * removed in endOrCloseCall and finish.
	 */
	Runnable autoHideRunnable; 
	Runnable refreshRunnable; 
	private Runnable longPressRunnable; 
	private ImageView stopButton; // 停止
	private View loadingView; 
	private ImageView likeButton; // 喜欢按钮
	private ImageView dislikeButton; 
	private TextView likeTips; // 点赞数提示
	private TextView topTips; 
	private View controlView; 
	View topLayout; 
	VideoLiveChangeImageView changeImageView; 
	private HeartLayout heartLayout; 
	private View heartTouchLayout; 
	ImageView changePic; 
	private View personalInfoLayout; 
	RoundImageView personalPhoto; 
	TextView personalName; 
	TextView personalArea; 
	private SurfaceView localSurfaceView; 
	private SurfaceHolder localHolder; 
	private LocalSurfaceCallback localSurfaceCallback; 
	private RemoteSurfaceCallback remoteSurfaceCallback; 
	UserProfile userInfo; 
	LoadingDialog loadingDialog; 
	Dialog reasonDialog; 
	Dialog exitDialog; 
	Dialog balanceDialog; 
	private EMVideoCallHelper videoCallHelper; 
	LiveCameraHelper videoController; 
	private BroadcastReceiver networkReceiver; 
	ConnectivityManager connectivityManager; 
	NetworkInfo networkInfo; 
	int callState = CALL_IDLE; 
	int likeCountdownMs = 15 * 1000; 
	int searchType = 1; 
	long videoLiveId = 0; 
	MediaPlayer matchSoundPlayer; 
	AudioManager audioManager; 
	String[] placeholderTexts; 
	/**
	 * Time of the previous isRepeatClick call. Starting at 0 makes the first difference the whole
	 * epoch time, so the first call never counts as a repeat.
	 */
	private long lastTapTime = 0; 
	private int searchChoice = 0; 
	/**
	 * One listener per reason text, built once on the first showReasonDialog and reused by the
	 * cached dialog.
	 */
	private List<View.OnClickListener> clickListeners = new ArrayList<View.OnClickListener>(); 
	/**
	 * Collects the ImageContainer of each loadImage call so finish can cancel all pending loads at
	 * once.
	 */
	private ImageRequestQueue imageRequestHolder = new ImageRequestQueue(); 
	private float downX; 
	private float downY; 
	boolean finished = false; 
	/**
	 * Set only after makeVideoCall returns without throwing.
	 */
	boolean callInitiated = false; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// None of the call state is saved, so an instance recreated from saved state closes itself
		// instead of resuming a broken call.
		if (savedInstanceState != null) {
			finish();
			return;
		}
		// Must come before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_living_view);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Order matters: initViews ends in initSurfaces, which sends MSG_HIDE_TIPS and posts
		// runnables on the handler that initHandler creates.
		registerReceivers();
		initHandler();
		initViews();
	}

	/**
	 * The same handler is registered with MsgDispatcher under key 116 and with MessageCenter;
	 * finish detaches it from both, and onDestroy removes it from MessageCenter again.
	 */
	private void initHandler() {
		//@formatter:off
		handler = new Handler(
				new LiveMessageHandler(this));
		//@formatter:on
		MsgDispatcher.getInstance().registerHandler(
				116, handler);
		MessageCenter.getInstance().addHandler(handler);
	}

	/**
	 * Binds views and listeners, loads the user profile and the like rate from config, then sets
	 * up the video surfaces.
	 */
	private void initViews() {
		//@formatter:off
		stopButton = (ImageView) findViewById(R.id.video_live_image_view_stop);
		loadingView = findViewById(R.id.video_live_view_loading_view);
		likeButton = (ImageView) findViewById(R.id.video_live_view_like_btn);
		dislikeButton = (ImageView) findViewById(R.id.video_live_view_dislike_btn);
		bottomTips = (TextView) findViewById(R.id.video_live_view_bottom_tips);
		controlView = findViewById(R.id.video_live_view_contral_view);
		localSurfaceView = (SurfaceView) findViewById(R.id.video_live_view_local_surcase_view);
		remoteSurfaceView = (SurfaceView) findViewById(R.id.video_live_view_opposite_surface_view);
		changeImageView = (VideoLiveChangeImageView) findViewById(R.id.video_live_view_change_image_view);
		topLayout = findViewById(R.id.video_live_view_top_layout);
		topTips = (TextView) findViewById(R.id.video_live_view_top_tips);
		heartLayout = (HeartLayout) findViewById(R.id.video_live_view_heart_layout);
		heartTouchLayout = findViewById(R.id.video_live_view_heart_ontouch_layout);
		likeTips = (TextView) findViewById(R.id.video_live_view_like_tips);
		changePic = (ImageView) findViewById(R.id.video_live_view_change_pic);
		personalInfoLayout = findViewById(R.id.video_live_view_personal_info);
		personalName = (TextView) findViewById(R.id.video_live_view_personal_name);
		personalPhoto = (RoundImageView) findViewById(R.id.video_live_view_personal_photo);
		personalArea = (TextView) findViewById(R.id.video_live_view_personal_area);
		//@formatter:on
		stopButton.setOnClickListener(this);
		dislikeButton.setOnClickListener(this);
		heartLayout.setOnTouchListener(this);
		heartTouchLayout.setOnTouchListener(this);
		Gson gson = new Gson();
		String userInfoStr = PreferenceUtil.getString(this,
				"login_success_user_info", "");
		// Gson returns null for an empty stored string, which sends the code into the fallback
		// below.
		userInfo = gson.fromJson(userInfoStr, UserProfile.class);
		// Falls back to the main model's wallet profile and stores its JSON so later launches read
		// it from preferences; if the wallet is also missing, userInfo stays null.
		if (userInfo == null) {
			if (MainApp.getInstance().getMainModel() != null
					&& MainApp.getInstance().getMainModel().getWallet() != null) {
				userInfo = MainApp.getInstance().getMainModel()
						.getWallet();
			}
			PreferenceUtil.saveString(this, "login_success_user_info",
					(gson.toJson(userInfo, UserProfile.class)));
		}
		// The config value replaces the default of 10 likes per minute only when it is non-zero.
		if (MainApp.getInstance().getMainModel() != null
				&& MainApp.getInstance().getMainModel().getConfig() != null
				&& MainApp.getInstance().getMainModel().getConfig()
						.getPraiseCountPerMin() != 0) {
			praiseCountPerMin = MainApp.getInstance().getMainModel()
					.getConfig().getPraiseCountPerMin();
		}
		initSurfaces();
	}

	private void initSurfaces() {
		// Places the local preview's surface above the remote one so the corner preview in small
		// mode stays visible over the remote video.
		localSurfaceView.setZOrderMediaOverlay(true);
		localHolder = localSurfaceView.getHolder();
		localHolder.setFormat(PixelFormat.TRANSPARENT);
		videoCallHelper = EMVideoCallHelper.getInstance();
		// LiveCameraHelper owns the camera that draws into the local holder; the surface callbacks
		// and finish drive it.
		videoController = new LiveCameraHelper(videoCallHelper, localHolder);
		remoteHolder = remoteSurfaceView.getHolder();
		remoteHolder.setFormat(PixelFormat.TRANSPARENT);
		videoCallHelper.setSurfaceView(remoteSurfaceView);
		localSurfaceCallback = new LocalSurfaceCallback();
		localHolder.addCallback(localSurfaceCallback);
		remoteSurfaceCallback = new RemoteSurfaceCallback();
		remoteHolder.addCallback(remoteSurfaceCallback);
		//@formatter:off
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) remoteSurfaceView
				.getLayoutParams();
		//@formatter:on
		params.width = ScreenUtils.screenWidth;
		// Keeps a 480:640 portrait ratio; e.g. a 1080px wide screen gives 1080 * 640 / 480 =
		// 1440px.
		params.height = params.width * 640 / 480; // 根据宽度计算高度
		remoteSurfaceView.setLayoutParams(params);
		EMVideoCallHelper.getInstance().setVideoBitrate(350);// 设置视频编码码率
		registerCallStateListener();
		autoHideRunnable = new VideoLivingHeartbeatTask(this);
		//@formatter:off
		refreshRunnable = new VideoLivingTimerTask(this);
		//@formatter:on
		
		longPressRunnable = new VideoLivingPollTask(this);
		// The screen starts in full mode; switching to small mode happens through
		// updateViewForState.
		viewMode = VIEW_MODE_FULL;
		handler.sendEmptyMessage(MSG_HIDE_TIPS);
		changeImageView.setFinishListener(new VideoLivingChangeImageListener(
				this));
		updateLikeCountText();// 初始化赞的数据提示
		// Height left below the video; e.g. 1920 - 1440 = 480px. If that is at least 120dp, the
		// control and loading views are stretched to fill it; otherwise their layout heights are
		// kept.
		int bottom = ScreenUtils.screenHeight - params.height;
		if (bottom >= ScreenUtils.dpToPx(120)) {
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) controlView
					.getLayoutParams();
			param.height = bottom;
			controlView.setLayoutParams(param);
			loadingView.setLayoutParams(param);
		}
	}
	/**
	 * Shows the report-reason list from the config, or nothing if the list is null or empty. The
	 * dialog is built once and only re-shown afterwards, so the peer profile captured by the
	 * listeners on the first display stays bound to them.
	 */
	final void showReasonDialog() {
		if (MainApp.getInstance().getMainModel() != null
				&& MainApp.getInstance().getMainModel().getClass() != null
				&& MainApp.getInstance().getMainModel().getConfig() != null) {
			chatReasons = MainApp.getInstance().getMainModel()
					.getConfig().getVideoChatReasons();
			//@formatter:off
			if (null == chatReasons	|| chatReasons.length <= 0) return; 
			UserProfile profile = peerUserInfo;
			if (reasonDialog == null) {
				if (clickListeners.size() == 0) {
					for (int i = 0; i < chatReasons.length; i++) {
						clickListeners.add(new VideoLivingItemClickListener(this, i,
								profile));
					}
				}
				reasonDialog = DialogHelper.showListDialog(this, 
						chatReasons, clickListeners);
			} else {
				// Showing a dialog on a finishing activity's window can fail, so the re-show is
				// skipped then.
				if (!reasonDialog.isShowing() && !this.isFinishing()) {
					reasonDialog.show();
				}
			}
			//@formatter:on
		}
	}
	private String[] chatReasons;

	// 点击举报提交原因以及对应的UserId
	protected void reportReason(int reasonIndex, UserProfile profile) {
		if (profile != null) {
			// 调用请求
			//@formatter:off
			ApiManager.getInstance().submitFeedback(new VideoLivingUserInfoCallback(this), 0L,
					profile.getUserId(), 0, 
					1, chatReasons[reasonIndex]);
			//@formatter:on
		}
	}

	/**
	 * Re-reads the saved search choice (default 0) on every call, keeps it for hangUp, and
	 * requests through loadGroupRange; nothing is sent without a user profile or after finish.
	 */
	final void startMatchRequest() {
		//@formatter:off
		if(finished)
			return;
		searchChoice = PreferenceUtil.getInt(this,
				"video_live_search_choice", 0);
		if (userInfo != null) {
			ApiManager.getInstance().loadGroupRange(
					new VideoLivingInfoCallback(this), userInfo.getUserId(),
					videoLiveId, searchType, searchChoice);
		}
		//@formatter:on
	}

	/**
	 * Answers only while callState is CALL_CONNECTING_ANSWER. If answerCall throws, the exception
	 * is printed and callState and the camera stay as they were.
	 */
	protected void answerCall2() {
		if (finished)
			return;
		Logger.e(TAG, "接听电话前 " + stateToString(callState));
		if (callState != CALL_CONNECTING_ANSWER) {
			return;
		}
		try {
			EMChatManager.getInstance().answerCall();
			Logger.e(TAG, "接听电话后 " + stateToString(callState));
			callState = CALL_CONNECTED;
			videoController.setEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Log label for a call state; CALL_ENDED and any unknown value give an empty string.
	 */
	final String stateToString(int state) {
		// @formatter:off
		String stateStr = "";
		switch (state) {
		case CALL_ANSWERING:
			stateStr = "answering";
			break;
		case CALL_CONNECTING_CALL:
			stateStr = "connecting_call";
			break;
		case CALL_DISCONNECTED:
			stateStr = "disconnected";
			break;
		case CALL_CONNECTING_ANSWER:
			stateStr = "connecting_answer";
			break;
		case CALL_ACCEPTED:
			stateStr = "accepted";
			break;
		case CALL_RINGING:
			stateStr = "ringing";
			break;
		case CALL_PAUSING:
			stateStr = "pausing";
			break;
		case CALL_IDLE:
			stateStr = "idle";
			break;
		case CALL_CONNECTED:
			stateStr = "connected";
			break;
		}
		return stateStr;
		//@formatter:on
	}

	/**
	 * Dials only from CALL_IDLE or CALL_DISCONNECTED and only when a peer is known. The chat
	 * account called is the peer's user id as a decimal string; on EMServiceNotReadyException
	 * neither the camera nor callInitiated changes.
	 */
	protected void makeCall() {
		if (finished || peerUserInfo == null)
			return;
		Logger.e(TAG, "拨打电话前 " + callState + stateToString(callState));
		if (callState != CALL_DISCONNECTED && callState != CALL_IDLE) {
			return;
		}
		try {
			// 对方的聊天账号 = 对方的id
			EMChatManager.getInstance().makeVideoCall(
					"" + peerUserInfo.getUserId());
			Logger.e(TAG, "拨打电话后 " + stateToString(callState));
			videoController.setEnabled(true);
			callInitiated = true;
		} catch (EMServiceNotReadyException e) {
			e.printStackTrace();
			Logger.e(TAG, "拨打电话失败");
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	/**
	 * API 19 and above get IMMERSIVE_STICKY, so bars swiped into view hide again by themselves;
	 * older versions, which lack that flag, fall back to LOW_PROFILE.
	 */
	public void hideSystemUi() {
		//@formatter:off
		int flags = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		} else {
			flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}
		getWindow().getDecorView().setSystemUiVisibility(flags);
	}
	//@formatter:on

	private void registerReceivers() { 
		//@formatter:off
		IntentFilter callFilter = new IntentFilter(
				EMChatManager.getInstance().getIncomingCallBroadcastAction());
		if (callReceiver == null) {
			callReceiver = new CallReceiver();
		}
		headsetReceiver = new HeadsetReceiver(this);
		IntentFilter headsetFilter = new IntentFilter();
		headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
		
		networkReceiver = new NetworkChangeReceiver(this);
		IntentFilter networkFilter = new IntentFilter();
		networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		
		//@formatter:on
		registerReceiver(callReceiver, callFilter);
		registerReceiver(headsetReceiver, headsetFilter);
		registerReceiver(networkReceiver, networkFilter);
		receiversRegistered = true;
	}

	private boolean receiversRegistered = false;
	private CallReceiver callReceiver;
	private BroadcastReceiver headsetReceiver;

	/**
	 * Returns early unless registration happened and both receivers exist. An
	 * IllegalArgumentException whose message contains the not-registered text is swallowed; any
	 * other is rethrown.
	 */
	private void unregisterReceivers() { 
		//@formatter:off
		if (!receiversRegistered 
				|| callReceiver == null
				|| headsetReceiver == null) {
			return;
		}
		try {
			unregisterReceiver(callReceiver);
			unregisterReceiver(headsetReceiver);
			unregisterReceiver(networkReceiver);
			receiversRegistered = false;
		} catch (IllegalArgumentException e) {
			String failMessage = e.getMessage();
			if (!failMessage.contains("unRegisterReceiver not registered")) {
				throw e;
			}
		}
	}

	/**
	 * Kept in a field so finish can remove exactly this listener from EMChatManager.
	 */
	private void registerCallStateListener() {
		callStateListener = new LiveCallStateListener(this);
		EMChatManager.getInstance().addVoiceCallStateChangeListener(
				callStateListener);
	}

	/**
	 * While connected it only shows a toast asking the user to wait. Otherwise it shows the
	 * loading dialog, finishes, and still sends loadByKind with the last search choice.
	 */
	public void hangUp() {
		if (callState == CALL_CONNECTED) {
			AppUtils.showToast(VideoLivingActivity.this, "正在挂断中，请稍后", Toast.LENGTH_SHORT);
		} else {
			showLoading();
			finish();
			ApiManager.getInstance().loadByKind(new LiveEmptyCallback(this),
					searchChoice);
		}
	}

	/**
	 * The first call ends the call and marks it CALL_ENDED. A later call, once ended, stops the
	 * two periodic runnables and closes the loading dialog. If endCall throws, the state stays and
	 * the next call tries again.
	 */
	final void endOrCloseCall() {
		if (callState != CALL_ENDED) {
			try {
				EMChatManager.getInstance().endCall();
				callState = CALL_ENDED;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (autoHideRunnable != null && handler != null) {
				handler.removeCallbacks(autoHideRunnable);
			}
			if (refreshRunnable != null && handler != null) {
				handler.removeCallbacks(refreshRunnable);
			}
			dismissLoading();
		}

	}

	/**
	 * Rebuilds the layout for viewMode and resizes the local preview; does nothing after finish.
	 */
	final void updateViewForState() {
		//@formatter:off
		if(finished)
			return;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) localSurfaceView
				.getLayoutParams();
		if (viewMode == VIEW_MODE_SMALL) { // 小屏
			controlView.setVisibility(View.VISIBLE);
			heartLayout.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE); 
			bottomTips.setVisibility(View.VISIBLE);
			bottomTips.setText(tipText);
			personalInfoLayout.setVisibility(View.VISIBLE);
			likeTips.setVisibility(View.VISIBLE);
			// Like counters restart from zero each time small mode is entered.
			sentLikeCount = 0;
			receivedLikeCount = 0;
			updateLikeCountText();
			if (MainApp.getInstance().getMainModel() != null) {
				// The change-picture button shows only when the main model allows it, and that
				// permission is then reset.
				if (MainApp.getInstance().getMainModel().isChangePicEnabled()) {
					changePic.setVisibility(View.VISIBLE);
					MainApp.getInstance().getMainModel().resetChangePic();
				}
			}
			// Controls shown here are hidden again after 5 seconds by LiveHideViewsTask.
			Runnable hideTipsTask = new LiveHideViewsTask(this);
			handler.postDelayed(hideTipsTask, 5000);
			layoutParams.topMargin = ScreenUtils.dpToPx(12);
			layoutParams.rightMargin = ScreenUtils.dpToPx(12);
			// Local preview becomes a 102 x 134 dp tile in the top-right corner with 12 dp
			// margins.
			layoutParams.width = ScreenUtils.dpToPx(102);
			layoutParams.height = ScreenUtils.dpToPx(134);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else if (viewMode == VIEW_MODE_FULL) { // 大屏
			controlView.setVisibility(View.GONE);
			heartLayout.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			bottomTips.setVisibility(View.GONE);
			topLayout.setVisibility(View.VISIBLE);
			likeTips.setVisibility(View.GONE);
			personalInfoLayout.setVisibility(View.GONE);
			// Each runnable is removed before being posted, so repeated switches to full mode
			// never leave two copies queued.
			if (autoHideRunnable != null && handler != null) {
				handler.removeCallbacks(autoHideRunnable);
			}
			if (refreshRunnable != null && handler != null) {
				handler.removeCallbacks(refreshRunnable);
			}
			if (longPressRunnable != null && handler != null) {
				handler.removeCallbacks(longPressRunnable);
			}
			handler.post(autoHideRunnable);
			handler.post(refreshRunnable);
			Logger.e(TAG, "chageView 开始");
			layoutParams.width = ScreenUtils.screenWidth;
			// Same 480:640 sizing as the remote surface, so the local preview covers it exactly.
			layoutParams.height = layoutParams.width * 640 / 480; // 根据宽度计算高度
			layoutParams.topMargin = 0;
			layoutParams.rightMargin = 0;
		}
		setLocalViewParams(layoutParams);
	}
	//@formatter:on 

	private void setLocalViewParams(RelativeLayout.LayoutParams layoutParams) {
		localSurfaceView.setLayoutParams(layoutParams);
	}

	/**
	 * The dialog is built and shown once, then only re-shown if hidden and the activity is not
	 * finishing.
	 */
	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setTipText("请稍等");
			loadingDialog.setRotateImage(R.drawable.login_loading2);
			loadingDialog.setBackLocked(false);
			loadingDialog.showLoading();
		} else {
			if (!loadingDialog.isShowing() && !this.isFinishing()) {
				loadingDialog.showLoading();
			}
		}
	}

	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			DialogHelper.dismissSafely(this, loadingDialog);
		}
	}

	/**
	 * Returns true when this call comes within pre ms of the previous one; e.g. previous 1000, now
	 * 1300, pre 500 gives a diff of 300, so true. lastTapTime moves on every call, and a diff of 0
	 * is never a repeat.
	 */
	public boolean isRepeatClick(int pre) { // 单位：ms
		boolean result = false;
		long currentTime = System.currentTimeMillis();
		if (lastTapTime < 0) {
			lastTapTime = currentTime;
		}
		long diff = currentTime - lastTapTime;
		lastTapTime = currentTime;
		if (diff != 0 && diff <= pre) {
			result = true;
		}
		return result;
	}

	/**
	 * Creates a new player on each call. If start throws, the player is released and nulled, so
	 * the error listener is attached only to a player that started.
	 */
	final void playMatchSound() {
		matchSoundPlayer = MediaPlayer.create(this, R.raw.match_success);
		matchSoundPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 把声音设定成Music
		matchSoundPlayer.setVolume(30, 30);
		try {
			matchSoundPlayer.start();
		} catch (IllegalStateException e) {
			matchSoundPlayer.release();
			matchSoundPlayer = null;
			e.printStackTrace();
		}
		if (matchSoundPlayer != null) {
			matchSoundPlayer.setOnErrorListener(new LiveMediaErrorListener(this));
		}
	}

	public void pauseMatchSound() {
		if (matchSoundPlayer != null && matchSoundPlayer.isPlaying()) {
			matchSoundPlayer.pause();
		}
	}

	/**
	 * Also restarts a player that finished playing, since start is called without checking its
	 * state.
	 */
	public void resumeMatchSound() {
		if (matchSoundPlayer != null) {
			matchSoundPlayer.start();
		}
	}

	/**
	 * Called from finish so the player's native resources are freed with the screen.
	 */
	private void releaseMatchSound() {
		if (matchSoundPlayer != null) {
			matchSoundPlayer.release();
			matchSoundPlayer = null;
		}
	}

	/**
	 * Routes audio to the speaker, mutes the voice-call stream and enters communication mode;
	 * failures are printed and ignored.
	 */
	final void enableSpeakerMode() {
		try {
			if (!audioManager.isSpeakerphoneOn()) {
				audioManager.setSpeakerphoneOn(true);
			}
			audioManager.setStreamMute(AudioManager.STREAM_VOICE_CALL, true);
			audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Turns the speaker off and unmutes the voice-call stream; finish follows it by setting
	 * MODE_NORMAL.
	 */
	final void disableSpeakerMode() {
		try {
			if (null != audioManager) {
				boolean isSpeakerOn = audioManager.isSpeakerphoneOn();
				if (isSpeakerOn) {
					audioManager.setSpeakerphoneOn(false);
				}
				audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				audioManager.setStreamMute(AudioManager.STREAM_VOICE_CALL, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void loadImage(final ImageView imageView, String url,
			int defaultImageId) {
		// The view is tagged with the URL before the load is queued, and the container is kept so
		// finish can cancel it.
		imageView.setTag(url);
		ImageContainer container = ImageLoader.getInstance().load(url,
				new LiveImageLoadListener(this, imageView, defaultImageId), true, false);
		//@formatter:off
		imageRequestHolder.add(container);
		//@formatter:on
	}

	Handler handler;

	/**
	 * Teardown order matters. The finished flag is set right after super.finish() so that
	 * startMatchRequest, answerCall2, makeCall and updateViewForState return early for callbacks
	 * arriving later. Queued messages and runnables are then dropped before receivers, camera and
	 * audio are released.
	 */
	@Override
	public void finish() {
		super.finish();
		finished = true;
		// Registering null under the same key detaches this handler from MsgDispatcher.
		MsgDispatcher.getInstance().registerHandler(
				116, null);
		if (handler != null) {
			handler.removeMessages(MSG_CALL_TIMEOUT);
			handler.removeMessages(MSG_SHOW_TIPS);
			handler.removeMessages(MSG_HIDE_TIPS);
			handler.removeMessages(MSG_HANGUP_TIMEOUT);
			handler.removeMessages(MSG_REFRESH_STATE);
			handler.removeMessages(MSG_ANSWER_TIMEOUT);
			if (autoHideRunnable != null) {
				handler.removeCallbacks(autoHideRunnable);
			}
			if (refreshRunnable != null) {
				handler.removeCallbacks(refreshRunnable);
			}
			if (longPressRunnable != null) {
				handler.removeCallbacks(longPressRunnable);
			}
			MessageCenter.getInstance().removeHandler(handler);
		}
		if (imageRequestHolder != null) {
			imageRequestHolder.cancelAll();
		}
		// Receivers are unregistered before the call ends, so no late broadcast reaches a
		// finishing screen.
		if (callReceiver != null) {
			unregisterReceivers();
		}
		releaseMatchSound();
		// The accepted flag in preferences is cleared only if endCall succeeds.
		if (callState != CALL_ENDED) {
			try {
				EMChatManager.getInstance().endCall();
				callState = CALL_ENDED;
				PreferenceUtil.saveBoolean(this,
						"video_live_is_status_accepted", false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Tells the peer through a command message that this side left; no message goes out if no
		// peer was set.
		sendCmdMessage("exit");
		//@formatter:off
		if (localHolder != null && localSurfaceCallback != null) {
			localHolder.removeCallback(localSurfaceCallback);
			localSurfaceCallback = null;
		}
		if (remoteHolder != null && remoteSurfaceCallback != null) {
			remoteHolder.removeCallback(remoteSurfaceCallback);
			remoteSurfaceCallback = null;
		}
		if (callStateListener != null) {
			EMChatManager.getInstance().removeCallStateChangeListener(
					callStateListener);
		}
		if (videoController != null) {
			videoController.setEnabled(false);
			videoController.releaseCamera();
		}
		disableSpeakerMode();
		// disableSpeakerMode leaves communication mode on, so normal mode and an unmuted
		// microphone are restored here.
		if (audioManager != null) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setMicrophoneMute(false);
		}
		if (heartLayout != null) {
			heartLayout.clearAnimation();
		}

	}

	//@formatter:on
	TextView bottomTips;
	private SurfaceView remoteSurfaceView;
	private SurfaceHolder remoteHolder;
	String tipText = "";
	int viewMode = VIEW_MODE_FULL;
	int sentLikeCount = 0;
	int receivedLikeCount = 0;
	int pendingCount = 0;
	UserProfile peerUserInfo;
	private EMCallStateChangeListener callStateListener;
	/**
	 * Likes allowed per minute; initViews overrides it with a non-zero config value.
	 */
	int praiseCountPerMin = 10; // 默认每分钟可点赞10次
	@Override
	protected void onDestroy() {
		MessageCenter.getInstance().removeHandler(handler);
		super.onDestroy();
	}

	/**
	 * Both buttons act alike: during an accepted call they ask via the exit dialog, otherwise they
	 * hang up at once.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.video_live_image_view_stop:
			if (callState == CALL_ACCEPTED) {
				showExitDialog();
			} else {
				hangUp();
			}
			break;
		case R.id.video_live_view_dislike_btn:
			if (callState == CALL_ACCEPTED) {
				showExitDialog();
			} else {
				hangUp();
			}
			break;
		}
	}

	/**
	 * Built once with a leave option and a feedback option, then only re-shown while hidden and
	 * the activity is not finishing.
	 */
	private void showExitDialog() {
		if (exitDialog == null) {
			//@formatter:off
			String message = "要结束吗？诚挚邀请你发表意见帮助我们改进视频探索功能。";
			exitDialog = DialogHelper.showMessageDialog(this, "", message, 
					"直接退出", "发表意见", new VideoLivingShareListener(this), 
					new VideoLivingActionListener(this), null);
			//@formatter:on
		} else {
			if (!exitDialog.isShowing() && !VideoLivingActivity.this.isFinishing()) {
				exitDialog.show();
			}
		}
	}

	/**
	 * Turns touches on the heart touch layer into likes or an end-call swipe. The listed ids,
	 * including heartLayout, return false and so get no like handling; returning true elsewhere
	 * keeps the gesture, so the ACTION_UP arrives.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = true;

		if (v.getId() == R.id.video_live_view_dislike_btn
				|| v.getId() == R.id.video_live_image_view_stop
				|| v.getId() == R.id.video_live_view_contral_view
				|| v.getId() == R.id.video_live_view_heart_layout) {
			// 不喜欢按钮、停止按钮、控制层、心形布局不处理
			return false;
		}
		// The wallet profile replaces userInfo on each touch when present; with no profile at all
		// the touch is ignored.
		if (MainApp.getInstance().getMainModel() != null
				&& MainApp.getInstance().getMainModel().getWallet() != null) {
			userInfo = MainApp.getInstance().getMainModel().getWallet();
		}
		if (userInfo == null) {
			return false;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			// @formatter:off
			//@formatter:off
			if (longPressRunnable != null && handler != null) {
				handler.removeCallbacks(longPressRunnable);
			}
			//@formatter:on
			handler.postDelayed(longPressRunnable, LIKE_DELAY_MS);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float upX = event.getX();
			float upY = event.getY();
			float offsetX = Math.abs(upX - downX);
			float offsetY = Math.abs(upY - downY);
			float offsetNormalX = upX - downX;
			if (v.getId() == R.id.video_live_view_dislike_btn
					|| v.getId() == R.id.video_live_image_view_stop
					|| v.getId() == R.id.video_live_view_contral_view) {
				return false;
			}
			if (longPressRunnable != null && handler != null) {
				handler.removeCallbacks(longPressRunnable);
			}
			Logger.e(TAG, "ontuch 1次");
			//@formatter:off
			/** 移动距离很小视为点击点赞，向左滑动足够距离则结束通话 */ 
			if (offsetX + offsetY < ScreenUtils.dpToPx(DRAG_THRESHOLD_DP)) {
				updateHeartAnimation(1);
				sendPraise(1);
			} else if (offsetNormalX < -1 * ScreenUtils.dpToPx(150)) {
				if (callState == CALL_ACCEPTED) {
					showLoading();
					Runnable dismissDialogTask = new VideoLivingDismissDialogTask(this);
					handler.postDelayed(dismissDialogTask, 1500);
					endOrCloseCall();
					return true;
				}
			}
			//@formatter:on
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float moveX = event.getX();
			float moveY = event.getY();
		}
		return result;
	}

	/**
	 * Puts the sent and received counts in place of the literal words send and get in the string
	 * resource.
	 */
	protected void updateLikeCountText() {
		String tip = getString(R.string.video_live_like_count);
		tip = tip.replaceAll("send", "" + sentLikeCount);
		tip = tip.replaceAll("get", "" + receivedLikeCount);
		likeTips.setText(tip);
	}

	/**
	 * Counts above 1 use the multi-heart animation; 1 or fewer use a single heart.
	 */
	protected void updateHeartAnimation(int number) {
		if (number > 1) {
			heartLayout.addHearts(likeButton);
		} else {
			heartLayout.addHeart(likeButton);
		}
	}

	/**
	 * Sends only during an accepted call, when peerUserInfo is expected to be set;
	 * LiveGiftCallback receives the count.
	 */
	protected void sendPraise(int number) {
		if (callState == CALL_ACCEPTED) {
			ApiManager.getInstance().loadSection(new LiveGiftCallback(this, number),
					peerUserInfo.getUserId(), number);
		}
	}

	void fetchUserDetail(long userId) {
		//@formatter:off
		ApiManager.getInstance().loadSeriesAlt(new LiveUserInfoCallback(this), userId);
		//@formatter:on
	}

	/**
	 * Shows only while this activity is on top and no balance dialog is visible; each display also
	 * logs an analytics event.
	 */
	void showBalanceDialog(String message) {
		if (AppUtils.isTopActivity(VideoLivingActivity.this,
				VideoLivingActivity.this.getClass().getName())) {
			if (null == balanceDialog || !balanceDialog.isShowing()) {
				//@formatter:off
				String title = "";
				String left = getString(R.string.video_live_connect_refuse_call);
				String right = getString(R.string.video_live_dialog_no_money_recharge);
				balanceDialog = DialogHelper.showMessageDialog(VideoLivingActivity.this,
						title, message, left, right, new LiveActionClickListener(this),
						new VideoLivingRechargeListener(this), null);
				//@formatter:on
				MobclickAgent.onEvent(MainApp.getInstance()
						.getApplicationContext(),
						"videoMatch_show_InsufficientBalance");
			}
		}
	}
	/**
	 * Wraps one MsgEntity in one PushMessage in a MessageListResponse, serializes it with Gson and
	 * sends it as a text message to toId. Entity and push get separate random ids but share one
	 * timestamp.
	 */
	private void sendVideoInviteMessage(int inviteTs, long toId,
			long videoLiveId, int option) {
		Gson gson = new Gson();
		long ts = System.currentTimeMillis();
		MsgEntity msgEntity = new MsgEntity();
		msgEntity.setMsgid(UUID.randomUUID().toString());
		msgEntity.setTy(3);
		msgEntity.setType(inviteTs);
		msgEntity.setVideoLiveId(videoLiveId);
		msgEntity.setChatObjUserId(toId);
		msgEntity.setImgLeft("");
		msgEntity.setTitle("");
		msgEntity.setContent("");
		msgEntity.setActype(0);
		msgEntity.setAcvalue("");
		msgEntity.setTs(ts);
		msgEntity.setCc(option);

		PushMessage pushMessage = new PushMessage();
		pushMessage.setMsgid(UUID.randomUUID().toString());
		pushMessage.setActype(3);
		pushMessage.setAcvalue("local://pageid=306"); // 动作的值
		pushMessage.setContent("");
		pushMessage.setNotification(0);
		pushMessage.setTitle("");
		pushMessage.setToUserId(toId);
		pushMessage.setTs(ts);
		List<MsgEntity> msgEntityList = new ArrayList<MsgEntity>();
		msgEntityList.add(msgEntity);
		pushMessage.setMsgEntityList(msgEntityList);

		MessageListResponse sysMessage = new MessageListResponse();
		List<PushMessage> messageList = new ArrayList<PushMessage>();
		messageList.add(pushMessage);
		sysMessage.setSysmsgList(messageList);

		String messageStr = gson.toJson(sysMessage);
		com.easemob.chat.EMMessage message = com.easemob.chat.EMMessage
				.createSendMessage(com.easemob.chat.EMMessage.Type.TXT);
		com.easemob.chat.TextMessageBody body = new com.easemob.chat.TextMessageBody(
				messageStr);
		// 设置接收人
		message.setReceipt("" + toId);
		// Marks the text message so the receiving chat client does not raise a notification for
		// it.
		message.setAttribute("em_ignore_notification", "true");
		message.addBody(body);
		com.easemob.chat.EMChatManager.getInstance().sendMessage(message,
				new VideoLivingMessageCallback(this));
	}

	/**
	 * Back behaves like the stop button: confirm during an accepted call, otherwise hang up.
	 */
	@Override
	public void onBackPressed() {
		if (callState == CALL_ACCEPTED) {
			showExitDialog();
		} else {
			hangUp();
		}
	}
	/**
	 * Sends msg as a command body to the peer's account id; VideoLivingPassThroughCallback
	 * receives the result.
	 */
	private void sendCmdMessage(String msg) {
		if (peerUserInfo == null) {
			return;
		}
		EMMessage cmdMsg = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
		CmdMessageBody cmdBody = new CmdMessageBody(msg);
		cmdMsg.setReceipt(String.valueOf(peerUserInfo.getUserId())); // 透传消息的接收者
		cmdMsg.addBody(cmdBody);
		EMChatManager.getInstance().sendMessage(cmdMsg,
				new VideoLivingPassThroughCallback(this, msg));

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Opens the camera on each surface change, including the resizes that updateViewForState makes
	 * when switching view modes.
	 */
	class LocalSurfaceCallback implements SurfaceHolder.Callback {

		@Override
		public void surfaceCreated(SurfaceHolder holder) {

		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			videoController.openCamera();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
		}
	}

	/**
	 * Remote rendering runs only while the surface exists; each size change is passed to
	 * EMVideoCallHelper so the video fits the new window.
	 */
	class RemoteSurfaceCallback implements SurfaceHolder.Callback {

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
			videoCallHelper.setRenderFlag(true);// 开启接收渲染视频
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			videoCallHelper.onWindowResize(width, height, format);
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			videoCallHelper.setRenderFlag(false);// 停止接收渲染视频
		}
	}
}
