/*
 * Shows a source video in an SDL player area under a title bar, lets the user pick an overlay
 * template from a horizontal strip, choose background music and set its volume, and then hands a
 * merged or cover-only result to AddDescribeVideoActivity. The views are built by the overridden
 * setContentView, and onCreate then reads the launch extras, fills the player parameters in
 * playInfo and resolves the local video path. Player state changes and merge progress are turned
 * into messages on a Handler that is also registered with MessageCenter. A merge first renders a
 * watermark PNG, checks that every input file exists and only then runs MergeVideoTask through
 * ThreadHelper. finish is guarded so resources are released once, and only on the main thread.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.model2.MediaItem;
import com.dorvimex.yueding.thread.ThreadHelper;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.main.AppConfig.StoragePath;
import com.dorvimex.yueding.model.TemplateManager;
import com.dorvimex.yueding.model.cache.CachePaths;
import com.dorvimex.yueding.model.capture.FFmpegHelpers;
import com.dorvimex.yueding.model.capture.FFmpegMediaPlayHelper;
import com.dorvimex.yueding.model.capture.FFmpegMegerHelper;
import com.dorvimex.yueding.model.capture.WatermarkRenderer;
import com.dorvimex.yueding.ui.LoadingDialog;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.ui.adapter.TemplateAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.BitmapUtils;
import com.dorvimex.yueding.utils.FileOpenUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.video.widget.PlayStateLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.libsdl.app.SDLActivity;

/**
 * Serves as the click listener for the cover, the play-state overlay and the music button, and as
 * the state listener of the shared play helper, which is registered in onCreate.
 */
public class TemplateVideoDetailActivity extends SDLActivity implements View.OnClickListener, FFmpegMediaPlayHelper.PlayStateListener {
    /** this tag */
    static final String TAG = TemplateVideoDetailActivity.class.getSimpleName();

    /** the keys of template */
    public static final String KEY_DATA = "data_key"; // MediaItem
    /**
     * Path of a local cover image, decoded in onCreate and shown in coverImage when decoding
     * yields a bitmap.
     */
    public static final String KEY_COVER = "data_cover";// cover path
    /**
     * Defaults to 1 when absent. Only the value 1 makes onCreate read the MediaItem under
     * KEY_DATA, and the value is later stored as the progress of the MediaItem passed on.
     */
    public static final String KEY_ENTER_TYPE = "enter_type_key";// 进入方式

    /**
     * A serialized RushOrder. When present it supplies orderId, protagonist, userName and the
     * profile whose avatar is loaded.
     */
    public static final String KEY_ORDER_DATA = "order_data_key";// grab order
                                                                    // info

    public static final String KEY_TAG_ID = "tag_id";// 抢单 接新单 标签ID
    /**
     * These flags and ids are read in onCreate only to be forwarded unchanged to
     * AddDescribeVideoActivity. sponsorName is the exception, since it goes into the watermark
     * text instead.
     */
    public static final String KEY_IS_ADD_SKILL = "is_add_skill";
    public static final String KEY_IS_COMPETITION_JOIN = "is_competition_join";//  接比赛单
    public static final String KEY_COMPETITION_ID = "competition_id";// 比赛ID
    public static final String KEY_SPONSOR_NAME = "competition_sponsor_name";// 比赛主办方
    public static final String KEY_IS_APPLY_WITHDRAWALS = "is_apply_withdrawals";// 是否为申请打款

    public static final int MSG_UNUSED_START       = 20001;

    public static final int MSG_SEEK_ERROR                 = 20002;

    /** 显示当前合成进度 */
    public static final int MSG_SHOW_MESSAGE               = 20003;

    /** 播放完成 */
    public static final int MSG_PLAY_COMPLETE              = 20004;

    /** 播放失败 */
    public static final int MSG_PLAY_ERROR                 = 20005;

    /** 播放准备就绪 */
    public static final int MSG_PLAY_READY                 = 20006;

    /** 非主线程调用finish时转到主线程处理 */
    public static final int MSG_FINISH_OFF_THREAD          = 20007;

    /** 合成失败错误码 */
    public static final int MERGE_FAILED_CODE              = 4;

    /** 模板最大容量 */
    public static final int MAX_TEMPLATE_COUNT             = 50;

    /** 水印logo图片 */
    Bitmap watermarkBitmap;

    /** 当前选中的模板 */
    Template selectedTemplate = new Template();

    /** 放弃视频确认Dialog */
    Dialog dialog;

    /** view container */
    private FrameLayout contentFrame;

    /** 封面view */
    ImageView coverImage;

    /** 自定义播放状态布局 */
    PlayStateLayout playStateLayout;

    /** 播放器参数 */
    SDLActivity.a playInfo;

    /** 标题 */
    private TitleBar titleBar;

    /**
     * Created in wrapWithTitleBar and used there for both the frame layout and the template
     * layout.
     */
    private LayoutInflater inflater;

    /** loading进度条 */
    LoadingDialog mergeDialog;

    /** 加载资源等待条 **/
    LoadingDialog loadingDialog;

    /** 源视频信息 */
    private MediaItem sourceVideo;

    /** 模板列表框 */
    private HorizontalScrollView templateScrollView;

    /** 模板列表 */
    private List<Template> templateList;

    /** 模板选项布局 */
    LinearLayout templateItemsLayout;

    /** 声音seekBar */
    private SeekBar volumeSeekBar;

    /** 背景音乐选择按钮 */
    private TextView selectMusicButton;

    /** 模板适配器 */
    TemplateAdapter templateAdapter;

    /** 模板布局 */
    private View templateLayout;

    /** 源视频进入方式 */
    private int enterType;

    /** 订单ID */
    private long orderId = 0L;

    /** tag_id 用于：用户接单事件 **/
    private int tagId = 0;

    /** 是否添加技能 **/
    private boolean isAddSkill = false;

    /** 是否是接比赛单 **/
    private boolean isCompetitionJoin = false;

    /** 比赛ID **/
    private long competitionId = 0L;

    /** 比赛主办方 **/
    private String sponsorName;

    /** 是否为申请打款 **/
    private boolean isApplyWithdrawals = false;

    /** 模板个数限制 */
    public final int templateLimit = 50;

    /** 模板参数id */
    int selectedTemplateId = 0;

    /** 视频默认声音 */
    int playVolume = 50;

    /** 水印路径 */
    String watermarkPath = null;

    /** 抢单信息 */
    private RushOrder orderData;

    /** 封面路径 */
    private String coverPath = null;

    /** 视频路径 */
    String videoPath = null;

    /** video info from server */
    VideoInfo videoBean;

    /** 消息处理 */
    private Handler handler;

    /** 合成记录值 */
    private int processHashId = 0;

    /** close flag */
    private boolean isCalledFinished = false;

    /** 用户名 */
    private String userName = "";

    /** 主角 */
    private String protagonist = "";

    /** 用户配置信息 */
    private UserProfile userInfo;

    /** 启动传来的参数 */
    private Intent intent;

    /** 图片下载 */
    private ImageRequestQueue imageTaskGroup = new ImageRequestQueue();

    /** 背景音乐路径 */
    String musicPath = null;

    /** 选中音乐的位置 */
    private int musicPosition = 0;

    /****************************** 事件监听处理 ******************************/
    /** 事件监听 */
    private TemplateAdapter.OnTemplateClickListener templateSelectListener = new TemplateItemSelectListener(this);

    /** seekbar listener */
    SeekBar.OnSeekBarChangeListener volumeChangeListener = new TemplateVideoSeekListener(this);

    /**
     * The lines below dereference coverImage, playStateLayout and loadingDialog without null
     * checks. These fields must already have been assigned by wrapWithTitleBar, through
     * setContentView, before this code runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Logger.debug(TAG, "TemplateVideoDetailActivity onCreate ");

        // Registers this activity on the shared play helper, so that onStateChange receives its
        // state changes.
        FFmpegHelpers.getMediaPlayHelper().setListener(this);

        intent = getIntent();

        // May be null when the screen is not opened from an order; each later use checks for null
        // first.
        orderData = (RushOrder) intent.getSerializableExtra(KEY_ORDER_DATA);

        // A missing extra counts as 1, the list-click case handled in the switch below.
        enterType = intent.getIntExtra(KEY_ENTER_TYPE, 1);

        tagId = intent.getIntExtra(KEY_TAG_ID, 0);

        isCompetitionJoin = intent.getBooleanExtra(KEY_IS_COMPETITION_JOIN, false);

        competitionId = intent.getLongExtra(KEY_COMPETITION_ID, 0L);

        isAddSkill = intent.getBooleanExtra(KEY_IS_ADD_SKILL, false);

        isApplyWithdrawals = getIntent().getBooleanExtra(KEY_IS_APPLY_WITHDRAWALS, false);

        sponsorName = getIntent().getStringExtra(KEY_SPONSOR_NAME);

        // Only order launches set orderId, protagonist and userName. Otherwise they stay 0L and
        // empty strings, and buildSourceVideo and the watermark use those values.
        if (orderData != null) {
            if (orderData.getCustominfo() != null) {
                this.orderId = orderData.getCustominfo().getId();

                this.protagonist = orderData.getCustominfo().getProtagonist();
            }

            if (orderData.getUserInfo() != null) {
                this.userName = orderData.getUserInfo().getName();
            }
        }

        // These are the parameters returned to the base class by getPlayInfo. The volume starts at
        // playVolume (50), and two fields get the screen width, the same value setFullScreenHeight
        // uses for the preview height.
        playInfo = new SDLActivity.a();

        playInfo.b = null;

        playInfo.c = null;

        playInfo.d = null;

        playInfo.e = playVolume;

        playInfo.f = ScreenUtils.screenWidth;

        playInfo.g = playInfo.f;

        coverPath = intent.getStringExtra(KEY_COVER);

        // A null bitmap leaves the cover view unchanged.
        Bitmap bmpCover = BitmapUtils.loadBitmap(coverPath);

        Logger.debug(TAG, "mBmpCoverPath: " + coverPath + " bmpCover: " + bmpCover);

        if (bmpCover != null) {
            coverImage.setImageBitmap(bmpCover);
        }

        // The play-state overlay is hidden and a loading tip is shown while the player prepares.
        playStateLayout.setVisibility(View.GONE);
        loadingDialog.showLoading();
        loadingDialog.setTipText("加载中...");

        int mediaViewType;

        mediaViewType = enterType;
        // Only enter type 1 reads a MediaItem. For any other type, sourceVideo and videoBean stay
        // null, so resolveVideoPath returns the unset videoPath, which is null.
        switch (mediaViewType) {
            // 来自列表点击视频
            case 1:
                sourceVideo = (MediaItem) intent.getSerializableExtra(KEY_DATA);

                if (sourceVideo != null) {

                    // The MediaItem must carry video info, because its URL is read from it at
                    // once.
                    videoBean = sourceVideo.getVideoInfo();

                    playInfo.a = videoBean.getVideoUrl();
                }

                break;

            default:
                break;
        }

        // Depends on sourceVideo and videoBean from the switch above, so it has to run after the
        // switch.
        videoPath = resolveVideoPath();

        // Chooses whose avatar is loaded: the order's user when launched from an order, otherwise
        // the wallet profile from the main model.
        if (orderData != null)
            userInfo = orderData.getUserInfo();
        else
            userInfo = MainApp.getInstance().getMainModel().getWallet();

        if (userInfo != null) {
            // The request is tracked in imageTaskGroup so releaseResources can cancel it, and the
            // result goes to TemplateImageLoadCallback.
            loadCover(userInfo.getAvatarUrl(), R.drawable.mine);
        }

        // onStateChange and sendProgressMessage post to handler without a null check, so it has to
        // be created here.
        initHandler();

        // The volume bar stays disabled until onActivityResult receives a music path.
        disableVolumeSeekBar();
    }

    /***
     * display video params
     *
     */
    @Override
    protected SDLActivity.a getPlayInfo() {
        // Returns the same mutable playInfo that onActivityResult updates before calling
        // changePlay.
        return playInfo;
    }

    /****************************** View初始化+生命周期 ******************************/
    @Override
    public void setContentView(View view) {

        Logger.debug(TAG, "setContentView");

        // Android requires the no-title feature to be requested before content is installed. The
        // player's view is then wrapped inside the title-bar layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        view = wrapWithTitleBar(view);

        super.setContentView(view);
    }

    /***
     * init thread message handler
     *
     */
    private void initHandler() {

        // The callback runs on the looper of the thread that creates this Handler, which is the
        // main thread when called from onCreate.
        handler = new Handler(new TemplateVideoHandlerCallback(this));

        // Removed again in releaseResources and in onDestroy.
        MessageCenter.getInstance().addHandler(handler);
    }

    /***
     * 设置链接框体
     */
    private View wrapWithTitleBar(View convertView) {
        // Builds the whole screen: the default title and content frame, the template layout inside
        // that frame, and the given player view inside preview_view. It also assigns every view
        // field and both dialogs that onCreate later relies on.
        inflater = LayoutInflater.from(this);

        View contentView = inflater.inflate(R.layout.defalut_activity_layout, null);

        titleBar = (TitleBar) contentView.findViewById(R.id.default_action_bar);

        contentFrame = (FrameLayout) contentView.findViewById(R.id.default_content_frame);

        /* 视频模板页面布局 */
        templateLayout = inflater.inflate(R.layout.template_video_detail_layout, contentFrame);

        // inflate with a parent attaches the template layout and returns the parent, so
        // templateLayout actually holds contentFrame. Lookups on it still find the template's
        // children.
        coverImage = (ImageView) contentView.findViewById(R.id.sdl_video_cover);

        playStateLayout = (PlayStateLayout) contentView.findViewById(R.id.sdl_play_state);

        playStateLayout.setOnClickListener(this);

        /* 视频播放显示区域 */
        FrameLayout previewFrame = (FrameLayout) templateLayout.findViewById(R.id.preview_view);

        // The view handed to setContentView is placed inside the preview frame rather than used as
        // the whole content.
        previewFrame.addView(convertView);

        /* 音量调节 */
        volumeSeekBar = (SeekBar) templateLayout.findViewById(R.id.template_voice_volume);

        volumeSeekBar.setOnSeekBarChangeListener(volumeChangeListener);

        /* 选择音乐按钮 */
        selectMusicButton = (TextView) templateLayout.findViewById(R.id.template_voice_sel_music_btn);

        selectMusicButton.setOnClickListener(this);

        /* 模板选择 */
        templateScrollView = (HorizontalScrollView) templateLayout.findViewById(R.id.template_hor_scrollview);

        templateItemsLayout = (LinearLayout) templateLayout.findViewById(R.id.template_hor_layout);

        // Both dialogs are created here so that they already exist when onCreate shows
        // loadingDialog.
        this.mergeDialog = new LoadingDialog(this);

        this.loadingDialog = new LoadingDialog(this);

        /* 不存在则新建 */
        if (!new File(StoragePath.mergedVideoDir).exists()) {

            // Merged outputs, water.png and cover.png all live in this directory, so it is created
            // before any merge.
            new File(StoragePath.mergedVideoDir).mkdirs();

        }

        // Gives the preview a height equal to the screen width, for example 1080 pixels on a
        // screen 1080 pixels wide.
        setFullScreenHeight(previewFrame);

        initTitleBar();

        // initCover also builds the template strip, so templates are loaded during setContentView.
        initCover();

        return contentView;
    }

    /**
     * enable the volumeSeekBar
     *
     */
    private void enableVolumeSeekBar() {
        if (volumeSeekBar != null) {
            volumeSeekBar.setEnabled(true);
        }
    }

    /**
     * disable the volumeSeekBar
     *
     */
    private void disableVolumeSeekBar() {
        if (volumeSeekBar != null) {
            volumeSeekBar.setEnabled(false);
        }
    }

    /**
     * 将播放区域高度设为屏幕宽度
     */
    private void setFullScreenHeight(View playView) {

        ViewGroup.LayoutParams layoutParams = playView.getLayoutParams();

        layoutParams.height = ScreenUtils.screenWidth;

        playView.setLayoutParams(layoutParams);
    }

    /** 设置Title */
    private void initTitleBar() {
        // The home button goes to TemplateVideoBackListener. The text button labelled next step
        // goes to TemplateVideoConfirmListener.
        titleBar.setHomeListener(new TemplateVideoBackListener(this));

        titleBar.setModeWithTitle(1005, this.getString(R.string.titleBar_new_year_bless));

        titleBar.setTextButtonVisible(true, this.getString(R.string.next_step));

        titleBar.setTitleListener(new TemplateVideoConfirmListener(this));
    }

    /** 准备进入二次编辑页面 */
    void goToAddDescribe(String outputtPath, boolean isOnlyCover) {

        // The shared player is released before the next screen starts.
        FFmpegHelpers.getMediaPlayHelper().release();

        // Overwrites fields of the existing sourceVideo; see buildSourceVideo.
        sourceVideo = buildSourceVideo(outputtPath, isOnlyCover);

        Intent intent = new Intent(this, AddDescribeVideoActivity.class);

        intent.putExtra(KEY_DATA, sourceVideo);

        // Uses the literal key order_id rather than a constant, so the receiver must read that
        // same key.
        intent.putExtra("order_id", orderId);

        intent.putExtra(KEY_TAG_ID, tagId);

        intent.putExtra(KEY_IS_ADD_SKILL, isAddSkill);

        intent.putExtra(KEY_COMPETITION_ID, competitionId);

        intent.putExtra(KEY_IS_COMPETITION_JOIN, isCompetitionJoin);

        intent.putExtra(KEY_IS_APPLY_WITHDRAWALS, isApplyWithdrawals);


        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);

        AppUtils.overridePendingTransitionByType(this, 2);
    }

    /** 附加视频参数 */
    private MediaItem buildSourceVideo(String outputPath, boolean isOnlyCover) {

        // Fields are repurposed: title holds the output path, and url and coverUrl hold the
        // order's user name and protagonist.
        if (sourceVideo == null) {
            sourceVideo = new MediaItem();
        }

        /* 合成路径 */
        sourceVideo.setTitle(outputPath);

        // A cover-only result forces the video info to 480 by 480, the same size the watermark is
        // rendered at.
        if (isOnlyCover) {
            videoBean.setWidth(480);
            videoBean.setHeight(480);
        }

        sourceVideo.setVideoInfo(videoBean);

        /* 抢单 */
        sourceVideo.setUrl(userName);

        /* 抢单 */
        sourceVideo.setCoverUrl(protagonist);

        // Item-level width and height are reset to 0, leaving the dimensions to the attached video
        // info.
        sourceVideo.setWidth(0);

        sourceVideo.setHeight(0);

        // resolveVideoPath and deleteTempFiles read progress back as the data source. For example,
        // 2 keeps the source file when temp files are deleted.
        sourceVideo.setProgress(enterType);// 数据来源

        return sourceVideo;
    }

    /**
     * 添加封面
     */
    private void initCover() {
        coverImage.setOnClickListener(this);

        loadTemplateList();
    }

    /**
     * create no mask
     */
    private Template createNoTemplate() {
        // Placeholder entry with id 0. That equals the initial selectedTemplateId, so this entry
        // is marked selected when the strip is first built.
        Template template = new Template();

        template.setTemplateId(0);

        template.setName("无模板");

        template.setTemplateType(1);

        return template;
    }

    /**
     * load templates exist on local
     */
    private List<Template> loadLocalTemplates() {

        List<Template> templateList;
        templateList = new ArrayList<Template>();

        // Replaces the empty list with TemplateManager's result, which loadTemplateList
        // null-checks.
        templateList = TemplateManager.getLocalTemplates();

        return templateList;
    }

    /** create template list */
    private void loadTemplateList() {

        // Strip order is the no-template entry, then local templates, then server templates, with
        // MAX_TEMPLATE_COUNT entries in total at most.
        List<Template> templateList = new ArrayList<Template>();

        templateList.add(createNoTemplate());

        // 拷贝的本地模板
        List<Template> localTemplates = loadLocalTemplates();

        // local template
        if (localTemplates != null) {
            templateList.addAll(localTemplates);
        }

        // Remaining room for server templates. With the placeholder and 9 local templates, the
        // limit is 50 - 10 = 40.
        int limit = MAX_TEMPLATE_COUNT - templateList.size();

        // 服务器模板
        List<Template> remoteTemplates = TemplateManager.queryTemplates(0, limit, 3);

        if (remoteTemplates != null) {
            templateList.addAll(remoteTemplates);
        }

        // Only the first call creates the adapter, so the list passed here is the one it displays
        // from then on.
        if (templateAdapter == null) {
            templateAdapter = new TemplateAdapter(this, templateList);
        }

        templateAdapter.setOnTemplateClickListener(templateSelectListener);

        // Item views are added straight to the LinearLayout rather than through an AdapterView, so
        // each item view is created once with no recycling.
        int size = templateAdapter.getCount();

        for (int i = 0; i < size; i++) {
            View itemView;
            itemView = templateAdapter.getView(i, null, templateItemsLayout);

            templateItemsLayout.addView(itemView);

            Object o = templateAdapter.getItem(i);
            Template nItemView = (Template) o;

            if (nItemView != null) {
                // Only the item whose id matches selectedTemplateId shows the selection label;
                // every other item hides it.
                if (nItemView.getTemplateId() != selectedTemplateId) {
                    itemView.findViewById(R.id.default_hor_item_sel_label).setVisibility(View.GONE);
                } else {
                    itemView.findViewById(R.id.default_hor_item_sel_label).setVisibility(View.VISIBLE);
                }
            }
        }

        // selectedTemplateId starts at 0, the placeholder's id, so the first lookup targets that
        // entry.
        selectedTemplate = templateAdapter.findTemplateById(selectedTemplateId);
    }

    /**
     * get this source video playing path
     */
    final String resolveVideoPath() {

        // videoBean is set only for enter type 1, so any other entry returns the field unchanged,
        // which is null after onCreate.
        if (videoBean == null) {

            Logger.debug("TempalteVideoDetailActivity", "videobean为空");

            return videoPath;
        } else {
            // Progress 0 means the video is expected in the download cache under a name derived
            // from its URL. Progress 1 or 2 means the local path is stored in title, and any other
            // value leaves videoPath as it was.
            if (sourceVideo.getProgress() == 0) {
                String fileName = CachePaths.getInstance().getFileName(videoBean.getVideoUrl());

                videoPath = CachePaths.videoDir + fileName;

            } else if (sourceVideo.getProgress() == 1 || sourceVideo.getProgress() == 2) {
                videoPath = sourceVideo.getTitle();
            } else {
                Logger.debug("TemplateVideoDetailActivity", "源视频的本地路径为空");
            }

            return videoPath;
        }
    }

    /** 合成视频输出路径 */
    final String buildMergedPath() {

        // The output name joins the cache file name of the source URL with the hash of the
        // template id. For example, template 7 hashes "7" to 55, giving <name>_55.mp4, so the same
        // source and template always map to the same path.
        String serverId = CachePaths.getInstance().getFileName(videoBean.getVideoUrl());

        int hashId = computeHash(selectedTemplateId);

        Logger.debug(TAG, "hashId: " + hashId + "mProcessHashId: " + processHashId);

        processHashId = hashId;

        return StoragePath.mergedVideoDir + serverId + "_" + hashId + ".mp4";
    }

    /**
     * check if file exist
     */
    final void mergeVideo(String inputPath, String outputPath, Template selectedTemplate, boolean isInverseVideo,
            FFmpegMegerHelper.MergeListener mergeListener) {

        // Renders and saves the watermark PNG, then checks each referenced file in turn. On the
        // first missing file it dismisses mergeDialog, reports MERGE_FAILED_CODE (4) through the
        // listener and returns without starting MergeVideoTask.
        WatermarkRenderer render = new WatermarkRenderer(this);

        // Default logo, replaced by watermarkBitmap when that bitmap has been set.
        Drawable logoBg = getResources().getDrawable(R.drawable.logo);

        if (watermarkBitmap != null) {
            logoBg = new BitmapDrawable(getResources(), watermarkBitmap);
        }

        Drawable lineBg = getResources().getDrawable(R.drawable.watermark_line);

        Drawable yuedingWaterLogo = getResources().getDrawable(R.drawable.yueding_water_logo);

        Drawable yuedingWaterBigLogo = getResources().getDrawable(R.drawable.yueding_water_big_logo);

        watermarkPath = StoragePath.mergedVideoDir + "water.png";

        // Uses the wallet profile, not the order's user. Without a profile no watermark is
        // written, and the existence check below then fails unless an earlier water.png is still
        // present.
        UserProfile userInfo = MainApp.getInstance().getMainModel().getWallet();

        if (userInfo != null) {

            String businessName = null;

            // A non-empty sponsor adds a sponsor line to the watermark; otherwise the last
            // argument is null.
            if (sponsorName != null && sponsorName.length() > 0) {

                businessName = "主办方: " + sponsorName;

                render.setContent(logoBg, lineBg, yuedingWaterLogo, yuedingWaterBigLogo, userName, protagonist,
                        userInfo.getName(), businessName);

            } else {
                render.setContent(logoBg, lineBg, yuedingWaterLogo, yuedingWaterBigLogo, userName, protagonist,
                        userInfo.getName(), null);
            }

            // Rendered at 480 by 480 pixels, the same size buildSourceVideo sets for cover-only
            // output.
            Bitmap waterMark = render.render(480, 480);

            BitmapUtils.saveBitmap(waterMark, watermarkPath, Bitmap.CompressFormat.PNG, 100);
        }

        /* 是否包含模板 */
        if (selectedTemplate.getLoopPath() != null) {

            // A null loop path skips this check, so a template without a loop file can still be
            // merged.
            File inLoopFile = new File(selectedTemplate.getLoopPath());

            /* check loop path */
            if (!inLoopFile.exists()) {

                Logger.e(TAG, selectedTemplate.getLoopPath() + "不存在!");

                mergeDialog.dismiss();

                mergeListener.onProgress(MERGE_FAILED_CODE, 0);

                return;
            } // End If
        } // End If

        if (selectedTemplate.getLoopMaskPath() != null) {

            File inLoopMaskFile = new File(selectedTemplate.getLoopMaskPath());

            /* check loop mask */
            if (!inLoopMaskFile.exists()) {

                Logger.e(TAG, selectedTemplate.getLoopMaskPath() + "不存在!");

                mergeDialog.dismiss();

                mergeListener.onProgress(MERGE_FAILED_CODE, 0);

                return;
            }
        } // End If

        /* check selected music */
        if (musicPath != null) {

            File musicFile = new File(musicPath);

            if (!musicFile.exists()) {

                Logger.e(TAG, musicPath + "不存在!");

                mergeDialog.dismiss();

                mergeListener.onProgress(MERGE_FAILED_CODE, 0);

                return;
            }
        } // End If

        /* check watermark */
        File waterMarkFile = new File(watermarkPath);

        if (!waterMarkFile.exists()) {

            Logger.e(TAG, watermarkPath + "不存在!");

            mergeDialog.dismiss();

            mergeListener.onProgress(MERGE_FAILED_CODE, 0);

            return;
        }

        // Reached only when every checked file exists; the merge itself runs on a ThreadHelper
        // thread.
        ThreadHelper.execute(new MergeVideoTask(this,// context
                inputPath,// inPath
                selectedTemplate,// template
                outputPath,// mOutputPath
                mergeListener));// mergeListener
    }

    /**
     * show loading progress
     *
     * @param mark       1
     */
    void sendProgressMessage(int mark, int percent, String reason) {

        // Only mark 1 produces a message. It carries percent in arg1 and the text in obj, and is
        // handled on the handler's thread.
        if (mark == 1) {

            Message msg = new Message();

            msg.what = MSG_SHOW_MESSAGE;

            msg.arg1 = percent;

            msg.obj = reason;

            handler.sendMessage(msg);
        }
    }

    /**
     * handle merge result
     */
    void handleMergeResult(int progress, int reason) {

        // Only progress 3 is treated as a failure here; every other value is ignored. The merge
        // reports from its own thread, so the toast is shown from the main thread.
        if (progress == 3) {

            mergeDialog.dismiss();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showToast(TemplateVideoDetailActivity.this, "合成视频失败，再试一次", Toast.LENGTH_SHORT);
                }
            });

            mergeDialog.setBackLocked(true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        Logger.debug(TAG, "---onResume--");

        // Analytics session, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Logger.debug(TAG, "---onWindowFocusChanged-- " + hasFocus);

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Logger.debug(TAG, "---onPause--");

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {

        Logger.i(TAG, " onDestroy()");

        // Unregisters even when finish never ran releaseResources, for example when the system
        // destroys the activity.
        MessageCenter.getInstance().removeHandler(handler);
        super.onDestroy();

    }

    @Override
    protected void onStop() {

        Logger.debug(TAG, "---onStop--");

        super.onStop();
    }

    /**
     * @see android.app.Activity#finish()
     */
    @Override
    public void finish() {

        Logger.i(TAG, "TemplateVideoDetail  call finish() mIsCalledFinished = " + isCalledFinished);
        // Once the flag is set, later calls do nothing.
        if (!isCalledFinished) {

            // Resources are released only on the main thread. An off-thread call posts
            // MSG_FINISH_OFF_THREAD to the handler instead and leaves the flag false.
            if (AppUtils.isMainThread()) {
                isCalledFinished = true;
                releaseResources();

                super.finish();
                AppUtils.overridePendingTransitionByType(this, 2);
            } else {
                Logger.e(TAG, "TemplateVideoDetail  call finish() 非主线程调用!!!");
                handler.sendEmptyMessage(MSG_FINISH_OFF_THREAD);

            }
        }
    }

    /** release all resources */
    private void releaseResources() {

        // Unregisters the handler, cancels pending image loads, recycles the watermark bitmap and
        // drops the template strip and adapter. Each field is nulled, so a repeat call skips it.
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }

        if (imageTaskGroup != null) {
            imageTaskGroup.cancelAll();
        }

        if (watermarkBitmap != null) {
            if (!watermarkBitmap.isRecycled()) {
                watermarkBitmap.recycle();
                watermarkBitmap = null;
            }
        }

        if (templateItemsLayout != null) {
            templateItemsLayout.removeAllViews();
            templateItemsLayout = null;
        }

        if (templateAdapter != null) {
            templateAdapter.setOnTemplateClickListener(null);
            templateAdapter.release();
            templateAdapter = null;
        }
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {

        Intent intent;

        // Tapping the cover or the overlay acts only in play state 8, the state onStateChange
        // reports as completion, so it replays the video after it ends.
        switch (v.getId()) {

            case R.id.sdl_video_cover:
            case R.id.sdl_play_state:
                if (FFmpegHelpers.getMediaPlayHelper().getPlayState() == 8) {
                    FFmpegHelpers.getMediaPlayHelper().play();
                }
                break;

            /* 点击选择音乐按钮 */
            case R.id.template_voice_sel_music_btn:
                intent = new Intent(this, ChoiceMusicActivity.class);

                intent.putExtra("select_music_position", musicPosition);

                // Request code 40001 is matched in onActivityResult, and the current musicPosition
                // is passed into the picker.
                this.startActivityForResult(intent, 40001);

                AppUtils.overridePendingTransitionByType(this, 2);

                break;

            default:
                break;
        }
    }

    /**
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // Back never finishes directly; it asks for confirmation through the discard dialog.
        onExitRequested();
    }

    /**
     * on exit request
     *
     */
    final void onExitRequested() {
        showDiscardDialog();
    }

    /**
     * 根据模板ID计算合成记录值
     */
    private int computeHash(int templateId) {

        // Hashes the decimal string of the id, so equal ids always give equal values. For example,
        // 12 gives "12".hashCode() = 49*31+50 = 1569.
        StringBuffer hashId = new StringBuffer().append(templateId);

        return hashId.toString().hashCode();

    }

    /**
     * load user cover image task
     */
    private void loadCover(String url, int defaultPicId) {
        // A null URL loads nothing. Otherwise the request is added to imageTaskGroup so
        // releaseResources can cancel it.
        if (url != null) {

            /* 封面图像加载监听 */
            ImageLoader2.ImageLoadListener pictureLoadListener = new TemplateImageLoadCallback(this);

            ImageContainer task = ImageLoader.getInstance().load(url, pictureLoadListener, true, true);

            imageTaskGroup.add(task);

        }
    }

    /**
     * before discard video info
     *
     */
    private void showDiscardDialog() {

        // The two buttons are handled by TemplateVideoSaveClickListener and
        // TemplateVideoShareClickListener, and the dialog is kept in the field.
        dialog = DialogHelper.showDefaultDialog(this, "提示", "确定要放弃这段视频吗？",

                new TemplateVideoSaveClickListener(this),

                new TemplateVideoShareClickListener(this));
    }

    /**
     * remove synthesis video temp files
     *
     */
    final void deleteTempFiles() {

        // Sources with progress 2 are kept. Otherwise FileOpenUtils is notified with code 9002 and
        // the file at videoPath is deleted, while cover.png in the merged directory is deleted in
        // every case.
        if (sourceVideo.getProgress() != 2) {
            // 源视频
            FileOpenUtils.notifyFileChanged(this, videoPath, 9002);

            File mediaFile = new File(videoPath);

            if (mediaFile != null && mediaFile.exists()) {
                mediaFile.delete();
            }
        }

        // 封面
        File coverFile = new File(StoragePath.mergedVideoDir + "cover.png");

        if (coverFile != null && coverFile.exists()) {
            coverFile.delete();
        }

    }

    @Override
    public void onStateChange(int state, int playId, FFmpegMediaPlayHelper playHelper) {

        Message msg;

        Logger.debug(TAG, "--- onStateChange ---: " + state);

        // Every handled state becomes a handler message. State 4 posts both MSG_PLAY_READY and
        // MSG_PLAY_ERROR, state 3 posts MSG_PLAY_READY and starts playback at once, and state 8
        // posts MSG_PLAY_COMPLETE.
        switch (state) {

            case 4:

                // UI
                handler.sendEmptyMessage(MSG_PLAY_READY);

                // handler
                handler.sendEmptyMessage(MSG_PLAY_ERROR);
                break;

            case 3:

                handler.sendEmptyMessage(MSG_PLAY_READY);

                // auto play video
                playHelper.play();
                break;

            case 8:
                msg = handler.obtainMessage(MSG_PLAY_COMPLETE);

                handler.sendMessage(msg);

                break;

            default:
                break;

        }
    }

    /**
     * get voice+music file
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for request 40001 with non-null data is handled. The chosen path,
        // possibly null, is written into playInfo, and the volume bar is enabled only when a path
        // came back.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 40001:
                        if (data != null) {
                            musicPath = data.getStringExtra("select_music_local_path");

                            musicPosition = data.getIntExtra("select_music_position", 0);

                            // for SDLActivity
                            playInfo.d = musicPath;

                            // Restarts playback with the updated playInfo, so the loading tip is
                            // shown again.
                            FFmpegHelpers.getMediaPlayHelper().changePlay(playInfo);
                            loadingDialog.showLoading();
                            loadingDialog.setTipText("加载中...");

                            if (musicPath != null) {
                                enableVolumeSeekBar();
                            } else {
                                disableVolumeSeekBar();
                            }
                        }
                        break;

                }
                break;
        }
    }
}
