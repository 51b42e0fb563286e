/*
 * Shows the detail page for one video reached either from an order or from a dynamic post. Setup
 * reads the intent payload into orderInfo or dynamicInfo, then actorInfo and videoInfo, and builds
 * a pull-to-refresh list whose two header views hold the player, author info, like and share
 * controls, rating and comment count. The init calls run in a fixed order: initViews reads the
 * intent and creates the input bar, the list and header views must exist before updateViews fills
 * them, and the handler must exist before updateViews can post a delayed scroll message. Refresh,
 * comments, menu, back, rating and image results are handled by small listener classes built with
 * this activity. Closing goes through finish, which first collapses an open comment input bar, and
 * onStop and releaseResources both stop the shared video player.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.util.Log;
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
import com.umeng.socialize.sso.UMSsoHandler;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.controller.PraiseController;
import com.dorvimex.yueding.controller.ShareController;
import com.dorvimex.yueding.data.UserConfig;
import com.dorvimex.yueding.data.bean.CustomInfo;
import com.dorvimex.yueding.data.bean.DynamicInfo;
import com.dorvimex.yueding.data.bean.OrderInfo;
import com.dorvimex.yueding.data.bean.UserInfo;
import com.dorvimex.yueding.data.bean.VideoInfo;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.http.RequestManager;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.task.ImageTask;
import com.dorvimex.yueding.imageload.task.ImageTaskList;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.share.ShareManager;
import com.dorvimex.yueding.span.LinkClickSpan;
import com.dorvimex.yueding.ui.CommentInputBar;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.ui.adapter.CommentListAdapter;
import com.dorvimex.yueding.ui.adapter.CommentOperator;
import com.dorvimex.yueding.ui.widget.CustomTextView;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.LoginUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.video.widget.VideoPlayView;
import com.dorvimex.yueding.video.widget.VideoPlayerManager;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoDetailActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Values for the EXTRA_ENTER_TYPE extra. A missing extra reads as -1, which matches neither
	 * case in initViews, so the order, dynamic, actor and video fields stay null.
	 */
	public static final int ENTER_TYPE_ORDER = 0;
	public static final int ENTER_TYPE_DYNAMIC = 1;
	
	public static final String EXTRA_IS_FROM_RELEASE_ACTIVITY = "is_from_release_activity";
	/**
	 * EXTRA_DATA must hold an OrderInfo for ENTER_TYPE_ORDER or a DynamicInfo for
	 * ENTER_TYPE_DYNAMIC, matching the cast initViews makes for each type.
	 */
	public static final String EXTRA_DATA = "data_key";
	public static final String EXTRA_ENTER_TYPE = "enter_type_key";
	
	public static final int STATE_IDLE = 0;
	public static final int STATE_DEFAULT = 0;
	public static final int STATE_ACTIVE = STATE_DEFAULT + 1;
	
	/**
	 * Message code that updateViews sends to this activity's own handler when the page should open
	 * scrolled to the comments.
	 */
	public static final int MSG_SCROLL_TO_COMMENT = 3;
	
	View loadingView;
	PullListView listView;
	
	private View listLoadingView;
	View noDataView;
	private TextView noDataText;
	
	private ImageView userPicView;
	private TextView userNameView;
	private TextView doneTimeView;
	private TextView plotView;
	VideoPlayView videoPlayView;
	private TextView playCountView;
	private TextView actorNameView;
	private TextView videoDescView;
	private View likeView;
	private CustomTextView likeTextView;
	private View shareView ;
	private ImageView shareIconView;
	private CustomTextView shareTextView;
	private RatingBar ratingBar;
	private RelativeLayout ratingLayout;
	private RelativeLayout actorLayout;
	private LayoutInflater inflater;
	TextView commentCountView;

	CommentOperator commentPanel;
	CommentInputBar inputBar;
	private TitleBar titleBar;
	OrderInfo orderInfo;
	private DynamicInfo dynamicInfo;
	View operateBackLabelView;
	Dialog rateDialog;
	
	private FrameLayout mainLayout;
	private RelativeLayout listContainer;
	private RelativeLayout operateLayout;
	private int enterType;
	private boolean fromRelease = false;//是否从发布界面跳转过来
	
	private String categoryIdKey = "category_id";
	private String categoryNameKey = "category_name";
	private CommentListAdapter detailAdapter;
	private UserInfo currentUser;
	private UserConfig userConfig;
	String commentText = "";
	UserInfo otherUserInfo;//其他用户信息
	
	private UserInfo actorInfo = null;//明星信息
	VideoInfo videoInfo = null;//视频信息
	/**
	 * Stays 0 when the intent carries no video info. loadComments then sends no request, because
	 * it also requires videoInfo.
	 */
	long videoId = 0;//视频id
	
	Handler handler;//消息处理实例
	
	private ImageTaskList imageRequests = new ImageTaskList();
	Context context;
	String[] tabTitles;
	
	boolean hasMore = false;
	int pageIndex = 0;
	int commentCount;
	long lastUpdateTime = 0;
	long lastRequestTime = 0;
	boolean scrollDown = false;
	/**
	 * When true, finish only hides the keyboard and input bar and leaves the activity open.
	 */
	boolean keepOpen = false;
	private long actorUserId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because the platform rejects
		// window features once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.drawable.white_bg);
		setContentView(R.layout.video_detail_activity);

		// The current user may be null. updateViews checks for this before it enables rating.
		currentUser = MainApp.getInstance().getDataCenter().getCurrentUser();
		userConfig = MainApp.getInstance().getDataCenter().getUserConfig();
		
		// initViews comes first because it fills actorInfo, videoInfo and enterType, which every
		// later step reads. initHandler must precede updateViews, which may post to the handler.
		initViews();
		initListView();
		initHeaderView();
		initHandler();
		updateViews();
		initTitleBar();
		// Passes the videoInfo field, which is still null if the intent carried no video.
		initOperateBar(videoInfo);
		loadComments();
	}

	private void initHandler(){
		VideoDetailHandlerCallback handlerCallback = new VideoDetailHandlerCallback(this);
		
		// The Callback receives this activity. Registering with MessageCenter is undone in
		// releaseResources, so the shared center does not keep holding the activity after
		// teardown.
		handler = new Handler(handlerCallback);
		MessageCenter.getInstance().register(handler);
	}
	
	private void initViews() {
		operateBackLabelView = (View) findViewById(R.id.video_detail_operate_back_lable);
		mainLayout = (FrameLayout) findViewById(R.id.video_detail_main);
		operateLayout = (RelativeLayout) findViewById(R.id.video_detail_operate);
		loadingView = (View) findViewById(R.id.video_detail_loading);
		titleBar = (TitleBar) findViewById(R.id.video_detail_action_bar);
		
		context = this;
		inflater = LayoutInflater.from(this);
		
		inputBar = new CommentInputBar(context);
		RelativeLayout root = (RelativeLayout) findViewById(R.id.video_detail_root);
		// The bar is attached to the root and the operate layout before it is added as a child of
		// the operate layout.
		inputBar.attach(root, operateLayout);
		inputBar.setOnStateChangeListener(inputListener);
		operateLayout.addView(inputBar);
		
		Intent intent = getIntent();
		fromRelease = intent.getBooleanExtra(EXTRA_IS_FROM_RELEASE_ACTIVITY, false);
		enterType = intent.getIntExtra(EXTRA_ENTER_TYPE, -1);
		// "scroll_down" is a literal key, not one of the EXTRA_ constants above.
		scrollDown = intent.getBooleanExtra("scroll_down", false);	
		
		// Both cases fill the same fields from different payloads: order mode takes the actor and
		// video from the order, and dynamic mode takes the star and video from the post. The
		// nested null checks leave a field null instead of filling it partly.
		switch(enterType){
		case ENTER_TYPE_ORDER:
			titleBar.setTitle(0, "订单详情");
			orderInfo = (OrderInfo)intent.getSerializableExtra(EXTRA_DATA);
			if(orderInfo != null){
				if (orderInfo.getActorInfo() != null) {
					actorInfo = orderInfo.getActorInfo();
					actorUserId = actorInfo.getUserId();
				}
				if (orderInfo.getVideoInfo() != null) {
					videoInfo = orderInfo.getVideoInfo();
					videoId = videoInfo.getId();
					commentCount = videoInfo.getCommentCount();
				}
			}
			break;
		case ENTER_TYPE_DYNAMIC:
			titleBar.setTitle(0, "动态详情");
			dynamicInfo = (DynamicInfo)intent.getSerializableExtra(EXTRA_DATA);
			if(dynamicInfo != null){
				if (dynamicInfo.getStarInfo() != null) {
					actorInfo = dynamicInfo.getStarInfo();
					actorUserId = actorInfo.getUserId();
				}
				if (dynamicInfo.getVideoInfo() != null) {
					videoInfo = dynamicInfo.getVideoInfo();
					videoId = videoInfo.getId();
					commentCount = videoInfo.getCommentCount();
				}
			}
			break;
		default:
			break;
		}
		adjustSoftInput();
	}
	
	private void adjustSoftInput(){
		Window window = getWindow();
		// ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus, so it appears only
		// when the input bar opens it.
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	private void initListView(){
		listContainer = (RelativeLayout) inflater.inflate(
				R.layout.default_pulllistview, null);
		listView = (PullListView) listContainer
				.findViewById(R.id.default_pulllistview);
		listLoadingView = (View) listContainer
				.findViewById(R.id.default_pulllistview_loading);
		noDataView = (View) listContainer
				.findViewById(R.id.default_pulllistview_nodata);
		noDataText = (TextView) listContainer.findViewById(R.id.default_no_data_text);
		// The inflated list container is added to mainLayout, so the list sits inside the frame
		// rather than in the activity's root layout.
		mainLayout.addView(listContainer);
	}
	
	private void initHeaderView(){
		// The first header holds the video and author info. The second, added after it, shows the
		// comment count, and the order of the addHeaderView calls sets the order on screen.
		View header = inflater.inflate(R.layout.video_detail_item_header, null);
		userNameView = (TextView) header.findViewById(R.id.video_detail_item_header_user_name);
		userPicView = (ImageView) header.findViewById(R.id.video_detail_item_header_user_pic);
		doneTimeView = (TextView) header.findViewById(R.id.video_detail_item_header_done_time);
		plotView = (TextView) header.findViewById(R.id.video_detail_item_header_plot);
		videoPlayView = (VideoPlayView) header.findViewById(R.id.video_detail_item_header_video);
		playCountView = (TextView) header.findViewById(R.id.video_detail_item_header_play_count);
		actorNameView = (TextView) header.findViewById(R.id.video_detail_item_header_info_actor_name);
		actorLayout = (RelativeLayout) header.findViewById(R.id.video_detail_item_header_info_actor);
		videoDescView = (TextView) header.findViewById(R.id.video_detail_item_header_info_video_desc);
		likeView = (View) header.findViewById(R.id.video_detail_item_header_like);
		// The like view and the share view both use the child id operate_right_text_item, so each
		// lookup is scoped to its own parent.
		likeTextView = (CustomTextView) likeView.findViewById(R.id.operate_right_text_item);
		shareView = (View) header.findViewById(R.id.video_detail_item_header_share);
		shareTextView = (CustomTextView) shareView.findViewById(R.id.operate_right_text_item);
		shareIconView = (ImageView) shareView.findViewById(R.id.operate_right_text_item_label);
		ratingBar = (RatingBar) header.findViewById(R.id.video_detail_item_header_info_ratingbar);
		ratingLayout = (RelativeLayout) header.findViewById(R.id.video_detail_item_header_info_ratingbar_layout);
		ratingLayout.setOnClickListener(this);
		
		listView.addHeaderView(header);
		
		header = inflater.inflate(R.layout.video_detail_item_header_comment, null);
		commentCountView = (TextView) header.findViewById(R.id.video_detail_video_detail_comment_count);
		listView.addHeaderView(header);
		
		AppUtils.setTextDrawable((Context)context, R.drawable.operate_praise, likeTextView, 0);
		AppUtils.setTextDrawable((Context)context, R.drawable.operate_share, shareTextView, 0);
		shareTextView.setText(((Context)context).getString(R.string.operate_item_share));
		shareIconView.setVisibility(View.VISIBLE);
		
		// Needs the player's layout params to be RelativeLayout params, because adjustVideoHeight
		// casts them.
		adjustVideoHeight(videoPlayView);
		userPicView.setOnClickListener(this);
		userNameView.setOnClickListener(this);
	}
	
	private void initOperateBar(VideoInfo videoInfo){
		// Whether the actor is the logged-in user is passed to ShareController along with the
		// share data.
		boolean actorIsMe = LoginUtils.isSelf(actorInfo);
		PraiseController controller = new PraiseController();
		controller.setVideoInfo(videoInfo);
		controller.bindView(context, likeView, R.id.operate_right_text_item, Color.parseColor("#5d5d5d"));
		ShareController shareBar = new ShareController((Activity)context, actorIsMe);
		// In order mode the ordering user from orderInfo is shared, and in every other mode the
		// actor is shared. This branch reads orderInfo without a null check.
		if(enterType == ENTER_TYPE_ORDER){
			shareBar.setShareData(videoInfo, orderInfo);
			shareBar.setUserInfo(orderInfo.getUserInfo());
		}
		else{
			shareBar.setShareData(videoInfo, null);
			shareBar.setUserInfo(actorInfo);
		}
		shareBar.bindView(context, shareView);
	
	}

	private void initTitleBar(){
		titleBar.setOnBackListener(new VideoDetailBackClickListener(this));
		
		titleBar.setRightButton(R.drawable.menu_selector, new VideoDetailMenuClickListener(this));
	}
	
	private void loadImage(ImageView imageView, String url) {
		// The URL is stored as the view's tag before loading starts. The task is kept in
		// imageRequests so that releaseResources can cancel it.
		imageView.setTag(url);
		ImageTask imageLoadRequest = ImageLoader.getInstance().loadImage(url,
				new VideoDetailAvatarLoadListener(this, imageView), true, false);
		imageRequests.add(imageLoadRequest);
	}

	final void updateViews(){
		listLoadingView.setVisibility(View.GONE);

		listView.setOnRefreshListener(listListener);
		listView.setLoadMoreEnabled(true);
		// For example, a commentCount of 12 shows the all-comments label followed by "(12)".
		commentCountView.setText("全部评论 (" + commentCount + ")");
		
		if(videoInfo != null){
			doneTimeView.setText(AppUtils.formatRelativeTime(this, videoInfo.getModifyTime()));
			// The play count is narrowed to int before formatting.
			playCountView.setText(AppUtils.formatCount((int)videoInfo.getPlayCount()));
			videoPlayView.setVideoInfo(videoInfo);
			videoPlayView.setHostActivity(this);
			// The order's custom comment takes priority over the video's own comment. If the
			// chosen text is null or empty, the video_detail_null string is shown instead.
			if(orderInfo != null && orderInfo.getCustominfo() != null){
				if(orderInfo.getCustominfo().getComment() != null && !"".equals(orderInfo.getCustominfo().getComment())){
					videoDescView.setText(orderInfo.getCustominfo().getComment());
				}
				else{
					videoDescView.setText(getString(R.string.video_detail_null));
				}
			}
			else{	
				if(videoInfo.getComment() != null && !"".equals(videoInfo.getComment())){
					videoDescView.setText(videoInfo.getComment());
				}
				else{
					videoDescView.setText(getString(R.string.video_detail_null));
				}
			}
			// The scroll-to-comments message is posted after 500 ms only when the "scroll_down"
			// extra is true and video info exists.
			if(scrollDown){
				handler.sendEmptyMessageDelayed(MSG_SCROLL_TO_COMMENT, 500);
			}
		}
		
		// Dynamic mode hides the plot and actor row and shows the actor as the author. Order mode
		// shows the ordering user as the author and the actor name as a link. Any other enterType
		// leaves the header as inflated.
		switch(enterType){
		case ENTER_TYPE_DYNAMIC:
			plotView.setVisibility(View.GONE);
			actorLayout.setVisibility(View.GONE);
			
			loadImage(userPicView, actorInfo.getAvatarUrl());
			userNameView.setText(actorInfo.getName());
			userPicView.setOnClickListener(this);
			
			break;
			
		case ENTER_TYPE_ORDER:
			plotView.setVisibility(View.VISIBLE);
			actorLayout.setVisibility(View.VISIBLE);
			UserInfo userInfo = orderInfo.getUserInfo();
			
			loadImage(userPicView, userInfo.getAvatarUrl());
			userNameView.setText(userInfo.getName());
			actorNameView.setText(actorInfo.getName());
			// The pattern \w+ makes each word run of the actor's name a clickable span that goes
			// to the actor-name listener.
			AppUtils.setSpanClickable(context, actorNameView, 
					new SpannableString(actorInfo.getName()), 
					Pattern.compile("\\w+"), new LinkClickSpan(new VideoDetailActorNameClickListener(this))
			);
			
			userPicView.setOnClickListener(this);
			
			CustomInfo customInfo = orderInfo.getCustominfo();
		
			if(customInfo != null){
				// The rating is shown even when it is zero, in which case the bar shows no stars.
				ratingBar.setRating(customInfo.getScore());
				
				// only the ordering user may rate a video that has no score yet
				if(customInfo.getScore() <= 0 && currentUser != null && currentUser.getUserId() == orderInfo.getUserInfo().getUserId()){
					// For example, with a score of 0 and matching user ids of 5, the layout is
					// enabled, and clicking it reaches onClick, which opens the rate dialog.
					ratingLayout.setEnabled(true);
				}else{
					ratingLayout.setEnabled(false);
				}
				
				String customStr = customInfo.getCustomStr();
				if(customStr != null && !"".equals(customStr)){
				
					// replace the "$(...)" placeholder with the category name
					Pattern pattern = Pattern.compile("\\u0024\\u0028\\w+\\u0029");  
					Matcher matcher = pattern.matcher(customStr); 
				    if(matcher.find()) {
				    	plotView.setVisibility(View.VISIBLE);
				    	customStr = customStr.replaceAll("\\u0024\\u0028\\w+\\u0029", "#" + customInfo.getCategoryName() + "#");
				    }
					
					plotView.setText(customStr);
				}
				else{
					plotView.setVisibility(View.GONE);
				}
			}
			break;
		}
	}
	
	/**
	 * These listener fields are created when the activity object is constructed, before onCreate
	 * runs. updateViews attaches listListener to the list.
	 */
	PullListView.OnRefreshListener listListener = new VideoDetailRefreshListener(this);
	
	CommentOperator.OnCommentActionListener commentActionListener = new VideoDetailCommentActionListener(this);
	
	CommentOperator.OnCommentResultListener commentListener = new VideoDetailCommentResultListener(this);
	
	public void requestOrderDetail(){
		// Reads the video id from orderInfo, so it relies on order mode having filled orderInfo
		// and its video info.
		RequestManager.getInstance().getOrderByVideo(new VideoDetailOrderDetailListener(this), orderInfo.getVideoInfo().getId());
	}
	
	private void loadComments(){
		if(actorInfo != null && videoInfo != null){
			// Always asks for the first batch of 10 comments, passing 0L as the starting argument.
			// Nothing is sent unless both the actor and the video are known.
			RequestManager.getInstance().getComments(new VideoDetailCommentsListener(this), videoId, 0L, 10);
		}
	}
	
	private void adjustVideoHeight(VideoPlayView cover){
		RelativeLayout.LayoutParams osl = (RelativeLayout.LayoutParams)cover.getLayoutParams();
		// The height comes from ScreenUtils.videoHeight, so every detail page uses the same player
		// height regardless of the video.
		osl.height = ScreenUtils.videoHeight;
		cover.setLayoutParams(osl);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_detail_item_header_info_ratingbar_layout:
			// Playback is stopped before the rate dialog opens or another page starts.
			VideoPlayerManager.getInstance().stop();
			// The rating layout is only enabled in order mode with custom info present, which is
			// what this call reads.
			showRateDialog(v, orderInfo.getCustominfo(), orderInfo.getCustominfo().getId());
			break;

		case R.id.video_detail_item_header_user_pic:
		case R.id.video_detail_item_header_user_name:
			VideoPlayerManager.getInstance().stop();
			Intent intent = new Intent(this, UserHomepageActivity.class);
			
			// In order mode the profile opened is the ordering user's. In every other mode it is
			// the actor's.
			if(orderInfo != null){
				intent.putExtra("user_data", orderInfo.getUserInfo());
				startActivity(intent);
			}
			else{
				intent.putExtra("user_data", actorInfo);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
	final void refreshList(){
		// Ends both the pull-refresh and the load-more indicators, whichever of them was running.
		listView.onRefreshComplete();
		listView.onLoadMoreComplete();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onStop() {
		// Stops the shared player before the activity goes to the background, so playback does not
		// continue off screen.
		VideoPlayerManager.getInstance().stop();
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		// Runs here as well as in finish, because the activity can be destroyed without finish
		// being called.
		releaseResources();
		super.onDestroy();
	}

	private void releaseResources(){

		if(handler != null){
			MessageCenter.getInstance().unregister(handler);
		}
		if(imageRequests != null){
			imageRequests.cancelAll();
		}
		VideoPlayerManager.getInstance().stop();
	}
	
	@Override
	public void finish() {
		// The page closes only when the input state is zero and keepOpen is false. Every other
		// case keeps the activity alive and only hides the keyboard and input bar.
		if(inputBar.getInputState() == 0 && !keepOpen) {
			releaseResources();
			super.finish();
		} else {
			// hide the input bar instead of closing the page
			AppUtils.hideSoftKeyboard(inputBar);
			inputBar.setInputVisibility(View.GONE);
		}
	}
	
	CommentInputBar.OnStateChangeListener inputListener = new VideoDetailInputBarListener(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the result to the share SDK's sign-on handler for this request code, so an
		// authorization started while sharing can complete. Other results fall through to super.
		UMSsoHandler ssoHandler = ShareManager.getInstance().getShareConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			Log.d("", "#### ssoHandler.authorizeCallBack");
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	
	}

	public void showRateDialog(View v, CustomInfo customInfo, long customId) {
		// The dialog starts at a rating of 0.0 and is kept in rateDialog. The commit listener
		// receives the clicked view, the custom info and its id.
		rateDialog = DialogHelper.showRatingDialog(context, context.getString(R.string.my_book_order_rate), context.getString(R.string.custom_dialog_commit), 
				context.getString(R.string.custom_dialog_cancel), new VideoDetailRateCommitListener(this, v, customInfo, customId), new VideoDetailRateCancelListener(this), 0.0F);
	}
}
