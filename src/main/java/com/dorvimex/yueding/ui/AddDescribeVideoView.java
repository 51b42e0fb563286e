/*
 * Builds the screen where a user writes a description for a recorded video, picks a cover and
 * publishes both. During construction one frame is read from the video file, shown as the cover
 * and written as a PNG to coverPath. Confirming a non-empty description checks login, uploads the
 * cover PNG through QiniuUploader, then uploads the video in startUpload. submitVideo then fills
 * the MediaItem's VideoInfo and sends it by a route chosen from the isNewSkill, isEditMode,
 * sourceType and targetId values. A Handler stays registered with MessageCenter from construction
 * until release() removes it.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.bean2.DynamicInfo;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.model2.MediaItem;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.AppConfig;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.capture.FFmpegHelpers;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.BitmapUtils;
import com.dorvimex.yueding.utils.FileUtils;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.QiniuUploader;

import java.io.File;
import java.io.IOException;

public class AddDescribeVideoView extends RelativeLayout implements View.OnClickListener {

    Context context;

    private LayoutInflater inflater;

    public static final int REQUEST_CODE = 9;

    private View rootView;

    ImageView coverView;

    private com.b.a.c.n proxyServer;

    private com.b.a.c.a.a cacheServer = null;

    private EditText commentEdit;

    private TextView confirmButton;

    LoadingDialog uploadDialog;


    private LoadingDialog savingDialog;

    private long targetId;

    private int sourceType;

    private File videoFile;

    Handler handler;

    private VideoInfo videoBean;

    private String TAG = AddDescribeVideoView.class.getSimpleName();

    private static final int DEFAULT_STATE = 0;

    private boolean isNewSkill = false;

    private long videoId = 0;

    private boolean isPublic = false;
    private DynamicInfo submitRequest;

    int mode;

    private boolean isEditMode = false;

    /**
     * Passed to the cover dialog each time it is shown; release() detaches it from the dialog and
     * drops this reference.
     */
    CoverSelectDialog.CoverSelectListener pickerListener = new AvatarSaveCallback(this);

    private CoverSelectDialog pickerDialog;

    UserProfile currentUser;

    private RushOrder videoInfo;

    private BookOrder shareInfo;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_describe_video_confirm:
                // A blank or whitespace-only description stops here with a toast, and nothing is
                // uploaded.
                if ("".equals(commentEdit.getText().toString().trim())) {
                    AppUtils.showToast(context, "视频描述不能为空哦",
                            Toast.LENGTH_SHORT);
                    return;
                }
                checkLoginAndUpload();
                break;
            case R.id.add_describe_video_img:
                // The dialog receives the MediaItem title, which this class also uses as the video
                // file path; with no media item it gets an empty path.
                String videoPath = "";
                if (mediaItem != null) {
                    videoPath = mediaItem.getTitle();
                }
                // The dialog is created once and then reused, so it keeps the path it received on
                // the first tap.
                if (pickerDialog == null) {
                    pickerDialog = new CoverSelectDialog(context, videoPath);
                }
                pickerDialog.showDialog();
                pickerDialog.setCallback(pickerListener);
                break;
            default:
                break;
        }
    }

    /**
     * Field initializers run before the constructor body, so this path is already set when
     * initView calls loadCover. The same file is uploaded by uploadCoverOrVideo and deleted on the
     * new-skill route of submitVideo.
     */
    String coverPath = AppConfig.StoragePath.mergedVideoDir
            + "cover.png";


    private MediaItem mediaItem;

    public AddDescribeVideoView(Context context, MediaItem videoMedia, long targetId, int sourceType, boolean isNewSkill,
                                boolean isEditMode, long videoId, boolean isPublic) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        mediaItem = videoMedia;
        // videoMedia must be non-null because its VideoInfo is read here; that VideoInfo object is
        // the one submitVideo later fills and sends.
        videoBean = mediaItem.getVideoInfo();
        currentUser = MainApp.getInstance().getMainModel().getWallet();
        this.targetId = targetId;
        this.sourceType = sourceType;
        this.isNewSkill = isNewSkill;
        this.isEditMode = isEditMode;
        this.videoId = videoId;
        this.isPublic = isPublic;
        // Registering here means release() must be called to unregister the handler from
        // MessageCenter.
        initHandler();
        initView();
    }


    private void initHandler() {
        handler = new Handler(new CreateVideoHandler(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    private void initView() {
        rootView = inflater
                .inflate(R.layout.add_describe_video_view, this);
        confirmButton = (TextView) rootView.findViewById(R.id.add_describe_video_confirm);
        coverView = (ImageView) rootView.findViewById(R.id.add_describe_video_img);
        commentEdit = (EditText) rootView
                .findViewById(R.id.add_describe_video_edit);
        savingDialog = new LoadingDialog(context);
        savingDialog.setTipText(context.getString(R.string.is_saving));
        uploadDialog = new LoadingDialog(context);
        uploadDialog.setTipText(context
                .getString(R.string.upload_video_img_ing));
        uploadDialog.setCancelListener(uploadListener);
        confirmButton.setOnClickListener(this);
        coverView.setOnClickListener(this);
        loadCover();
    }

    /**
     * Set by the field initializers before the constructor body runs, so it is non-null when
     * initView attaches it to uploadDialog.
     */
    private LoadingDialog.CancelListener uploadListener = new EnableFlagCallback(this);

    /**
     * Takes one frame with readFrame and stops the reader right away. When no frame comes back it
     * falls back to the default photo asset. The bitmap is shown and also saved as a PNG, so the
     * upload step always finds a file at coverPath.
     */
    private void loadCover() {
        if (mediaItem != null) {
            Bitmap bitmap = FFmpegHelpers.getCommonHelper().readFrame(
                    mediaItem.getTitle(), 10);
            FFmpegHelpers.getCommonHelper().stopRead();
            if (bitmap == null) {
                bitmap = BitmapUtils
                        .loadFromAssets(context
                                .getString(R.string.default_photo));
            }
            coverView.setImageBitmap(bitmap);
            BitmapUtils.saveBitmap(bitmap, coverPath,
                    Bitmap.CompressFormat.PNG, 100);
        }
    }

    /**
     * Reverses the setup: removes the handler from MessageCenter, detaches the cover callback and
     * resets both stored URLs to empty. After this a new confirm starts again with the cover
     * upload.
     */
    public void release() {
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }
        if (pickerDialog != null) {
            pickerDialog.setCallback(null);
            pickerListener = null;
        }
        uploadedUrl = "";
        videoUrl = "";
    }


    /**
     * Without a login, this call only starts LoginActivity, using transition type 1 when the
     * context is an Activity; no upload begins.
     */
    private void checkLoginAndUpload() {
        if (AppUtils.isUserLoggedIn(context)) {
            uploadCoverOrVideo();
        } else {
            context.startActivity(new Intent(context,
                    LoginActivity.class));
            if (context instanceof Activity) {
                AppUtils.overridePendingTransitionByType(
                        (Activity) context, 1);
            }
        }
    }

    /**
     * Shows the progress dialog with back locked. A non-empty videoUrl is passed straight to
     * startUpload as the cover value and skips the image upload. Otherwise the cover PNG is
     * uploaded and VideoUploadListener receives the result.
     */
    private void uploadCoverOrVideo() {
        uploadDialog.showLoading();
        uploadDialog.setBackLocked(true);
        uploadDialog
                .setTipText(context.getString(R.string.upload_video_img_ing));
        if (videoUrl != null && !"".equals(videoUrl)) {
            startUpload(videoUrl);
        } else {
            QiniuUploader.getInstance(context).uploadImage(
                    context,
                    new File(coverPath),
                    new VideoUploadListener(this));
        }
    }

    /**
     * Both start empty and release() resets them. A non-empty videoUrl skips the cover upload, and
     * a non-empty uploadedUrl makes startUpload call submitVideo with it.
     */
    String videoUrl = "", uploadedUrl = "";

    /**
     * The File is created from the MediaItem title on first use. localUri is a folder named after
     * the file under the temp upload directory; for example, clip.mp4 gives tempUploadVideoDir +
     * "clip.mp4/". cacheServer and proxyServer are built on the first call and reused after that.
     * VideoUploadListener2 keeps the cover value and localUri so the later submit can clear that
     * folder.
     */
    final void startUpload(final String coverPath) {
        if (videoFile == null) {
            videoFile = new File(mediaItem.getTitle());
        }
        String videoName = videoFile.getName().replaceAll(".mp4", "");
        String localUri = AppConfig.StoragePath.tempUploadVideoDir
                + videoFile.getName() + "/";
        try {
            if (cacheServer == null) {
                cacheServer = new com.b.a.c.a.a(
                        localUri);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (proxyServer == null) {
            proxyServer = new com.b.a.c.n(cacheServer);
        }
        if (uploadedUrl != null && !"".equals(uploadedUrl)) {
            submitVideo(coverPath, uploadedUrl, localUri);
        }
        QiniuUploader.getInstance(context).uploadVideo(
                context,
                videoFile,
                localUri,
                new VideoUploadListener2(this, coverPath, localUri),
                proxyServer);

    }

    /**
     * Writes the video URL, the description text and the cover into the VideoInfo. It then picks
     * one of five routes, checked in order: new skill, edit mode, non-zero sourceType, non-zero
     * targetId, otherwise a new dynamic post. Each route deletes the localUri folder.
     */
    final void submitVideo(String coverPath, String videoUrl, String localUri) {
        videoBean.setVideoUrl(videoUrl);
        videoBean.setComment(commentEdit.getText()
                .toString());
        videoBean.setBigPic(coverPath);
        if (isNewSkill) {
            // On the new-skill route nothing is sent to the server. The VideoInfo is stored as
            // JSON under add_skill_upload_videobean, the dialog closes, four MessageCenter
            // messages go out, and the cover PNG and temp folder are removed.
            String json = new Gson().toJson(videoBean);
            PreferenceUtil.saveString(context, "add_skill_upload_videobean", json);
            uploadDialog.dismiss();
            uploadDialog.setBackLocked(true);
            MessageCenter.getInstance().sendMessage(
                    100039, 0, 0, null);
            MessageCenter.getInstance().sendMessage(
                    100016, 0, 0, null);
            MessageCenter.getInstance().sendMessage(
                    100015, 0, 0, null);
            MessageCenter.getInstance().sendMessage(
                    100018, 0, 0, null);
            FileUtils.deleteFile(AppConfig.StoragePath.mergedVideoDir
                    + "cover.png");
            FileUtils.deleteDirectory(localUri);
        } else if (isEditMode) {
            // Edit mode sends videoId together with the filled VideoInfo, and UploadVideoCallback
            // handles the reply.
            ApiManager.getInstance().loadPeerItems(new UploadVideoCallback(this), videoId, videoBean);
            FileUtils.deleteDirectory(localUri);
        } else {
            if (sourceType != 0) {
                ApiManager.getInstance().loadSlotByType(
                        new VideoUploadCallback(this), sourceType, videoBean);
            } else {
                if (targetId != 0) {
                    ApiManager.getInstance().loadForUser(
                            new VideoUploadCallback2(this), targetId, videoBean);
                } else {
                    // With both sourceType and targetId at zero, the video is wrapped in a
                    // DynamicInfo of type 2 with the same description and posted through
                    // submitRequest.
                    submitRequest = new DynamicInfo();
                    submitRequest.setVideoBean(videoBean);
                    submitRequest.setType(2);
                    submitRequest.setComment(commentEdit.getText().toString());
                    ApiManager.getInstance().submitRequest(new VideoUploadCallback4(this), submitRequest);
                }
            }
            FileUtils.deleteDirectory(localUri);
        }
    }
}
