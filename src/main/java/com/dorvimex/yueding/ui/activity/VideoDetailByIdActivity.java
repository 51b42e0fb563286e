/*
 * Shows one video's detail page: a list header with the author, player, description, collect and
 * share buttons, then a pull-to-refresh comment list under an emoji comment bar. onCreate wires
 * the views, reads the video id and page type from the intent and starts a meta request through a
 * callback built with this activity. This class never assigns authorInfo, videoInfo or detailInfo
 * itself, so they are package-private for its helper listeners and callbacks, and addHeaderViews,
 * bindDetailViews and loadComments depend on them being set first. Playback is released on pause
 * and stop, and finish() closes an open emoji panel instead of the page.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.bean2.ChatMessage2;
import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.share.ShareManager;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.operate.CollectButton;
import com.dorvimex.yueding.operate.ShareHelper;
import com.dorvimex.yueding.ui.EmojiInputView;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.ui.adapter.CommentListAdapter;
import com.dorvimex.yueding.ui.adapter.EmojiAdapter;
import com.dorvimex.yueding.ui.widget.CustomTextView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.video.widget.PlaybackManager;
import com.dorvimex.yueding.video.widget.VideoPlayView;
import com.dorvimex.yueding.view.NoDataView;
import com.dorvimex.yueding.view.RoundRectImageView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.List;
import java.util.regex.Pattern;

public class VideoDetailByIdActivity extends Activity implements View.OnClickListener {

	/**
	 * Intent extra for the page mode; its value should be TYPE_DYNAMIC, TYPE_ORDER or TYPE_WORK,
	 * which picks both the title and the header fields that bindDetailViews fills.
	 */
	public static final String ENTER_TYPE_KEY = "enter_type_key";
	public static final int TYPE_DYNAMIC = 0;
	public static final int TYPE_ORDER = 1;
	public static final int TYPE_WORK = 2;

	/**
	 * Intent extra with the video id for the first meta request and for the comment request; it
	 * falls back to -1 when absent.
	 */
	public static final String ENTER_ID_KEY = "enter_id_key";

	public static final String IS_FROM_RELEASE_ACTIVITY_KEY = "is_from_release_activity";
	

	/**
	 * What-code that bindDetailViews posts to messageHandler 500 ms after binding, unless a
	 * scroll-down was requested or refreshDetail already ran.
	 */
	public static final int MSG_DELAYED_LOAD = 3;

	public static final int DEFAULT_STATE = 0;

	public static final int DEFAULT_INDEX = 0;
	public static final int ONE_VALUE = 1;

	/**
	 * Id of the shown video, read once from ENTER_ID_KEY and reused by loadComments.
	 */
	long videoId;
	long lastId;
	/**
	 * Shown in the comment header as "全部评论 (n)"; for example 12 gives "全部评论 (12)".
	 */
	int commentCount;
	Handler messageHandler;
	private UserProfile currentUser;
	View loadingView;
	private ConfigResponse dataService;
	Context context;

	EmojiInputView operateBarView;
	private RoundRectImageView userAvatarView;
	private TextView userNameView;
	private TextView doneTimeView;
	private TextView plotView;
	VideoPlayView videoPlayView;
	
	/** 视频播放次数*/
	private TextView playCountView;
	
	private TextView actorNameView;
	private RatingBar ratingBar;
	private RelativeLayout ratingLayout;
	private RelativeLayout actorLayout;
	private TextView descView;
	private View likeView;
	private CustomTextView likeTextView;
	private View shareView;
	private CustomTextView shareTextView;
	private ImageView shareLabelView;
	TextView commentCountView;
	View backLabelView;
	PullListView listView;
	private RelativeLayout pullListLayout;
	View listLoadingView;
	View listNoDataView;
	private TextView noDataTextView;

	private boolean isFromReleaseActivity = false;
	UserProfile authorInfo = null;
	VideoInfo videoInfo = null;

	/**
	 * Holds every avatar load request so releaseResources can cancel all of them when the page
	 * closes.
	 */
	private ImageRequestQueue imageRequestQueue = new ImageRequestQueue();

	/**
	 * Set by refreshDetail; once it is true, bindDetailViews no longer schedules the delayed
	 * MSG_DELAYED_LOAD.
	 */
	private boolean hasRequestedDetail = false;
	private LayoutInflater inflater;
	String[] menuItems;
	private NoDataView noDataView;
	List<ChatMessage2> commentList;
	private EmojiAdapter listAdapter;
	CommentListAdapter commentInputView;
	private FrameLayout contentLayout;
	private RelativeLayout operateLayout;
	String commentText = "";
	boolean isDataLoaded = false;
	int pageIndex = DEFAULT_STATE;

	TitleBar titleBar;
	RushOrder detailInfo;
	Dialog rateDialog;
	private DetailBundle pendingAction;
	UserProfile pendingUserInfo;
	long lastPlayTime = 0;
	long elapsedTime = 0;
	/**
	 * Comes from the "scroll_down" extra; when true, bindDetailViews skips the delayed load
	 * message.
	 */
	boolean shouldScrollDown = false;
	/** 是否阻塞返回键 */
	boolean blockFinish = false;
	/** 某一类别的Video */
	int videoType;

	/**
	 * These listeners are created with the instance, before onCreate, and each gets this activity
	 * so it can reach the package-private fields.
	 */
	EmojiInputView.Listener operateListener = new VideoDetailCommentInputListener(this);

	PullListView.OnRefreshListener pullListener = new VideoDetailPullListener(this);

	CommentListAdapter.OnCommentDeletedListener commentActionListener = new VideoDetailRetryListener(this);

	CommentListAdapter.OnUserClickListener commentInputStateListener = new VideoDetailReplyListener(this);

	/**
	 * The order matters: views must exist before initViews looks them up, initViews creates
	 * inflater and contentLayout before initListView uses them, and initViews reads videoType
	 * before initTitleBar switches on it.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Requesting the no-title feature has to come before setContentView, or the platform
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.drawable.white_bg);
		setContentView(R.layout.video_detail_activity);
		currentUser = MainApp.getInstance().getMainModel().getWallet();
		dataService = MainApp.getInstance().getMainModel().getConfig();
		initViews();
		initListView();
		initHandler();
		initTitleBar();

	}

	/**
	 * The handler is registered with the shared MessageCenter. releaseResources unregisters it on
	 * the finish() path that really closes the page, and onDestroy unregisters it otherwise.
	 */
	private void initHandler() {
		Handler.Callback _handleCb = new VideoDetailMessageHandler(this);
		this.messageHandler = new Handler(_handleCb);
		MessageCenter.getInstance().addHandler(this.messageHandler);
	}

	/**
	 * Marks the detail as requested and reloads the meta using the id inside detailInfo rather
	 * than videoId, so detailInfo and its video must already be set.
	 */
	public void refreshDetail() {
		this.hasRequestedDetail = true;
		ApiManager.getInstance().loadMeta(new VideoDetailOrderCallback(this), this.detailInfo.getVideoInfo().getId());
	}

	private void initViews() {
		backLabelView = findViewById(R.id.video_detail_operate_back_lable);
		contentLayout = (FrameLayout) findViewById(R.id.video_detail_main);
		operateLayout = (RelativeLayout) findViewById(R.id.video_detail_operate);
		loadingView = findViewById(R.id.video_detail_loading);
		titleBar = (TitleBar) findViewById(R.id.video_detail_action_bar);
		// context has to be set here, before the input bar and NoDataView are built from it.
		context = this;
		inflater = LayoutInflater.from(this);
		operateBarView = new EmojiInputView(context);

		RelativeLayout root = (RelativeLayout) findViewById(R.id.video_detail_root);
		operateBarView.bindKeyboardListener(root, operateLayout);
		operateBarView.setListener(operateListener);
		operateLayout.addView(operateBarView);

		this.noDataView = new NoDataView(context, null);

		Intent intent = getIntent();
		// Missing extras become -1; a videoType of -1 matches no case, so initTitleBar sets no
		// title and bindDetailViews fills no per-type fields.
		videoId = intent.getLongExtra(ENTER_ID_KEY, -1);
		videoType = intent.getIntExtra(ENTER_TYPE_KEY, -1);
		shouldScrollDown = intent.getBooleanExtra("scroll_down", false);
		isFromReleaseActivity = intent.getBooleanExtra(IS_FROM_RELEASE_ACTIVITY_KEY, false);

		requestVideoById();

		// 设置软键盘行为
		adjustSoftInput();
	}

	private void adjustSoftInput() {
		// Keeps the soft keyboard hidden when the page opens, so the comment bar does not grab
		// focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * 初始化pullListView
	 */
	private void initListView() {
		// Inflated without a parent and then added to contentLayout, which initViews must already
		// have found.
		pullListLayout = (RelativeLayout) inflater.inflate(R.layout.default_pulllistview, null);
		listView = (PullListView) pullListLayout.findViewById(R.id.default_pulllistview);
		listLoadingView = pullListLayout.findViewById(R.id.default_pulllistview_loading);
		listNoDataView = pullListLayout.findViewById(R.id.default_pulllistview_nodata);
		noDataTextView = (TextView) pullListLayout.findViewById(R.id.default_no_data_text);
		contentLayout.addView(pullListLayout);
	}

	private void requestVideoById() {
		ApiManager.getInstance().loadMeta(new VideoDetailCallback(this), this.videoId);
	}

	/**
	 * 添加头视图
	 * */
	final void addHeaderViews() {
		View header = inflater.inflate(R.layout.video_detail_item_header, null);
		userNameView = (TextView) header.findViewById(R.id.video_detail_item_header_user_name);
		userAvatarView = (RoundRectImageView) header.findViewById(R.id.video_detail_item_header_user_pic);
		doneTimeView = (TextView) header.findViewById(R.id.video_detail_item_header_done_time);
		plotView = (TextView) header.findViewById(R.id.video_detail_item_header_plot);
		videoPlayView = (VideoPlayView) header.findViewById(R.id.video_detail_item_header_video);
		
		// 播放次数暂时不显示
		this.playCountView = (TextView) header.findViewById(R.id.video_detail_item_header_play_count);
		// Hidden, yet bindDetailViews still writes the formatted play count into it.
		this.playCountView.setVisibility(View.GONE);
		
		actorNameView = (TextView) header.findViewById(R.id.video_detail_item_header_info_actor_name);
		actorLayout = (RelativeLayout) header.findViewById(R.id.video_detail_item_header_info_actor);
		descView = (TextView) header.findViewById(R.id.video_detail_item_header_info_video_desc);
		likeView = header.findViewById(R.id.video_detail_item_header_like);
		likeTextView = (CustomTextView) likeView.findViewById(R.id.operate_right_text_item);
		shareView = header.findViewById(R.id.video_detail_item_header_share);
		shareTextView = (CustomTextView) shareView.findViewById(R.id.operate_right_text_item);
		shareLabelView = (ImageView) shareView.findViewById(R.id.operate_right_text_item_label);
		ratingBar = (RatingBar) header.findViewById(R.id.video_detail_item_header_info_ratingbar);
		ratingLayout = (RelativeLayout) header.findViewById(R.id.video_detail_item_header_info_ratingbar_layout);
		// Clicks reach onClick and open the rating dialog; bindDetailViews decides whether the
		// layout is enabled.
		ratingLayout.setOnClickListener(this);
		// 设置pullListView头视图
		listView.addHeaderView(header);
		// commentCountView在另外一个视图
		View header1 = inflater.inflate(R.layout.video_detail_item_header_comment, null);
		commentCountView = (TextView) header1.findViewById(R.id.video_detail_video_detail_comment_count);
		// 再设置pullListView的头视图
		listView.addHeaderView(header1);

		AppUtils.setTextDrawable(context, R.drawable.operate_collect, likeTextView, 0);
		AppUtils.setTextDrawable(context, R.drawable.operate_share, shareTextView, 0);
		shareTextView.setText(context.getString(R.string.operate_item_share));
		userAvatarView.setRoundMode(0);
		shareLabelView.setVisibility(View.VISIBLE);
		adjustVideoHeight(videoPlayView);
		videoPlayView.setCompletionListener(new VideoCompletionListener(this));

		userAvatarView.setOnClickListener(this);
		userNameView.setOnClickListener(this);
	}

	/**
	 * Wires the collect and share buttons for the given video. On order pages the share also
	 * carries the order and the user who placed it; on other pages it carries the author.
	 */
	void bindOperateItems(VideoInfo detailInfo) {
		CollectButton collectButton = new CollectButton();
		collectButton.setVideoInfo(detailInfo);
		// The collect button starts from the video's own collected flag and uses a fixed grey text
		// colour.
		collectButton.bind(context, likeView, R.id.operate_right_text_item, detailInfo.getIsCollect(), Color.parseColor("#5d5d5d"));

		ShareHelper shareHelper = new ShareHelper((Activity) context);
		if (videoType == TYPE_ORDER) {
			shareHelper.setVideo(detailInfo, this.detailInfo);
			shareHelper.setUser(this.detailInfo.getUserInfo());
		} else {
			shareHelper.setVideo(detailInfo, null);
			shareHelper.setUser(this.authorInfo);
		}
		
		shareHelper.bind(context, shareView);
	}

	/**
	 * The title text follows videoType; an unknown type leaves the title unset but still installs
	 * the back and more-menu listeners.
	 */
	private void initTitleBar() {
		switch (videoType) {
		case TYPE_DYNAMIC:
			titleBar.setModeWithTitle(1005, "动态详情");
			break;
		case TYPE_ORDER:
			titleBar.setModeWithTitle(1005, "订单详情");
			break;
		case TYPE_WORK:
			titleBar.setModeWithTitle(1005, "作品详情");
			break;

		}
		titleBar.setHomeListener(new TitleBarBackListener(this));
		titleBar.setFirstButton(R.drawable.userhome_more, new TitleBarActionListener(this));
	}

	/**
	 * Tags the view with its URL and queues the request so that releaseResources can cancel it.
	 */
	private void loadAvatar(ImageView avatarView, String url) {
		avatarView.setTag(url);
		ImageContainer container = ImageLoader.getInstance().load(url, new VideoImageLoadListener(this, avatarView), true, false);
		this.imageRequestQueue.add(container);
	}

	/**
	 * 绑定detail页面
	 * */
	final void bindDetailViews() {
		listLoadingView.setVisibility(View.GONE);
		listView.setOnRefreshListener(this.pullListener);
		listView.setLoadMoreEnabled(true);
		commentCountView.setText("全部评论 (" + this.commentCount + ")");

		if (videoInfo != null) {
			// 都需要做绑定的操作
			doneTimeView.setText(AppUtils.formatRelativeTime(this, videoInfo.getModifyTime()));
			playCountView.setText(AppUtils.formatCountWan((int) videoInfo.getPlayCount()));
			videoPlayView.setVideo(videoInfo);
			videoPlayView.setOnPlayClickListener(this);
			
			if (videoInfo.getComment() != null && !"".equals(videoInfo.getComment())) {
				descView.setText(videoInfo.getComment());
			} else {
				descView.setText(getString(R.string.video_detail_null));
			}

			// Schedules MSG_DELAYED_LOAD only on a first bind that has no scroll-down request;
			// refreshDetail sets the flag that stops it on later binds.
			if (!this.shouldScrollDown && !this.hasRequestedDetail) {
				messageHandler.sendEmptyMessageDelayed(MSG_DELAYED_LOAD, 500);
			}
		}
		
		switch (videoType) {
		case TYPE_DYNAMIC:
			plotView.setVisibility(View.GONE);
			actorLayout.setVisibility(View.GONE);
			loadAvatar(userAvatarView, authorInfo.getAvatarUrl());
			userNameView.setText(authorInfo.getName());
			userAvatarView.setOnClickListener(this);
			break;
		case TYPE_ORDER:
			plotView.setVisibility(View.VISIBLE);
			actorLayout.setVisibility(View.VISIBLE);

			// On order pages the header shows the user who placed the order, and the actor line
			// shows authorInfo.
			UserProfile userInfo = detailInfo.getUserInfo();
			loadAvatar(userAvatarView, userInfo.getAvatarUrl());
			userNameView.setText(userInfo.getName());
			actorNameView.setText(authorInfo.getName());
			actorNameView.setBackgroundResource(R.drawable.common_press_selector);
			actorNameView.setOnClickListener(new ActorHomepageClickListener(this));
			userAvatarView.setOnClickListener(this);

			BookOrder customInfo = detailInfo.getCustominfo();
			if (customInfo != null) {
				ratingBar.setRating(customInfo.getScore());
				int i;
				// Rating is editable only when no score exists yet and the signed-in user placed
				// the order. For example, score 0 with matching user ids enables it, and score 3
				// or no signed-in user disables it.
				if (customInfo.getScore() > 0L || currentUser == null || currentUser.getUserId() != detailInfo.getUserInfo().getUserId()) {
					i = 0;
					ratingLayout.setEnabled(i != 0);
				}
				else {
					i = 1;
					ratingLayout.setEnabled(i != 0);
				}
				
				String customStr = customInfo.getCustomStr();
				if (customStr == null || "".equals(customStr)) {
					plotView.setVisibility(View.GONE);
				} else {
					// Matches a placeholder made of a dollar sign and word characters in
					// parentheses and replaces every one with the category name between # marks;
					// for example "$(abc) video" with category Dance becomes "#Dance# video".
					Pattern patern = Pattern.compile("\\u0024\\u0028\\w+\\u0029");
					if (patern.matcher(customStr).find()) {
						plotView.setVisibility(View.VISIBLE);
						customStr = customStr.replaceAll("\\u0024\\u0028\\w+\\u0029", "#" + customInfo.getCategoryName() + "#");
					}

					plotView.setText(customStr);
				}
			}
			break;
		case TYPE_WORK:
			// Work pages show the competition text when there is one and hide the plot line
			// otherwise.
			if (detailInfo.getCompetitionStr() == null || "".equals(detailInfo.getCompetitionStr())) {
				plotView.setVisibility(View.GONE);
			} else {
				plotView.setVisibility(View.VISIBLE);
				plotView.setText(detailInfo.getCompetitionStr());
			}

			actorLayout.setVisibility(View.GONE);
			loadAvatar(userAvatarView, authorInfo.getAvatarUrl());
			userNameView.setText(authorInfo.getName());
			userAvatarView.setOnClickListener(this);
			break;
		}
	}

	/**
	 * Needs both authorInfo and videoInfo and otherwise returns without a request; it asks for
	 * this video's comments with 0L and 10 as the remaining arguments.
	 */
	final void loadComments() {
		if (authorInfo == null || videoInfo == null) {
			return;
		}
		ApiManager.getInstance().updateBlock(new VideoDetailCommentsCallback(this), this.videoId, 0l, 10);
	}

	/**
	 * 调整视频的高度
	 * */
	private void adjustVideoHeight(VideoPlayView videoPlayView) {
		RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) videoPlayView.getLayoutParams();
		layoutParams.height = ScreenUtils.screenHeight;
		videoPlayView.setLayoutParams(layoutParams);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_detail_item_header_user_pic:
		case R.id.video_detail_item_header_user_name:
			PlaybackManager.getInstance().release();
			Intent intent = new Intent(this, UserHomepageActivity.class);
			if (this.detailInfo != null) {
				intent.putExtra("user_data", detailInfo.getUserInfo());
				startActivity(intent);
			} else {
				intent.putExtra("user_data", this.authorInfo);
				startActivity(intent);
			}
			// 启动页面过渡动画
			AppUtils.overridePendingTransitionByType(this, 2);
			break;
		case R.id.video_detail_item_header_info_ratingbar_layout:
			PlaybackManager.getInstance().release();
			// Needs detailInfo and its custom info, which the enabled state set in bindDetailViews
			// only allows on order pages.
			showRateDialog(v, detailInfo.getCustominfo(), detailInfo.getCustominfo().getId());
			break;
		}
	}

	final void finishRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		// Playback is released in both onPause and onStop so that no video keeps playing once the
		// page is hidden.
		PlaybackManager.getInstance().release();
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		PlaybackManager.getInstance().release();
	}

	@Override
	protected void onDestroy() {
		if (messageHandler != null) {
			MessageCenter.getInstance().removeHandler(messageHandler);
			messageHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/**
	 * Detaches list, adapter, player and image-request hooks when the page really closes. Unlike
	 * onDestroy, it leaves pending handler messages queued.
	 */
	private void releaseResources() {
		if (messageHandler != null) {
			MessageCenter.getInstance().removeHandler(messageHandler);
		}
		if (listView != null) {
			listView.setOnRefreshListener(null);
			listView.setAdapter(null);
		}
		// After this, a later bindDetailViews would install a null refresh listener.
		pullListener = null;
		if (commentInputView != null) {
			commentInputView.clear();
		}
		if (videoPlayView != null) {
			videoPlayView.cancelImageLoad();
			videoPlayView.setOnPlayClickListener(null);
			videoPlayView.setCompletionListener(null);
		}
		if (imageRequestQueue != null) {
			imageRequestQueue.cancelAll();
		}
	}

	@Override
	public void finish() {
		if (operateBarView.getEmojiVisibility() != View.VISIBLE && !blockFinish) {
			releaseResources();
			super.finish();
			// 启动页面过渡动画
			AppUtils.overridePendingTransitionByType(this, 1);
		} else {
			AppUtils.hideSoftKeyboard(operateBarView);
			operateBarView.setEmojiVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 根据requestCode获取对应的SsoHandler
		com.umeng.socialize.sso.z ssoHandler = ShareManager.getShareService().getConfig().a(requestCode);
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 关于评分弹出框
	 * 
	 * @param view
	 */
	public void showRateDialog(View view, BookOrder customInfo,long orderId) {
		rateDialog = DialogHelper.showRatingDialog(context,
				context.getString(R.string.my_book_order_rate),
				context.getString(R.string.custom_dialog_commit),
				context.getString(R.string.custom_dialog_cancel),
				new VideoDetailScoreListener(this, view,customInfo, orderId),
				new VideoDetailShareClickListener(this), 0f);
	}
}
