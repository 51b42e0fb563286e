/*
 * Shows one auto-reply tag as a card with its title, comment and a video cover, and tracks which
 * video is currently attached to it. The starting video is the one passed in, or else the tag's
 * first video. A message 100039 from MessageCenter can later replace it through
 * ReplyMessageHandler and setVideo. Tapping the cover plays the current video full screen, tapping
 * the examples text plays the tag's example video, and tapping the card opens the auto-reply
 * dialog for the tag.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.bean2.VideoTag;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageLoadListener;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.AutoReplyItemView;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.activity.VideoFullscreenActivity;
import com.dorvimex.yueding.utils.AppUtils;

public class AutoReplyView2 extends LinearLayout implements View.OnClickListener {

    Context context;

    LayoutInflater inflater;

    private View rootView;

    private FrameLayout frameLayout;

    private AutoReplyItemView replyItem;

    private Dialog dialog;

    /**
     * The tag being shown; ReplyClickListener reads its tag id from it, and hasVideoChanged reads
     * its first video.
     */
    VideoTag reply;
    // 示例视频
    private VideoInfo exampleVideo = null;
    // 变更后的视频，也包括初始视频
    private VideoInfo currentVideo = null;

    /**
     * A video chosen before this view was built; it takes precedence over the tag's first video.
     */
    private VideoInfo initialVideo = null;

    private Handler handler;

    private VideoChangeListener videoListener;

    private ImageRequestQueue imageLoader = new ImageRequestQueue();

    public AutoReplyView2(Context context, VideoTag reply, VideoInfo initialVideo) {
        this(context, null, reply, initialVideo);
    }

    public AutoReplyView2(Context context, AttributeSet attrs, VideoTag reply, VideoInfo initialVideo) {
        super(context, attrs);
        this.initialVideo = initialVideo;
        this.reply = reply;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Registered during construction; release removes it again.
        registerHandler();
        initViews();
    }

    private void registerHandler() {
        handler = new Handler(new ReplyMessageHandler(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    private void initViews() {
        rootView = inflater.inflate(R.layout.application_say_hello_framelayout, this);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.application_say_hello_framelayout);

        // The item view is built in code and added into the frame from the layout, and its
        // examples text is always made visible.
        replyItem = new AutoReplyItemView(context);

        frameLayout.addView(replyItem);

        replyItem.examplesText.setVisibility(View.VISIBLE);

        replyItem.examplesText.setOnClickListener(this);

        replyItem.setOnClickListener(new ReplyClickListener(this));

        if (reply != null) {
            replyItem.titleText.setText(reply.getName());
            replyItem.contentText.setText(reply.getComment());
            if (initialVideo != null) {
                currentVideo = initialVideo;
                loadCover(replyItem.imageView, currentVideo.getBigPic());
                replyItem.imageView.setEnabled(true);
                replyItem.imageView.setOnClickListener(this);
            } else {
                // 如果标签下有视频
                if (reply.getVideoCount() > 0 && reply.getVideoInfos() != null && reply.getVideoInfos().get(0) != null) {
                    // Example: a tag with a count of 2 and a non-null first entry starts with that
                    // entry, while a count of 0 leaves the cover disabled.
                    currentVideo = reply.getVideoInfos().get(0);
                    loadCover(replyItem.imageView, currentVideo.getBigPic());
                    replyItem.imageView.setEnabled(true);
                    replyItem.imageView.setOnClickListener(this);
                } else {
                    // Disabled with no click listener, so the cover cannot open the player until
                    // setVideo supplies a video.
                    replyItem.imageView.setEnabled(false);
                }
            }

            if (reply.getExampleVideo() != null) {
                exampleVideo = reply.getExampleVideo();
            }
        }

    }

    /**
     * A null video is ignored. The listener is told true before the field changes, even when the
     * new video is the same as the current one.
     */
    public void setVideo(VideoInfo video) {

        if (video != null) {
            if (videoListener != null) {
                videoListener.onVideoChanged(true);
            }

            currentVideo = video;
            loadCover(replyItem.imageView, currentVideo.getBigPic());
            replyItem.imageView.setEnabled(true);
            replyItem.imageView.setOnClickListener(this);
        }
    }

    public void setVideoListener(VideoChangeListener listener) {
        this.videoListener = listener;
    }

    public VideoInfo getVideo() {
        return currentVideo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auto_reply_image:
                // The full-screen activity starts only when the main model has a wallet, which is
                // passed along with the current video; otherwise the tap does nothing.
                if (MainApp.getInstance().getMainModel() != null && MainApp.getInstance().getMainModel().getWallet() != null) {
                    Intent intent = new Intent(context, VideoFullscreenActivity.class);
                    intent.putExtra("full_screen_starinfo_key", MainApp.getInstance().getMainModel().getWallet());
                    intent.putExtra("full_screen_video_key", currentVideo);
                    context.startActivity(intent);
                    if (context instanceof Activity) {
                        AppUtils.overridePendingTransitionByType((Activity) context, 2);
                    }
                }

                break;
            case R.id.auto_reply_examples:
                Intent intent = new Intent(context, VideoFullscreenActivity.class);
                // Only the example video is passed here, and it stays null if the tag had none.
                intent.putExtra("full_screen_video_key", exampleVideo);
                context.startActivity(intent);
                if (context instanceof Activity) {
                    AppUtils.overridePendingTransitionByType((Activity) context, 2);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Compares by reference against the tag's first video. No current video means unchanged, while
     * a current video counts as changed whenever the tag has no usable first video or holds a
     * different object. For example, after message 100039, setVideo holds a new object built by
     * Gson, so this returns true even when its content is equal.
     */
    public boolean hasVideoChanged() {
        if (currentVideo != null) {
            if (reply.getVideoInfos() == null || reply.getVideoCount() <= 0 || reply.getVideoInfos().get(0) == null || reply.getVideoInfos().get(0) != currentVideo) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call queues a new request, and release cancels all of them.
     */
    private void loadCover(ImageView imageView, final String coverUrl) {
        imageView.setTag(coverUrl);

        ImageLoadListener listener = new ReplyImageLoadListener(this, imageView);

        ImageContainer imageContainer = ImageLoader.getInstance().load(coverUrl, listener, true, false);

        imageLoader.add(imageContainer);
    }

    /**
     * Must be called when the view is discarded; otherwise MessageCenter keeps the handler, and
     * this view along with it.
     */
    public void release() {
        if (imageLoader != null) {
            imageLoader.cancelAll();
        }
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }
    }

    /**
     * setVideo calls onVideoChanged(true) for every non-null video.
     */
    public interface VideoChangeListener {
        void onVideoChanged(boolean changed);
    }

}
