/*
 * Builds navigation intents. build() creates each one and adds FLAG_ACTIVITY_NEW_TASK when the
 * context is not an Activity; mine() and starCenter() then add the screen type and tab extras that
 * their activities read. Most methods only return the intent for the caller to start.
 * openUserProfile and openPicture start it themselves, and handleSuccess passes control to
 * LiveRoomUtils.
 */
package com.dorvimex.yueding.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.main.MainActivity;
import com.dorvimex.yueding.ui.activity.BookActivity;
import com.dorvimex.yueding.ui.activity.CreateCompetitionActivity;
import com.dorvimex.yueding.ui.activity.MineActivity;
import com.dorvimex.yueding.ui.activity.PhotoFullScreenActivity;
import com.dorvimex.yueding.ui.activity.StarCenterActivity;
import com.dorvimex.yueding.ui.activity.UserHomepageActivity;

/**
 * Builds the intents the menus and dialogs open. An intent built from a context that is not an
 * Activity (a push, the application) starts a new task.
 */
public class IntentFactory {

	private static Intent build(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK, or Android throws. From an Activity, the new screen joins that
		// Activity's task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	private static Intent mine(Context context, int type, long tab) {
		Intent intent = build(context, MineActivity.class);
		// tab is stored as a long, so the receiving activity must read it with a long getter.
		intent.putExtra(MineActivity.VIEW_TYPE_EXTRA, type);
		intent.putExtra(MineActivity.VIEW_TAB_EXTRA, tab);
		return intent;
	}

	private static Intent starCenter(Context context, int type) {
		Intent intent = build(context, StarCenterActivity.class);
		intent.putExtra(StarCenterActivity.VIEW_TYPE_KEY, type);
		return intent;
	}

	/** My orders (the book tab). */
	public static Intent createOrderIntent(Context context) {
		// Opens the same screen as getOrderIntent with tab 0.
		return mine(context, MineActivity.TYPE_BOOK_TAB, 0L);
	}

	public static Intent getOrderIntent(Context context, long tab) {
		return mine(context, MineActivity.TYPE_BOOK_TAB, tab);
	}

	/** The wallet, where the balance is recharged. */
	public static Intent createRechargeIntent(Context context) {
		return mine(context, MineActivity.TYPE_RECHARGE, 0L);
	}

	public static Intent createSettingsIntent(Context context) {
		return mine(context, MineActivity.TYPE_SETTING, 0L);
	}

	public static Intent getInviteIntent(Context context) {
		return mine(context, MineActivity.TYPE_INVITE_FRIENDS, 0L);
	}

	public static Intent getMineIntent(Context context) {
		return mine(context, MineActivity.TYPE_MY_INFO, 0L);
	}

	public static Intent getStarCenterIntent(Context context) {
		return starCenter(context, 1);
	}

	public static Intent createIncomeRankIntent(Context context) {
		return starCenter(context, 4);
	}

	public static Intent createBillHistoryIntent(Context context) {
		return starCenter(context, 5);
	}

	/** Booking a star (push page 405). */
	public static Intent createAppointmentIntent(Context context) {
		Intent intent = build(context, BookActivity.class);
		intent.putExtra(BookActivity.EXTRA_ENTER_TYPE, BookActivity.ENTER_TYPE_DEFAULT);
		return intent;
	}

	/** The competition tabs, opened at tab. */
	public static Intent getActivityIntent(Context context, long tab) {
		Intent intent = build(context, CreateCompetitionActivity.class);
		// The type is fixed at 1 for this entry, and tab picks the tab to open.
		intent.putExtra(CreateCompetitionActivity.viewTypeKey, 1);
		intent.putExtra(CreateCompetitionActivity.viewTabKey, tab);
		return intent;
	}

	public static Intent getMainIntent(Context context) {
		Intent intent = build(context, MainActivity.class);
		// If MainActivity is already in the task, CLEAR_TOP closes the activities above it instead
		// of stacking another one on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	/** Home, when leaving a screen opened from a push. */
	public static Intent buildHomeIntent(Context context, long tab) {
		return getMainIntent(context);
	}

	/** The homepage of the user with id userId (push page 101). */
	public static Intent createDetailIntent(Context context, long userId) {
		// The homepage gets a UserProfile that carries only the id.
		UserProfile user = new UserProfile();
		user.setUserId(userId);
		Intent intent = build(context, UserHomepageActivity.class);
		// The profile travels as an extra, which putExtra accepts only because UserProfile is
		// Parcelable or Serializable.
		intent.putExtra(UserHomepageActivity.USER_DATA_KEY, user);
		return intent;
	}

	public static void openUserProfile(Context context, UserProfile user) {
		Intent intent = build(context, UserHomepageActivity.class);
		intent.putExtra(UserHomepageActivity.USER_DATA_KEY, user);
		// Starts the activity here instead of returning the intent, unlike the create and get
		// methods.
		context.startActivity(intent);
	}

	public static void openPicture(Context context, String url) {
		Intent intent = build(context, PhotoFullScreenActivity.class);
		intent.putExtra(PhotoFullScreenActivity.PHOTO_URL_KEY, url);
		context.startActivity(intent);
	}

	public static boolean isIntentAvailable(Context context, Intent intent) {
		// Use this before startActivity, which throws ActivityNotFoundException when no app can
		// handle the intent.
		return AppUtils.canHandleIntent(context, intent);
	}

	/** Chat signed in for the live room: enter it. */
	public static void handleSuccess(Context context) {
		LiveRoomUtils.onEnterRoom(context);
	}
}
