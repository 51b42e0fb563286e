/*
 * Plays one video full screen with its description, a praise button and a share button. initData
 * reads the video, star info and repeat flag from the intent and hides the title bar, then
 * initContentView inflates the layout, sizes the player to screen height and binds the video.
 * Tapping the surrounding layout closes the page, and finish() cancels image loads and detaches
 * player and title-bar listeners before closing.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.main.AppConfig.StoragePath;
import com.dorvimex.yueding.operate.PraiseButton;
import com.dorvimex.yueding.operate.ShareHelper;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.ui.widget.CustomTextView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.video.widget.PlaybackManager;
import com.dorvimex.yueding.video.widget.VideoPlayView;
import com.dorvimex.yueding.view.TouchMaskLinearLayout;

/**
 * 视频的全屏播放
 * 
 * */
public class VideoFullscreenActivity extends Activity implements View.OnClickListener {

	/**
	 * Intent extra keys: the star info and video are read with getSerializableExtra, and repeat
	 * play is a boolean that defaults to false.
	 */
	public static final String EXTRA_STAR_INFO = "full_screen_starinfo_key";
	public static final String EXTRA_VIDEO = "full_screen_video_key";
	public static final String EXTRA_REPEAT_PLAY = "is_repeat_play_key";
	private LayoutInflater inflater;
	private TitleBar titleBar;
	private View fullscreenView;

	private TextView descView;
	VideoPlayView videoPlayView;
	private TouchMaskLinearLayout praiseLayout;
	private CustomTextView praiseTextView;
	private View shareView;
	private CustomTextView shareTextView;
	private RelativeLayout fullscreenLayout;
	/**
	 * When true, the player is set to loop.
	 */
	private boolean isRepeatPlay = false;

	private UserProfile starInfo;
	private VideoInfo videoInfo;
	/**
	 * Holds image load requests so finish() can cancel them all.
	 */
	private ImageRequestQueue imageRequestQueue = new ImageRequestQueue();

	private FrameLayout contentLayout;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// No window background is drawn behind the content.
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.defalut_activity_layout);
		initData();
	}

	/**
	 * inflater and titleBar are set here before setTitleBarListener and initContentView use them.
	 */
	private void initData() {
		inflater = LayoutInflater.from(this);
		Intent intent = getIntent();
		starInfo = (UserProfile) intent.getSerializableExtra(EXTRA_STAR_INFO);
		videoInfo = (VideoInfo) intent.getSerializableExtra(EXTRA_VIDEO);
		// 是否重复播放的标记
		isRepeatPlay = intent.getBooleanExtra(EXTRA_REPEAT_PLAY, false);
		contentLayout = (FrameLayout) findViewById(R.id.default_content_frame);
		titleBar = (TitleBar) findViewById(R.id.default_action_bar);
		titleBar.setModeWithTitle(1005, getString(R.string.titleBar_video_fullscreen));
		// The title bar is configured but hidden; it still gets the back listener.
		titleBar.setVisibility(View.GONE);
		setTitleBarListener();
		initContentView();
	}

	/**
	 * 调整视频的高度
	 * */
	private void adjustVideoHeight(VideoPlayView videoPlayView) {
		ViewGroup.LayoutParams layoutParams = videoPlayView.getLayoutParams();
		layoutParams.height = ScreenUtils.screenHeight;
		videoPlayView.setLayoutParams(layoutParams);
	}

	private void initContentView() {
		// Inflating with contentLayout as root attaches the layout and returns contentLayout, so
		// the lookups below search inside it.
		fullscreenView = inflater.inflate(R.layout.video_fullscreen_layout, contentLayout);

		fullscreenLayout = (RelativeLayout) fullscreenView.findViewById(R.id.video_fullscreen_cnt);
		videoPlayView = (VideoPlayView) fullscreenView.findViewById(R.id.video_fullscreen_videoview);
		descView = (TextView) fullscreenView.findViewById(R.id.video_detail_desc);
		praiseLayout = (TouchMaskLinearLayout) fullscreenView.findViewById(R.id.video_fullscreen_operate_praise);
		// The praise and share containers use the same child id, so each text view is looked up
		// within its own container.
		praiseTextView = (CustomTextView) praiseLayout.findViewById(R.id.operate_right_text_item_hign);
		shareView = fullscreenView.findViewById(R.id.video_fullscreen_operate_share);
		shareTextView = (CustomTextView) shareView.findViewById(R.id.operate_right_text_item_hign);

		praiseLayout.setOnClickListener(this);
		shareView.setOnClickListener(this);
		// The outer layout and the player both send clicks to onClick, but only the outer layout's
		// id closes the page.
		fullscreenLayout.setOnClickListener(this);
		videoPlayView.setOnClickListener(this);

		// Uses plain ViewGroup.LayoutParams, so the player can sit in any parent type.
		adjustVideoHeight(videoPlayView);

		AppUtils.setTextDrawable(this, R.drawable.operate_praise, praiseTextView, 0);
		AppUtils.setTextDrawable(this, R.drawable.operate_share, shareTextView, 0);
		praiseTextView.setText(getString(R.string.operate_item_praise));
		shareTextView.setText(getString(R.string.operate_item_share));

		// 设置默认的内容视图
		if (this.videoInfo != null) {
			VideoInfo info = this.videoInfo;
			if (info != null) {
				// A URL that starts with the external data directory path turns on direct play
				// before setVideo; any other URL goes through setVideo alone.
				if (info.getVideoUrl() != null && info.getVideoUrl().startsWith(StoragePath.externalDataDir)) {
					videoPlayView.setDirectPlay(true);
					videoPlayView.setVideo(info);
				} else {
					videoPlayView.setVideo(info);
				}
				videoPlayView.setOnPlayClickListener(this);

				if (info.getComment() != null && !"".equals(info.getComment())) {
					descView.setText(info.getComment());
				} else {
					descView.setText(getString(R.string.video_detail_null));
				}

				if (isRepeatPlay) {
					videoPlayView.setLooping(true);
				}

				// Posts FullscreenRefreshTask 150 ms later on a handler created here, which runs
				// on the thread that calls onCreate.
				Handler h = new Handler();
				h.postDelayed(new FullscreenRefreshTask(this), 150);

				bindVideoInfo(info);
			}
		}
	}

	/**
	 * The praise button reports clicks to this activity, and the share helper is built from the
	 * activity held by the app's main model rather than from this page.
	 */
	private void bindVideoInfo(VideoInfo info) {
		PraiseButton praiseButton = new PraiseButton();
		praiseButton.setVideoInfo(info);
		praiseButton.setClickListener(this);
		praiseButton.bind(this, praiseLayout, R.id.operate_right_text_item_hign, -1);

		Activity activity = MainApp.getInstance().getMainModel().getActivity();
		ShareHelper shareHelper = new ShareHelper(activity);
		shareHelper.setVideo(info, null);
		shareTextView.setShareHelper(shareHelper);
	}

	private void setTitleBarListener() {
		titleBar.setHomeListener(new FullscreenBackListener(this));
	}

	private void loadAvatar(ImageView avatarView, String url) {
		avatarView.setTag(url);
		ImageContainer container = ImageLoader.getInstance().load(url, new FullscreenImageLoadListener(this, avatarView), true, false);
		imageRequestQueue.add(container);
	}

	@Override
	public void onClick(View v) {
		// Only the surrounding layout's id acts; clicks from the player fall through.
		switch (v.getId()) {
		case R.id.video_fullscreen_cnt: {
			// 点击屏幕进行退出
			finish();
		}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Playback is released whenever the page pauses.
		PlaybackManager.getInstance().release();
	}

	@Override
	public void finish() {
		if (imageRequestQueue != null) {
			imageRequestQueue.cancelAll();
		}
		if (titleBar != null) {
			titleBar.setHomeListener((TitleBar.OnHomeListener) null);
		}
		if (videoPlayView != null) {
			videoPlayView.cancelImageLoad();
			videoPlayView.setOnPlayClickListener(null);
		}
		super.finish();
		// 启动页面过渡动画
		AppUtils.overridePendingTransitionByType(this, 1);
	}

}
