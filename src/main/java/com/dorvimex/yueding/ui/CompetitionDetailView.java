/*
 * Builds a full-screen detail page for one competition: the current entry's video plays in a
 * square player, danmu comments scroll over it, chat messages are listed below, and buttons offer
 * joining, voting, sharing, reporting and a side drawer. The constructor copies state from a
 * CompetitionResponse into fields, shuffles the comments into the danmu config and builds the rule
 * view. initViews then inflates the layout and wires listeners, and initContent restores saved
 * messages, selects the first entry and schedules delayed tasks. One Handler, registered with
 * MessageCenter and MsgDispatcher, carries both delayed work and incoming messages. The host calls
 * release to save messages, stop danmu, cancel image loads and unregister that handler, and calls
 * resumeMessages to register it again with MsgDispatcher.
 */
package com.dorvimex.yueding.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.CompetitionResponse;
import com.dorvimex.yueding.model2.EntityData;
import com.dorvimex.yueding.model2.StyleConfig;
import com.dorvimex.yueding.bean2.CompetitionInfo;
import com.dorvimex.yueding.bean2.PushMessage;
import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.callback.SimpleTextWatcher;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.ActivityVoteItemView;
import com.dorvimex.yueding.itemview.StarGuardDialogView;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.danmu.AnimationFactory;
import com.dorvimex.yueding.model.danmu.DanmuManager;
import com.dorvimex.yueding.model.igetui.MsgDispatcher;
import com.dorvimex.yueding.operate.ShareHelper;
import com.dorvimex.yueding.ui.activity.FFmpegRecorderActivity;
import com.dorvimex.yueding.ui.adapter.MatchDetailAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.DanmuUtils;
import com.dorvimex.yueding.utils.IntentFactory;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.video.widget.PlayControlListener;
import com.dorvimex.yueding.video.widget.PlaybackManager;
import com.dorvimex.yueding.video.widget.VideoPlayView;
import com.dorvimex.yueding.view.RoundRectImageView;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the click listener for its own buttons and as the VideoPlayView state listener, through
 * setStateListener(this) in initContent, so player callbacks arrive in onResumeRequested,
 * onPauseRequested and onPlayRequested.
 */
public class CompetitionDetailView extends FrameLayout implements View.OnClickListener,PlayControlListener {
    static final String TAG = CompetitionDetailView.class.getSimpleName();
    Context context;
    private LayoutInflater inflater;
    /**
     * Taken from the response; its id keys the saved message list and is sent with votes and with
     * the recorder intent.
     */
    CompetitionInfo competitionInfo;
    /**
     * Either the response's full entry list or a one-element list built from the rankInfo passed
     * in; currentIndex indexes into it.
     */
    List<RankInfo> matchVideos;
    private View rootView;
    VideoPlayView videoPlayView;
    ImageView backButton;
    private ImageView menuButton;
    private ImageView playButton;
    private TextView matchNameText;
    private TextView matchHotText;
    private StyleConfig danmuData;
    private RelativeLayout topInfoLayout;
    /**
     * Source strings for danmu: loadDanmu shuffles this array in place, and addDanmu replaces it
     * with a copy that is one slot longer.
     */
    String[] comments;
    boolean isLoaded = false;

    private View noDataView;
    private TextView noDataJoinButton;

    private TextView emptyHintText;
    TextView shareMatchText;
    ImageView noJoinVideoImage;

    private CompetitionResponse competitionResponse;

    private ShareHelper voteShareHelper;
    /**
     * Author of the entry on screen, taken from matchVideos.get(0) in initContent; the vote click
     * copies it into voteTarget.
     */
    UserProfile joinUser;
    UserProfile sponsorUser;
    UserProfile currentUser;
    RankInfo currentMatchVideo;
    UserProfile voteTarget;
    /**
     * Index of the entry shown by refreshVoteItem; it must stay below matchVideos.size(), because
     * refreshVoteItem reads get(currentIndex) before it checks the bound.
     */
    int currentIndex = 0;

    private CompetitionRuleView ruleView;
    RelativeLayout menuBar;
    private DrawerLayout drawerLayout;
    private RelativeLayout leftDrawer;
    private CompetitionVideoListView drawerPanel;
    /*弹幕层*/
    private RelativeLayout danmuLayout;
    private RelativeLayout maskLayout;
    private Dialog joinRuleDialog;
    /*弹幕面板*/
    private DanmuManager danmuWindow = null;

    /**
     * Collects every ImageContainer that loadImage starts, so that release can cancel all pending
     * loads at once.
     */
    private ImageRequestQueue imageLoadQueue = new ImageRequestQueue();

    private StarGuardDialogView guardDialogView;
    Dialog guardDialog;
    private View guardLayout;
    private RoundRectImageView guardAvatar;

    /*参赛状态*/
    int joinState = 1;
    /*投票状态*/
    int voteState = 3;
    /**
     * Created in registerHandler, which runs before initViews, because initContent posts delayed
     * tasks to it and playVideo sends MSG_START_VIDEO through it.
     */
    Handler handler;

    /*当前视频章节的投票数*/
    int userVoteCount;
    private PullListView messageListView;
    DetailListener listener;
    /*视频是否正在播放*/
    boolean isPlayingVideo = false;

    /*控制是否显示弹幕的开关*/
    boolean isDanmuShown = true;
    /**
     * One timestamp shared by all buttons, so isRapidClick treats a tap on one button right after
     * a tap on another as a rapid click.
     */
    private long lastClickTime = 0;
    /*是否为第一次显示弹幕*/
    private boolean isFirstShow = true;
    /*初始化后是否自动点击参赛按钮*/
    private boolean autoVote = false;
    /*菜单弹框*/
    Dialog menuDialog;
    /**
     * Runs parallel to menuLabels: index 0 toggles danmu, 1 shares and 2 reports the video, and
     * showListDialog pairs the two lists by position.
     */
    private List<OnClickListener> menuItems;
    /**
     * hideDanmu and showDanmu rebuild this array so that its first label reads open or close danmu
     * to match the current state.
     */
    private String[] menuLabels;

    /**
     * Status codes compared in onPlayRequested; any other value is ignored there.
     */
    public static final int STATE_PLAYING = 0X1;
    public static final int STATE_PAUSED = 0X2;
    /*赛点底部聊天界面*/
    private FrameLayout bottomLayout;

    MatchDetailAdapter messageAdapter;
    /**
     * Doubled in initContent, so DelayedRefreshTask runs 3000 ms after setup.
     */
    private static final int LONG_DELAY = 1500;
    /**
     * Message code that playVideo sends 500 ms after loading a video.
     */
    private static final int MSG_START_VIDEO = 1;
    /**
     * Duration in ms of the vote item slide animations.
     */
    public static final int ANIMATION_DURATION = 150;

    ActivityVoteItemView voteItemView;
    /*投票*/
    Dialog voteDialog;
    /*充值确认*/
    Dialog confirmDialog;
    /*结束dialog*/
    Dialog endDialog;
    /**
     * One listener instance, built in initContent and attached to the join rule, vote, vote
     * confirm and end dialogs.
     */
    private DialogInterface.OnDismissListener dismissListener;
    /*投票输入监听器*/
    SimpleTextWatcher voteListener;
    /*赛点详情回调接口*/
    public interface DetailListener {
        /**
         * Invoked by the back button after the rapid-click check; it is skipped when no listener
         * is set.
         */
        void onBack();
        void onPlayStateChanged(int status);
    }

    Dialog voteConfirmDialog;

    /**
     * Optional: onClick checks for null before calling onBack.
     */
    public void setListener(DetailListener listener){
        this.listener = listener;
    }

    /**
     * Delegates with null attributes; for use when the view is built in code rather than from XML.
     */
    public CompetitionDetailView(Context context,CompetitionResponse response,RankInfo rankInfo,boolean autoVote) {
        this(context, null,response,rankInfo,autoVote);
    }

    ShareHelper matchShareHelper;
    /**
     * One callback shared by the competition share helper and the vote share helper as their
     * cancel callback.
     */
    ShareHelper.ShareCallback shareCallback= new RefreshCallback(this);
    /**
     * Order matters here: the response fields, danmu config and rule view must exist before
     * initViews, because initContent reads competitionInfo, calls showDanmu and may open the rule
     * dialog through autoVote.
     */
    public CompetitionDetailView(Context context, AttributeSet attrs,CompetitionResponse response,RankInfo rankInfo,boolean autoVote) {
        super(context, attrs);
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.autoVote=autoVote;
        if(response!=null){
            competitionResponse = response;
            joinState = competitionResponse.getCanJoin();
            voteState = competitionResponse.getCanVote();
            sponsorUser = competitionResponse.getUserInfo();
            comments = competitionResponse.getComments();
            competitionInfo = competitionResponse.getCompetitionInfo();
            // A given rankInfo narrows the page to that single entry; otherwise every entry in the
            // response is used.
            if(rankInfo==null){
                matchVideos = competitionResponse.getMatchVideoBeanList();
            }else{
                matchVideos = new ArrayList<>();
                matchVideos.add(rankInfo);
            }
            // Shuffles the comments array it is passed in place, so danmu order differs between
            // visits.
            loadDanmu(comments);
            initRuleView();
        }
        // Starts with the close-danmu label, since isDanmuShown begins true and initContent shows
        // danmu.
        menuLabels = new String[]{
                this.context.getString(R.string.competition_dialog_close_danmu),
                this.context.getString(R.string.competition_share),
                this.context.getString(R.string.competition_dialog_report_video)
        };
        registerHandler();
        initViews();
    }
    /**
     * init rule view
     */
    private void initRuleView() {
        // The rule view's join and close buttons report to this view's onClick, which matches them
        // by their ids.
        ruleView = new CompetitionRuleView(context);
        ruleView.closeButton.setOnClickListener(this);
        ruleView.joinButton.setOnClickListener(this);
        //比赛名称
        ruleView.initiatorNameText.setText(competitionInfo.getName());
        /*赞助方名称*/
        ruleView.entrepreneurNameText.setText(sponsorUser.getName());
        /*显示比赛奖励*/
        ruleView.rewardText.setText(competitionResponse.getRewards());
        /*现在-过期时间*/
        String day = context.getString(R.string.square_item_view_remaining_time);
        // Remaining time in ms until expiry; a zero or negative value shows the ended text instead
        // of a countdown.
        long remain = competitionInfo.getExpireTime() - System.currentTimeMillis();
        if (remain > 0) {
            // Worked example: remain = 90,061,000 ms gives days = 1, hours = 25 % 24 = 1 and
            // minutes = 1501 % 60 + 1 = 2, so minutes are rounded up by one.
            long days = remain / (1000 * 60 * 60 * 24l);
            long hours = remain / (1000 * 60 * 60) % 24;
            long minutes = remain / (1000 * 60) % 60 + 1;
            // With whole days left, the template keeps days and hours and removes the minutes part
            // together with its unit; under a day it removes the days part, removes hours when
            // they are zero, and fills in minutes.
            if (days > 0) {
                day = day.replaceAll("days", days + "");
                day = day.replaceAll("minutes分", "");
                day = day.replaceAll("hours", hours + "");
            } else {
                day = day.replaceAll("days天", "");
                if (hours > 0) {
                    day = day.replaceAll("hours", hours + "");
                } else {
                    day = day.replaceAll("hours时", "");
                }
                day = day.replaceAll("minutes", minutes + "");
            }
            ruleView.remainingTimeText.setText(day);
        } else {
            ruleView.remainingTimeText.setText(context.getString(R.string.competition_end));
        }
        ruleView.commentCountText.setText(competitionInfo.getComment());
        /*设置主办方年龄与性别*/
        AppUtils.setGenderBadge(ruleView.initiatorAgeText,sponsorUser.getAge(), sponsorUser.getSex(),0);
        /*获取主办方头像*/
        loadImage(ruleView.initiatorImage,sponsorUser.getAvatarUrl(), R.drawable.default_photo);
        ruleView.initiatorImage.setOnClickListener(new ShareClickListener3(this));
        // joinState 1 gives an enabled, nearly opaque button; 2 and 3 dim it to alpha 100 and
        // disable it, with 2 showing the already-joined text; any other value leaves the button as
        // the layout set it.
        if (joinState == 1) {
            /*未参赛*/
            ruleView.joinButton.getBackground().setAlpha(250);
            ruleView.joinButton.setEnabled(true);
            ruleView.joinButton.setText(context.getString(R.string.competition_entering_match));
        } else if (joinState == 2) {
            /*已参赛*/
            ruleView.joinButton.getBackground().setAlpha(100);
            ruleView.joinButton.setEnabled(false);
            ruleView.joinButton.setText(context.getString(R.string.competition_already_entering_match));
        } else if (joinState == 3) {
            ruleView.joinButton.getBackground().setAlpha(100);
            ruleView.joinButton.setEnabled(false);
            ruleView.joinButton.setText(context.getString(R.string.competition_entering_match));
        }
    }

    /**
     * update join button
     */
    final void updateJoinButton() {
        if (joinState == 1) {
            /*未参赛*/
            ruleView.joinButton.getBackground().setAlpha(250);
            ruleView.joinButton.setEnabled(true);
            ruleView.joinButton.setText(context.getString(R.string.competition_entering_match));
        } else if (joinState == 2) {
            /*已参赛*/
            ruleView.joinButton.getBackground().setAlpha(100);
            ruleView.joinButton.setEnabled(false);
            ruleView.joinButton.setText(context.getString(R.string.competition_already_entering_match));
        } else if (joinState == 3) {
            ruleView.joinButton.getBackground().setAlpha(100);
            ruleView.joinButton.setEnabled(false);
            ruleView.joinButton.setText(context.getString(R.string.competition_entering_match));
        }
    }

    /**
     * show pause icon
     */
    private void showPauseIcon() {
        // Sets the 8 dp margins again on every icon swap, so both icons sit in the same spot.
        playButton.setImageResource(R.drawable.competition_pause);
        RelativeLayout.LayoutParams param=(RelativeLayout.LayoutParams)playButton.getLayoutParams();
        int padding= ScreenUtils.dpToPx(8);
        param.setMargins(padding,padding,padding,padding);
        playButton.setLayoutParams(param);
    }

    /**
     * show play icon
     */
    final void showPlayIcon() {
        // Also called by togglePlay, so any path that halts playback for a dialog leaves the play
        // icon showing.
        playButton.setImageResource(R.drawable.competition_play);
        RelativeLayout.LayoutParams param=(RelativeLayout.LayoutParams)playButton.getLayoutParams();
        int padding= ScreenUtils.dpToPx(8);
        param.setMargins(padding,padding,padding,padding);
        playButton.setLayoutParams(param);
    }

    /**
     * 注册消息Handler
     */
    private void registerHandler() {
        // Messages and posted runnables run through MessageHandlerCallback, which holds a
        // reference to this view.
        handler = new Handler(new MessageHandlerCallback(this));
        MessageCenter.getInstance().addHandler(handler);
        // Registered under id 114; release replaces it with null and resumeMessages registers it
        // again.
        MsgDispatcher.getInstance().registerHandler(114, handler);
    }

    private void initViews() {
        // currentUser stays null when the app has no main model or wallet yet; the vote click
        // reads the wallet again before using it.
        if(MainApp.getInstance().getMainModel()!=null&&MainApp.getInstance().getMainModel().getWallet()!=null){
            currentUser = MainApp.getInstance().getMainModel().getWallet();
        }
        // Inflating with this as parent attaches the layout and returns this view, so
        // rootView.findViewById and findViewById search the same tree.
        rootView = inflater.inflate(R.layout.match_detail_layout, this);
        /*手势滑动检测*/
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));

        noDataView = rootView.findViewById(R.id.match_detail_layout_view_no_data);
        noDataJoinButton = (TextView) noDataView.findViewById(R.id.match_detail_layout_view_no_data_join_btn);
        topInfoLayout = (RelativeLayout) rootView.findViewById(R.id.match_detail_layout_view_top_info);
        videoPlayView = (VideoPlayView) rootView.findViewById(R.id.match_detail_layout_view_play);
        backButton = (ImageView) rootView.findViewById(R.id.match_detail_layout_view_back);
        menuButton = (ImageView) rootView.findViewById(R.id.match_detail_layout_view_menu_btn);
        matchNameText = (TextView) rootView.findViewById(R.id.match_detail_layout_view_match_name);
        matchHotText = (TextView) rootView.findViewById(R.id.match_detail_layout_view_match_hot);
        playButton = (ImageView) rootView.findViewById(R.id.match_detail_layout_view_play_btn);
        maskLayout = (RelativeLayout) rootView.findViewById(R.id.match_detail_layout_view_mengban);
        danmuLayout = (RelativeLayout) rootView.findViewById(R.id.match_detail_layout_view_danmu_layout);
        menuBar = (RelativeLayout) rootView.findViewById(R.id.match_detail_layout_view_menu_bar);
        voteItemView = (ActivityVoteItemView) rootView.findViewById(R.id.match_detail_layout_view_vote_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.match_detail_layout_drawer_layout);
        leftDrawer = (RelativeLayout) drawerLayout.findViewById(R.id.match_detail_layout_left_drawer);
        guardLayout = findViewById(R.id.match_detail_layout_view_guard_layout);
        guardAvatar = (RoundRectImageView) findViewById(R.id.match_detail_layout_view_guard_img);
        guardAvatar.setRoundMode(0);
        /*pulllistview*/
        messageListView = (PullListView) findViewById(R.id.match_detail_layout_view_pulllistview);
        bottomLayout = (FrameLayout) findViewById(R.id.match_detail_layout_view_bottom_layout);
        messageListView.setOnTouchListener(new TouchGestureListener(this));
        // Always-scroll transcript mode together with stack-from-bottom keeps the newest chat
        // message in view as messages are added.
        messageListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        messageListView.setStackFromBottom(true);
        noDataJoinButton.setOnClickListener(this);
        // Pull-to-refresh and load-more are turned off, so the list only shows restored and pushed
        // messages.
        messageListView.setOnRefreshListener((PullListView.OnRefreshListener) null);
        messageListView.setPullRefreshEnabled(false);
        messageListView.setLoadMoreEnabled(false);
        messageListView.setDividerHeight(0);

        drawerLayout.setDrawerListener(new DrawerStateListener(this));
        noJoinVideoImage = (ImageView)rootView.findViewById(R.id.match_detail_layout_view_no_join_video);

        /*无数据则展示空视频图片*/
        if(matchVideos!=null&& matchVideos.size()>0){
            noJoinVideoImage.setVisibility(GONE);
        }else{
            noJoinVideoImage.setVisibility(VISIBLE);
            guardLayout.setVisibility(GONE);
        }

        playButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        maskLayout.setOnClickListener(this);
        voteItemView.voteButton.setOnClickListener(this);
        voteItemView.joinButton.setOnClickListener(this);
        voteItemView.shareButton.setOnClickListener(this);
        voteItemView.coverImage.setOnClickListener(this);
        guardLayout.setOnClickListener(this);
        /*初始化选赛点分享*/
        initShare();
        initContent();
    }

    /**
     * Casts context to Activity, so this view must be created with an Activity context.
     */
    private void initShare() {
        shareMatchText = (TextView) rootView.findViewById(R.id.match_detail_layout_share_match);
        matchShareHelper = new ShareHelper((Activity) context);
        matchShareHelper.setCompetition(true, competitionInfo);
        /*绑定比赛分享view*/
        matchShareHelper.bind(context, shareMatchText);
        matchShareHelper.setCancelCallback(shareCallback);
    }

    /**
     * Restores messages saved by saveMessages under the same competition-id key, builds the guard
     * dialog and drawer, picks the first entry, starts playback and danmu, then schedules the
     * delayed tasks.
     */
    private void initContent() {
        messageAdapter = new MatchDetailAdapter(context, null);
        messageListView.setAdapter(messageAdapter);
        messageListView.setPadding(0, 0, 0, ScreenUtils.dpToPx(4));
        /*恢复信息消息*/
        String msg = PreferenceUtil.getStringInFile(context, "match_real_time_msg_list_" + competitionInfo.getId(), "", "matchmsgbean_name");
        // An empty string means nothing was saved for this competition, so no JSON parse is
        // attempted.
        if (!"".equals(msg)) {
            EntityData data = new Gson().fromJson(msg, EntityData.class);
            List<PushMessage.MsgEntity> messages = data.getEntities();
            messageAdapter.addMessages(messages);
        }
        guardDialogView = new StarGuardDialogView(context);
        guardDialog = new Dialog(context, R.style.custom_msg_dialog);
        // -1 by -1 means MATCH_PARENT in both directions, so the guard dialog view fills the
        // dialog window; dim 0 keeps the page behind undimmed.
        guardDialog.setContentView(guardDialogView, new FrameLayout.LayoutParams(-1, -1));
        guardDialog.getWindow().setDimAmount(0);
        guardDialog.setCanceledOnTouchOutside(false);
        guardDialog.setOnShowListener(new DialogShowListener(this));
        dismissListener = new DialogDismissListener(this);
        drawerPanel = new CompetitionVideoListView(context,competitionResponse);
        drawerPanel.setListener(new VideoListCallback(this));
        leftDrawer.addView(drawerPanel);
        // This first call runs before joinUser is set, so it only updates the empty state, the
        // guard badge and the share text; the calls after the first entry is chosen also fill in
        // the entry details.
        refreshVoteItem();
        resizePlayer();
        if ((competitionInfo.getExpireTime() - System.currentTimeMillis()) <= 0) {
            matchNameText.setText(competitionInfo.getName() + " " + context.getString(R.string.competition_menu_time_out));
            voteItemView.shareButton.setText(context.getString(R.string.competition_canvass_time_out));
        } else {
            matchNameText.setText(competitionInfo.getName());
            voteItemView.shareButton.setText(context.getString(R.string.competition_canvass));
        }

        matchHotText.setText(competitionInfo.getPlayCount() + context.getString(R.string.competition_video_hot_count));
        videoPlayView.setCompletionListener(new VideoCompletionListener(this));
        videoPlayView.setControlsEnabled(true);
        videoPlayView.setStateListener(this);
        videoPlayView.setKeepScreenOn(false);
        // The first entry becomes the current one: its author, the user's vote count on it and its
        // video.
        if(matchVideos!=null&&matchVideos.size()>0){
            joinUser = matchVideos.get(0).getJoinUserInfo();
            userVoteCount = matchVideos.get(0).getUserToVideoCount();
            currentMatchVideo = matchVideos.get(0);
            refreshVoteItem();
            playVideo(matchVideos.get(0).getVideoInfo());
        }
        // Runs after joinUser is set, because initVoteShare builds the vote share helper only when
        // an entry author exists.
        initVoteShare();
        initMenuItems();
        if(matchVideos!=null&&matchVideos.size()>0){
            refreshVoteItem();
        }
        /*是否第一次进入*/
        if(isFirstShow){
            isFirstShow = false;
            showDanmu();
        }
        // Simulates a tap on the join button, which still passes through the login check and opens
        // the rule dialog; since lastClickTime starts at 0, this first tap is never treated as
        // rapid.
        if(autoVote){
            onClick(voteItemView.joinButton);
        }
        // Runs ShowLeftBarTipTask after 800 ms and DelayedRefreshTask after 3000 ms on the shared
        // handler.
        handler.postDelayed(new ShowLeftBarTipTask(this),800);
        handler.postDelayed(new DelayedRefreshTask(this),LONG_DELAY*2);
    }

    /**
     * The order of these three listeners must match menuLabels: toggle danmu, share, report video.
     */
    private void initMenuItems(){
        menuItems = new ArrayList<>();
        ToggleClickListener listener = new ToggleClickListener(this);
        menuItems.add(listener);
        ActionClickListener4 actionListener = new ActionClickListener4(this);
        menuItems.add(actionListener);
        ReportVideoClickListener reportListener = new ReportVideoClickListener(this);
        menuItems.add(reportListener);
    }

    GestureDetector gestureDetector;

    /**
     * Shuffles the first length elements in place: each position i swaps with a random index from
     * i to length-1, and negative random values are folded positive before the modulo. Example
     * with length 3: a random 7 at i=0 gives 7 % 3 + 0 = 1, so elements 0 and 1 swap; at i=2 the
     * range is only {2}, so the last element never moves there.
     */
    void shuffleArray(String[] array, int length) {
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            int index = random.nextInt();
            int newIndex = 0;
            if (index < 0) {
                newIndex = Math.abs(index) % (length - i) + i;
            } else {
                newIndex = index % (length - i) + i;
            }
            if (newIndex != i) {
                // swap them
                String temp = array[i];
                array[i] = array[newIndex];
                array[newIndex] = temp;
            }
        }
    }

    /**
     * Shuffles only when there are two or more comments; a null or single-element array goes to
     * the config unchanged.
     */
    private void loadDanmu(String[] str) {
        if (str != null && str.length > 1) {
            shuffleArray(str, str.length);
        }
        danmuData = new StyleConfig();
        danmuData.setTags(str);
    }

    /**
     * Unlike loadDanmu it does not shuffle, so a newly appended comment stays at the end.
     */
    void replaceDanmu(String[] str) {
        danmuData = new StyleConfig();
        danmuData.setTags(str);
    }

    /**
     * When the player reports it is playing, this triggers the player's own play click; otherwise
     * it stops the player. Either way the play icon is shown, and the dialogs opened from onClick
     * call this first to halt playback.
     */
    public void togglePlay() {
        if (videoPlayView.isPlaying()) {
            videoPlayView.performPlayClick();
        } else {
            videoPlayView.stop();
        }
        showPlayIcon();
    }

    public void pauseVideo() {
        Logger.debug(TAG,"startVideoSync");
        videoPlayView.performPlayClick();
    }

    /**
     * Posts StartVideoRunnable 200 ms later and shows the play icon at once.
     */
    public void resetPlayIcon() {
        handler.postDelayed(new StartVideoRunnable(this),200);
        showPlayIcon();
    }

    /**
     * Always releases the current danmu window and nulls it; the layout is hidden and the menu
     * label switched to open only when isDanmuShown is false.
     */
    public void hideDanmu() {
        if (!isDanmuShown) {
            danmuLayout.setVisibility(View.GONE);
            menuLabels = new String[]{
                    context.getString(R.string.competition_dialog_open_danmu),
                    context.getString(R.string.competition_share),
                    context.getString(R.string.competition_dialog_report_video)
            };
        }
        DanmuUtils.release(danmuWindow);
        danmuWindow = null;
    }

    public void showDanmu() {
        // Releases any existing danmu window first, so a second call never leaves two windows
        // running.
        hideDanmu();
        if (isDanmuShown) {
            danmuLayout.setVisibility(VISIBLE);
            menuLabels = new String[]{
                    context.getString(R.string.competition_dialog_close_danmu),
                    context.getString(R.string.competition_share),
                    context.getString(R.string.competition_dialog_report_video)
            };
            // With no comments, the layout is shown but no danmu window is created; addDanmu
            // creates one later if needed.
            if (comments != null && comments.length > 0) {
                danmuWindow = DanmuUtils.createDanmu(context, danmuLayout, danmuData, 0);
                DanmuUtils.start(danmuWindow);
            }
        }
    }

    /**
     * A null video is ignored. Otherwise it releases the global playback, reshuffles comments,
     * loads the video at progress 0 and sends MSG_START_VIDEO after 500 ms.
     */
    void playVideo(VideoInfo video) {
        if(video!=null){
            PlaybackManager.getInstance().release();
            loadDanmu(comments);
            videoPlayView.setVideo(video);
            videoPlayView.setProgress(0);
            handler.sendEmptyMessageDelayed(MSG_START_VIDEO, 500);
            isPlayingVideo = true;
        }
    }

    /**
     * With entries, the vote item and chat list are shown; without entries, the no-data view with
     * its join button is shown instead.
     */
    public void refreshEmptyState() {
        if (matchVideos != null && matchVideos.size()>0) {
            voteItemView.setVisibility(VISIBLE);
            noDataView.setVisibility(GONE);
            messageListView.setVisibility(VISIBLE);
        } else {
            voteItemView.setVisibility(GONE);
            noDataView.setVisibility(VISIBLE);
            messageListView.setVisibility(GONE);
        }
    }

    /**
     * Makes the player a square the width of the screen, for example 1080 x 1080 on a 1080 px wide
     * screen; it edits topInfoLayout's params object and then assigns that same object to the
     * player, so both views share it.
     */
    public void resizePlayer() {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) topInfoLayout.getLayoutParams();
        int width = ScreenUtils.getScreenWidth(context);
        param.height = width;
        param.width = width;
        videoPlayView.setLayoutParams(param);
    }

    /**
     * One fade-out Animation over 500 ms is started on both the back button and the menu bar;
     * PageEvents receives its callbacks. When the controls are hidden, both views are simply made
     * visible again.
     */
    final void toggleControls() {
        /*如果顶部控制条展示了，需要播放消失动画*/
        if (backButton.getVisibility() == View.VISIBLE) {
            Animation hideAnim = AnimationFactory.createFadeAnimation(context, 1f, 0f, 500l);
            hideAnim.setAnimationListener(new PageEvents(this));
            backButton.startAnimation(hideAnim);
            menuBar.startAnimation(hideAnim);
        } else {
            backButton.setVisibility(View.VISIBLE);
            menuBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Play position of the current video in ms, which a sent comment is tied to.
     */
    public long getPlayPosition() {
        return videoPlayView == null ? 0 : videoPlayView.getCurrentPosition();
    }

    /**
     * Returns 0 when there are no entries, no current entry or no video info on it.
     */
    public long getVideoId() {
        if(matchVideos!=null&& matchVideos.size()>0){
            if(currentMatchVideo!=null){
                if(currentMatchVideo.getVideoInfo()!=null){
                    return currentMatchVideo.getVideoInfo().getId();
                }
            }
        }
        return 0l;
    }


    /**
     * Refreshes the empty state first and returns early when there are no entries; otherwise it
     * fills the guard badge and dialog, the author details, the rank badge and the share text for
     * matchVideos.get(currentIndex).
     */
    final void refreshVoteItem() {
        refreshEmptyState();
        if (!(matchVideos == null || matchVideos.size()<=0)) {
            voteItemView.voteButton.setEnabled(true);
            voteItemView.voteButton.getBackground().setAlpha(250);
        } else {
            return;
        }
        voteItemView.setVisibility(View.VISIBLE);
        if (matchVideos.get(currentIndex).getGuardUserInfo() != null) {
            UserProfile guard = matchVideos.get(currentIndex).getGuardUserInfo();
            guardLayout.setVisibility(View.VISIBLE);
            loadImage(guardAvatar,guard.getAvatarUrl(), R.drawable.default_photo);
            guardDialogView.name.setText(guard.getName());
            String r = context.getString(R.string.competition_guard_count);
            // Substitutes the entry's guard vote count for the literal token count in the template
            // string.
            String realcount = r.replaceAll("count", matchVideos.get(currentIndex).getGuardVoteCount() + "");
            guardDialogView.count.setText(realcount);
            loadImage(guardDialogView.img,guard.getAvatarUrl(), R.drawable.default_photo);
        } else {
            guardLayout.setVisibility(View.GONE);
        }
        // The author details are skipped until joinUser is set, which is why initContent calls
        // this method again after choosing the first entry.
        if (!(joinUser == null||currentIndex>=matchVideos.size())) {
            int rank = matchVideos.get(currentIndex).getRankNum();
            loadImage(voteItemView.coverImage,joinUser.getAvatarUrl(), R.drawable.default_photo);
            voteItemView.nameText.setText(joinUser.getName());
            voteItemView.commentText.setText(matchVideos.get(currentIndex).getVideoInfo().getComment());
            /*设置年龄和性别*/
            AppUtils.setGenderBadge(voteItemView.ageText,joinUser.getAge(), joinUser.getSex(),0);
            /*所有票数*/
            String allVoteCount = context.getString(R.string.competition_vote_item_all_vote_count);
            voteItemView.rankVoteText.setText(allVoteCount.replaceAll("vote",matchVideos.get(currentIndex).getVoteCount() + ""));
            voteItemView.rankNumberText.setText(rank+"");
            // Ranks 1 to 3 get their own badge backgrounds; any other rank, including 0 or
            // negative values, gets the generic rounded badge.
            if(rank==1){
                voteItemView.rankNumberText.setBackgroundResource(R.drawable.actor_rank_one);
            }else if(rank==2){
                voteItemView.rankNumberText.setBackgroundResource(R.drawable.actor_rank_two);
            }else if(rank==3){
                voteItemView.rankNumberText.setBackgroundResource(R.drawable.actor_rank_three);
            }else{
                voteItemView.rankNumberText.setBackgroundResource(R.drawable.competition_join_video_rank_cornors);
            }

        }
        /*赛点是否结束*/
        if (competitionInfo.getIsExpire() == 1) {
            voteItemView.shareButton.setText(context.getString(R.string.competition_canvass_time_out));
        } else {
            voteItemView.shareButton.setText(context.getString(R.string.competition_canvass));
        }

        voteItemView.rankVoteText.setTextSize(12);
        voteItemView.rankVoteText.setTextColor(Color.parseColor("#979797"));
    }

    /**
     * 请求投票
     */
    final void requestVote(long competitionId, int type, long toUserId, int voteCount) {
        ApiManager.getInstance().submitVote(
                new VoteCallback(this,voteCount),
                competitionId, type, toUserId, voteCount);
    }

    /**
     * Shows msg at once when danmu is on, creating the window if needed, and always appends msg to
     * comments. Example: 3 comments become a new array of 4 with msg at index 3. RefreshRunnable3
     * then runs 2 s later.
     */
    public void addDanmu(String msg) {
        if (isDanmuShown) {
            if (danmuWindow == null) {
                danmuWindow = DanmuUtils.createDanmu(context, danmuLayout, danmuData, 0);
            }
            DanmuUtils.addDanmu(danmuWindow, msg);
        }
        String[] newComments = new String[comments.length + 1];
        for (int i = 0; i < comments.length; i++)
            newComments[i] = comments[i];
        newComments[comments.length] = msg;
        comments = newComments;
        replaceDanmu(comments);
        handler.postDelayed(new RefreshRunnable3(this), 2000);
    }

    /**
     * Skips creating a new balance dialog while one is already showing, so repeated triggers do
     * not stack dialogs.
     */
    final void showConfirmDialog() {
        if (confirmDialog == null || !confirmDialog.isShowing()) {
            confirmDialog = DialogHelper.showBalanceNotEnoughDialog(
                    context,
                    new OpenClickListener(this),
                    new ShareClickListener4(this)
            );
        }
    }

    /**
     * 弹出投票界面
     */
    public void showVoteDialog() {
        if (MainApp.getInstance().getMainModel() == null || MainApp.getInstance().getMainModel().getConfig() == null) {
            return;
        }
        int balance = MainApp.getInstance().getMainModel().getConfig().getVoteCoin();
        togglePlay();
        // reset listener
        voteListener = new VoteCountWatcher(this,balance);
        if (voteTarget != null) {
            String title = context.getString(R.string.competition_dialog_vote_title);
            // replace swaps the literal token userinfo for the author's name; the subtitle uses
            // replaceAll on the token vote with the user's vote count.
            String t = title.replace("userinfo",  joinUser.getName());
            String subTitle = context.getString(R.string.competition_dialog_vote_title_second);
            String str = subTitle.replaceAll("vote", userVoteCount + "");
            voteDialog = DialogHelper.showVotesEditDialog(
                    context, t, str, balance + context.getString(R.string.gold_coin), 1,
                    context.getString(R.string.competition_dialog_vote_confirm),
                    context.getString(R.string.competition_dialog_vote_cancel),
                    new VoteSubmitListener(this,balance),
                    new VoteClickListener(this),
                    voteListener,
                    new ShareDialogListener(this)
            );
            voteDialog.setOnDismissListener(dismissListener);
        }
    }

    /**
     * adjust input mode;
     */
    final void adjustInputMode() {
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Tags the view with its url before starting the load and queues the returned container so
     * that release can cancel it.
     */
    private void loadImage(ImageView imageView, String url, int defaultImageId) {
        imageView.setTag(url);
        ImageContainer imageContainer = ImageLoader.getInstance().load(
                url,
                new ImageLoadListener(this,imageView,defaultImageId),
                true,
                true
        );
        imageLoadQueue.add(imageContainer);
    }

    /**
     * Dispatches by view id. Most branches first pass isRapidClick, but the guard badge and the
     * author avatar respond to every tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.match_detail_layout_view_play_btn:{
                if(!isRapidClick()){
                    videoPlayView.performPlayClick();
                }
                break;
            }
            case R.id.match_detail_layout_view_back:{
                if(!isRapidClick()){
                    if(listener!=null){
                        listener.onBack();
                    }
                }

                break;
            }case R.id.match_detail_layout_view_menu_btn:{
                if(!isRapidClick()){
                    menuDialog = DialogHelper.showListDialog(context,menuLabels,menuItems);
                }

                break;
            }case R.id.match_detail_layout_view_mengban:{
                if(!isRapidClick()){
                    toggleControls();
                }

                break;
            }case R.id.competition_rule_view_join_btn:{
                // Opens the recorder for this competition; the dismiss listener is cleared before
                // closing the rule dialog, so the shared dismissListener does not run for this
                // dismissal.
                if(!isRapidClick()){
                    /*进入录制界面*/
                    Intent Record = new Intent(context, FFmpegRecorderActivity.class);
                    Record.putExtra("is_competition_join", true);
                    Record.putExtra("competition_id", competitionInfo.getId());
                    Record.putExtra("competition_sponsor_name", sponsorUser.getName());
                    context.startActivity(Record);
                    /*取消dialog dismiss Listener*/
                    joinRuleDialog.setOnDismissListener(null);
                    DialogHelper.dismissSafely(context, joinRuleDialog);
                }
                break;
            }case R.id.competition_rule_view_close_btn:{
                if(!isRapidClick()){
                    DialogHelper.dismissSafely(context, joinRuleDialog);
                }
                break;
            }
            case R.id.vote_item_view_join_btn:
            // The vote item's join button and the no-data join button share this branch.
            // Logged-out users are sent to login; otherwise the rule dialog is built on first use
            // and shown.
            case R.id.match_detail_layout_view_no_data_join_btn:{
                if(!isRapidClick()){
                    if(!AppUtils.isUserLoggedIn(context)){
                        context.startActivity(new Intent(context, LoginActivity.class));
                        if (context instanceof Activity) {
                            AppUtils.overridePendingTransitionByType((Activity) context, 1);
                        }
                        return;
                    }
                    if (joinRuleDialog == null) {
                        joinRuleDialog = new Dialog(context, R.style.custom_msg_dialog);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
                        // -1 and -2 mean MATCH_PARENT and WRAP_CONTENT; the width is then set to
                        // the screen width minus 48 dp, for example 1080 - 144 = 936 px at density
                        // 3.
                        params.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(48);
                        joinRuleDialog.setContentView(ruleView, params);
                        joinRuleDialog.setCanceledOnTouchOutside(true);
                    }
                    //点击加入按钮即停止播放视频
                    togglePlay();
                    joinRuleDialog.show();
                    // The dismiss listener is attached again after each show, because the recorder
                    // branch clears it.
                    joinRuleDialog.setOnDismissListener(dismissListener);
                }
                break;}
            case R.id.match_detail_layout_view_guard_layout:{
                guardDialog.show();
                break;
            }case R.id.vote_item_view_img:{
                if(joinUser!=null){
                    IntentFactory.openUserProfile(context,joinUser);
                }
                break;
            }
            // After the login and wallet checks, voteState picks the flow: 1 votes directly, or
            // shows a confirm dialog when the current user is the sponsor; 2 opens the vote count
            // dialog; 3 halts playback and shows an ended notice. Any other value does nothing.
            case R.id.vote_item_view_vote_btn:{
                if(!isRapidClick()){
                    /*ACTION 这里对于未登录之投票*/
                    if(!AppUtils.isUserLoggedIn(context)){
                        context.startActivity(new Intent(context, LoginActivity.class));
                        if (context instanceof Activity) {
                            AppUtils.overridePendingTransitionByType((Activity) context, 1);
                        }
                        return;
                    }
                    if(MainApp.getInstance().getMainModel()==null||MainApp.getInstance().getMainModel().getWallet()==null){
                        return;
                    }
                    currentUser = MainApp.getInstance().getMainModel().getWallet();
                    voteTarget = joinUser;
                    if (voteState == 1) {
                        if(currentUser.getUserId()==sponsorUser.getUserId()){
                            //点击投票按钮即停止播放视频
                            togglePlay();
                            voteConfirmDialog = DialogHelper.showMessageDialog(context, null, competitionResponse.getVoteToast(),
                                    context.getString(R.string.competition_dialog_vote_confirm),
                                    context.getString(R.string.competition_dialog_vote_cancel),
                                    new ReportClickListener(this),
                                    new GiftClickListener(this),
                                    new GiftDialogListener(this));
                            /*监听dialog取消*/
                            voteConfirmDialog.setOnDismissListener(dismissListener);
                        }else{
                            // Type 1 with a vote count of 0 is sent for a direct vote without any
                            // amount entered.
                            requestVote(competitionInfo.getId(), 1, voteTarget.getUserId(), 0);
                        }
                    } else if (voteState == 2) {
                        showVoteDialog();
                    }else if(voteState==3){
                        /*赞点活动已结束*/
                        /*点击投票按钮即停止播放视频*/
                        togglePlay();
                        endDialog = DialogHelper.showTextDialog(context, "活动已结束", "活动已结束，感谢您的参与", new PriceSubmitListener(this));
                        /*监听dialog取消*/
                        endDialog.setOnDismissListener(dismissListener);
                    }
                }
                break;
            }default:break;
        }
    }
    /**
     * release views
     */
    public void release() {
        saveMessages();
        if (drawerPanel != null) {
            drawerPanel.release();
        }
        if (danmuWindow != null) {
            hideDanmu();
        }

        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }
        if (imageLoadQueue != null) {
            imageLoadQueue.cancelAll();
        }
        /*解除handler赋值*/
        MsgDispatcher.getInstance().registerHandler(114, null);
    }

    /**
     * Writes the adapter's recent messages as JSON under the same competition-id key that
     * initContent reads; nothing is written when the adapter returns null.
     */
    private void saveMessages() {
        if (messageAdapter.getRecentMessages() != null) {
            EntityData data = new EntityData();
            data.setEntities(messageAdapter.getRecentMessages());
            Gson gson = new Gson();
            String messageData = gson.toJson(data, EntityData.class);
            PreferenceUtil.saveStringInFile(context, "match_real_time_msg_list_" + competitionInfo.getId(), messageData, "matchmsgbean_name");
        }
    }
    /**
     * 切换左侧抽屉的打开与关闭
     * @return false when an open drawer was closed, so the caller stays
     */
    public boolean toggleDrawer() {
        // Reloads the panel's data before opening, so the drawer shows current entries; opening,
        // or a missing drawer, returns true.
        if (leftDrawer != null) {
            if (drawerLayout.isDrawerOpen(leftDrawer)) {
                drawerLayout.closeDrawer(leftDrawer);
                return false;
            } else {
                // 刷新panel的数据
                drawerPanel.refreshData();
                drawerLayout.openDrawer(leftDrawer);
            }
        }
        return true;
    }
    /**
     * 抽屉打开时将其关闭并返回false，否则返回true
     */
    public boolean closeDrawerIfOpen() {
        // Returns false when it closed the drawer, so a back press can be consumed; otherwise
        // returns true.
        if (leftDrawer != null && drawerLayout.isDrawerOpen(leftDrawer)) {
            drawerLayout.closeDrawer(leftDrawer);
            return  false;
        }else{
            return true;
        }
    }

    /**
     * Returns true when the previous call, from any button, came within 300 ms, and updates the
     * timestamp even when the click is rejected. Example: taps at 0, 200 and 450 ms: the first
     * passes, the second is blocked (200 ms) and the third is blocked too (250 ms after the
     * second).
     */
    public boolean isRapidClick() {
        long curClickTime = System.currentTimeMillis();
        long interval = curClickTime - lastClickTime;
        lastClickTime = curClickTime;
        return interval <= 300;
    }

    /**
     * 更新参赛视频的分享信息
     */
    final void shareToFriends() {
        // Points the vote share helper at the current entry; it does nothing when initVoteShare
        // found no author.
        if (voteShareHelper != null && joinUser != null) {
            voteShareHelper.setCompetitionVideo(true, competitionInfo, currentMatchVideo, joinUser.getUserId());
        }
    }

    /**
     * 初始化分享操作
     */
    private void initVoteShare() {
        /*分享更新*/
        if (joinUser != null) {
            voteShareHelper = new ShareHelper((Activity) context);
            voteShareHelper.setCompetitionVideo(true, competitionInfo, currentMatchVideo, joinUser.getUserId());
            voteShareHelper.bind(context, voteItemView.shareButton);
            voteShareHelper.setCancelCallback(shareCallback);
        }
    }
    /**
     * 启动动画消失动画
     */
    final void animateVoteItemOut() {
        // Slides the vote item up by its measured height, for example from y 0 to -200 for a 200
        // px item, over 150 ms.
        ValueAnimator anim = AnimationFactory.createPropertyAnimator(voteItemView, "y", 0, 0 - voteItemView.getMeasuredHeight(), ANIMATION_DURATION);
        anim.addUpdateListener(new RedrawAnimationListener(this));
        anim.start();
    }

    final void animateVoteItemIn() {
        // Runs the reverse of animateVoteItemOut, from minus the measured height back to y 0.
        ValueAnimator anim = AnimationFactory.createPropertyAnimator(voteItemView, "y", 0 - voteItemView.getMeasuredHeight(), 0, ANIMATION_DURATION);
        anim.addUpdateListener(new RedrawAnimationListener2(this));
        anim.start();
    }
    /**重新播放视频*/
    @Override
    public void onResumeRequested() {
        // The player asked to resume, so the pause icon is shown.
        showPauseIcon();
    }
    /**暂停视频*/
    @Override
    public void onPauseRequested() {
        // The player paused, so the play icon is shown.
        showPlayIcon();
    }

    public void resumeMessages() {
        // Registers the handler again under id 114, undoing the null registration made by release.
        MsgDispatcher.getInstance().registerHandler(114, handler);
    }

    /**
     * 赛点播放接口回调
     */
    @Override
    public void onPlayRequested(int status) {
        /*回到详情页更改播放状态*/
        if(status==STATE_PAUSED){
            showPlayIcon();
        }else if(status==STATE_PLAYING){
            showPauseIcon();
        }
    }
}
