/*
 * Runs a video onboarding guide in which each stage plays a clip and then reveals follow-up UI: a
 * grid of users, one user's profile card with up to three skills, login buttons, or final enter
 * and order buttons. The field step selects which stage's clip belongs to the guide, while state
 * records how the clip now playing was started: first play, clip 05, replay, or a tap on the
 * video. playNextStep reads state. Views and the Handler are bound in onFinishInflate, so the view
 * must come from an inflated layout. The Handler both takes MessageCenter messages and runs the
 * delayed refresh and step tasks, and release must be called when done to cancel image loads, stop
 * the video and unregister it.
 */
package com.dorvimex.yueding.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.login.qq.QQLoginActivity;
import com.dorvimex.yueding.login.sina.WeiboLoginActivity;
import com.dorvimex.yueding.login.wechat.WechatLoginActivity;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.video.widget.GuideVideoView;
import com.dorvimex.yueding.view.RoundRectImageView;

import java.util.List;

public class GuideViewShiping extends FrameLayout implements View.OnClickListener {
	/**
	 * Values for state; STEP_ONE and STEP_TWO are also sent to StepListener.onStep, where STEP_ONE
	 * follows the enter and skip buttons and STEP_TWO follows the order button.
	 */
	private static final int STEP_ONE = 1;
	private static final int STEP_TWO = 2;
	private static final int STEP_THREE = 3;
	private static final int STEP_FOUR = 4;
	
	/**
	 * Key in the default SharedPreferences, written as true by markGuideRead and read by
	 * isGuideRead.
	 */
	public static final String GUIDE_READ_KEY = "is_read_user_guide_key";
	
	Context context;
	
	private LayoutInflater inflater;
	
	private TextView skillName1;
	private TextView skillName2;
	private TextView skillName3;
	private View skillItem1;
	private View skillItem2;
	private View skillItem3;
	private TextView nameText;
	private TextView sexText;
	private TextView commentText;
	private View wechatLoginView;
	private ImageView wechatLoginImage;
	private TextView wechatLoginText;
	
	private View qqLoginView;
	private ImageView qqLoginImage;
	private TextView qqLoginText;
	
	private View weiboLoginView;
	private ImageView weiboLoginImage;
	private TextView weiboLoginText;

	private View closeView;
	
	/**
	 * actor, commentActor and category must all be non-null before sendOrder does anything;
	 * commentActor also fills the profile card and the comment dialog text.
	 */
	UserProfile actor;
	UserProfile commentActor;
	List<UserProfile> actorList;
	
	RelativeLayout actorsLayout;
	private LinearLayout actorsRightLayout;
	private LinearLayout actorsMidLayout;
	private LinearLayout actorsLeftLayout;
	Dialog dialog;
	
	StepListener stepListener;

	MediaController mediaController;
	private TextView startButton;
	GuideVideoView videoView;
	private ViewStub userInfoStub;
	private ViewStub loginStub;
	private TextView enterButton;
	private TextView orderButton;
	private TextView stepButton;
	private TextView restartButton;
	View userInfoView;
	View loginView;
	Dialog commentDialog;
	private Handler handler;
	
	List<StarSkill> skillList;
	StarSkill category;
	private RoundRectImageView avatarView;

	private View skillLayout;
	private View userInfoItem;
	private ImageView skillImage1;
	private ImageView skillImage2;
	private ImageView skillImage3;
	/**
	 * Nine image slots, three per column in the left, mid and right columns; requestUserList
	 * passes 9 to the follower request to match them.
	 */
	int[] actorImageIds = {
			R.id.guide_view_shiping_actors_layout_left_image1,
			R.id.guide_view_shiping_actors_layout_left_image2,
			R.id.guide_view_shiping_actors_layout_left_image3,
			R.id.guide_view_shiping_actors_layout_mid_image1,
			R.id.guide_view_shiping_actors_layout_mid_image2,
			R.id.guide_view_shiping_actors_layout_mid_image3,
			R.id.guide_view_shiping_actors_layout_right_image1,
			R.id.guide_view_shiping_actors_layout_right_image2,
			R.id.guide_view_shiping_actors_layout_right_image3,
	};
	private ImageRequestQueue imageTask = new ImageRequestQueue();
	/**
	 * Set to STEP_ONE by playCurrentStep, STEP_TWO by playNextStep, STEP_THREE by replayVideo and
	 * STEP_FOUR by a tap on the video.
	 */
	int state = STEP_ONE;
	/**
	 * Guide stage: 0 to 3 pick clips 01 to 04 in playCurrentStep and replayVideo; the start button
	 * sets 1, and enter or order set 4, for which neither method picks a clip.
	 */
	int step = 0;
	private boolean userInfoInflated = false;
	/**
	 * Set true right after the start tap; cleared by the show methods, requestUserList and step 3
	 * of playCurrentStep.
	 */
	boolean busy = false;
	
	public GuideViewShiping(Context context) {
		this(context, null);
	}
	
	public GuideViewShiping(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Runs only when this view is inflated from XML, after its children exist; the handler must be
	 * created before initViews because initViews posts a task to it.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		registerHandler();
		initViews();
	}
	
	private void registerHandler() {
		handler = new Handler(new GuideMessageHandler(this));
		MessageCenter.getInstance().addHandler(handler);
	}
	
	/**
	 * The category fee goes both into the order and to OrderCallback, and the order is published
	 * for commentActor's user id cast to int, with type 1. When the sort type is 2, the
	 * sub-category id set is that sort type, so 2.
	 */
	public void sendOrder() {
		if (actor != null && commentActor != null && category != null) {
			BookOrder order = new BookOrder();
			order.setCategoryId(category.getId());
			if (category.getSortType() == 2) {
				order.setSubCategoryId(category.getSortType());
			}
			int fee = category.getFee();
			order.setFee(fee);
			ApiManager.getInstance().publishWithType(new OrderCallback(this, fee), (int) commentActor.getUserId(), order, 1);
		}
	}

	protected void initViews() {
		MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "guide_video_enter");
		
		videoView = (GuideVideoView) findViewById(R.id.guide_view_shiping_video);
		startButton = (TextView) findViewById(R.id.guide_view_shiping_video_start);
		actorsLayout = (RelativeLayout) findViewById(R.id.guide_view_shiping_actors_layout);
		actorsLeftLayout = (LinearLayout) findViewById(R.id.guide_view_shiping_actors_layout_left);
		actorsMidLayout = (LinearLayout) findViewById(R.id.guide_view_shiping_actors_layout_mid);
		actorsRightLayout = (LinearLayout) findViewById(R.id.guide_view_shiping_actors_layout_right);
		userInfoStub = (ViewStub) findViewById(R.id.guide_view_shiping_userinfo);
		loginStub = (ViewStub) findViewById(R.id.guide_view_shiping_login);
 		enterButton = (TextView) findViewById(R.id.guide_view_shiping_video_enter);
 		orderButton = (TextView) findViewById(R.id.guide_view_shiping_video_order);
 		stepButton = (TextView) findViewById(R.id.guide_view_shiping_video_step);
 		restartButton = (TextView) findViewById(R.id.guide_view_shiping_video_restart);

		// A disabled view does not fire its click listener, so the video tap that switches to clip
		// 06 stays inert until the view is enabled again.
		videoView.setEnabled(false);
 		startButton.setOnClickListener(this);
 		enterButton.setOnClickListener(this);
 		orderButton.setOnClickListener(this);
 		stepButton.setOnClickListener(this);
 		videoView.setOnClickListener(this);
 		restartButton.setOnClickListener(this);
		mediaController = new MediaController(context);
		// The first refresh task runs 800 ms after inflation on the same handler that is
		// registered with MessageCenter.
		handler.postDelayed(new GuideRefreshTask(this), 800);
		
		videoView.setPlayCallback(new GuideVideoCompletionListener(this));
	}

	/**
	 * Like the other show methods, clears busy and fades the button from alpha 0 to 1 over 500 ms.
	 */
	private void showEnterButton() {
		busy = false;
 		enterButton.setVisibility(View.VISIBLE);
		ObjectAnimator enterAnim = ObjectAnimator.ofFloat(enterButton, "alpha", 0f, 1f).setDuration(500);
		enterAnim.start();
	}

	/*package */final void showOrderButton() {
		busy = false;
		orderButton.setVisibility(View.VISIBLE);
		ObjectAnimator orderAnim = ObjectAnimator.ofFloat(orderButton, "alpha", 0f, 1f).setDuration(500);
		orderAnim.start();
	}

	/**
	 * ViewStub.inflate may run only once, so the inflated view is kept in loginView and reused;
	 * child lookups, icons and labels are redone on every call.
	 */
	private void showLoginOptions() {
		busy = false;
		if (loginView == null) {
			loginView = loginStub.inflate();
		}
		weiboLoginView = loginView.findViewById(R.id.guide_view_shiping_weibo_login);
		wechatLoginView = loginView.findViewById(R.id.guide_view_shiping_weixin_login);
		qqLoginView = loginView.findViewById(R.id.guide_view_shiping_qq_login);
		weiboLoginImage = (ImageView) weiboLoginView.findViewById(R.id.login_btn_img);
		weiboLoginText = (TextView) weiboLoginView.findViewById(R.id.login_btn_txt);
		wechatLoginImage = (ImageView) wechatLoginView.findViewById(R.id.login_btn_img);
		wechatLoginText = (TextView) wechatLoginView.findViewById(R.id.login_btn_txt);
		qqLoginImage = (ImageView) qqLoginView.findViewById(R.id.login_btn_img);
		qqLoginText = (TextView) qqLoginView.findViewById(R.id.login_btn_txt);
		
		qqLoginImage.setBackgroundResource(R.drawable.qq_selector);
		qqLoginText.setText(context.getString(R.string.qq_login));
		weiboLoginImage.setBackgroundResource(R.drawable.weibo_selector);
		weiboLoginText.setText(context.getString(R.string.weibo_login));
		wechatLoginImage.setBackgroundResource(R.drawable.weixin_selector);
		wechatLoginText.setText(context.getString(R.string.weixin_login));
		
		// WeChat login is hidden when the com.tencent.mm package is not installed; its listener is
		// still set, but a GONE view receives no taps.
		if (!AppUtils.isPackageExists(context, "com.tencent.mm")) {
			wechatLoginView.setVisibility(GONE);
		}
		wechatLoginView.setOnClickListener(this);
		qqLoginView.setOnClickListener(this);
		weiboLoginView.setOnClickListener(this);
	}
	
	/*package */final void showActors() {
		busy = false;
		actorsLayout.setVisibility(View.VISIBLE);
		ObjectAnimator rightAnim = ObjectAnimator.ofFloat(actorsRightLayout, "alpha", 0f, 1f);
		ObjectAnimator midAnim = ObjectAnimator.ofFloat(actorsMidLayout, "alpha", 0f, 1f);
		ObjectAnimator leftAnim = ObjectAnimator.ofFloat(actorsLeftLayout, "alpha", 0f, 1f);
		AnimatorSet set = new AnimatorSet();
		set.playSequentially(rightAnim, midAnim, leftAnim);
		set.setDuration(100).start();
	}
	
	/*package */final void showUserInfo() {
		if (userInfoInflated && userInfoView != null) {
			userInfoView.setVisibility(View.VISIBLE);
		} else {
			if(userInfoView == null) {
				userInfoView = userInfoStub.inflate();
			}
			userInfoInflated = true;
			userInfoItem = userInfoView.findViewById(R.id.guide_view_shiping_userinfo_item);
			closeView = userInfoView.findViewById(R.id.guide_view_shiping_userinfo_close);
			commentText = (TextView) userInfoView.findViewById(R.id.guide_view_shiping_userinfo_comment);
			nameText = (TextView) userInfoView.findViewById(R.id.guide_view_shiping_userinfo_name);
			avatarView = (RoundRectImageView) userInfoView.findViewById(R.id.guide_view_shiping_userinfo_pic);
			sexText = (TextView) userInfoView.findViewById(R.id.guide_view_shiping_userinfo_sex);
			skillLayout = userInfoView.findViewById(R.id.guide_view_shiping_userinfo_skill);
			skillImage1 = (ImageView) userInfoView.findViewById(R.id.guide_view_shiping_userinfo_skill_1);
			skillImage2 = (ImageView) userInfoView.findViewById(R.id.guide_view_shiping_userinfo_skill_2);
			skillImage3 = (ImageView) userInfoView.findViewById(R.id.guide_view_shiping_userinfo_skill_3);
			skillName1 = (TextView) userInfoView.findViewById(R.id.guide_view_shiping_userinfo_skill_1_name);
			skillName2 = (TextView) userInfoView.findViewById(R.id.guide_view_shiping_userinfo_skill_2_name);
			skillName3 = (TextView) userInfoView.findViewById(R.id.guide_view_shiping_userinfo_skill_3_name);
			skillItem1 = userInfoView.findViewById(R.id.guide_view_shiping_userinfo_skill_layout_1);
			skillItem2 = userInfoView.findViewById(R.id.guide_view_shiping_userinfo_skill_layout_2);
			skillItem3 = userInfoView.findViewById(R.id.guide_view_shiping_userinfo_skill_layout_3);
			
			skillItem1.setOnClickListener(this);
			skillItem2.setOnClickListener(this);
			skillItem3.setOnClickListener(this);
			closeView.setOnClickListener(this);
			userInfoItem.setOnClickListener(this);
			avatarView.setRoundMode(0);
		}
		// With commentActor null, the card keeps whatever it last showed and skillList is left
		// unchanged.
		if (commentActor != null) {
			loadImage(avatarView, commentActor.getAvatarUrl());
			commentText.setText(commentActor.getComment());
			nameText.setText(commentActor.getName());
			AppUtils.setGenderBadgeWithPadding(sexText, commentActor.getAge(), commentActor.getSex(), 0);
			List<StarSkill> skills = commentActor.getSkillList();
			if (skills != null && skills.size() > 0) {
				skillLayout.setVisibility(View.VISIBLE);
				// The first tile uses the small picture URL and the second and third use the full
				// picture URL; tiles past the list size keep their previous image and name.
				loadImage(skillImage1, skills.get(0).getSmallPicUrl());
				skillName1.setText(skills.get(0).getName());
				if (skills.size() > 1) {
					loadImage(skillImage2, skills.get(1).getPicUrl());
					skillName2.setText(skills.get(1).getName());
				}
				if (skills.size() > 2) {
					loadImage(skillImage3, skills.get(2).getPicUrl());
					skillName3.setText(skills.get(2).getName());
				}
				// Three square tiles share the screen width minus 102 dp of margins. For example,
				// on a 1080 px screen where dpToPx(102) is 306, each side is (1080 - 306) / 3 =
				// 258 px.
				int size = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(34 + 17 * 2 + 17 * 2)) / 3;
				setSquareSize(skillItem1, size);
				setSquareSize(skillItem2, size);
				setSquareSize(skillItem3, size);
				skillList = skills;
			} else {
				// A null skillList makes any later tile tap fail the size check path in
				// showCommentDialog; INVISIBLE keeps the row's space in the card.
				skillList = null;
				skillLayout.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Casts to LinearLayout.LayoutParams, so the view's parent must be a LinearLayout.
	 */
	private void setSquareSize(View view, int width) {
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)view.getLayoutParams();
		param.width = width;
		param.height = width;
		view.setLayoutParams(param);
	}
	
	/**
	 * commit writes synchronously, using the application instance as the context.
	 */
	public static void markGuideRead() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApp.getInstance());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(GUIDE_READ_KEY, true);
		editor.commit();
	}
	
	/**
	 * Returns false when the key has never been written.
	 */
	public static boolean isGuideRead(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean result = prefs.getBoolean(GUIDE_READ_KEY, false);
		return result;
	}
	
	private void requestUserList() {
		busy = false;
		// The 9 matches the nine slots in actorImageIds.
		ApiManager.getInstance().loadFollowers(new GuideUserListCallback(this), 0, 9);
	}
	
	protected void showStartButton() {
		busy = false;
		startButton.setVisibility(View.VISIBLE);
		ObjectAnimator startAnim = ObjectAnimator.ofFloat(startButton, "alpha", 0f, 1f).setDuration(500);
		startAnim.start();
	}

	protected void hideStartButton() {
		startButton.setVisibility(View.GONE);
	}

	/**
	 * Plays the clip for the current step and starts that step's side work. Step 1 hides the start
	 * button, fetches the user grid and posts GuideDelayTask after 4.5 s. Step 2 shows the login
	 * options, and step 3 only clears busy. Any other value loads no clip.
	 */
	protected void playCurrentStep() {
		videoView.setEnabled(false);
		state = STEP_ONE;
		hideReplayButtons();
		// Resets the placeholder to a transparent image before the new path is set.
		videoView.setPlaceholderImage(R.drawable.transparent_bg);
		if (step == 0) {
			videoView.setVideoPath(context.getString(R.string.guide_video_01));
		} else if (step == 1) {
			hideStartButton();
			requestUserList();
			handler.postDelayed(new GuideDelayTask(this), 4500);
			videoView.setVideoPath(context.getString(R.string.guide_video_02));
		} else if (step == 2) {
			videoView.setVideoPath(context.getString(R.string.guide_video_03));
			showLoginOptions();
		} else if (step == 3) {
			videoView.setVideoPath(context.getString(R.string.guide_video_04));
			busy = false;
		}
	}
	
	/*package */final void playNextStep() {
		// The replay and skip buttons appear after a first play (STEP_ONE) or a replay
		// (STEP_THREE), not when arriving from STEP_TWO or STEP_FOUR.
		if (state == STEP_ONE || state == STEP_THREE) {
			showReplayButtons();
		}
		state = STEP_TWO;
		// If clip 05 is already the loaded path, it is played again with play() instead of setting
		// the path anew.
		if (context.getString(R.string.guide_video_05).equals(videoView.getVideoPath())) {
			videoView.play();
		} else {
			videoView.setVideoPath(context.getString(R.string.guide_video_05));
		}
	}
	
	
	private void showCommentDialog(int index) {
		// Taps on tiles at or past the list size do nothing. The message joins three string
		// resources around commentActor's name and the chosen skill's name, and
		// GuideUserChooseListener receives the tapped index.
		if (index < skillList.size()) {
			commentDialog = DialogHelper.showMessageDialog(context, null, context.getString(R.string.guide_video_dialog_coment_top) + commentActor.getName() + context.getString(R.string.guide_video_dialog_coment_mid) + skillList.get(index).getName() + context.getString(R.string.guide_video_dialog_coment_bottom), context.getString(R.string.guide_video_dialog_confirm), context.getString(R.string.guide_video_dialog_cancel), new GuideUserChooseListener(this, index), new GuideLinkClickListener(this), null);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guide_view_shiping_video_start:
			step = 1;
			playCurrentStep();
			// busy is set after playCurrentStep because requestUserList, called inside it for step
			// 1, clears busy.
			busy = true;
			startButton.setVisibility(View.GONE);
			MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "guide_video_start");
			break;
		case R.id.guide_view_shiping_video:
			// A tap on the video marks STEP_FOUR and plays clip 06, disabling the view so further
			// taps are ignored.
			videoView.setEnabled(false);
			state = STEP_FOUR;
			videoView.setVideoPath(context.getString(R.string.guide_video_06));
			break;
		case R.id.guide_view_shiping_video_restart:
			replayVideo();
			break;
		case R.id.guide_view_shiping_video_enter:
			MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "guide_video_enter_home");
			// Enter and order both set step to 4 and hide both buttons; they differ only in the
			// analytics event and the value sent to stepListener.
			step = 4;
			enterButton.setVisibility(View.GONE);
			orderButton.setVisibility(View.GONE);
			if (stepListener != null) {
				stepListener.onStep(STEP_ONE);
			}
			break;
		case R.id.guide_view_shiping_video_order:
			MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "guide_video_enter_order");
			step = 4;
			enterButton.setVisibility(View.GONE);
			orderButton.setVisibility(View.GONE);
			if (stepListener != null) {
				stepListener.onStep(STEP_TWO);
			}
            break;
		case R.id.guide_view_shiping_video_step:
			MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "guide_video_step");
			// Skip notifies the listener first, then release stops the video and unregisters the
			// handler.
			if (stepListener != null) {
				stepListener.onStep(STEP_ONE);
			}
			release();
			break;
		case R.id.guide_view_shiping_weixin_login:
			MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "guide_video_login_click");
			// Each login option frees the player before opening its login activity.
			videoView.releasePlayer();
			Intent intent1 = new Intent(context, WechatLoginActivity.class);
			context.startActivity(intent1);
			break;
		case R.id.guide_view_shiping_qq_login:
			MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "guide_video_login_click");
			videoView.releasePlayer();
			Intent intent4 = new Intent(context, QQLoginActivity.class);
			context.startActivity(intent4);
			break;
		case R.id.guide_view_shiping_weibo_login:
			MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "guide_video_login_click");
			videoView.releasePlayer();
			Intent intent5 = new Intent(context, WeiboLoginActivity.class);
			context.startActivity(intent5);
			break;
		case R.id.guide_view_shiping_userinfo_close:
			if (userInfoView != null) {
				userInfoView.setVisibility(View.GONE);
			}
			// Closing the card brings the user grid back.
			actorsLayout.setVisibility(VISIBLE);
			break;
		case R.id.guide_view_shiping_userinfo_skill_layout_1:
			showCommentDialog(0);
			break;
		case R.id.guide_view_shiping_userinfo_skill_layout_2:
			showCommentDialog(1);
			break;
		case R.id.guide_view_shiping_userinfo_skill_layout_3:
			showCommentDialog(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Uses the same clip choice as playCurrentStep but without its side work, and marks STEP_THREE
	 * so playNextStep shows the replay buttons again.
	 */
	public void replayVideo() {
		MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "guide_video_replay");
		state = STEP_THREE;
		hideReplayButtons();
		videoView.setEnabled(false);
		if (step == 0) {
			videoView.setVideoPath(context.getString(R.string.guide_video_01));
		} else if (step == 1) {
			videoView.setVideoPath(context.getString(R.string.guide_video_02));
		} else if (step == 2) {
			videoView.setVideoPath(context.getString(R.string.guide_video_03));
		} else if (step == 3) {
			videoView.setVideoPath(context.getString(R.string.guide_video_04));
		}
	}

	public void showReplayButtons() {
		// Fades only when at least one button is GONE, then shows both together over 500 ms; when
		// both are already visible, the call does nothing and no fade replays.
		if (restartButton.getVisibility() == GONE || stepButton.getVisibility() == GONE) {
			restartButton.setVisibility(View.VISIBLE);
			stepButton.setVisibility(View.VISIBLE);
			ObjectAnimator anim1 = ObjectAnimator.ofFloat(restartButton, "alpha", 0f, 1f);
			ObjectAnimator anim2 = ObjectAnimator.ofFloat(stepButton, "alpha", 0f, 1f);
			AnimatorSet set = new AnimatorSet();
			set.play(anim1).with(anim2);
			set.setDuration(500);
			set.start();
		}
	}

	public void hideReplayButtons() {
		if (restartButton.getVisibility() == VISIBLE) {
			restartButton.setVisibility(View.GONE);
		}
		if (stepButton.getVisibility() == VISIBLE) {
			stepButton.setVisibility(View.GONE);
		}
	}
	
	public void setStepListener(StepListener listener) {
		this.stepListener = listener;
	}

	void loadImage(ImageView imageView, String url) {
		// The URL is stored as the view's tag before loading, and the container is kept in
		// imageTask so release can cancel every pending load.
		imageView.setTag(url);
		ImageContainer container = ImageLoader.getInstance().load(url,
				new AvatarImageListener(this, imageView), true, false);
		imageTask.add(container);
	}

	public void release() {
		// Each part is null-checked, so release can run even if onFinishInflate never bound the
		// views.
		if (imageTask != null) {
			imageTask.cancelAll();
		}
		if(videoView != null) {
			videoView.stop();
		}
		if (handler != null) {
			MessageCenter.getInstance().removeHandler(handler);
		}
	}

	public void resumeVideo() {
		if (videoView != null) {
			// Restarts playback through the video view after pauseVideo has released the player.
			videoView.restart();
		}
	}

	public void pauseVideo() {
		if (videoView != null) {
			videoView.releasePlayer();
		}
	}
	
	/**
	 * onClick sends only STEP_ONE or STEP_TWO.
	 */
	public interface StepListener {
		void onStep(int step);
	}
}
