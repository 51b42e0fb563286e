/*
 * Shows a competition's detail page with a broadcast view, a comment input panel and a screen-on
 * wake lock. onCreate reads the competition id, the join-dialog flag, the source-page flag and an
 * optional RankInfo from the Intent. initViews then registers one handler with MessageCenter and
 * with MsgDispatcher for type 113, and calls ApiManager.loadSpan for the competition. The stopped
 * flag pairs onStop with onResume, so playback and danmu are switched off once and restored once.
 * The wake lock is released on stop and taken again on resume. finish unregisters the handler,
 * detaches the panel listener and broadcasts message 10003.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.z;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.model.igetui.MsgDispatcher;
import com.dorvimex.yueding.model.share.ShareHelper;
import com.dorvimex.yueding.ui.BoardcastView;
import com.dorvimex.yueding.ui.CompetitionDetailView;
import com.dorvimex.yueding.ui.EmojiInputView;
import com.dorvimex.yueding.ui.TitleBar;

public class CompetitionDetailActivity extends Activity implements
		View.OnClickListener {
	
	/**
	 * 0x9c40 is 40000 in decimal; CreateCompetitionActivity compares result codes against this
	 * value.
	 */
	public static final int requestCode = 0x9c40;
	public static final String pageKey = "page_key";
	public static final String competitionIdKey = "competition_id_data";
	public static final String openJoinDialogKey = "is_open_join_dialog";
	public static final String joinVideoKey = "competition_join_video_key";

	FrameLayout mainFrame;
	private TitleBar titleBar;
	private RelativeLayout operateLayout;
	View backLabel;
	BoardcastView broadcastView;
	EmojiInputView operatePanel;
	View noNetView;
	TextView noDataText;
	View loadingView;
	CompetitionDetailView competitionView;
	/**
	 * Stays 0 when the Intent has no id.
	 */
	long competitionId;
	boolean openJoinDialog;
	/**
	 * Read from joinVideoKey, and null when the caller passed none.
	 */
	RankInfo competition = null;
	Handler handler;
	String placeholder = "";
	/**
	 * Time of the last click seen by isFastClick, in milliseconds; the starting 0 makes the first
	 * click count as slow.
	 */
	private long lastClickTime = 0L;
	boolean paused = false;
	/**
	 * True from onStop until the next onResume. It matters because onPause also calls onStop, and
	 * without it playback would be toggled twice.
	 */
	private boolean stopped = false;
	boolean fromPage = false;
	private PowerManager.WakeLock wakeLock = null;
	long timestamp = 0l;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.drawable.white_bg);
		setContentView(R.layout.competition_detail_layout);
		competitionId = getIntent().getLongExtra(
				CompetitionDetailActivity.competitionIdKey, 0);
		openJoinDialog = getIntent().getBooleanExtra(openJoinDialogKey, false);
		fromPage = getIntent().getBooleanExtra(CompetitionDetailActivity.pageKey, false);
		competition = (RankInfo) getIntent().getSerializableExtra(
				CompetitionDetailActivity.joinVideoKey);
		initViews();
		acquireWakeLock();
	}

	private void initViews() {
		mainFrame = (FrameLayout) findViewById(R.id.competition_detail_layout_main);
		titleBar = (TitleBar) findViewById(R.id.competition_detail_layout_action_bar);
		titleBar.setVisibility(View.GONE);
		backLabel = findViewById(R.id.competition_detail_layout_operate_back_lable);
		operateLayout = (RelativeLayout) findViewById(R.id.competition_detail_layout_operate);
		loadingView = findViewById(R.id.competition_detail_layout_loading);
		broadcastView = (BoardcastView) findViewById(R.id.competition_detail_layout_boardcast);
		noNetView = findViewById(R.id.competition_detail_layout_no_net);
		noDataText = (TextView) noNetView
				.findViewById(R.id.default_no_data_text);
		noNetView.setOnClickListener(this);
		registerListeners();
		initOperatePanel();
	}

	@Override
	protected void onDestroy() {
		// Releasing here covers a destroy that had no prior onStop; releaseWakeLock does nothing
		// when the lock is already gone.
		releaseWakeLock();
		MessageCenter.getInstance().removeHandler(handler);
		super.onDestroy();
	}

	// Keeps the screen on and wakes the device while the page is shown
	private void acquireWakeLock() {
		// The null check prevents a second acquire. Each lock is released once, in onStop or onDestroy.
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// FULL_WAKE_LOCK keeps the screen and keyboard bright, and ACQUIRE_CAUSES_WAKEUP turns
			// the screen on when the lock is acquired.
			wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
					| PowerManager.ACQUIRE_CAUSES_WAKEUP,
					CompetitionDetailActivity.class.getSimpleName());
			wakeLock.acquire();
		}
	}

	private void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
			// Nulling the field lets acquireWakeLock create a new lock on the next resume.
			wakeLock = null;
		}
	}

	private void registerListeners() {
		handler = new Handler(new CompetitionDetailHandlerCallback(this));
		// The same handler is removed from MessageCenter in both finish and onDestroy.
		MessageCenter.getInstance().addHandler(handler);
		// Sends type 113 dispatches to this page's handler; finish clears this by registering
		// null.
		MsgDispatcher.getInstance().registerHandler(113, handler);
	}

	private void initOperatePanel() {
		broadcastView.setTrackEnabled(true);
		broadcastView.setListener(new CompetitionBroadcastListener(this));
		// initOperatePanel also runs when the no-network view is tapped. The panel is therefore
		// built only on the first call, while the load below repeats on every call.
		if (operatePanel == null) {
			operatePanel = new EmojiInputView(this);
			RelativeLayout rootView = (RelativeLayout) findViewById(R.id.competition_detail_layout_root);
			operatePanel.bindKeyboardListener(rootView, operateLayout);
			operatePanel.setListener(operateListener);
			operatePanel.setLeftViewVisibility(0);
			operateLayout.addView(operatePanel);
		}
		// Sends the same request each time: the competition id, 0L, 10 and 1.
		ApiManager.getInstance().loadSpan(
				new CompetitionDetailCallback(this), competitionId, 0L, 10, 1);
	}

	@Override
	public void finish() {
		// super.finish runs first. The cleanup after it still works because finish only marks the
		// activity as finishing and does not destroy it yet.
		super.finish();
		if (competitionView != null) {
			competitionView.release();
		}
		if (handler != null) {
			MessageCenter.getInstance().removeHandler(handler);
			MsgDispatcher.getInstance().registerHandler(113, null);
		}

		if (operatePanel != null) {
			operatePanel.setListener(null);
		}
		// Message 10003 is broadcast on every finish, including one reached by a back press.
		MessageCenter.getInstance().sendMessage(10003, 0, 0, null);
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
		// Running onStop from onPause stops playback and frees the wake lock as soon as the page
		// is paused. The stopped flag stops the later system onStop from toggling playback again.
		onStop();
	}

	@Override
	protected void onStop() {
		if (!stopped) {
			if (competitionView != null) {
				// Playback is toggled and danmu hidden once per stop.
				competitionView.togglePlay();
				competitionView.hideDanmu();
			}
			stopped = true;
		}
		releaseWakeLock();
		super.onStop();
	}

	@Override
	protected void onResume() {
		// The play icon, danmu and message updates are restored only when a stop came first.
		if (stopped) {
			if (competitionView != null) {
				competitionView.resetPlayIcon();
				competitionView.showDanmu();
				competitionView.resumeMessages();
			}
			stopped = false;
		}
		acquireWakeLock();
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// Back finishes the page only when closeDrawerIfOpen returns true, or when no detail view
		// was built. When it returns false, the press is consumed and the page stays.
		if (competitionView != null && competitionView.closeDrawerIfOpen()) {
			finish();
		} else if (competitionView == null) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the no-network view retries through initOperatePanel, unless the tap comes
		// within 300 ms of the previous one.
		case R.id.competition_detail_layout_no_net:
			if (!isFastClick()) {
				initOperatePanel();
			}
			break;
		default:
			break;
		}
	}

	// Treats a click within 300 ms of the previous one as a repeat
	public boolean isFastClick() {
		// Example: clicks at 1000 ms and 1250 ms differ by 250, so the second counts as a repeat.
		// The time is stored either way, so a run of rapid clicks keeps counting as repeats.
		long currentTime = System.currentTimeMillis();
		long timeD = currentTime - lastClickTime;
		lastClickTime = currentTime;
		return (timeD <= 300);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When the object returned for this request code is not null, the result is passed to it
		// first; super runs in every case.
		z ssoHandler = ShareHelper.getShareService().getConfig().a(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Assigned during construction, so it is non-null when initOperatePanel hands it to the panel.
	 */
	EmojiInputView.Listener operateListener = new CompetitionCommentListener(
			this);
}
