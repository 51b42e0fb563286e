/*
 * Drives the random video match screen: it inflates the search layout, shows the user's avatar and
 * tips, and on the start button sends a match request whose success, handled by
 * MatchRequestCallback, starts the chronometer, sound and animations. Work goes through one
 * Handler whose messages MatchMessageHandler maps back onto this view, including avatar pop-ups
 * and countdown text. Each chronometer tick counts remainingTime down and a failure dialog appears
 * once the configured match time has passed. release must be called when the view goes away, as it
 * unregisters the Handler, cancels image loads and timers and frees the MediaPlayer.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.CallConfigResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.igetui.MsgDispatcher;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.RotateView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MatchSearchView extends RelativeLayout implements View.OnClickListener, Chronometer.OnChronometerTickListener
{
	/**
	 * Message codes handled by MatchMessageHandler, whose switch uses the same numbers as
	 * literals, so both must change together.
	 */
	private static final int MSG_SHOW_TIP = 510;
	private static final int MSG_SHOW_BG = 520;
	private static final int MSG_TICK = 530;
	private static final int MSG_SHOW_WAVE = 540;
	/**
	 * Sizes both the gender choice label array and the ring of saved pop-up positions.
	 */
	private static final int TAB_COUNT = 3;
	private static final int MSG_REQUEST_MATCH = 550;
	private static final int MSG_ADD_PUSH_VIEW = 560;

	/**
	 * Callbacks to the hosting screen: onExit when leaving without an active match, onMatched once
	 * a matched user's profile has loaded, with callOther taken from the incoming Intent's
	 * isComingCall flag.
	 */
	public static interface MatchSearchListener
	{
        public void onExit();

        public void onMatched(boolean callOther, long vchatId,
                UserProfile userInfo);
	}

	Context context;
	private LayoutInflater inflater;
	private ImageView userPhotoView;
	ImageView bgImageView;
	Chronometer timeClock;
	TextView timeClockText;
	private TextView topTips;
	TextView useTipsView;
	TextView choiceText;
	private LinearLayout choiceButton;
	TextView startButton;
	private RelativeLayout animationLayout;
	private RelativeLayout exitLayout;
	
	/** 匹配成功界面 **/
	TextView successTips;
	RotateView loadingView;
	private WaveAnimationView waveView;
	RelativeLayout pushLayout;
	
	/**
	 * Read by addPushView, which picks pop-up avatars from it in turn.
	 */
	List<UserProfile> userList;
	
	/** 保存弹出头像的坐标，进行处理，避免重叠 **/
	private int[] pushX = new int[]{0, 0, 0};
	private int[] pushY = new int[]{0, 0, 0};
	private int pushIndex = 0; // 队列索引
	
	/**
	 * Collects every image load started by loadImage so release can cancel them together.
	 */
	private ImageLoader2.ImageRequestQueue imageRequests = new ImageLoader2.ImageRequestQueue();
	String[] matchTips;
	
	/** 随机匹配语句下标 **/
	int matchTipIndex = 0;
	
	Bitmap bgBitmap;
	
	/** 是否已经显示了背景图 **/
	boolean bgLoaded = false;
	
	/**
	 * May be null; handleExit and the 100049 message check it before use.
	 */
	MatchSearchListener listener;
	
	/** 随机匹配视频界面的id **/
	long videoChatId;
	
	/** 随机配置界面的处理器 **/
	Handler handler;
	
	/** 动画处理 **/
	Runnable waveRunnable;
	Runnable pushRunnable;
	
	/** 剩余时间 **/
	private int remainingTime = 90;
	
	Dialog choiceDialog;
	/**
	 * Entries 0, 1 and 2 line up with choiceListeners and with the genderType values noted below.
	 */
	String[] choiceLabels = new String[TAB_COUNT];
	private List<OnClickListener> choiceListeners;
	
	/** 0全部 1-男  2-女**/
	int genderType = 0;

	/** 随机匹配配置 **/
	private CallConfigResponse matchConfig;
	
    /**
     * java.util.Timer runs its task on its own background thread; once release cancels it, it
     * cannot schedule again, so this view is not reusable after release.
     */
    Timer tickTimer = new Timer();
    TimerTask tickTask = new StatusPollTask(this);
    
    /** 是否正在匹配 **/
    boolean matching = false;
    
    /** 当前登录用户信息 **/
    private UserProfile selfUserInfo;
    
    /**
     * config must not be null, as its match time is read at once; it is stored before initViews
     * because bindData reads it for the tips.
     */
    public MatchSearchView(Context context, AttributeSet attrs,
            CallConfigResponse config)
	{
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		selfUserInfo = MainApp.getInstance().getMainModel().getWallet();
		matchConfig = config;
		// remainingTime starts at the configured match time in seconds, e.g. 90, which
		// updateTimeText shows as 01:30.
		remainingTime = matchConfig.getMatchTime();
		initHandler();
		initViews();
	}
    
    private void initHandler()
    {
        // The Handler binds to the constructing thread's Looper, so MatchMessageHandler runs on
        // that thread.
        this.handler = new Handler(new MatchMessageHandler(this));
        
        // Registration lets messages sent through MessageCenter reach this Handler; release
        // removes it again.
        MessageCenter.getInstance().addHandler(handler);
    }
	
    /**
     * 弹出推荐用户头像
     */
    protected void addPushView()
    {
        // Offsets are random whole dp values from 0 to 259 converted to pixels, a 260 dp square
        // for the 40 dp avatar.
        Random random = new Random();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(40), ScreenUtils.dpToPx(40));
        int x = ScreenUtils.dpToPx(random.nextInt(260));
        int y = ScreenUtils.dpToPx(random.nextInt(260));
        // Draws again until a point avoids the centre and the three saved positions; there is no
        // retry limit.
        while(!isPositionFree(x, y))
        {
            x = ScreenUtils.dpToPx(random.nextInt(260));
            y = ScreenUtils.dpToPx(random.nextInt(260));
        }
        params.leftMargin = x;
        params.topMargin = y;
        
        // pushIndex rises by one per pop-up, so the first avatar takes slot 1 and the fourth
        // overwrites slot 1 again.
        pushIndex = ++pushIndex;
        pushX[pushIndex % TAB_COUNT] = x;
        pushY[pushIndex % TAB_COUNT] = y;
        
        ShowPushImageView pushView = new ShowPushImageView(context, null);
        if (userList != null && userList.size() > 0)
        {
            // Avatars cycle through userList by the same counter: with 5 users, pushIndex 7 picks
            // index 2; with no list the view gets no URL.
            pushView.setImageUrl(userList.get(pushIndex % userList.size()).getAvatarUrl());
        }
        // 6秒后移除头像
        handler.postDelayed(new RemovePushViewTask(this, pushView), 6000);
        
        pushLayout.addView(pushView, params);
    }
    
    /**
     * 判断坐标是否避开中心头像及已弹出的头像
     */
    private boolean isPositionFree(int x, int y)
    {
        // 范围比头像远一点
        if ((x > ScreenUtils.dpToPx(69) && x < ScreenUtils.dpToPx(191))
                && (y > ScreenUtils.dpToPx(69) && y < ScreenUtils.dpToPx(191)))
        {
            // Only a point inside 69 to 191 dp on both axes is rejected; being inside that range
            // on one axis alone is allowed.
            return false;
        }
        for (int i = 0; i < 3; i++)
        {
            // Each saved position blocks points under 40 dp away on both axes: with a saved x of
            // 100 dp, x must be at most 60 or at least 140 dp unless y is far enough.
            if (x > (pushX[i] - ScreenUtils.dpToPx(40)) && x < (pushX[i] + ScreenUtils.dpToPx(40)))
            {
                if (y > (pushY[i] - ScreenUtils.dpToPx(40)) && y < (pushY[i] + ScreenUtils.dpToPx(40)))
                {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * 请求推荐用户列表
     */
    protected void requestMatch()
    {
        // Sends the current videoChatId, so it refers to a session only after MatchRequestCallback
        // has stored one.
        ApiManager.getInstance().loadCollection(
                new PushUserListCallback(this), videoChatId);
    }
	
	private void initViews()
	{
		// Inflating with this as root attaches the layout directly to this RelativeLayout before
		// the views are looked up.
		rootView = inflater.inflate(R.layout.video_live_search_view, this);
		bgImageView = (ImageView) rootView.findViewById(R.id.video_live_search_bg);
		exitLayout = (RelativeLayout) rootView.findViewById(R.id.video_live_search_exit);
		
		// 设置匹配成功提示
		successTips = (TextView) rootView.findViewById(R.id.video_live_search_success_tips);
		useTipsView = (TextView) rootView.findViewById(R.id.video_live_search_use_tips_2);
		animationLayout = (RelativeLayout) rootView.findViewById(R.id.video_live_search_animation_layout);
		loadingView = (RotateView) rootView.findViewById(R.id.video_live_search_loading);
		loadingView.setImageResource(R.drawable.gradient_loading);
		
		userPhotoView = (ImageView) rootView.findViewById(R.id.video_live_search_user_photo);
		timeClock = (Chronometer) rootView.findViewById(R.id.video_live_search_time_clock);
		timeClockText = (TextView) rootView.findViewById(R.id.video_live_search_time_clock_txt);
		choiceButton = (LinearLayout) rootView.findViewById(R.id.video_live_search_choice_btn);
		startButton = (TextView) rootView.findViewById(R.id.video_live_search_start_btn);
		topTips = (TextView) rootView.findViewById(R.id.video_live_search_top_tips);
		choiceText = (TextView) rootView.findViewById(R.id.video_live_search_choice_text);
		pushLayout = (RelativeLayout) rootView.findViewById(R.id.video_live_search_push_user_layout);
		
		// This view is its own tick listener, so onChronometerTick runs once a successful match
		// request starts the chronometer.
		timeClock.setOnChronometerTickListener(this);
		
		exitLayout.setOnClickListener(this);
		choiceButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		
		// The countdown text stays hidden until MatchRequestCallback makes it visible.
		timeClockText.setVisibility(View.GONE);
		
		// bindData runs last because it fills the views found above.
		bindData();
	}
	
	/**
	 * 开始匹配，播放音乐
	 */
	final void playMatchSound()
	{
		// Each call creates a new looping player and stores it in mediaPlayer for pause, resume
		// and release.
		mediaPlayer = MediaPlayer.create(context, R.raw.match_success);
		mediaPlayer.setLooping(true);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setVolume(30.0f, 30.0f);
		try
		{
			mediaPlayer.start();
		}
		catch (IllegalStateException e)
		{
			// On a failed start the player is released and cleared, so the error listener below is
			// skipped and later pause, resume and release see no player.
			mediaPlayer.release();
			mediaPlayer = null;
			e.printStackTrace();
		}

		if (mediaPlayer != null)
		{
			mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
		}
	}
	
	private void bindData()
	{
		if (selfUserInfo != null)
		{
			// The same avatar URL loads twice: into the photo with a default picture, and into the
			// background with a translucent colour and isImmediate set.
			loadImage(userPhotoView, selfUserInfo.getAvatarUrl(), R.drawable.default_photo, false);
            loadImage(bgImageView, selfUserInfo.getAvatarUrl(),
                    R.color.transparent_bg_fifty_color, true);
		}
		
		if (matchConfig != null)
		{
			topTips.setText(matchConfig.getFreeTimeTip());
			matchTips = matchConfig.getMatchTips();
			if (matchTips != null)
			{
			    // 如果文案仅有一个，直接展示，否则定时轮流展示
			    if (matchTips.length == 1)
			    {
			        useTipsView.setText(matchTips[0]);
			    }
			    else
			    {
	                useTipsView.setText(matchTips[0]);
	                // With two or more tips the timer fires every 3 s after a first 3 s delay; a
	                // single tip is shown once without scheduling.
	                tickTimer.scheduleAtFixedRate(tickTask, 3000, 3000);
			    }
			}
			else
			{
                // No tips hides the view; with no config at all the tip view is left as inflated.
                useTipsView.setVisibility(View.GONE);
			}
		}
		
		// Created here but posted only later, by ShowWaveRunnable and PushRunnable, after a match
		// starts.
		waveRunnable = new HeartbeatTask(this);
		pushRunnable = new FastTickTask(this);
		
		choiceLabels[0] = context.getString(R.string.video_live_search_choice_all);
		choiceLabels[1] = context.getString(R.string.video_live_search_choice_man);
		choiceLabels[2] = context.getString(R.string.video_live_search_choice_woman);
		
        FirstTabClickListener oneListener = new FirstTabClickListener(this);
        SecondTabClickListener twoListener = new SecondTabClickListener(this);
        ThirdTabClickListener threeListener = new ThirdTabClickListener(this);
		
		// The order matches choiceLabels, since onClick hands both to the same list dialog.
		choiceListeners = new ArrayList<OnClickListener>();
		choiceListeners.add(oneListener);
		choiceListeners.add(twoListener);
		choiceListeners.add(threeListener);
	}
	
    /**
     * 显示波动动画
     */
    final void showWaveAnimation()
    {
        // 显示动画
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Each call adds a new centred WaveAnimationView, and waveView keeps the newest one for
        // release.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        waveView = new WaveAnimationView(context, null);
        animationLayout.addView(waveView, params);
    }
    
    /**
     * 更新时间
     */
    final void updateTimeText()
    {
        // Formats remainingTime as mm:ss, e.g. 75 gives 01:15, 600 gives 10:00 and any negative
        // value 00:00.
        if (remainingTime < 0)
        {
            timeClockText.setText("00:00");
        }
        else
        {
            StringBuilder builder = new StringBuilder();
            int min = remainingTime / 60;
            if (min == 0)
            {
                builder.append("00:");
            }
            else if (min > 0 && min < 10)
            {
                builder.append("0").append(min).append(":");
            }
            else
            {
                // Minutes of 10 or more are written as they are, so 6000 seconds shows as 100:00.
                builder.append(min).append(":");
            }
            int secodes = remainingTime % 60;
            if (secodes == 0)
            {
                builder.append("00");
            }
            else if (secodes > 0 && secodes < 10)
            {
                builder.append("0").append(secodes);
            }
            else
            {
                builder.append(secodes);
            }
            timeClockText.setText(builder.toString());
        }
    }
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.video_live_search_exit:
			handleExit();
			break;
		case R.id.video_live_search_choice_btn:
			// The dialog is kept in choiceDialog, and each row gets the listener at the same index
			// in choiceListeners.
			choiceDialog = DialogHelper.showListDialog(context, choiceLabels,
					choiceListeners);
			break;
		case R.id.video_live_search_start_btn:
		    // Every press sends a new request with the current genderType; the button is disabled
		    // only after a successful reply.
		    ApiManager.getInstance().loadByIndex(new MatchRequestCallback(this),
		            genderType);
			break;
		default:
			break;
		}
	}
	
	public void handleExit()
	{
		// During a match the user must confirm in a dialog; otherwise the match is cancelled and
		// the host told at once.
		if (matching)
		{
			showExitDialog();
		}
		else
		{
			cancelMatch();
			
			if(listener != null) {
	            listener.onExit();
	        }
		}
	}
	
	Dialog exitDialog;
	
	public void showExitDialog()
	{
		// Keeps a second exit dialog from opening over one already showing.
		if (exitDialog == null || !exitDialog.isShowing())
		{
			String tips = context.getString(R.string.video_live_search_exit_tips);
			String cancel = context.getString(R.string.custom_dialog_cancel);
			String end = context.getString(R.string.end);
			
			exitDialog = DialogHelper.showDialogWithOkLabel(context, tips, cancel, end, new ExitDialogConfirmListener(this), new SendClickListener(this));
		}
	}
	
	/**
	 * 取消匹配
	 */
	final void cancelMatch()
	{
	    // Sends the current videoChatId with a 0 argument; before any successful match this id is
	    // still 0.
	    ApiManager.getInstance().loadThread(new PushInfoCallback(this),
	            videoChatId, 0);
	}

    /**
     * 计时回调
     */
	@Override
	public void onChronometerTick(Chronometer cArg)
	{
	    // With no config the inner check can never pass, so only the countdown runs and the
	    // chronometer is not stopped here.
	    if (matchConfig == null)
	    {
            // 时间到了以后
            if (matchConfig != null
                    && (SystemClock.elapsedRealtime() - cArg.getBase()) >= 90000)
            {
                timeClock.stop();
                showFailedDialog();
                if (mediaPlayer != null)
                {
                    mediaPlayer.stop();
                }
                return;
            }
            else
            {
                // 时间没到处理逻辑
                if (remainingTime >= 0)
                {
                    handler.sendEmptyMessage(MSG_TICK);
                }
                remainingTime--;
            }
	    }
	    else
	    {
            // 时间到了以后
            if ((SystemClock.elapsedRealtime() - cArg.getBase()) >= (matchConfig
                    .getMatchTime() * 1000))
            {
                // Elapsed time counts from the base set when matching started: with a match time
                // of 90, the match ends once 90000 ms have passed, stopping clock and music and
                // showing the failure dialog.
                timeClock.stop();
                showFailedDialog();
                if (mediaPlayer != null)
                {
                    mediaPlayer.stop();
                }
                return;
            }
            else
            {
                // 时间没到处理逻辑
                if (remainingTime >= 0)
                {
                    // The 530 message is queued and handled after this tick returns, so the text
                    // shows the value after the decrement below.
                    handler.sendEmptyMessage(MSG_TICK);
                }
                // remainingTime keeps falling past zero; the check above stops text updates once
                // it is negative.
                remainingTime--;
            }
	    }
	}
	
	private Dialog failedDialog;
	private View rootView;

	private void showFailedDialog()
	{
		// Opens the failure dialog only if none is already showing.
		if (failedDialog == null || !failedDialog.isShowing())
		{
			String tips = context.getString(R.string.video_live_search_failed_tips);
			String ok = context.getString(R.string.custom_dialog_ok);
			failedDialog = DialogHelper.showSingleButtonDialog(context, tips, ok,
					new CloseClickListener2(this), null);
		}
	}
	
    private void loadImage(ImageView imageView, String url, int placeholderRes, boolean isImmediate) {
    	// The URL becomes the view's tag before loading, and the container goes into imageRequests
    	// so release can cancel it.
    	imageView.setTag(url);
		ImageLoader2.ImageContainer container = ImageLoader.getInstance().load(url, new ImageLoadCallback4(this, imageView, placeholderRes, isImmediate), true, false);
		imageRequests.add(container);
	}
	
	/**
	 * 释放资源
	 */
	public void release()
	{
		// Teardown runs in order: image loads, Handler registration, pending messages and
		// runnables, wave animation, player, timer and chronometer.
		if (imageRequests != null)
		{
			imageRequests.cancelAll();
		}
		if (handler != null)
		{
		    MessageCenter.getInstance().removeHandler(handler);
			handler.removeMessages(MSG_TICK);
			handler.removeMessages(MSG_REQUEST_MATCH);
			handler.removeMessages(MSG_ADD_PUSH_VIEW);
		}
		if (waveRunnable != null)
        {
            handler.removeCallbacks(waveRunnable);
        }
		if (pushRunnable != null)
		{
			handler.removeCallbacks(pushRunnable);
		}
		if (waveView != null)
		{
			waveView.clearAnimations();
		}
		if(mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// Cancelling both the Timer and its task stops further tip ticks; neither can be scheduled
		// again.
		tickTimer.cancel();
		tickTask.cancel();
		timeClock.stop();
		// 清除当前的索引
		MsgDispatcher.getInstance().clearCurrentUserId();
	}
	
	public void setListener(MatchSearchListener listener)
	{
		this.listener = listener;
	}
	
	MediaPlayer mediaPlayer;
	
	public void pausePlayback()
	{
		// Pauses only an existing player that is playing; resumePlayback calls start on it again.
		if (mediaPlayer != null)
		{
		    if(mediaPlayer.isPlaying()) {
		        mediaPlayer.pause();
		    }
		}
	}
	
	public void resumePlayback()
	{
		if (mediaPlayer != null)
		{
			mediaPlayer.start();
		}
	}
}
