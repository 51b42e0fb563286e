/*
 * Builds the app's left slide-out menu and binds the signed-in user's avatar, name, number and
 * coin balance into it. Red dots are shown or hidden from on/off states that AppUtils persists by
 * key. Profile data comes either from the cached main model or from ApiManager.loadAll, whose
 * callbacks call back into bindUserInfo. A Handler registered with MessageCenter in the
 * constructor lets other screens trigger refreshes and red-dot changes through MenuMessageHandler.
 * Clicks lead to login when the user is signed out and to the matching screen otherwise, and
 * release unregisters the handler and cancels pending avatar loads.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.activity.CollectionActivity;
import com.dorvimex.yueding.ui.activity.UserHomepageActivity;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.BitmapUtils;
import com.dorvimex.yueding.utils.IntentFactory;
import com.dorvimex.yueding.utils.ScreenUtils;

/**
 * 程序左侧滑动菜单
 */
public class LeftMenuView extends RelativeLayout implements View.OnClickListener{
	private final static int BASE_REQUEST_CODE = 100;
	private RelativeLayout userInfoLayout;
	private ImageView avatarView;
	private TextView nameView;
	private TextView userIdView;
	private TextView balanceValueView;

	private RelativeLayout balanceLayout;
	private TextView settingView;
	private TextView collectionView;
	private LinearLayout loginInfoLayout;
	private LinearLayout unloginLayout;

	private RelativeLayout starCenterLayout;
	private ImageView starCenterRedDot;
	private TextView starCenterTitleView;

	private RelativeLayout orderLayout;
	private RelativeLayout inviteFriendsLayout;
	Context context;
	private LayoutInflater inflater;
	private View contentView;

	private Handler handler;
	private RelativeLayout activityLayout;


	/**
	 * Avatar requests started by loadAvatar are kept here so that release can cancel all of them.
	 */
	private ImageLoader2.ImageRequestQueue imageRequests = new ImageLoader2.ImageRequestQueue();
	ImageView orderRedDot;
	ImageView activityRedDot;

	/**
	 * The handler is registered globally with MessageCenter, so it stays reachable until release
	 * removes it.
	 */
	private void registerHandler() {
		handler = new Handler(new MenuMessageHandler(this));
		MessageCenter.getInstance().addHandler(handler);
	}

	public LeftMenuView(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		registerHandler();
		// initViews ends with refreshUserInfo, so the menu shows user data as soon as it is
		// constructed.
		initViews();
	}

	private void initViews() {
		// Inflates with this view as the root, so the layout is attached here and every view found
		// below is a child of the menu itself.
		contentView = inflater.inflate(R.layout.left_menu, this);

		userInfoLayout = (RelativeLayout) contentView.findViewById(R.id.left_userinfo);
		avatarView = (ImageView) contentView.findViewById(R.id.left_menu_photo);
		loginInfoLayout = (LinearLayout) contentView.findViewById(R.id.left_menu_login_info);
		nameView = (TextView) contentView.findViewById(R.id.left_menu_name);
		userIdView = (TextView) contentView.findViewById(R.id.left_menu_userid);
		unloginLayout = (LinearLayout) contentView.findViewById(R.id.left_menu_unlogin);

		balanceLayout = (RelativeLayout) contentView.findViewById(R.id.left_menu_balance);
		balanceValueView = (TextView) contentView.findViewById(R.id.left_menu_balance_value);

		orderLayout = (RelativeLayout) contentView.findViewById(R.id.left_menu_order);
		orderRedDot = (ImageView) contentView.findViewById(R.id.left_menu_order_red_dot);

		settingView = (TextView) contentView.findViewById(R.id.left_menu_setting);
		inviteFriendsLayout = (RelativeLayout) contentView.findViewById(R.id.left_menu_invite_friends);
		collectionView = (TextView) contentView.findViewById(R.id.left_menu_collection);

		starCenterLayout = (RelativeLayout) contentView.findViewById(R.id.left_menu_star_center);
		starCenterTitleView = (TextView) contentView.findViewById(R.id.left_menu_star_center_title);
		starCenterRedDot = (ImageView) contentView.findViewById(R.id.left_menu_star_center_red_dot);

		activityLayout = (RelativeLayout) contentView.findViewById(R.id.left_menu_activity);
		activityRedDot = (ImageView) contentView.findViewById(R.id.left_menu_activity_red_dot);

		// The avatar and the whole user-info block both listen for clicks, but onClick treats them
		// differently: the avatar entry skips the login check.
		userInfoLayout.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		settingView.setOnClickListener(this);
		inviteFriendsLayout.setOnClickListener(this);
		collectionView.setOnClickListener(this);
		starCenterLayout.setOnClickListener(this);
		activityLayout.setOnClickListener(this);

		refreshUserInfo();

	}

	/**
	 * Each dot's visibility comes from its persisted flag, which defaults to hidden when the key
	 * was never saved.
	 */
	private void refreshRedDots() {

		AppUtils.setImageVisible(orderRedDot, (AppUtils.getRedDotState(context, "order_red_dot", false)));
		AppUtils.setImageVisible(starCenterRedDot , (AppUtils.getRedDotState(context, "star_center_red_dot", false)));
		AppUtils.setImageVisible(activityRedDot,(AppUtils.getRedDotState(context,"activity_red_dot",false)));

	}


	/**
	 * 从manager中取数据显示
	 */
	final void refreshUserInfo() {	
		// Red dots are refreshed first, so they update even when no user data is available.
		refreshRedDots();

		// Signed out: show the login prompt, request an avatar with an empty URL and the default
		// placeholder, and show a balance of "0" plus the gold-coin string.
		if(!AppUtils.isUserLoggedIn(context)){
			loginInfoLayout.setVisibility(View.GONE);
			unloginLayout.setVisibility(View.VISIBLE);

			loadAvatar(avatarView, "", R.drawable.default_book_type_bg, true);
			userInfoLayout.setBackgroundResource(R.drawable.left_menu_top_bg);
			balanceValueView.setText("0" + context.getString(R.string.gold_coin));
		}else{
			loginInfoLayout.setVisibility(View.VISIBLE);
			unloginLayout.setVisibility(View.GONE);
			
			// A cached profile in the main model is used when present. Only a missing profile
			// triggers a network load, and its UserInfoCallback binds the result when it arrives.
			UserProfile userInfo = MainApp.getInstance().getMainModel().getUserInfo();
			if(userInfo!=null){
				bindUserInfo(userInfo);
			}else{
				ApiManager.getInstance().loadAll(new UserInfoCallback(this));
			}
		}
	}

	/**
	 * 此方法会从服务器中获取菜单所需数据
	 */
	final void refreshUserInfoFromServer(){
		// Unlike refreshUserInfo, a signed-in user always triggers a network load here, and the
		// signed-out branch leaves the avatar and balance views as they were.
		refreshRedDots();
		if (!AppUtils.isUserLoggedIn(context)) {
			loginInfoLayout.setVisibility(View.GONE);
			unloginLayout.setVisibility(View.VISIBLE);
		} else {
			loginInfoLayout.setVisibility(View.VISIBLE);
			unloginLayout.setVisibility(View.GONE);
			// UserInfoRefreshCallback also writes the fetched profile and task list into the main
			// model before binding.
			ApiManager.getInstance().loadAll(new UserInfoRefreshCallback(this));
		}
	}

	/**
	 * 设置用户数据
	 */
	void bindUserInfo(UserProfile userInfo) {

		// A null profile leaves every view unchanged.
		if (userInfo != null) {
			// Jump types 0 and 1 each pick one of two star-center titles; any other value keeps
			// the current title.
			if(userInfo.getJumpType()== 0){
				starCenterTitleView.setText(context.getString(R.string.mine_star_center_normal));
			}else if(userInfo.getJumpType() == 1){
				starCenterTitleView.setText(context.getString(R.string.mine_star_center));
			}
			// The avatar view's tag is set to this URL before its request starts.
			loadAvatar(avatarView, userInfo.getAvatarUrl(), R.drawable.default_book_type_bg, true);
			// A null or empty name is shown as the literal text 无.
			if(userInfo.getName()!=null&&!"".equals(userInfo.getName()))
			    nameView.setText(userInfo.getName());
			else
				nameView.setText("无");
			// The user number is shown after the 约定号 label, so number 1024 becomes 约定号：1024.
			userIdView.setText("约定号：" + userInfo.getUserNum() + "");

			// The balance is the amount followed by the gold-coin string, so an amount of 50 shows
			// as "50" plus that suffix.
			balanceValueView.setText(userInfo.getAmount() + context.getString(R.string.gold_coin));

		}
	}

	/**
	 * Showing the dot only changes its visibility. Hiding it also persists false, so
	 * refreshRedDots keeps it hidden on later refreshes.
	 */
	void setStarCenterRedDot(boolean isShowRedDot){
		if(isShowRedDot){
			starCenterRedDot.setVisibility(View.VISIBLE);
		}else{
			starCenterRedDot.setVisibility(View.GONE);
			AppUtils.saveRedDotState("star_center_red_dot", false);
		}
	}

	@Override
	public void onClick(View v) {
		// Entries that need a signed-in user open LoginActivity with transition type 1 when the
		// user is signed out, and otherwise open their own screen with type 2. Transitions are
		// applied only when the context is an Activity.
		switch ( v.getId()) {
			case R.id.left_menu_activity:
				if (!(AppUtils.isUserLoggedIn(context))) {
					context.startActivity(new Intent(context, LoginActivity.class));
					if (context instanceof Activity){
						AppUtils.overridePendingTransitionByType((Activity)context, 1);
					}
				}else{
					// The red dot is checked before the cached-profile test, so it can clear even
					// when no screen is launched.
					checkActivityRedDot();
					// A cached profile is required; without one the click does nothing beyond the
					// red-dot check.
					if(MainApp.getInstance().getMainModel() != null && MainApp.getInstance().getMainModel().getUserInfo() != null) {
						Intent intent = IntentFactory.getActivityIntent(context, 0L);
						context.startActivity(intent);
						if (context instanceof Activity)
							AppUtils.overridePendingTransitionByType((Activity) context, 2);
					}
				}
				break;

			case R.id.left_menu_star_center:
				if(!(AppUtils.isUserLoggedIn(context))){
					context.startActivity(new Intent(context,LoginActivity.class));

					if(context instanceof Activity)
						AppUtils.overridePendingTransitionByType((Activity)context, 1);
				}else{
					checkStarCenterRedDot();
					if(MainApp.getInstance().getMainModel() != null && MainApp.getInstance().getMainModel().getUserInfo() != null) {
						Intent intent = IntentFactory.getStarCenterIntent(context);
						context.startActivity(intent);
						if (context instanceof Activity)
							AppUtils.overridePendingTransitionByType((Activity) context, 2);
					}
				}
				
				break;
		
			case R.id.left_userinfo:
			{
				if (!(AppUtils.isUserLoggedIn(context))) {
					context.startActivity(new Intent(context, LoginActivity.class));
					if (context instanceof Activity) {
						AppUtils.overridePendingTransitionByType((Activity) context, 1);
					}
				} else {

					// Signed in but with no cached profile, the click is ignored.
					UserProfile userInfo = MainApp.getInstance().getMainModel().getUserInfo();
					if(userInfo!=null) {
						Intent intent = new Intent(context, UserHomepageActivity.class);
						// The cached profile object travels to the homepage as the user_data
						// extra.
						intent.putExtra("user_data", userInfo);

						context.startActivity(intent);
						if (context instanceof Activity) {
							AppUtils.overridePendingTransitionByType((Activity) context, 2);
						}
					}
				}
				break;
			}
			case R.id.left_menu_collection:
			{
				if (!(AppUtils.isUserLoggedIn(context))) {
					context.startActivity(new Intent(context, LoginActivity.class));

					if (context instanceof Activity){
						AppUtils.overridePendingTransitionByType((Activity)context, 1);
					}
					// The collection, order and invite entries also post message 100012 when the
					// user is signed out; the settings and avatar entries never do.
					MessageCenter.getInstance().sendMessage(100012, 0, 0, null);

				} else {
                     Intent intent = new Intent(context,CollectionActivity.class);
					 context.startActivity(intent);
					if(context instanceof  Activity){
						AppUtils.overridePendingTransitionByType((Activity) context,2);
					}
				}

				break;
			}
			case R.id.left_menu_balance:{

				if (!(AppUtils.isUserLoggedIn(context))){
					context.startActivity(new Intent(context, LoginActivity.class));

					if (context instanceof Activity){
						AppUtils.overridePendingTransitionByType((Activity)context, 1);
					}
				}else{
					Intent intent = IntentFactory.createRechargeIntent(context);
					context.startActivity(intent);
					if (context instanceof Activity)
						AppUtils.overridePendingTransitionByType((Activity)context, 2);
				}
				break;
			}
			// There is no login check here: the homepage opens whenever a cached profile exists.
			case R.id.left_menu_photo:{
				UserProfile userInfo = MainApp.getInstance().getMainModel().getUserInfo();
				if(userInfo!=null) {
					Intent intent = new Intent(context, UserHomepageActivity.class);
					intent.putExtra("user_data", userInfo);

					context.startActivity(intent);
					if (context instanceof Activity) {
						AppUtils.overridePendingTransitionByType((Activity) context, 2);
					}
				}
				break;
			}
			case R.id.left_menu_order:
				
				if (!(AppUtils.isUserLoggedIn(context))) {
					context.startActivity(new Intent(context, LoginActivity.class));

					if (context instanceof Activity){
						AppUtils.overridePendingTransitionByType((Activity)context, 1);
					}
					MessageCenter.getInstance().sendMessage(100012, 0, 0, null);

				}else{
					// The order dot is cleared first, but only if no child order dot is pending.
					checkOrderRedDot();

					Intent intent = IntentFactory.getOrderIntent(context, 1L);
					context.startActivity(intent);
					if (context instanceof Activity)
						AppUtils.overridePendingTransitionByType((Activity)context, 2);
				}
				break;

			case R.id.left_menu_invite_friends:
			{
				if (!(AppUtils.isUserLoggedIn(context))) {
					context.startActivity(new Intent(context, LoginActivity.class));
					if (context instanceof Activity){
						AppUtils.overridePendingTransitionByType((Activity)context, 1);
					}
					MessageCenter.getInstance().sendMessage(100012, 0, 0, null);

				}else{
					Intent intent = IntentFactory.getInviteIntent(context);
					context.startActivity(intent);
					if (context instanceof Activity) {
						AppUtils.overridePendingTransitionByType((Activity)context, 2);
					}
				}
				break;
			}
			// Settings can be reached without signing in.
			case R.id.left_menu_setting:
			{
				Intent intent = IntentFactory.createSettingsIntent(context);
				context.startActivity(intent);
				if (context instanceof Activity){
					AppUtils.overridePendingTransitionByType((Activity)context, 2);
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * 检查是否可清除明星中心红点
	 */
	final void checkStarCenterRedDot() {
		// 有红点即可退出
		boolean isShowRedDot = AppUtils.getRedDotState(context, "auto_reply_red_dot", false) 
				|| AppUtils.getRedDotState(context, "skill_center_red_dot", false)
				|| AppUtils.getRedDotState(context, "do_order_red_dot", false);
		
		// Any one of the three child dots keeps the star-center dot lit; for example,
		// skill_center_red_dot being true means nothing is cleared. Only when all three are false
		// is the dot hidden and saved as false.
		if(isShowRedDot)
			return;
		
		setStarCenterRedDot(false);
	}
	
	/**
	 * Orders follow the same rule: the order dot is hidden and persisted as false only when both
	 * the finished and unfinished dots are off.
	 */
	final void checkOrderRedDot() {
		
		// 有红点即可退出
		boolean isShowRedDot = AppUtils.getRedDotState(context, "order_finish_red_dot", false) 
				|| AppUtils.getRedDotState(context, "order_unfinish_red_dot", false);

		if(isShowRedDot)
			return;
		
		AppUtils.saveRedDotState("order_red_dot", false);
		AppUtils.setImageVisible(orderRedDot, false);
	}

	/**
	 * The activity dot follows the same rule over the hold and join dots.
	 */
	final void checkActivityRedDot(){
		boolean isIsShowRedDot = AppUtils.getRedDotState(context, "activity_hold_red_dot", false)
				|| AppUtils.getRedDotState(context, "activity_join_red_dot", false);

		if(isIsShowRedDot){
			return;
		}

		AppUtils.saveRedDotState("activity_red_dot",false);
		AppUtils.setImageVisible(activityRedDot,false);
	}

	/**
	 * Call this when the menu is discarded, because until then MessageCenter keeps the handler
	 * and, through it, this view.
	 */
	public void release() {

		if(handler != null)
			MessageCenter.getInstance().removeHandler(handler);

		if(imageRequests != null){
			imageRequests.cancelAll();
		}
	}


	/**
	 * The tag is set to the URL before the load starts, and the returned container is queued so
	 * that release can cancel it.
	 */
	private void loadAvatar(ImageView imageView, String url, int iconDefId, boolean animate){
		imageView.setTag(url);
		ImageLoader2.ImageContainer container = ImageLoader.getInstance().load(url, new ImageLoadCallback(this, imageView, iconDefId, animate), true, false);
		imageRequests.add(container);
	}

	/**
	 * Redraws from cached data; reload is the variant that always goes to the server.
	 */
	public void refresh(){
		refreshUserInfo();
	}

	/** Nothing in the drawer plays, so there is nothing to pause. */
	public void pause(){
	}

	public void reload(){
		refreshUserInfoFromServer();
	}

	/**
	 * Draws the centre band of a bitmap, cut to the view's aspect ratio and blurred, as the view's
	 * background.
	 */
	private void setBlurBackground(Bitmap bitmap, View view, int radius) {
		// Skipped until the view has been measured, since a zero-size bitmap cannot be created.
		if (view.getMeasuredWidth() != 0 && view.getMeasuredHeight() != 0) {
			try {
				// RGB_565 stores two bytes per pixel and has no alpha channel.
				Bitmap cropped = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
						Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(cropped);
				Rect dst = new Rect(0, 0, view.getRight(), view.getBottom());
				// 按视图宽高比截取原图中间部分
				int srcHeight = (int) (view.getBottom() * ((float) bitmap.getWidth() / view.getRight()));
				// Example: a view at the origin that is 360 wide and 180 high, with a 720x1000
				// bitmap, gives srcHeight 180*2=360, top 500-180=320 and bottom 680. Rows 320 to
				// 680 are then scaled into the view.
				int top = bitmap.getHeight() / 2 - srcHeight / 2;
				int centerY = bitmap.getHeight() / 2;
				int bottom = srcHeight / 2 + centerY;
				canvas.drawBitmap(bitmap, new Rect(0, top, bitmap.getWidth(), bottom), dst, null);
				Bitmap blurred = BitmapUtils.blurBitmap(cropped, radius);
				view.setBackgroundDrawable(new BitmapDrawable(getResources(), blurred));
				// The 9dp vertical padding is applied only after the blurred background has been
				// set.
				view.setPadding(0, ScreenUtils.dpToPx(9.0F), 0, ScreenUtils.dpToPx(9.0F));
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
