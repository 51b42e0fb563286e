package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean.MessageListResponse;
import com.dorvimex.yueding.model2.RewardLimit;
import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.bean.LeaveMessageResponse;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.thread.ThreadHelper;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.main.AppConfig.StoragePath;
import com.dorvimex.yueding.model.ChatRecordManager;
import com.dorvimex.yueding.model.capture.FFmpegHelpers;
import com.dorvimex.yueding.model.igetui.MsgDispatcher;
import com.dorvimex.yueding.ui.ChatInputView;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.ui.adapter.ChatMessageAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.BitmapUtils;
import com.dorvimex.yueding.utils.FileUtils;
import com.dorvimex.yueding.utils.ImageUtils;
import com.dorvimex.yueding.utils.IntentFactory;
import com.dorvimex.yueding.utils.KeyboardUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.QiniuUploader;
import com.dorvimex.yueding.utils.SurfaceSize;
import com.dorvimex.yueding.video.widget.PlaybackManager.PlaybackCallback;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 聊天
 */
public class ChatActivity extends Activity implements View.OnClickListener {
	/**
	 * Overlay image for the card flash effect; loadFlashImage fills it from a card picture URL and
	 * playFlashAnimation makes it visible and animates it.
	 */
	ImageView flashImage;
	public static final String VIDEO_TAG = "chat_video";
	public static final String IMG_TAG = "chat_img";
	public static final String STAR_DATA_KEY = "star_data_key";
	public static final String MSG_DATA_KEY = "msg_data_key";
	/**
	 * Request code for the video capture activity; onActivityResult reads media_file_name,
	 * task_type, task_id and leave_position from its result and passes them on to the video upload
	 * chain.
	 */
	public static final int VIDEO_REQUEST_CODE = 20001;

	/**
	 * The what codes for Messages sent to handler: uploadImage sends MSG_WHAT_IMAGE_SENT for an
	 * already remote picture, and exitChat posts MSG_WHAT_FINISH_DELAY with a 200 ms delay.
	 */
	public static final int MSG_WHAT_IMAGE_SENT = 150;
	public static final int MSG_WHAT_VIDEO_SENT = 151;
	public static final int MSG_WHAT_CARD_SENT = 152;
	public static final int MSG_WHAT_FINISH_DELAY = 153;

	private Intent intent;
	/**
	 * Message passed in under MSG_DATA_KEY; when present it is appended to the shown history and
	 * saved, and exitChat then starts the home screen before leaving.
	 */
	private MessageInfo initialMsg;
	private TitleBar titleBar;
	private FrameLayout contentFrame;
	ChatMessageAdapter chatAdapter;
	private View titleBarView;
	private RelativeLayout operateLayout;
	private LinearLayout titleLeft;
	private LinearLayout titleRight;
	private TextView titleName;

	private LayoutInflater inflater;
	private View rootView;

	/**
	 * Partner id copied from starBean in initialize; it stays 0 when no STAR_DATA_KEY extra was
	 * given and is the recipient id for every send, resend and reply in this class.
	 */
	long starUserId = 0;
	UserProfile starBean;
	/**
	 * Null means nobody is signed in: createTextMessage then opens the login screen, and the other
	 * create methods return null so nothing is shown or sent.
	 */
	UserProfile currentUser;

	ChatInputView inputPanel;

	PullListView msgListView;
	PlaybackCallback videoWidget;

	/**
	 * Collects the image loads started by loadFlashImage so that finish can cancel all of them at
	 * once.
	 */
	private ImageRequestQueue loadTasks = new ImageRequestQueue();

	int pendingState = 0;	
	int sendMode = 0;// 0--HTTP, 1--IM
	/**
	 * Most recent message this screen created or added; exitChat hands it to sendReplyMessage, and
	 * finish clears it.
	 */
	private MessageInfo lastMsg = null;
	
	/**
	 * Created in registerHandlers during onCreate; exitChat and uploadImage send to it directly,
	 * so neither may run before setup has finished.
	 */
	Handler handler;

	/**
	 * Listener objects are built with this activity when the instance is constructed and attached
	 * later, in initInputPanel, initChatView and wherever the adapter is created.
	 */
	ChatInputView.ChatInputListener inputListener = new ChatInputListener(this);
	PullListView.OnRefreshListener refreshListener = new ChatLoadMoreListener(
			this);

	/**
	 * One shared cover file: saveThumbnail overwrites it for each recorded video and uploadMedia
	 * uploads whatever it holds, so the thumbnail must be written before the video message is
	 * created.
	 */
	private String coverPath = StoragePath.chatDir + "cover.png";
	ChatMessageAdapter.ChatEventListener adapterListener = new ChatActionListener(this);
	PullListView.OnScrollListener loadMoreListener = new ChatListScrollListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.drawable.white_bg);
		setContentView(R.layout.defalut_activity_layout);

		inflater = LayoutInflater.from(this);

		// Read before initialize because initChatView, the welcome-tip logic and loginEasemob all
		// depend on whether a user is signed in.
		currentUser = MainApp.getInstance().getMainModel().getWallet();

		// initialize builds the views and registers the handler; ensureCacheDir then makes sure
		// chatDir exists before saveThumbnail writes coverPath into it.
		initialize();
		ensureCacheDir();
	}

	
	/***
	 * 注冊Handler 
	 */
	private void registerHandlers() {		
		// A single Handler serves both sources, MsgDispatcher under key 106 and MessageCenter;
		// finish undoes both registrations and clears the current chat partner.
		handler = new Handler(new ChatMessageHandler(this));
		MsgDispatcher.getInstance().registerHandler(106, handler);
		// starUserId must already be copied from starBean, which initialize does before calling
		// this method; otherwise the dispatcher would record partner 0.
		MsgDispatcher.getInstance().setCurrentChatUserId(starUserId);
		MessageCenter.getInstance().addHandler(handler);
	}
		
	/***
	 * 复制消息并交换收发双方，结果存入lastMsg
	 * @param msgInfo
	 */
	void copyMessage(MessageInfo msgInfo){
		lastMsg = new MessageInfo();
		lastMsg.setFromUserBean(msgInfo.getToUserBean());
		lastMsg.setToUserBean(msgInfo.getFromUserBean());
		lastMsg.setMsgType(msgInfo.getMsgType());
		lastMsg.setMsgTxt(msgInfo.getMsgTxt());
		lastMsg.setMsgDate(msgInfo.getMsgDate());
		lastMsg.setIsNeedResend(msgInfo.getIsNeedResend());		
	}
	
	/**
	 * 消息带有卡片图片时播放闪光动画
	 * @param msgInfo
	 */
	void bindStarCardValue(MessageInfo msgInfo) {
		// The message, its card and the card's picture URL must all be non-null; otherwise nothing
		// is loaded and no animation plays.
		if (msgInfo != null && msgInfo.getCardBean() != null && msgInfo.getCardBean().getCardPicUrl() != null) {
			loadFlashImage(flashImage, msgInfo.getCardBean().getCardPicUrl());
			playFlashAnimation();
		}
	}

	/**
	 * A click on a message only triggers the card flash, and only for messages whose card has a
	 * picture URL.
	 */
	void handleMessageClick(MessageInfo msgInfo) {
		bindStarCardValue(msgInfo);
	}

	/** The chat screen has no progress dialog of its own: nothing to hide. */
	void hideProgressDialog(LeaveMessageResponse response) {
	}

	/**
	 * Forwards to sendReplyMessage, so a null message is ignored.
	 */
	void sendChatMessagePush(MessageInfo msgInfo) {
		sendReplyMessage(msgInfo);
	}

	/**
	 * 初始化回调
	 */
	final void bindAdapterListener() {
		// Does nothing before the adapter exists; every place that creates chatAdapter calls this
		// right after, so the video widget listener is always attached.
		if (chatAdapter != null) {
			chatAdapter.setCallback(new ChatVideoWidgetListener(this));
		}
	}

	
	private void showVideo(MessageInfo msg) {
		// Only a message with a video URL sets the adapter's load-more flag; chatAdapter is
		// non-null here because initChatView calls this just after creating it.
		if (msg != null && msg.getVideoUrl() != null) {
			chatAdapter.setLoadMore(true);
		}
	}

	/***
	 * 初始化数据
	 */
	private void initialize() {
		intent = getIntent();
		// Both extras may be absent: a missing partner leaves starUserId at 0 and the title empty,
		// and a missing message skips the initial-message handling in initChatView.
		starBean = (UserProfile) intent
				.getSerializableExtra(STAR_DATA_KEY);
		initialMsg = (MessageInfo) intent
				.getSerializableExtra(MSG_DATA_KEY);

		if (starBean != null) {
			starUserId = starBean.getUserId();
		}

		titleBar = (TitleBar) findViewById(R.id.default_action_bar);
		// The shared action bar is hidden because chat_activity brings its own title bar, which
		// initChatView adds into contentFrame.
		titleBar.setVisibility(View.GONE);

		contentFrame = (FrameLayout) findViewById(R.id.default_content_frame);
		

		// Order matters: registerHandlers needs starUserId set above, and the handler must exist
		// before any later step sends to it.
		registerHandlers();
		
		initChatView();
		fetchStarInfo();

		// 登录环信
		AppUtils.loginEasemob(currentUser);
	}

	/**
	 * 获取明星的信息
	 */	
	private void fetchStarInfo() {
		if (starBean != null) {
			// Requests data for the partner with ChatTypeCallback; nothing is requested when no
			// partner was passed in.
			ApiManager.getInstance().loadTags(new ChatTypeCallback(this), starBean.getUserId());	
		}
	}

	/**
	 * 聊天界面软键盘弹出方式
	 */	
	private void setSoftInputAdjust() {
		// Keeps the soft keyboard hidden when the chat screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	
	/**
	 * 隐藏软键盘
	 */	
	private void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/***
	 * 初始化聊天界面
	 */
	private void initChatView() {
		// Inflated without a parent; it is added to contentFrame only after the title bar, input
		// panel and list have been configured.
		rootView = inflater.inflate(R.layout.chat_activity, null);

		flashImage = (ImageView) rootView.findViewById(R.id.chat_activity_flash_image);

		titleBarView = rootView.findViewById(R.id.chat_titlebar);
		titleLeft = (LinearLayout) titleBarView
				.findViewById(R.id.chat_titlebar_left);
		titleLeft.setOnClickListener(this);
		titleName = (TextView) titleBarView
				.findViewById(R.id.chat_titlebar_name);
		titleRight = (LinearLayout) titleBarView
				.findViewById(R.id.chat_titlebar_right);
		titleRight.setOnClickListener(this);
		if (starBean != null) {
			titleName.setText(starBean.getName());
		}

		operateLayout = (RelativeLayout) rootView
				.findViewById(R.id.chat_operate);

		initInputPanel();

		msgListView = (PullListView) rootView
				.findViewById(R.id.chat_msg_listview);
		msgListView.setOnRefreshListener(refreshListener);
		msgListView.setPullRefreshEnabled(true);
		msgListView.setLoadMoreEnabled(true);
		msgListView.setScrollToBottomEnabled(true);
		msgListView.setOnScrollListener(loadMoreListener);

		
		setSoftInputAdjust();

		contentFrame.addView(rootView);

		// Reads stored history for this partner and the current user, using user id 0 when nobody
		// is signed in.
		List<MessageInfo> msgList = null;
		if (currentUser == null) {
			msgList = ChatRecordManager.loadChatMessages(0, 10,starUserId,0);
		} else {
			msgList = ChatRecordManager.loadChatMessages(0, 10,starUserId,currentUser.getUserId());
		}
		
		// With no stored history the initial message gets a fresh list, first given the welcome
		// tip if this pair has never chatted; the message is then appended and saved locally.
		if (initialMsg != null) {
			if (msgList == null) {
				msgList = new ArrayList<MessageInfo>();
				addWelcomeMessage(msgList);
			}
			msgList.add(initialMsg);
			// 保存消息
			ChatRecordManager.saveLeave(initialMsg);
		}
		if (msgList != null && msgList.size() > 0) {
			// Runs for every non-empty list, but the preference flag written by the first call
			// turns later calls into no-ops, so the tip is added at most once per user pair; a
			// first chat opened with an initial message gets the tip in the block above and none
			// here.
			addWelcomeMessage(msgList);
			// The adapter is created only when missing; every later message is appended to this
			// same adapter.
			if (chatAdapter == null) {
				chatAdapter = new ChatMessageAdapter(this, msgList);
				chatAdapter.setEventListener(adapterListener);
				bindAdapterListener();
			}
			showVideo(initialMsg);
			msgListView.setAdapter(chatAdapter);
			scrollToBottom();
		}
		
		//第一次和该艾特聊天，自动发送暖心提示
		if (msgList == null && currentUser != null && starBean != null
				&& !PreferenceUtil.getBoolean(this.getApplicationContext(), "is_chat_from_with_to_" + starBean.getUserId()+currentUser.getUserId(), false)) {	
			if (msgList == null) {
				msgList = new ArrayList<MessageInfo>();
			}		
			addWelcomeMessage(msgList);			
			sendWelcomeMessage(msgList);
		}
	}

	/**
	 * Adds the welcome tip once per partner and user pair, tracked by a preference key built from
	 * is_chat_from_with_to_, the partner id and the user id; partner 12 and user 345 give
	 * is_chat_from_with_to_12345. The flag is set as soon as the tip is added, so later sessions
	 * never add it again.
	 */
	private List<MessageInfo> addWelcomeMessage(List<MessageInfo> msgList){
		if (currentUser != null && starBean != null
				&& !PreferenceUtil.getBoolean(this.getApplicationContext(), "is_chat_from_with_to_" + starBean.getUserId()+currentUser.getUserId(), false)) {
			MessageInfo warmInfo = createWelcomeMessage();
			msgList.add(warmInfo);
			PreferenceUtil.saveBoolean(this.getApplicationContext(), "is_chat_from_with_to_" + starBean.getUserId()+currentUser.getUserId(), true);						
		}
		return msgList;		
	}

	private void sendWelcomeMessage(List<MessageInfo> msgList){
		// starBean is non-null here because the only caller checks it; the list that holds the tip
		// is handed to the callback.
		ApiManager.getInstance().loadTags(new SayHelloCallback(this,msgList), starBean.getUserId());			
	}

	/**
	 * Builds the tip as a type 3 message from the current user to the partner, saves it
	 * immediately and returns it; both currentUser and starBean must be non-null.
	 */
	private MessageInfo createWelcomeMessage(){
		MessageInfo msgInfo = new MessageInfo();
		UserProfile from = new UserProfile();
		from.setUserId(currentUser.getUserId());
		from.setName(currentUser.getName());
		from.setAvatarUrl(currentUser.getAvatarUrl());
		// The from and to profiles are fresh objects carrying only id, name, avatar, the IsCanYd
		// flag and type, rather than the live profile objects.
		if (currentUser.getIsCanYd()) {
			from.setIsCanYd(true);
		} else {
			from.setIsCanYd(false);
		}
		from.setType(currentUser.getType());

		UserProfile to = new UserProfile();
		to.setUserId(starBean.getUserId());
		to.setName(starBean.getName());
		to.setAvatarUrl(starBean.getAvatarUrl());
		if (starBean.getIsCanYd()) {
			to.setIsCanYd(true);
		} else {
			to.setIsCanYd(false);
		}
		to.setType(starBean.getType());

		msgInfo.setFromUserBean(from);
		msgInfo.setToUserBean(to);
		msgInfo.setMsgType(3);
		msgInfo.setMsgTxt(getString(R.string.chat_warms_tips));
		msgInfo.setMsgDate(System.currentTimeMillis());
		msgInfo.setIsNeedResend(1);

		ChatRecordManager.saveLeave(msgInfo);
		return msgInfo;
	}
	
	private void initInputPanel() {
		// The panel is built once and reused; clearing operateLayout before adding it keeps
		// exactly one copy in place if this runs again.
		if (inputPanel == null) {
			inputPanel = new ChatInputView(this);
			inputPanel.setChatSession(starBean);
			RelativeLayout contentLayout = (RelativeLayout) rootView
					.findViewById(R.id.chat_main_layout);
			inputPanel.listenKeyboard(contentLayout, operateLayout);
			inputPanel.setListener(inputListener);
		}
		operateLayout.removeAllViews();
		operateLayout.addView(inputPanel);
	}

	/**
	 * 结束下拉刷新和加载更多
	 */
	final void refreshMsgList() {
		// Ends both the pull-to-refresh and the load-more indicators, whichever of them was
		// active.
		msgListView.stopRefresh();
		msgListView.stopLoadMore();
	}

	/**
	 * 接收其他Activity的回调结果
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Video results carry the recorded file path plus the task type, task id and position,
		// which uploadVideoToServer later uses to choose a game upload over a normal chat send.
		if (requestCode == VIDEO_REQUEST_CODE && resultCode == RESULT_OK) {
			String videoPath = data.getStringExtra("media_file_name");
			int callType = data.getIntExtra("task_type", 0);
			long taskId = data.getLongExtra("task_id", 0);
			int position = data.getIntExtra("leave_position", -1);
			// 抽取视频缩略图保存到本地
			saveThumbnail(videoPath);
			// saveThumbnail must have run first: for a new recording, uploadMedia uploads the
			// cover from coverPath before the video itself.
			createVideoMessage(videoPath, callType, taskId, position);
		} else if (resultCode == RESULT_OK
				&& requestCode == 30000) {
			// 拍照图片
			String takePhotoPath = KeyboardUtils.getCaptureFilePath();
			// A missing capture path sends nothing; otherwise the photo is compressed to a smaller
			// file before the message is built and uploaded.
			if (null != takePhotoPath) {
				createImageMessage(ImageUtils.compressToSmallFile(takePhotoPath));
			}
		} else if (resultCode == RESULT_OK
				&& requestCode == 30002) {
			// 从相册中选择
			if (data != null) {
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				// The DATA column holds the file path; an empty or failed query returns without
				// sending, and a result without that column gives a null path, which is skipped.
				Cursor cursor = getContentResolver().query(selectedImage,
						null, null, null, null);
				if (cursor == null || cursor.getCount() == 0) {
					return;
				}
				cursor.moveToFirst();
				int columnIndex = cursor
						.getColumnIndex(filePathColumn[0]);
				String imagePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
				cursor.close();
				if (null != imagePath) {
					createImageMessage(ImageUtils.compressToSmallFile(imagePath));
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(this);

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		ImageLoader.getInstance().clearMemoryCache();
	}

	/**
	 * Also removed in finish, so both exit paths end the MessageCenter registration.
	 */
	@Override
	protected void onDestroy() {
		if (handler != null) {
			MessageCenter.getInstance().removeHandler(handler);
		}
		super.onDestroy();
	}

	/**
	 * 释放资源
	 */
	@Override
	public void finish() {		
		if (handler != null) {
			MessageCenter.getInstance().removeHandler(handler);
		}
		// Cancels the flash-image loads collected by loadFlashImage.
		if (loadTasks != null) {
			loadTasks.cancelAll();
		}
		if (inputPanel != null) {
			inputPanel.releasePanel();
			inputPanel.setListener(null);
		}
		// The adapter is detached from its listener, released and set to null; the list view below
		// is then cleared of the adapter and both listeners.
		if (chatAdapter != null) {
			chatAdapter.setEventListener(null);
			chatAdapter.release();
			chatAdapter = null;
		}
		if (msgListView != null) {
			msgListView.setAdapter(null);
			msgListView.setOnRefreshListener(null);
			msgListView.setOnScrollListener(null);
		
		}
		lastMsg = null;
		// Clears the slot under key 106 and the current chat partner, undoing what
		// registerHandlers set.
		MsgDispatcher.getInstance().registerHandler(106, null);
		MsgDispatcher.getInstance().clearCurrentChatUserId();
		super.finish();
		// The exit transition is applied right after super.finish().
		AppUtils.overridePendingTransitionByType(this, 2);
	}

	
	/**
	 * 退出聊天，若输入面板正在显示则先收起
	 */
	private void exitChat(boolean isKeyEvent) {
		// The back key first closes an open input panel and keeps the screen open; the title-bar
		// back button always proceeds to leave.
		if (isKeyEvent && inputPanel != null && inputPanel.isPanelShowing()) {
			inputPanel.hidePanels();
			return;
		} else {
			// With an initial message the home screen is started first; in both branches the reply
			// copy of lastMsg is sent and MSG_WHAT_FINISH_DELAY is posted 200 ms later instead of
			// finishing here.
			if(initialMsg != null) {
				startActivity(IntentFactory
						.buildHomeIntent(this, 1L));
				sendReplyMessage(lastMsg);
				handler.sendEmptyMessageDelayed(MSG_WHAT_FINISH_DELAY,200);
			} else {

				sendReplyMessage(lastMsg);
				handler.sendEmptyMessageDelayed(MSG_WHAT_FINISH_DELAY,200);

			}
		}
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_titlebar_left:
			exitChat(false);
			break;
		case R.id.chat_titlebar_right:
			if (starBean != null) {
				// Calls ApiManager.updateLinks for the partner with UserHomepageCallback; the tap
				// is ignored when no partner was passed in.
				ApiManager.getInstance().updateLinks(new UserHomepageCallback(this), starBean.getUserId(), 0, 10);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 将消息内容列表滚动到底部
	 */
	public void scrollToBottom() {
		// Skipped when the list, the adapter or its data is missing; the scroll is posted so it
		// runs on the UI thread after the current work, once the new rows are in the adapter.
		if (msgListView != null && chatAdapter != null
				&& chatAdapter.getCount() > 0) {
			msgListView.post(new ScrollToBottomRunnable(this)
			);
		}
	}

	/**
	 * 加载图片
	 * 
	 * @param flashImage
	 * @param picPath
	 */
	private void loadFlashImage(final ImageView flashImage, String picPath) {
		// The URL is stored as the view's tag before loading, and the returned container is kept
		// in loadTasks so finish can cancel it.
		flashImage.setTag(picPath);
		ImageContainer container = ImageLoader.getInstance().load(
				picPath, new ImageLoadCallback(this, flashImage), true, false);
		loadTasks.add(container);
	}

	/***
	 * 返回事件
	 */
	@Override
	public void onBackPressed() {
		exitChat(true);
	}

	/**
	 * 创建文字消息
	 * 
	 * @param text
	 *            文字内容
	 * @return 封装后的消息实体
	 */
	private MessageInfo createTextMessage(String text) {
		// A null return tells sendMsg to skip sending.
		if (currentUser == null) {
			startActivity(new Intent(this, LoginActivity.class));
			return null;
		}
		// The message is shown, the input cleared and the record saved before any network call, so
		// the message stays on screen and in storage even if sending fails.
		List<MessageInfo> msgList = new ArrayList<MessageInfo>();

		MessageInfo msgInfo = new MessageInfo();
		UserProfile from = new UserProfile();
		from.setUserId(currentUser.getUserId());
		from.setName(currentUser.getName());
		from.setAvatarUrl(currentUser.getAvatarUrl());
		if (currentUser.getIsCanYd()) {
			from.setIsCanYd(true);
		} else {
			from.setIsCanYd(false);
		}
		from.setType(currentUser.getType());

		UserProfile to = new UserProfile();
		to.setUserId(starBean.getUserId());
		to.setName(starBean.getName());
		to.setAvatarUrl(starBean.getAvatarUrl());
		if (starBean.getIsCanYd()) {
			to.setIsCanYd(true);
		} else {
			to.setIsCanYd(false);
		}
		to.setType(starBean.getType());

		msgInfo.setFromUserBean(from);
		msgInfo.setToUserBean(to);
		msgInfo.setMsgType(1);
		msgInfo.setMsgTxt(text);
		msgInfo.setMsgDate(System.currentTimeMillis());
		msgInfo.setIsNeedResend(1);
		// normalMsgType 1 marks text; images use 2 and videos 3, which routeMessage tests.
		msgInfo.setNormalMsgType(1);

		msgList.add(msgInfo);
		// The first message on an empty screen creates and attaches the adapter; otherwise the
		// message is appended to the existing one.
		if (chatAdapter != null) {
			chatAdapter.appendMessages(msgList);
		} else {
			chatAdapter = new ChatMessageAdapter(this, msgList);
			chatAdapter.setEventListener(adapterListener);
			msgListView.setAdapter(chatAdapter);
			bindAdapterListener();
		}
		inputPanel.setText("");
		inputPanel.setHint("");

		scrollToBottom();
		ChatRecordManager.saveLeave(msgInfo);
		lastMsg = msgInfo;
		return msgInfo;
	}

	/**
	 * 发送文本消息
	 * 
	 * @param text
	 *            发送的内容
	 */
	void sendMsg(String text) {
		// Whitespace-only text counts as empty and only shows a toast. Valid text goes over IM
		// when sendMode is 1, otherwise through saveConfig with no video or picture and a zero
		// size.
		if (text != null && text.trim().length() > 0) {
			MessageInfo msgInfo = createTextMessage(text);
			if (null != msgInfo) {
				if (sendMode == 1) {
					showFreeReply(msgInfo,null,null,false);
				} else {
					ApiManager.getInstance().saveConfig(new ChatSendStatusCallback(this,msgInfo),starUserId, text, null,null,0,0);
				}
			}
		} else {
			AppUtils.showToast(this, "输入不能为空", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 重新发送消息
	 * 
	 * @param msgInfo
	 *            已发送失败的消息
	 */
	void getChatSendType(MessageInfo msgInfo) {
		// Resends always take the HTTP path with the stored text, whatever sendMode is.
		ApiManager.getInstance().saveConfig(new ChatSendFailCallback(this,msgInfo),starUserId,msgInfo.getMsgTxt(),null,null,0,0);
	}

	
	/**
	 * 使用IM发送消息
	 * 
	 * @param msgInfo 消息
	 * @param videoUrl 视频地址
	 * @param imgUrl 图片地址
	 * @param saveServer 为true时使用消息自身的时间
	 */
	void showFreeReply(MessageInfo msgInfo, String videoUrl, String imgUrl, boolean saveServer) {		
		// Wraps the message in three levels: a MsgEntity holding the message as JSON, a
		// PushMessage holding that entity, and a MessageListResponse holding the push, which is
		// serialised as the IM text body.
		AppUtils.loginEasemob(currentUser);
		Gson gson = new Gson();
		// One timestamp is shared by both levels unless saveServer is true, in which case both
		// take the message's own msgDate.
		long ts = System.currentTimeMillis();
		PushMessage.MsgEntity sysMsg = new PushMessage.MsgEntity();
		sysMsg.setActype(3);
		sysMsg.setContent(gson.toJson(msgInfo));
		// The inner entity and the outer push each get their own random UUID.
		sysMsg.setMsgid(UUID.randomUUID().toString());
		if (currentUser != null){
			sysMsg.setImgLeft(currentUser.getAvatarUrl());
			sysMsg.setTitle(currentUser.getName());
			sysMsg.setAcvalue("local://pageid=305&oid=" + currentUser.getUserId());
			sysMsg.setChatObjUserId(currentUser.getUserId());
		}
		
		if(saveServer) {
			sysMsg.setTs(msgInfo.getMsgDate());
		} else {
			sysMsg.setTs(ts);
		}
		

		
		sysMsg.setTy(4);
		sysMsg.setType(6);
		
		PushMessage entity = new PushMessage();
		entity.setMsgid(UUID.randomUUID().toString());
		entity.setActype(3);
		entity.setAcvalue("local://pageid=306");
		entity.setContent(msgInfo.getMsgTxt());
		entity.setNotification(1);
		if (currentUser != null) {
			entity.setTitle(currentUser.getName());
		}
		// The push is addressed to the partner, and the IM message's receipt is the partner id
		// written as a string.
		entity.setToUserId(starUserId);
		if(saveServer) {
			entity.setTs(msgInfo.getMsgDate());
		} else {
			entity.setTs(ts);
		}
		
		List<PushMessage.MsgEntity> msgList = new ArrayList<PushMessage.MsgEntity>();
		msgList.add(sysMsg);
		entity.setMsgEntityList(msgList);
		MessageListResponse pushMsg = new MessageListResponse();
		List<PushMessage> sysMsgList = new ArrayList<PushMessage>();
		sysMsgList.add(entity);
		pushMsg.setSysmsgList(sysMsgList);

		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		
		TextMessageBody txtBody = new TextMessageBody(gson.toJson(pushMsg));
		message.setReceipt("" + starUserId);
		message.addBody(txtBody);

		// ChatSendCallback receives the message, the saveServer flag and the media URLs to act on
		// the send result.
		EMChatManager.getInstance().sendMessage(message, new ChatSendCallback(this,msgInfo,saveServer,videoUrl,imgUrl));
	}

	/**
	 * 路由消息
	 * 
	 * @param msgInfo
	 * @param isLogin
	 */
	void routeMessage(MessageInfo msgInfo, int isLogin) {
		// The three tests are independent, so one message can be marked more than once: a video
		// message (normalMsgType 3) with isLogin 1 gets status 1 twice, and a text message with
		// isLogin 0 gets no update at all.
		if (msgInfo.getNormalMsgType() == 3 || (msgInfo.getVideoUrl() != null && !"".equals(msgInfo.getVideoUrl()))) {
			updateSendStatus(msgInfo, 1);	
		}
		if(msgInfo.getNormalMsgType() == 2) {
			updateSendStatus(msgInfo, 1);	
		}
		if(isLogin == 1) {
			updateSendStatus(msgInfo, 1);	
		}
		
	}

	/**
	 * 创建卡片消息
	 * 
	 * @param cardInfo
	 *            卡片信息
	 * @param goodcoins
	 *            金币数
	 * @return 消息体
	 */
	private MessageInfo createCardMessage(
			CardInfo cardInfo, int goodcoins) {
		// Unlike text, a card with no signed-in user returns null without opening the login
		// screen.
		if (currentUser == null) {
			return null;
		}
		List<MessageInfo> msgList = new ArrayList<MessageInfo>();

		MessageInfo msgInfo = new MessageInfo();
		UserProfile from = new UserProfile();
		from.setUserId(currentUser.getUserId());
		from.setName(currentUser.getName());
		from.setAvatarUrl(currentUser.getAvatarUrl());
		if (currentUser.getIsCanYd()) {
			from.setIsCanYd(true);
		} else {
			from.setIsCanYd(false);
		}
		from.setType(currentUser.getType());

		UserProfile to = new UserProfile();
		to.setUserId(starBean.getUserId());
		to.setName(starBean.getName());
		to.setAvatarUrl(starBean.getAvatarUrl());
		if (starBean.getIsCanYd()) {
			to.setIsCanYd(true);
		} else {
			to.setIsCanYd(false);
		}
		to.setType(starBean.getType());
		// Writes the coin count into the caller's CardInfo, which is then attached to the message
		// and read back by releaseOrClaimShout on a resend.
		cardInfo.setGoldCoins(goodcoins);

		msgInfo.setFromUserBean(from);
		msgInfo.setToUserBean(to);
		msgInfo.setMsgType(2);
		msgInfo.setCardBean(cardInfo);
		msgInfo.setMsgDate(System.currentTimeMillis());
		msgInfo.setIsNeedResend(1);
		msgInfo.setMsgTxt(getString(R.string.chat_add_show_txt));
		msgList.add(msgInfo);
		if (chatAdapter != null) {
			chatAdapter.appendMessages(msgList);
		} else {
			chatAdapter = new ChatMessageAdapter(this, msgList);
			chatAdapter.setEventListener(adapterListener);
			msgListView.setAdapter(chatAdapter);
			bindAdapterListener();
		}
		scrollToBottom();
		ChatRecordManager.saveLeave(msgInfo);
		lastMsg = msgInfo;
		return msgInfo;
	}

	/**
	 * 发送卡片消息
	 * 
	 * @param cardInfo
	 *            卡片
	 * @param goodcoins
	 *            金币数
	 */
	void showReleaseClaimCard(CardInfo cardInfo, int goodcoins) {
		MessageInfo msgInfo = createCardMessage(cardInfo, goodcoins);
		if (msgInfo != null) {
			// Card sends pass the skill id, the coins, the literal 1 and the message's msgDate;
			// rewards pass skill 0 and the literal 2 instead.
			ApiManager.getInstance().loadSeries(new ChatCardSendResultCallback(this, msgInfo), starUserId, cardInfo.getSkillId(), goodcoins, 1, msgInfo.getMsgDate());
		}
	}

	/**
	 * 重新发送卡片消息
	 * 
	 * @param msgInfo
	 */
	void releaseOrClaimShout(MessageInfo msgInfo) {
		if (msgInfo != null) {
			CardInfo cardInfo = msgInfo.getCardBean();
			if (cardInfo != null) {
				// Resends reuse the coins stored on the card and the original msgDate, so the same
				// values go out as on the first attempt.
				ApiManager.getInstance().loadSeries(new ChatCardSendCallback(this,msgInfo), starUserId, cardInfo.getSkillId(), cardInfo.getGoldCoins(), 1, msgInfo.getMsgDate());
			}
		}
	}
	
	/**
	 * 创建打赏消息
	 * 
	 * @param reward
	 *            打赏信息
	 * @return 消息体
	 */
	private MessageInfo createRewardMessage(RewardLimit reward) {
		if (currentUser == null) {
			return null;
		}
		List<MessageInfo> msgList = new ArrayList<MessageInfo>();

		MessageInfo msgInfo = new MessageInfo();
		UserProfile from = new UserProfile();
		from.setUserId(currentUser.getUserId());
		from.setName(currentUser.getName());
		from.setAvatarUrl(currentUser.getAvatarUrl());
		if (currentUser.getIsCanYd()) {
			from.setIsCanYd(true);
		} else {
			from.setIsCanYd(false);
		}
		from.setType(currentUser.getType());

		UserProfile to = new UserProfile();
		to.setUserId(starBean.getUserId());
		to.setName(starBean.getName());
		to.setAvatarUrl(starBean.getAvatarUrl());
		if (starBean.getIsCanYd()) {
			to.setIsCanYd(true);
		} else {
			to.setIsCanYd(false);
		}
		to.setType(starBean.getType());
		// A reward is shown as a card of type 2 titled reward_to_you; its content is the amount
		// followed by the gold_coin string, so an amount of 50 reads as 50 plus that string.
		CardInfo cardInfo = new CardInfo();
		cardInfo.setCardType(2);
		cardInfo.setTitle(getString(R.string.reward_to_you));
		cardInfo.setContent(reward.getAmount()+getString(R.string.gold_coin));
		cardInfo.setGoldCoins(reward.getAmount());

		msgInfo.setFromUserBean(from);
		msgInfo.setToUserBean(to);
		msgInfo.setMsgType(2);
		msgInfo.setCardBean(cardInfo);
		msgInfo.setMsgDate(System.currentTimeMillis());
		msgInfo.setIsNeedResend(1);
		msgInfo.setMsgTxt(getString(R.string.chat_add_reward_txt));
		msgList.add(msgInfo);
		if (chatAdapter != null) {
			chatAdapter.appendMessages(msgList);
		} else {
			chatAdapter = new ChatMessageAdapter(this, msgList);
			chatAdapter.setEventListener(adapterListener);
			msgListView.setAdapter(chatAdapter);
			bindAdapterListener();
		}
		scrollToBottom();
		ChatRecordManager.saveLeave(msgInfo);
		lastMsg = msgInfo;
		return msgInfo;
	}

	/**
	 *  发送打赏消息
	 * 
	 * @param reward
	 *            打赏信息
	 */
	void sendRewardMessage(RewardLimit reward) {
		MessageInfo msgInfo = createRewardMessage(reward);
		if (msgInfo != null) {
			// The amount comes from the RewardLimit, and ChatCardSendRetryCallback handles the
			// result for this message.
			ApiManager.getInstance().loadSeries(new ChatCardSendRetryCallback(this,msgInfo), starUserId,  0, reward.getAmount(), 2, msgInfo.getMsgDate());
		}
	}
	
	/**
	 * 重新打赏消息
	 * 
	 * @param msgInfo
	 */
	void resendRewardMessage(MessageInfo msgInfo) {
		if (msgInfo != null) {
			CardInfo cardInfo = msgInfo.getCardBean();
			if (cardInfo != null) {
				// Same call as sendRewardMessage, but the amount is read back from the card stored
				// on the message.
				ApiManager.getInstance().loadSeries(new ChatCardBeanSendCallback(this,msgInfo,cardInfo), starUserId, 0, cardInfo.getGoldCoins(), 2, msgInfo.getMsgDate());
			}
		}
	}

	/**
	 * 添加系统提示消息
	 * 
	 * @param msgInfo
	 *            封装后的消息实体
	 */
	final void addSystemMessage(MessageInfo msgInfo) {
		if (msgInfo != null) {
			List<MessageInfo> msgList = new ArrayList<MessageInfo>();

			// Overwrites the caller's type and date: the message becomes type 3 stamped with the
			// current time, and that msgDate is what later record updates use.
			msgInfo.setMsgType(3);
			msgInfo.setMsgDate(System.currentTimeMillis());

			msgList.add(msgInfo);
			if (chatAdapter != null) {
				chatAdapter.appendMessages(msgList);
			} else {
				chatAdapter = new ChatMessageAdapter(this, msgList);
				chatAdapter.setEventListener(adapterListener);
				msgListView.setAdapter(chatAdapter);
				bindAdapterListener();
			}
			scrollToBottom();
			ChatRecordManager.saveLeave(msgInfo);
			lastMsg = msgInfo;
		}
	}
		

	/**
	 * 获得缩略图并保存
	 * 
	 * @param mediaPath
	 */
	private void saveThumbnail(String mediaPath) {
		if (mediaPath != null) {
			// Grabs a frame with readFrame, stops the reader and writes the bitmap as PNG to
			// coverPath, replacing any earlier cover; a null path does nothing.
			Bitmap thumbnail = FFmpegHelpers.getCommonHelper().readFrame(
					mediaPath, 3);
			FFmpegHelpers.getCommonHelper().stopRead();
			BitmapUtils.saveBitmap(thumbnail, coverPath,
					Bitmap.CompressFormat.PNG, 80);
		}
	}

	/**
	 * 准备缓存目录
	 */
	private void ensureCacheDir() {
		// Creates chatDir, with any missing parent directories, when it does not exist yet.
		File dir = new File(StoragePath.chatDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * 发送小视频消息
	 * 
	 * @param videoPath
	 *            小视频地址
	 */
	void showChatVideo(MessageInfo msgInfo, String videoPath,
			int fromType, long gameId, int position) {
		// Resends an existing video message: message creation and thumbnail extraction are skipped
		// and the upload starts directly.
		uploadMedia(videoPath, fromType, gameId, msgInfo, position);
	}

	/**
	 * 创建小视频消息
	 * 
	 * @param videoPath
	 *            小视频地址
	 * @return 封装的小视频消息实体
	 */
	private MessageInfo createVideoMessage(String videoPath, int fromType,
			long gameId, int position) {
		// Returns null without a signed-in user; by then onActivityResult has already written the
		// thumbnail.
		if (currentUser == null) {
			return null;
		}
		List<MessageInfo> msgList = new ArrayList<MessageInfo>();

		MessageInfo msgInfo = new MessageInfo();
		UserProfile from = new UserProfile();
		from.setUserId(currentUser.getUserId());
		from.setName(currentUser.getName());
		from.setAvatarUrl(currentUser.getAvatarUrl());
		if (currentUser.getIsCanYd()) {
			from.setIsCanYd(true);
		} else {
			from.setIsCanYd(false);
		}
		from.setType(currentUser.getType());

		UserProfile to = new UserProfile();
		to.setUserId(starBean.getUserId());
		to.setName(starBean.getName());
		to.setAvatarUrl(starBean.getAvatarUrl());
		if (starBean.getIsCanYd()) {
			to.setIsCanYd(true);
		} else {
			to.setIsCanYd(false);
		}
		to.setType(starBean.getType());

		msgInfo.setFromUserBean(from);
		msgInfo.setToUserBean(to);
		msgInfo.setMsgType(1);
		msgInfo.setMsgDate(System.currentTimeMillis());
		msgInfo.setIsNeedResend(1);
		msgInfo.setMsgTxt(getString(R.string.chat_add_video_txt));

		// The local path is stored first; updateVideoUrl later replaces it with the uploaded URL.
		msgInfo.setVideoUrl(videoPath);
		msgInfo.setNormalMsgType(3);
		msgList.add(msgInfo);
		if (chatAdapter != null) {
			chatAdapter.appendMessages(msgList);
		} else {
			chatAdapter = new ChatMessageAdapter(this, msgList);
			chatAdapter.setEventListener(adapterListener);
			msgListView.setAdapter(chatAdapter);
			bindAdapterListener();
		}
		scrollToBottom();
		ChatRecordManager.saveLeave(msgInfo);
		lastMsg = msgInfo;
		// The upload starts only after the message is shown and saved, so later status and URL
		// updates can find the record by msgDate.
		uploadMedia(videoPath, fromType, gameId, msgInfo, position);
		return msgInfo;
	}

	/**
	 * 上传视频文件（如果是本地文件，先上传封面至七牛）
	 * 
	 * @param videoPath
	 *            视频地址（本地路径/远程地址）
	 * @param msgInfo
	 *            封装好的消息体
	 */
	private void uploadMedia(String videoPath, int fromType, long gameId,
			MessageInfo msgInfo, int position) {
		// A path inside recordVideoDir marks a new local recording whose cover is uploaded before
		// the video; without a cover file the message gets status 2 and nothing is uploaded. Any
		// other path counts as already remote and reuses the message's picUrl as the cover.
		if (videoPath.startsWith(StoragePath.recordVideoDir)) {// 本地新拍的视频
			// 上传封面到七牛
			if (FileUtils.exists(coverPath)) {// 如果封面存在
				Logger.i(VIDEO_TAG, gameId
						+ " 开始上传图片到七牛，img_start_time = "
						+ System.currentTimeMillis());
				QiniuUploader.getInstance(getApplicationContext()).uploadImage(
						getApplicationContext(), new File(coverPath),
						new ChatImageUploadListener(this,gameId,videoPath,fromType, msgInfo, position));
			} else {// 如果封面文件不存在，则更新消息状态为失败
				updateSendStatus(msgInfo, 2);
			}
		} else {// 已存在的视频
			uploadVideoFile(msgInfo.getPicUrl(), videoPath, fromType, gameId, msgInfo, position);	
		}
	}

	/**
	 * 上传视频至远程
	 * 
	 * @param imageUrl
	 *            远程图片路径
	 * @param videoPath
	 *            视频地址（本地路径/远程地址）
	 * @param msgInfo
	 *            封装好的消息体
	 */
	final void uploadVideoFile(final String imageUrl, final String videoPath,
			int fromType, long gameId, MessageInfo msgInfo, int position) {
		// Local files are uploaded under a key made of chatTempUploadDir, the file name and a
		// trailing slash, so clip.mp4 gives chatTempUploadDir + clip.mp4/; the same key goes to
		// ChatVideoUploadListener.
		if (videoPath.startsWith(StoragePath.recordVideoDir)) {
			File videoFile = new File(videoPath);
			String videoKey = StoragePath.chatTempUploadDir + videoFile.getName()
					+ "/";
			com.b.a.c.a.a recorder = null;
			try {
				recorder = new com.b.a.c.a.a(videoKey);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			com.b.a.c.n option = new com.b.a.c.n(
					recorder);
			Logger.i(VIDEO_TAG, gameId
					+ " 开始上传视频到七牛，video_start_time = "
					+ System.currentTimeMillis());
			QiniuUploader.getInstance(getApplicationContext()).uploadVideo(
					getApplicationContext(), videoFile, videoKey,
					new ChatVideoUploadListener(this,gameId, imageUrl,videoPath,fromType ,msgInfo,position,videoKey), option);
		} else {// 视频路径为远程
			// A remote path is sent as it is, the path also serving as the video URL.
			uploadVideoToServer(imageUrl, videoPath, fromType, gameId, msgInfo, position, videoPath);
		}
	}

	/**
	 * 上传视频到服务器
	 */
	final void uploadVideoToServer(final String imageUrl, final String videoPath, final int fromType, final long gameId, final MessageInfo msgInfo, final int position, final String videoUrl) {
		Logger.i(VIDEO_TAG, gameId
				+ " 开始上传服务器，video_start_time = "
				+ System.currentTimeMillis());
		// A positive gameId sends the video, cover URL and fromType to loadTitled; otherwise the
		// video is sent as a chat message over IM or HTTP according to sendMode.
		if (gameId > 0) {
			ApiManager.getInstance().loadTitled(new ChatVideoServerCallback(this, msgInfo, gameId, position, videoPath, videoUrl), gameId,videoUrl,imageUrl,fromType);
		} else {
			
			if(sendMode == 1) {
				// The IM path stores the remote URL on the message first, because the whole
				// message is serialised into the IM body.
				msgInfo.setVideoUrl(videoUrl);
				showFreeReply(msgInfo, videoPath, null,false );	
				
			}else {
				ApiManager.getInstance().saveConfig(new VideoUploadCallback(this,msgInfo,gameId,videoPath,videoUrl), starUserId,null, videoUrl, imageUrl, 0, 0);

			}
			
		}
	}

	/**
	 * 更新视频URL
	 * 
	 * @param newUrl
	 *            最新视频地址
	 */
	final void updateVideoUrl(final String filePath, MessageInfo msgInfo, String newUrl) {
		// Needs both values; the new URL is stored on the message and in the record addressed by
		// msgDate, and ChatImageSendListener gets the result.
		if (msgInfo != null && newUrl != null) {
			msgInfo.setVideoUrl(newUrl);	
			ChatRecordManager.updateMedia(msgInfo.getMsgDate(), null, newUrl, new ChatImageSendListener(this, filePath,msgInfo));
		}
	}

	/**
	 * 发送图片消息
	 * 
	 * @param msgInfo
	 *            已经封装的消息
	 * @param imgPath 图片路径
	 */
	void showBigPic(MessageInfo msgInfo, String imgPath) {
		// 上传图片
		uploadImage(imgPath, msgInfo);
	}

	/**
	 * 读取图片尺寸
	 * 
	 * @param imageUrl
	 *            本地文件路径
	 */
	private SurfaceSize readImageSize(String imageUrl) {
		// Decodes only the header: a 1080 by 1920 file gives SurfaceSize(1080, 1920) without
		// allocating pixels, and a file that cannot be decoded leaves -1 in both.
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 不为读取到的图片分配内存，只读取图片尺寸
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imageUrl, options);
		int width = options.outWidth;
		int height = options.outHeight;
		return new SurfaceSize(width, height);
	}

	/**
	 * 创建图片消息
	 * 
	 * @param imageUrl
	 *            压缩后的图片路径
	 * @return 封装的图片消息实体
	 */
	private MessageInfo createImageMessage(String imageUrl) {
		if (currentUser == null) {			
			return null;
		}
		List<MessageInfo> msgList = new ArrayList<MessageInfo>();

		MessageInfo msgInfo = new MessageInfo();
		UserProfile from = new UserProfile();
		from.setUserId(currentUser.getUserId());
		from.setName(currentUser.getName());
		from.setAvatarUrl(currentUser.getAvatarUrl());
		if (currentUser.getIsCanYd()) {
			from.setIsCanYd(true);
		} else {
			from.setIsCanYd(false);
		}
		from.setType(currentUser.getType());

		UserProfile to = new UserProfile();
		to.setUserId(starBean.getUserId());
		to.setName(starBean.getName());
		to.setAvatarUrl(starBean.getAvatarUrl());
		if (starBean.getIsCanYd()) {
			to.setIsCanYd(true);
		} else {
			to.setIsCanYd(false);
		}
		to.setType(starBean.getType());

		msgInfo.setFromUserBean(from);
		msgInfo.setToUserBean(to);
		msgInfo.setMsgType(1);
		msgInfo.setMsgDate(System.currentTimeMillis());
		msgInfo.setIsNeedResend(1);
		msgInfo.setMsgTxt(getString(R.string.chat_add_img_txt));

		msgInfo.setPicUrl(imageUrl);
		msgInfo.setNormalMsgType(2);
		// An empty video URL keeps routeMessage's video test false, so images are picked out by
		// normalMsgType 2 instead.
		msgInfo.setVideoUrl("");
		// The size is read from the compressed file and sent with the picture URL by sendImageMsg
		// on the HTTP path.
		SurfaceSize size = readImageSize(imageUrl);
		msgInfo.setPicWidth(size.getWidth());
		msgInfo.setPicHeight(size.getHeight());
		msgList.add(msgInfo);

		if (chatAdapter != null) {
			chatAdapter.appendMessages(msgList);
		} else {
			chatAdapter = new ChatMessageAdapter(this, msgList);
			chatAdapter.setEventListener(adapterListener);
			msgListView.setAdapter(chatAdapter);
			bindAdapterListener();
		}
		scrollToBottom();
		ChatRecordManager.saveLeave(msgInfo);
		lastMsg = msgInfo;
		uploadImage(imageUrl, msgInfo);
		return msgInfo;
	}

	/**
	 * 上传图片
	 * 
	 * @param imgPath
	 *            本地/远程图片地址
	 * @param msgInfo
	 *            已经封装的消息
	 */
	private void uploadImage(String imgPath, MessageInfo msgInfo) {

		// Only a path starting with http: counts as remote; for a local file that does not exist
		// nothing is uploaded and the status is left unchanged.
		if (!imgPath.startsWith("http:")) {// 如果图片不是http路径（本地路径）
			if (FileUtils.exists(imgPath)) {
				Logger.i(IMG_TAG, " 开始上传图片到七牛，img_start_time = "
						+ System.currentTimeMillis());
				QiniuUploader.getInstance(getApplicationContext()).uploadImage(
						getApplicationContext(), new File(imgPath),
						new ImageUploadCallback(this,msgInfo));
			}
		} else {
			if(msgInfo != null && imgPath != null) {
				msgInfo.setPicUrl(imgPath);
				Message message = new Message();
				message.what  = MSG_WHAT_IMAGE_SENT;
				message.obj = msgInfo;
				// The handler gets MSG_WHAT_IMAGE_SENT first, and sendImageMsg runs right
				// after on this thread.
				handler.sendMessage(message);
				sendImageMsg(imgPath, msgInfo);				
			}			
		}
	}

	/**
	 * 上传图片到服务器
	 * 
	 * @param picUrl
	 *            远程地址
	 * @param msgInfo
	 *            封装的信息
	 */
	void sendImageMsg(String picUrl, MessageInfo msgInfo) {
		
		// IM sends carry the URL inside the serialised message; HTTP sends pass the text, picture
		// URL, width and height to saveConfig.
		if(sendMode == 1) {
			msgInfo.setPicUrl(picUrl);
			showFreeReply(msgInfo, null, picUrl, false);
		} else {
			ApiManager.getInstance().saveConfig(new ChatSendCallback2(this, msgInfo,picUrl),starUserId, msgInfo.getMsgTxt(), null, picUrl, msgInfo.getPicWidth(), msgInfo.getPicHeight());
		}		
	}

	/**
	 * 更新图片地址
	 * 
	 * @param picUrl
	 * @param msgInfo
	 */
	final void updatePicUrl(String picUrl, MessageInfo msgInfo) {
		// Needs both values; the new URL is stored on the message and in the record addressed by
		// msgDate, and MessageSentCallback gets the result.
		if (msgInfo != null && picUrl != null) {			
			msgInfo.setPicUrl(picUrl);
			ChatRecordManager.updatePicUrl(msgInfo.getMsgDate(), null,picUrl, new MessageSentCallback(this,msgInfo) );
		}
	}

	/**
	 * 更新消息发送状态
	 * 
	 * @param msgInfo
	 *            封装的消息
	 * @param sendStatus
	 *            发送状态
	 */
	void updateSendStatus(MessageInfo msgInfo,int sendStatus) {		
		// msgDate identifies the stored record, and ResendListener gets the message and the status
		// written; this class writes 1 in routeMessage and 2 when a video cover is missing.
		ChatRecordManager.updateResendStatus(msgInfo.getMsgDate(), sendStatus, new ResendListener(this, msgInfo,sendStatus));
	}
	
	/***
	 * 闪光图片动画
	 */
	private void playFlashAnimation() {
		// Made visible before the set starts; FlashAnimationListener receives the events of the
		// whole 2300 ms set.
		flashImage.setVisibility(View.VISIBLE);

		// Phase one, 0 to 1500 ms: the image grows from nothing to three times its size, anchored
		// at its horizontal centre and top edge, while moving down by half the parent height.
		ScaleAnimation scale = new ScaleAnimation(0,3,0,3,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
		scale.setDuration(1500);
		

		//alpha 1->0
		AlphaAnimation alpha = new AlphaAnimation(1,0);
		alpha.setDuration(800);
		// Phase two starts at 1500 ms: over 800 ms the image fades out and rises by 15% of the
		// parent height, ending at 2300 ms.
		alpha.setStartOffset(1500);

		TranslateAnimation mytran2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0,Animation.RELATIVE_TO_PARENT,0,Animation.RELATIVE_TO_PARENT,0,Animation.RELATIVE_TO_PARENT,0.5f);

		mytran2.setDuration(1500);
		//rise
		TranslateAnimation mytran = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0,Animation.RELATIVE_TO_PARENT,0,Animation.RELATIVE_TO_PARENT,0,Animation.RELATIVE_TO_PARENT,-0.15f);
		mytran.setDuration(800);
		mytran.setStartOffset(1500);
		
		
		
		// true makes all four animations share the set's interpolator; they start together and are
		// staggered only by their own start offsets.
		AnimationSet as = new AnimationSet(true);
		as.addAnimation(scale);
		as.addAnimation(alpha);
		as.addAnimation(mytran2);
		as.addAnimation(mytran);
		as.setAnimationListener(new FlashAnimationListener(this));
		
		flashImage.setAnimation(as);
		as.start();
	}

	/**
	 * 显示接口错误信息
	 * 
	 * @param result
	 *            封装后的api结果
	 */
	private void showError(ApiResult.ResultHeaderBean result) {
		if (result != null && result.getResult() != null
				&& result.getResult().getStatus() != 1) {
			AppUtils.handleErrorCodeWithMessage(this, result.getResult().getErrorCode(), result.getResult());
		}
	}
	

	/**
	 * 生成对方视角的会话消息并交由后台处理
	 * 
	 * @param msgInfo
	 *            封装的消息
	 */
	private void sendReplyMessage(final MessageInfo msgInfo) {
		// A null message is ignored, which covers leaving before any message was created.
		if (msgInfo != null) {
			// Builds a copy with sender and recipient swapped, the same as copyMessage but kept
			// local instead of stored in lastMsg.
			MessageInfo xx = new MessageInfo();
			xx.setFromUserBean(msgInfo.getToUserBean());
			xx.setToUserBean(msgInfo.getFromUserBean());
			xx.setMsgType(msgInfo.getMsgType());
			xx.setMsgTxt(msgInfo.getMsgTxt());
			xx.setMsgDate(msgInfo.getMsgDate());
			xx.setIsNeedResend(msgInfo.getIsNeedResend());
			
			
			final List<PushMessage.MsgEntity> msgArr = new ArrayList<PushMessage.MsgEntity>();
			PushMessage.MsgEntity msgItem = new PushMessage.MsgEntity();
			msgItem.setActype(3);
			// The entity describes the partner's side: the partner id in the action value and chat
			// object id, the partner's avatar and name as image and title.
			msgItem.setAcvalue("local://pageid=305&oid=" + starUserId);
			msgItem.setChatObjUserId(starUserId);
			msgItem.setTy(4);
			msgItem.setType(6);
			
			if(starBean != null) {
				msgItem.setImgLeft(starBean.getAvatarUrl());
				msgItem.setTitle(starBean.getName());
				// The timestamp is set only when a partner profile exists.
				msgItem.setTs(System.currentTimeMillis());
			}
			if(xx != null) {
				Gson gson = new Gson();
				msgItem.setContent(gson.toJson(xx));					
			}
			msgArr.add(msgItem);

			// The original message, the entity list and the entity are handed to ThreadHelper
			// together as a ShareCardTask.
			ThreadHelper.post(new ShareCardTask(this, msgInfo, msgArr, msgItem));
		}
	}

}
