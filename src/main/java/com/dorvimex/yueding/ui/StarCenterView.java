/*
 * Builds the creator center screen. It inflates its layout, asks ApiManager for the user's data
 * through a callback that holds this view, and picks either the star-skill or the normal-skill
 * section from the cached wallet's jump type. Red dots are read from stored flags when the view is
 * built; when a setter hides a dot it also writes the flag back, so the dot stays hidden on the
 * next build. Each entry either opens an activity directly or passes a numeric action code to the
 * host's OnActionListener, and every entry except the apply block sends a logged-out user to the
 * login screen instead. A Handler registered with the MessageCenter singleton lives only while the
 * view is attached, and image requests started here are queued so cancelImageLoads can stop them
 * together.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.StarCenterNormalRuleView;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.ui.activity.ApplicationStarActivity;
import com.dorvimex.yueding.ui.activity.AutoReplyActivity;
import com.dorvimex.yueding.ui.activity.FFmpegRecorderActivity;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.view.RoundRectImageView;

public class StarCenterView extends RelativeLayout implements View.OnClickListener {
	/**
	 * Set by the host through setListener. Every use checks for null, so without a listener the
	 * entries that only report an action code do nothing for a logged-in user.
	 */
	private OnActionListener listener;

	private LayoutInflater inflater;

	private View actorInfoLayout, doOrderLayout;
	private Button withdrawalsButton;
	private TextView releaseDynamicText;
	private RelativeLayout autoReplyLayout, mySkillLayout;
	private TextView discoverUserText;

	private Handler handler;

	TextView nameText, incomeText;
	private TextView doOrderUndoCountText;
	RoundRectImageView picImage;
	ImageView doOrderNewDot;
	private ImageView autoReplyRedDot, mySkillRedDot;
	View loadingView, doOrderUndoCountBg;

	Context context;

	/**
	 * Collects the container of every image request started by loadImage, so cancelImageLoads can
	 * cancel them as a group.
	 */
	private ImageRequestQueue imageRequests = new ImageRequestQueue();
	private LinearLayout starSkillContainer;
	private LinearLayout normalSkillContainer;

	/**
	 * Builds everything eagerly: the handler is registered and the first data fetch starts before
	 * the view is attached to a window.
	 */
	public StarCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		initHandler();
		initViews();
	}

	public StarCenterView(Context context) {
		this(context, null);
	}

	private void initHandler() {
		// Registered with the MessageCenter singleton in the constructor and again on re-attach;
		// onDetachedFromWindow unregisters it.
		handler = new Handler(new StarCenterMessageHandler(this));
		MessageCenter.getInstance().addHandler(handler);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A null handler here means an earlier detach released it, so a new one is created and
		// registered. On the first attach the handler from the constructor is kept.
		if (handler == null) {
			initHandler();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (handler != null) {
			MessageCenter.getInstance().removeHandler(handler);
			// Drops queued messages and runnables so nothing pending is delivered to this view
			// after it is detached.
			handler.removeCallbacksAndMessages(null);
			// Nulling the field is how onAttachedToWindow knows it must register again.
			handler = null;
		}
		super.onDetachedFromWindow();
	}

	private void initViews() {
		View root = inflater.inflate(R.layout.star_center_layout, this);
		actorInfoLayout = root.findViewById(R.id.star_center_layout_actor_info);
		nameText = (TextView) root.findViewById(R.id.star_center_layout_name);
		picImage = (RoundRectImageView) root
				.findViewById(R.id.star_center_layout_pic);
		incomeText = (TextView) root
				.findViewById(R.id.star_center_layout_income);
		releaseDynamicText = (TextView) root
				.findViewById(R.id.star_center_layout_release_dynamic);
		autoReplyLayout = (RelativeLayout) root
				.findViewById(R.id.star_center_layout_auto_reply_layout);
		autoReplyRedDot = (ImageView) root
				.findViewById(R.id.star_center_layout_auto_reply_red_dot);
		mySkillLayout = (RelativeLayout) root
				.findViewById(R.id.star_center_layout_my_skill_layout);
		mySkillRedDot = (ImageView) root
				.findViewById(R.id.star_center_layout_my_skill_red_dot);
		discoverUserText = (TextView) root
				.findViewById(R.id.star_center_layout_discover_user);
		doOrderLayout = root.findViewById(R.id.star_center_layout_do_order);
		doOrderNewDot = (ImageView) root
				.findViewById(R.id.star_center_layout_do_order_new);
		doOrderUndoCountBg = root
				.findViewById(R.id.star_center_layout_do_order_undo_count_bg);
		doOrderUndoCountText = (TextView) root
				.findViewById(R.id.star_center_layout_do_order_undo_count);
		loadingView = root.findViewById(R.id.star_center_layout_loading);
		withdrawalsButton = (Button) root
				.findViewById(R.id.star_center_layout_btn_withdrawals);
		normalSkillContainer = (LinearLayout)root.findViewById(R.id.star_center_view_normal_skill);
		starSkillContainer = (LinearLayout)root.findViewById(R.id.star_center_view_star_skill);
		
		picImage.setRoundMode(0);
		fetchStarInfo();
		
		// A jump type of 0 shows the normal-skill block with a rule card, and any other value
		// shows the star-skill block. When the main model or the wallet is missing, neither
		// container's visibility is touched and the layout defaults stand.
		if (MainApp.getInstance().getMainModel() != null) {
			UserProfile mUserInfo = MainApp.getInstance()
					.getMainModel().getWallet();
			if (mUserInfo != null) {
				if(mUserInfo.getJumpType() == 0){
					starSkillContainer.setVisibility(View.GONE);
					normalSkillContainer.setVisibility(View.VISIBLE);
					if (MainApp.getInstance()
							.getMainModel() != null) {
						if(MainApp.getInstance().getMainModel()
								.getConfig() != null ){
							// The rule card is built only when the config exists. Its banner image
							// and its rule text are each hidden when their config value is absent.
							StarCenterNormalRuleView view = new StarCenterNormalRuleView(context);
							if(MainApp.getInstance().getMainModel()
									.getConfig().getUgcBanner() != null){	
								String ugcPicUrl = MainApp.getInstance().getMainModel()
										.getConfig().getUgcBanner().getUrl();
								loadImage(view.img, ugcPicUrl,
										R.drawable.default_bg_small, true);
								view.img.setVisibility(View.VISIBLE);
							}else{
								view.img.setVisibility(View.GONE);
							}
							// The rule text is shown only when it is non-null and not empty; an
							// empty string hides it just as null does.
							if (MainApp.getInstance()
									.getMainModel().getConfig().getUgcApplyRule()!=null && !"".equals(MainApp.getInstance()
									.getMainModel().getConfig().getUgcApplyRule())) {
								
								String ugcRuleText = MainApp.getInstance()
										.getMainModel().getConfig().getUgcApplyRule();
								view.rule.setText(ugcRuleText);
								view.rule.setVisibility(View.VISIBLE);
							}else{
								view.rule.setVisibility(View.GONE);
							}
							
							// Adds one card for each run of initViews, which is called only from
							// the constructor.
							normalSkillContainer.addView(view);	
						}
					}
					
					
				}else{
					starSkillContainer.setVisibility(View.VISIBLE);
					normalSkillContainer.setVisibility(View.GONE);
				}
			}
		}
		
		// Runs after every view above has been found. Each dot reads its stored flag with false as
		// the default, so a flag that was never written leaves the dot hidden.
		refreshRedDots();
		

		actorInfoLayout.setOnClickListener(this);
		doOrderLayout.setOnClickListener(this);
		releaseDynamicText.setOnClickListener(this);
		autoReplyLayout.setOnClickListener(this);
		discoverUserText.setOnClickListener(this);
		mySkillLayout.setOnClickListener(this);
		withdrawalsButton.setOnClickListener(this);
		// The whole normal-skill container is clickable, and onClick opens the apply screen from
		// it.
		normalSkillContainer.setOnClickListener(this);
	}

	/**
	 * Each call starts a new loadAll request; the do-order click calls it again to reload.
	 */
	final void fetchStarInfo() {
		ApiManager.getInstance().loadAll(new StarCenterUserCallback(this));
	}

	/**
	 * The three flags are read independently, and a dot is visible only when its own flag is true.
	 */
	private void refreshRedDots() {
		if (AppUtils.getRedDotState(context, "do_order_red_dot", false)) {
			doOrderNewDot.setVisibility(View.VISIBLE);
		} else {
			doOrderNewDot.setVisibility(View.GONE);
		}

		if (AppUtils.getRedDotState(context, "auto_reply_red_dot", false)) {
			autoReplyRedDot.setVisibility(View.VISIBLE);
		} else {
			autoReplyRedDot.setVisibility(View.GONE);
		}

		if (AppUtils.getRedDotState(context, "skill_center_red_dot", false)) {
			mySkillRedDot.setVisibility(View.VISIBLE);
		} else {
			mySkillRedDot.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the pending-order count only when it is positive, then hides the badge whenever the
	 * do-order flag is still set. Example: a count of 5 with the flag true ends hidden, and with
	 * the flag false it shows "5". A null profile or a count of 0 also hides it.
	 */
	void updateUnDoOrderBadge(UserProfile userInfo) {
		if (userInfo != null && userInfo.getUnDoOrderCount() > 0) {
			doOrderUndoCountBg.setVisibility(View.VISIBLE);
			// Appending "" turns the int into a String. Passing the int alone would pick the
			// setText overload that takes a string resource id.
			doOrderUndoCountText.setText(userInfo.getUnDoOrderCount() + "");
		} else {
			doOrderUndoCountBg.setVisibility(View.GONE);
		}

		if (AppUtils.getRedDotState(context, "do_order_red_dot", false)) {
			doOrderUndoCountBg.setVisibility(View.GONE);
		}
	}

	/**
	 * Showing the dot only changes its visibility. Hiding it also stores false, so later builds
	 * keep it hidden. The true case writes nothing to storage.
	 */
	void setAutoReplyRedDot(boolean need) {
		if (need) {
			autoReplyRedDot.setVisibility(View.VISIBLE);
		} else {
			autoReplyRedDot.setVisibility(View.GONE);
			AppUtils.saveRedDotState("auto_reply_red_dot", false);
		}
	}

	/**
	 * Follows the same rule as setAutoReplyRedDot, for the skill-center dot and its stored flag.
	 */
	final void setMySkillRedDot(boolean need) {
		if (need) {
			mySkillRedDot.setVisibility(View.VISIBLE);
		} else {
			mySkillRedDot.setVisibility(View.GONE);
			AppUtils.saveRedDotState("skill_center_red_dot", false);
		}
	}

	@Override
	public void onClick(View v) {
		// Every branch that needs a session falls back to LoginActivity with transition type 1
		// when the user is logged out.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.star_center_layout_actor_info:
			// 查看达人信息
			if (AppUtils.isUserLoggedIn(context)) {
				// Only a loaded profile whose type is not 0 reports action 3. A type of 0 or a
				// missing profile makes this click do nothing.
				UserProfile mUserInfo = MainApp.getInstance().getMainModel().getWallet();
				if (listener != null) {
					if(mUserInfo != null && mUserInfo.getType() != 0){
						listener.onAction(3);
					}
				}
			} else {
				intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
				if (context instanceof Activity) {
					AppUtils.overridePendingTransitionByType(
							(Activity) context, 1);
				}
			}
			break;
		case R.id.star_center_layout_btn_withdrawals:
			// 提现
			if (AppUtils.isUserLoggedIn(context)) {
				if (listener != null) {
					listener.onAction(9);
				}
			} else {
				intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
				if (context instanceof Activity) {
					AppUtils.overridePendingTransitionByType(
							(Activity) context, 1);
				}
			}
			break;
		case R.id.star_center_layout_do_order:
			// 做单啦
			if (AppUtils.isUserLoggedIn(context)) {
				// The stored flag is cleared before the refetch, so any later updateUnDoOrderBadge
				// call no longer hides the count badge. Action 2 is reported after that.
				AppUtils.saveRedDotState("do_order_red_dot", false);
				doOrderNewDot.setVisibility(View.GONE);
				fetchStarInfo();

				if (listener != null) {
					listener.onAction(2);
				}
			} else {
				intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
				if (context instanceof Activity) {
					AppUtils.overridePendingTransitionByType(
							(Activity) context, 1);
				}
			}

			break;
		case R.id.star_center_layout_release_dynamic:
			// 发布动态
			if (AppUtils.isUserLoggedIn(context)) {
				// Opens the recorder with transition type 2, the same type the apply screen uses;
				// the other screens here use type 1.
				intent = new Intent(context, FFmpegRecorderActivity.class);
				context.startActivity(intent);
				if (context instanceof Activity) {
					AppUtils.overridePendingTransitionByType(
							(Activity) context, 2);
				}
			} else {
				intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
				if (context instanceof Activity) {
					AppUtils.overridePendingTransitionByType(
							(Activity) context, 1);
				}
			}


			break;
		case R.id.star_center_layout_auto_reply_layout:
			// 自动回复
			if (AppUtils.isUserLoggedIn(context)) {
				intent = new Intent(context, AutoReplyActivity.class);
				context.startActivity(intent);
				if (context instanceof Activity) {
					AppUtils.overridePendingTransitionByType(
							(Activity) context, 1);
				}

				// The dot is cleared only after the activity has started, and setAutoReplyRedDot
				// saves it as cleared.
				setAutoReplyRedDot(false);
			} else {
				intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
				if (context instanceof Activity) {
					AppUtils.overridePendingTransitionByType(
							(Activity) context, 1);
				}
			}
			break;
		case R.id.star_center_layout_my_skill_layout:
			// 技能中心
			if (AppUtils.isUserLoggedIn(context)) {
				if (listener != null) {
					listener.onAction(8);
				}

				// Reports action 8 first, then hides the skill-center dot and saves it as cleared.
				setMySkillRedDot(false);
			} else {
				intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
				if (context instanceof Activity) {
					AppUtils.overridePendingTransitionByType(
							(Activity) context, 1);
				}
			}
			break;
		case R.id.star_center_layout_discover_user:
			// 发现用户
			if (AppUtils.isUserLoggedIn(context)) {
				if (listener != null) {
					listener.onAction(6);
				}
			} else {
				intent = new Intent(context, LoginActivity.class);
				context.startActivity(intent);
				if (context instanceof Activity) {
					AppUtils.overridePendingTransitionByType(
							(Activity) context, 1);
				}
			}
			break;
			
		// This is the only entry with no login check, so a logged-out user can also open the apply
		// screen.
		case R.id.star_center_view_normal_skill:
			// 申请成为达人
			
			intent = new Intent(context, ApplicationStarActivity.class);
			context.startActivity(intent);
			if (context instanceof Activity) {
				AppUtils.overridePendingTransitionByType(
						(Activity) context, 2);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Receives the codes sent from onClick: 2, 3, 6, 8 and 9, one per entry.
	 */
	public interface OnActionListener {
		public void onAction(int actionType);
	}

	public void setListener(OnActionListener l) {
		this.listener = l;
	}

	/**
	 * Tags the target view with the URL before the load starts. AvatarLoadListener receives this
	 * view, the target, the fallback drawable and the circle flag, and the returned container is
	 * queued for cancelImageLoads.
	 */
	final void loadImage(final ImageView imageView, final String imageUrl,
			final int defaultImage, final boolean isCircle) {
		imageView.setTag(imageUrl);
		ImageContainer container = ImageLoader.getInstance().load(
				imageUrl,
				new AvatarLoadListener(this, imageView, defaultImage, isCircle),
				true, false);
		imageRequests.add(container);
	}

	/**
	 * Cancels every request that loadImage has queued so far.
	 */
	public void cancelImageLoads() {
		if (imageRequests != null) {
			imageRequests.cancelAll();
		}
	}
}
