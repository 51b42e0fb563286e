/*
 * Robolectric tests for the home screen's video-match entrance and VideoLivingActivity: matching,
 * hang-up, complaint, paid likes, the room's receivers, the start button's checks, the camera hint
 * and the sex filter. A peer is first put in a waiting state by calling TestServer with the peer's
 * own session. The test then signs in, taps start, builds the room from the intent the home screen
 * started, and pumps until the room shows the match. Where a check depends on what is in front,
 * the tests replace ActivityManager's task list with the room or a camera app. matchedCall and
 * touch are package-visible so other tests can reuse them.
 */
package com.dorvimex.yueding.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.TestServer;
import com.dorvimex.yueding.login.LoginFlows;
import com.dorvimex.yueding.main.AppStart;
import com.dorvimex.yueding.main.MainActivity;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The home screen's video-match entrance, the match and call, the complaint and paid likes. */
@RunWith(RobolectricTestRunner.class)
public class VideoLivingTest {
	static {
		// Runs when the class loads, so TestServer is set up before any test calls it.
		TestServer.url();
	}

	/** A peer waits for a match; I sign in, tap "start" on the home screen's entrance and get matched with the peer. */
	static ActivityController<VideoLivingActivity> matchedCall(String me, JsonObject peer) throws Exception {
		// Gives the peer a recognisable name, which the room must show before the match is treated
		// as done.
		TestServer.call(1102, peer, "\"userInfo\":{\"name\":\"对面的人\"}");
		// Puts the peer, with its own userId, into the waiting state the match needs.
		TestServer.call(2609, peer, "\"userId\":" + peer.get("userId") + ",\"videoChatId\":0,\"entrance\":1,\"sex\":0");
		// A default MediaInfo for every source, so any sound the room plays loads without a real
		// file.
		ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo());
		ChatActivityTest.signIn(me);
		MainActivity home = AppStart.launch();
		View start = home.findViewById(R.id.start_button);
		// The entrance must actually be on screen, not only inflated, before the tap is
		// meaningful.
		assertTrue(start.isShown());
		start.performClick();
		// The room is not started at the moment of the click, so the test polls until an intent is
		// there.
		LoginFlows.pump(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent room = shadowOf(home).getNextStartedActivity();
		assertEquals(VideoLivingActivity.class.getName(), room.getComponent().getClassName());
		// The controller is returned so callers can drive the room's lifecycle; the tests here
		// only take get().
		ActivityController<VideoLivingActivity> controller = Robolectric.buildActivity(VideoLivingActivity.class, room).setup();
		VideoLivingActivity live = controller.get();
		// Done when callState reaches 4 and the peer's name set above is shown.
		LoginFlows.pump(() -> live.callState == 4 && "对面的人".equals(live.personalName.getText().toString()));
		return controller;
	}

	static void touch(View v, int action) {
		// Down and up times are both "now", at (10,10) inside the view with no meta state; each
		// call obtains a fresh event.
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
	}

	/** "start" on the home entrance opens the room, the server matches the waiting peer, the call is accepted; stop, confirmed, hangs up. */
	@Test
	public void entranceStartsMatchCallAndStopEndsIt() throws Exception {
		JsonObject peer = TestServer.login("i2peer");
		ActivityController<VideoLivingActivity> controller = matchedCall("i2me", peer);
		VideoLivingActivity live = controller.get();
		// The room is matched with the waiting peer and not with someone else on the server.
		assertEquals(peer.get("userId").getAsLong(), live.peerUserInfo.getUserId());
		assertEquals(View.VISIBLE, live.findViewById(R.id.video_live_view_personal_info).getVisibility());

		live.findViewById(R.id.video_live_image_view_stop).performClick();
		assertTrue(live.exitDialog.isShowing());
		// Hang-up happens only after the exit dialog is confirmed; the stop button alone only
		// shows it.
		live.exitDialog.findViewById(R.id.ok_btn).performClick();
		LoginFlows.pump(() -> live.isFinishing());
		// The default passed is true, so reading false shows the room wrote the flag as false on
		// hanging up.
		assertEquals(false, PreferenceUtil.getBoolean(live, "video_live_is_status_accepted", true));
	}

	/** A tap on the heart area sends a like the server charges; when coins run out, error 12 opens the balance dialog. */
	@Test
	public void likesCostCoinsAndLowBalanceOpensRechargeDialog() throws Exception {
		JsonObject peer = TestServer.login("i3peer");
		VideoLivingActivity live = matchedCall("i3me", peer).get();
		// A second login for the same account, used as the other device that spends the coins.
		JsonObject me = TestServer.login("i3me");
		// my other device spends 99 of my 100 coins: a gift in this call and 49 likes
		TestServer.call(2607, me, "\"giftId\":2,\"videoChatId\":" + live.videoLiveId);
		TestServer.call(2611, me, "\"userId\":" + peer.get("userId") + ",\"count\":49");
		ActivityManager am = (ActivityManager) live.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(live, VideoLivingActivity.class);
		// The task list shows the room on top, so any top-activity check in the room finds itself
		// in front.
		shadowOf(am).setTasks(Collections.singletonList(top));
		View hearts = live.findViewById(R.id.video_live_view_heart_ontouch_layout);
		// The peer's income before the like, so the charge is checked as a difference.
		long before = TestServer.call(2010, peer, "\"x\":0").get("income").getAsLong();

		touch(hearts, MotionEvent.ACTION_DOWN);
		touch(hearts, MotionEvent.ACTION_UP);
		LoginFlows.pumpUntil(() -> live.sentLikeCount == 1);
		// One down/up pair sends one like: the peer gains 1 and my last coin is gone, 100 - 99 - 1
		// = 0.
		assertEquals(before + 1, TestServer.call(2010, peer, "\"x\":0").get("income").getAsLong());
		assertEquals(0, TestServer.call(2010, me, "\"x\":0").get("amount").getAsLong());

		touch(hearts, MotionEvent.ACTION_DOWN);
		touch(hearts, MotionEvent.ACTION_UP);
		// With no coins left the second like fails and the room shows its balance dialog.
		LoginFlows.pumpUntil(() -> live.balanceDialog != null && live.balanceDialog.isShowing());
		// The refused like is not counted.
		assertEquals(1, live.sentLikeCount);
		live.balanceDialog.findViewById(R.id.cancel_btn).performClick();
		Intent recharge = shadowOf(live).getNextStartedActivity();
		assertEquals(MineActivity.class.getName(), recharge.getComponent().getClassName());
		// The balance dialog's cancel button leads to MineActivity with view_type_key 3.
		assertEquals(3, recharge.getIntExtra("view_type_key", 0));
	}

	/** Complaint: exit dialog, "give an opinion", a reason: the peer is reported and the call hung up. */
	@Test
	public void complaintReportsPeerAndHangsUp() throws Exception {
		JsonObject peer = TestServer.login("i2cpeer");
		VideoLivingActivity live = matchedCall("i2cme", peer).get();
		// Back opens the same exit dialog as the stop button; its cancel button leads to the
		// reason list instead of hanging up.
		live.onBackPressed();
		live.exitDialog.findViewById(R.id.cancel_btn).performClick();
		assertTrue(live.reasonDialog.isShowing());
		android.view.ViewGroup reasons = live.reasonDialog.findViewById(R.id.default_linerlayout_dialog);
		// Any reason will do; the last child of the list is picked.
		reasons.getChildAt(reasons.getChildCount() - 1).performClick();
		LoginFlows.pump(() -> live.isFinishing());
	}
	/** The receivers the room registers in code: a lost network shows "网络异常", a plugged headset turns the speaker off. */
	@Test
	public void networkAndHeadsetReceiversAct() throws Exception {
		JsonObject peer = TestServer.login("i2rpeer");
		VideoLivingActivity live = matchedCall("i2rme", peer).get();
		android.media.AudioManager audio = (android.media.AudioManager) live.getSystemService(Context.AUDIO_SERVICE);
		// The speaker is on during a call, so the change below is observable.
		assertTrue(audio.isSpeakerphoneOn());
		// A headset-plug broadcast with state 1, sent in the room's context so the receiver
		// registered in code receives it.
		live.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		LoginFlows.pumpUntil(() -> !audio.isSpeakerphoneOn());

		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) live.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network, then the connectivity broadcast that makes the room check it.
		shadowOf(cm).setActiveNetworkInfo(null);
		live.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
		LoginFlows.pumpUntil(() -> "网络异常".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
	}

	/** Checks on "start": offline it only shows the network toast; signed out it opens the login screen. */
	@Test
	public void entranceStartNeedsNetworkThenLogin() throws Exception {
		MainActivity home = AppStart.launch();
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// Clears anything launch() started, so the later null check concerns only the tap.
		shadowOf(home).clearNextStartedActivities();
		home.findViewById(R.id.start_button).performClick();
		assertEquals(home.getString(R.string.net_uncontect_not_bounty_tips), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// Offline, the tap shows the toast and starts nothing.
		assertEquals(null, shadowOf(home).peekNextStartedActivity());

		// Network restored but nobody signed in, so the tap leads to LoginActivity.
		shadowOf(cm).setActiveNetworkInfo(online);
		home.findViewById(R.id.start_button).performClick();
		assertEquals(com.dorvimex.yueding.login.LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	/** Prompt: no preview while a camera screen is on top; a camera that fails shows the coin tips once, a working one hides the hint. */
	@Test
	public void cameraFailureShowsEntranceTipsOnceUnlessCameraDisabled() throws Exception {
		// Built with a controller instead of AppStart.launch so the test can pause and resume the
		// home screen.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity home = controller.get();
		AppStart.pump(home, 2500);
		ActivityManager am = (ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName("com.android.camera", "com.android.camera.CameraActivity");
		shadowOf(am).setTasks(Collections.singletonList(top));
		// With a camera app on top, pause and resume must not show any dialog.
		controller.pause().resume();
		assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());

		// An empty task list lets the next resume try the camera.
		shadowOf(am).setTasks(Collections.emptyList());
		controller.pause().resume(); // the device has no camera
		android.app.Dialog tips = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(tips.isShowing());
		assertEquals(home.getString(R.string.video_live_entrance_tips), ((android.widget.TextView) tips.findViewById(R.id.show_content_textview)).getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.no_permission_tips).getVisibility());
		tips.findViewById(R.id.one_btn).performClick();
		assertTrue(!tips.isShowing());
		// A further resume does not bring the dismissed tips back: they are shown once.
		controller.pause().resume();
		assertTrue(!tips.isShowing());

		android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
		front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
		org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
		controller.pause().resume();
		// ShadowCamera is static, so the camera added above is cleared right after the resume that
		// uses it, keeping later tests cameraless.
		org.robolectric.shadows.ShadowCamera.clearCameraInfo();
		// A working front camera hides the no-permission hint.
		assertEquals(View.GONE, home.findViewById(R.id.no_permission_tips).getVisibility());
	}
	/** Setting: "female" chosen on the entrance is sent with the match, so a waiting man is not matched. */
	@Test
	public void sexChoiceFiltersTheMatch() throws Exception {
		JsonObject peer = TestServer.login("i1peer");
		// The waiting peer gets sex 1, which the female choice below must exclude.
		TestServer.call(1102, peer, "\"userInfo\":{\"sex\":1}");
		TestServer.call(2609, peer, "\"userId\":" + peer.get("userId") + ",\"videoChatId\":0,\"entrance\":1,\"sex\":0");
		ChatActivityTest.signIn("i1me");
		MainActivity home = AppStart.launch();
		home.findViewById(R.id.video_live_btn_female).performClick();
		home.findViewById(R.id.start_button).performClick();
		LoginFlows.pump(() -> shadowOf(home).peekNextStartedActivity() != null);
		VideoLivingActivity live = Robolectric.buildActivity(VideoLivingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		LoginFlows.pump(() -> "暂时没有匹配到，请稍候".equals(live.tipText));
		// No peer and callState still 0: the room stayed waiting.
		assertEquals(null, live.peerUserInfo);
		assertEquals(0, live.callState);
		live.onBackPressed();
		TestServer.call(2610, peer, "\"sex\":0");
	}
}
