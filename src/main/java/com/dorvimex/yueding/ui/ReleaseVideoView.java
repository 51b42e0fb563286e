/*
 * Screen for publishing or saving a recorded video, with a cover taken from the video, a
 * description field, three share toggles and a release button. Publishing is a chain of callbacks.
 * publishVideo uploads the cover PNG, and VideoUploadCallback3 then calls uploadVideo with the
 * cover result, or "" after an error. VideoUploadListener3 reports progress through the handler
 * and, on success, submits the video record. VideoPublishCallback finishes by opening the detail
 * screen. saveVideo instead copies the file into a visitor or per-user folder and hands the list
 * entry to SaveVideoRunnable. The constructor registers the handler with the message center, and
 * release must remove it.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.bean2.DynamicInfo;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.model2.MediaItem;
import com.dorvimex.yueding.thread.ThreadHelper;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.main.AppConfig;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.model.cache.CachePaths;
import com.dorvimex.yueding.model.capture.FFmpegHelpers;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.BitmapUtils;
import com.dorvimex.yueding.utils.FileUtils;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.QiniuUploader;

import java.io.File;
import java.io.IOException;

/**
 * 视频发布
 */
public class ReleaseVideoView extends LinearLayout implements View.OnClickListener {
    public static final int MAX_DURATION = 9;
    private static final int DEFAULT_VALUE = 0;
    private TextView shareTitle;
    /**
     * Last progress value reported by the video upload. ReleaseVideoHandler reads it for the
     * dialog tip, and VideoUploadListener3 checks it for 100 on success.
     */
    int uploadPercent;
    private  View contentView;
    private LayoutInflater inflater;
    Context context;
    private  RelativeLayout coverLayout;
    ImageView coverImage;
    EditText descriptionEdit;
    private  LinearLayout weixinLayout;
    private  TextView weixinText;
    private  LinearLayout qzoneLayout;
    private  TextView qzoneText;
    private  LinearLayout weiboLayout;
    private  TextView weiboText;
    private  TextView releaseButton;
    /**
     * Registered with the message center in initHandler and removed in release. Upload progress
     * posts message 0 to it.
     */
    Handler handler;
    /**
     * Built only after the server accepts the video; it supplies the id for the detail-screen
     * intent.
     */
    DetailBundle publishedVideo;
    /**
     * Record of type 2 that is submitted to the server once the video file upload succeeds.
     */
    DynamicInfo uploadedVideo;
    LoadingDialog savingDialog;
    private CoverSelectDialog coverSelector;
    /**
     * Source media item. Its title holds the local video path, which saveVideoToLocal replaces
     * with the copied file's path.
     */
    MediaItem videoInfo;
    LoadingDialog uploadingDialog;
    /**
     * Video record taken from videoInfo. The upload and publish callbacks fill in its URL,
     * comment, cover, id, time and counters.
     */
    VideoInfo videoBean;
    /**
     * Replaced whenever message 100003 arrives through ReleaseVideoHandler.
     */
    UserProfile userInfo;
    private String logTag = ReleaseVideoView.class.getSimpleName();
    /**
     * Share toggles; each starts unselected and flips on every tap of its layout.
     */
    private boolean weixinSelected = false;
    private boolean qzoneSelected = false;
    private boolean weiboSelected = false;
    /**
     * Fixed cover.png inside mergedVideoDir. It is written by loadCoverImage and
     * CoverSelectCallback, uploaded by publishVideo and deleted by VideoPublishCallback after a
     * successful publish.
     */
    String coverPath;
    /**
     * Kept in a field so that release can drop it.
     */
    CoverSelectDialog.CoverSelectListener coverCallback;

    public ReleaseVideoView(Context context1, MediaItem mediaitem) {
        super(context1);
        // The cover path and callback are set before initViews, because bindData reads and saves
        // the cover to coverPath immediately.
        coverPath = (new StringBuilder()).append(((AppConfig.StoragePath)null).mergedVideoDir).append("cover.png").toString();
        coverCallback = new CoverSelectCallback(this);
        context = context1;
        inflater = LayoutInflater.from(context1);
        videoInfo = mediaitem;
        // mediaitem must not be null, since getVideoInfo is called on it directly.
        videoBean = videoInfo.getVideoInfo();
        userInfo = MainApp.getInstance().getMainModel().getUserInfo();
        initHandler();
        initViews();
    }

    private void initHandler() {
        // The callback holds a reference to this view until release removes the handler from the
        // message center.
        handler = new Handler(new ReleaseVideoHandler(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    private void initViews() {
        contentView = inflater.inflate(R.layout.release_video_view, this);
        coverLayout = (RelativeLayout) contentView.findViewById(R.id.release_video_sel_cover);
        coverImage = (ImageView) contentView.findViewById(R.id.release_video_sel_cover_img);
        descriptionEdit = (EditText) contentView.findViewById(R.id.release_video_desc_edittext);

        shareTitle = (TextView) contentView.findViewById(R.id.release_video_share_title);
        weixinLayout = (LinearLayout) contentView.findViewById(R.id.relese_share_weixin_layout);
        weixinText = (TextView) contentView.findViewById(R.id.relese_share_weixin);
        qzoneLayout = (LinearLayout) contentView.findViewById(R.id.relese_share_qzone_layout);
        qzoneText = (TextView) contentView.findViewById(R.id.relese_share_qzone);
        weiboLayout = (LinearLayout) contentView.findViewById(R.id.relese_share_weibo_layout);
        weiboText = (TextView) contentView.findViewById(R.id.relese_share_weibo);
        releaseButton = (TextView) contentView.findViewById(R.id.relese_video_btn);
        // During the new-year activity, the release button shows a fixed promotional label instead
        // of its layout text.
        if (AppUtils.isNewYearActive()) {
            releaseButton.setText("送好友 赢红包");
        }
        coverLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        releaseButton.setOnClickListener(this);
        // Both dialogs are created up front, so the upload, publish and save callbacks can show,
        // retitle and dismiss them.
        savingDialog = new LoadingDialog(context);
        savingDialog.setTipText(context.getString(R.string.is_saving));
        uploadingDialog = new LoadingDialog(context);
        uploadingDialog.setTipText(context.getString(R.string.upload_video_ing));
        bindData();
    }

    /**
     * 绑定界面数据
     */
    private void bindData() {
        if (videoInfo != null && videoInfo.getVideoInfo() != null) {
            // Pre-fills the description with the media item's saved comment.
            descriptionEdit.setText(videoInfo.getVideoInfo().getComment());
        }
        ConfigResponse config = MainApp.getInstance().getMainModel().getConfig();
        //活动时间分享文案提示
        if (config != null
                && config.getNewYearStartTime() > 0L
                && System.currentTimeMillis() >= config.getNewYearStartTime()
                && config.getNewYearEndTime() > 0L
                && System.currentTimeMillis() <= config.getNewYearEndTime()) {
            shareTitle.setText(context.getString(R.string.release_video_share_title_of_activity));
        }
        loadCoverImage();
    }

    /**
     * 视频封面
     */
    private void loadCoverImage() {
        if (videoInfo != null) {
            // Takes the frame the helper returns for argument 10 of the video file and shows it.
            // The reader is stopped and the frame is saved as the default cover, so a publish
            // without a manual pick still has a cover file.
            Bitmap bitmap = FFmpegHelpers.getCommonHelper().readFrame(videoInfo.getTitle(), 10);
            coverImage.setImageBitmap(bitmap);
            FFmpegHelpers.getCommonHelper().stopRead();
            BitmapUtils.saveBitmap(bitmap, coverPath, Bitmap.CompressFormat.PNG, 100);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.release_video_sel_cover: {
                // Without a media item, the selector gets an empty path.
                String videoPath = "";
                if (videoInfo != null)
                    videoPath = videoInfo.getTitle();
                // The selector is created once and reused on later taps. The callback is
                // reattached after each showDialog.
                if (coverSelector == null)
                    coverSelector = new CoverSelectDialog(context, videoPath);
                coverSelector.showDialog();
                coverSelector.setCallback(coverCallback);
                break;
            }
            case R.id.relese_share_weixin_layout: {
                // Each share toggle swaps between its authorised and unauthorised icon and between
                // two text colours, keeping the flag in step.
                if (weixinSelected) {
                    weixinSelected = false;
                    AppUtils.setTextDrawable(context, R.drawable.share_weixin_unauth, weixinText, 0);
                    weixinText.setTextColor(Color.parseColor("#7a000000"));
                } else {
                    weixinSelected = true;
                    AppUtils.setTextDrawable(context, R.drawable.share_weixin, weixinText, 0);
                    weixinText.setTextColor(Color.parseColor("#dd000000"));
                }
                break;
            }
            case R.id.relese_share_qzone_layout: {
                if (qzoneSelected) {
                    qzoneSelected = false;
                    AppUtils.setTextDrawable(context, R.drawable.share_qzone_unauth, qzoneText, 0);
                    qzoneText.setTextColor(Color.parseColor("#7a000000"));
                } else {
                    qzoneSelected = true;
                    AppUtils.setTextDrawable(context, R.drawable.share_qzone, qzoneText, 0);
                    qzoneText.setTextColor(Color.parseColor("#dd000000"));
                }
                break;
            }
            case R.id.relese_share_weibo_layout: {
                if (weiboSelected) {
                    weiboSelected = false;
                    AppUtils.setTextDrawable(context, R.drawable.share_weibo_unauth, weiboText, 0);
                    weiboText.setTextColor(Color.parseColor("#7a000000"));
                } else {
                    weiboSelected = true;
                    AppUtils.setTextDrawable(context, R.drawable.share_weibo, weiboText, 0);
                    weiboText.setTextColor(Color.parseColor("#dd000000"));
                }
                break;
            }
            case R.id.relese_video_btn: {
                checkLoginAndPublish();
                break;
            }
        }
    }

    /**
     * Call this when the view is discarded. It unregisters the handler so that broadcasts and
     * progress messages stop reaching this view, and it detaches the cover callback.
     */
    public void release() {
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }
        if (coverSelector != null) {
            coverSelector.setCallback(null);
            // The callback field is cleared only when a selector was ever created.
            coverCallback = null;
        }
    }

    /**
     * 登录状态监测,并发布视频
     */
    private void checkLoginAndPublish() {
        // A logged-out user is sent to the login screen. Transition type 1 is applied only when
        // the context is an Activity.
        if (!AppUtils.isUserLoggedIn(context)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            if (context instanceof Activity)
                AppUtils.overridePendingTransitionByType((Activity) context, 1);
        } else {
            publishVideo();
        }
    }

    /**
     * 先上传封面，再上传视频
     */
    private void publishVideo() {
        // The dialog is locked against back while the chain runs. VideoUploadListener3's cancel
        // and error paths and both VideoPublishCallback outcomes unlock and dismiss it.
        uploadingDialog.show();
        uploadingDialog.setBackLocked(true);
        // VideoUploadCallback3 continues with uploadVideo after the cover upload either succeeds
        // or fails.
        QiniuUploader.getInstance(context).uploadImage(context, new File(coverPath),new VideoUploadCallback3(this));
    }

    /**
     * 封面上传结束后上传视频
     */
    final void uploadVideo(String imagePath) {
        // imagePath is the cover upload result, or "" when the cover failed.
        File file = new File(videoInfo.getTitle());
        String pathName = file.getName().replaceAll(".mp4", "");
        // Per-file temp folder under tempUploadVideoDir; for example, clip.mp4 gives
        // tempUploadVideoDir + "clip.mp4/". It goes to the uploader and is deleted by
        // VideoUploadListener3 after success.
        String path = ((AppConfig.StoragePath)null).tempUploadVideoDir + file.getName() + "/";
        com.b.a.c.a.a recorder = null;
        try {
            // An IOException is only printed, and recorder stays null for the next line.
            recorder = new com.b.a.c.a.a(path);
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
        com.b.a.c.n uploadConfig = new com.b.a.c.n(recorder);
        // Progress, cancel, error and success for the video file all go to VideoUploadListener3,
        // which also carries the cover result and the temp folder.
        QiniuUploader.getInstance(context).uploadVideo(context, file,path, new VideoUploadListener3(this, imagePath,path), uploadConfig);
    }

    /**
     * Copies the video into app storage and records it. Visitors save under visitorVideoDir and
     * logged-in users under myVideoDir/<userId>/. The file name is the video id, an underscore and
     * the current time in milliseconds.
     */
    public void saveVideo() {
        savingDialog.show();
        // videoId defaults to "0" and becomes the cache file name when a video record exists. The
        // source path defaults to the cache copy unless a media item supplies its own path.
        String videoId = "0";
        if (videoBean != null) {
            videoId = CachePaths.getInstance().getFileName(videoBean.getVideoUrl());
        }
        String videoPathh = (new StringBuilder()).append(CachePaths.videoCacheDir).append(videoId).toString();
        if (videoInfo != null) {
            videoPathh = videoInfo.getTitle();
        }
        String path = ((AppConfig.StoragePath)null).visitorVideoDir;
        String userVidePath = ((AppConfig.StoragePath)null).myVideoDir;
        if (!AppUtils.isUserLoggedIn(context)) {
            File file = new File(((AppConfig.StoragePath)null).visitorVideoDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // For example, videoId 7 at time 1000 gives visitorVideoDir + "7_1000".
            path = (new StringBuilder()).append(path).append(videoId).append("_").append(System.currentTimeMillis()).toString();
            if (FileUtils.exists(videoPathh)) {
                saveVideoToLocal(videoPathh, path, -1L);
            } else {
                // A missing source file is only logged, and nothing is copied.
                Logger.e(logTag, "游客模式》保存的视频路径为空");
            }
        } else if (userInfo != null) {
            File file = new File((new StringBuilder()).append(userVidePath).append(userInfo.getUserId()).toString());
            if (!file.exists()) {
                file.mkdirs();
            }
            path = (new StringBuilder()).append(userVidePath).append(userInfo.getUserId()).append("/").append(videoId).append("_").append(System.currentTimeMillis()).toString();
            if (FileUtils.exists(videoPathh)) {
                saveVideoToLocal(videoPathh, path, userInfo.getUserId());
            } else {
                Logger.e(logTag, "登录模式》保存的视频路径为空");
            }
        } else {
            // A logged-in user without user info copies nothing.
            Logger.e(logTag, "登录用户信息为空");
        }
    }

    private void saveVideoToLocal(String videoPath, String path, long userId) {
        // The copy comes first, then the media item's title is pointed at the copy so the stored
        // entry uses the new path. The entry write is handed to SaveVideoRunnable through
        // ThreadHelper.
        FileUtils.copyFile(videoPath, path);
        videoInfo.setTitle(path);
        ThreadHelper.post(new SaveVideoRunnable(this));
    }
}
