/*
 * Shows a full-height skill video for one star, with the star's name, age badge and signature,
 * built from a VideoUseInfo passed in the launch intent. onCreate creates the Handler and then
 * calls initViews, which reads the extra and inflates the content into the default frame, where
 * bindStarInfo fills the views. A null extra leaves the views unfilled but still shown. A tap on
 * the surrounding frame closes the page, while the book button either opens login or hands the
 * skill and profile to BookFormActivity. Pausing releases the shared playback manager, and finish
 * cancels queued image loads before closing.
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
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.video.widget.PlaybackManager;
import com.dorvimex.yueding.video.widget.VideoPlayView;

public class SeeStarSkillVideoActivity extends Activity implements View.OnClickListener {
    /**
     * Intent extra key for the VideoUseInfo this page reads; the same string is used again as the
     * profile extra key sent to BookFormActivity.
     */
    public static final String STAR_DATA_KEY = "star_data_key";

    /**
     * Posted to the handler 500 ms after a video is bound; SkillVideoHandlerCallback decides what
     * it does.
     */
    private static final int MSG_HIDE_VIDEO_LOADING = 110;

    private LayoutInflater inflater;
    private TitleBar titleBar;
    private FrameLayout contentFrame;
    private View contentView;
    private VideoUseInfo starInfo;
    private StarSkill starSkill;

    private RelativeLayout cntLayout;
    VideoPlayView videoView;

    private TextView nameView;
    private TextView ageView;
    private TextView signView;

    private RelativeLayout bookButton;

    /**
     * Collects the image loads this page starts, so finish can cancel them all at once.
     */
    private ImageRequestQueue imageRequests = new ImageRequestQueue();
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.defalut_activity_layout);

        // initHandler must run first, because bindStarInfo, reached from initViews, posts a
        // delayed message to the handler.
        initHandler();
        initViews();
    }

    private void initHandler() {
        handler = new Handler(new SkillVideoHandlerCallback(this));
    }

    private void initViews() {
        inflater = LayoutInflater.from(this);
        // A missing extra leaves starInfo and starSkill null; later steps check starInfo, but
        // starSkill can still be passed on as null.
        starInfo = (VideoUseInfo) getIntent().getSerializableExtra(STAR_DATA_KEY);
        if (starInfo != null) {
            starSkill = starInfo.getStarSkillBean();
        }
        contentFrame = (FrameLayout) findViewById(R.id.default_content_frame);
        // Taps on the frame reach the default_content_frame case in onClick, which closes the
        // page.
        contentFrame.setOnClickListener(this);

        titleBar = (TitleBar) findViewById(R.id.default_action_bar);
        titleBar.setVisibility(View.GONE);

        bindStarInfo();
    }

    private static final float VIDEO_HEIGHT_OFFSET = 30.0F;

    /**
     * Sets the video view's height to the screen height minus 30 dp, and leaves the width from the
     * layout unchanged. For example, on a 1920 px screen where 30 dp is 90 px, the height becomes
     * 1830 px.
     */
    private void adjustVideoHeight(VideoPlayView packView) {
        ViewGroup.LayoutParams layParams = packView.getLayoutParams();
        int height = ScreenUtils.screenHeight - ScreenUtils.dpToPx(VIDEO_HEIGHT_OFFSET);
        layParams.height = height;
        packView.setLayoutParams(layParams);
    }

    private void bindStarInfo() {
        // Inflating with contentFrame as root attaches the layout to the frame, so the returned
        // contentView is the frame itself and the lookups below search its new children.
        contentView = inflater.inflate(R.layout.see_star_skill_video, contentFrame);
        cntLayout = (RelativeLayout) contentView.findViewById(R.id.see_star_skill_cnt_layout);
        videoView = (VideoPlayView) contentView.findViewById(R.id.see_star_skill_video);
        nameView = (TextView) contentView.findViewById(R.id.see_star_skill_name);
        ageView = (TextView) contentView.findViewById(R.id.see_star_skill_age);
        signView = (TextView) contentView.findViewById(R.id.see_star_skill_sign);
        bookButton = (RelativeLayout) contentView.findViewById(R.id.see_star_skill_book_btn);
        bookButton.setOnClickListener(this);
        // With a click listener, the video and content layout consume taps that match no case in
        // onClick, so only taps outside them reach the frame and close the page.
        videoView.setOnClickListener(this);
        cntLayout.setOnClickListener(this);
        adjustVideoHeight(videoView);
        if (starInfo != null) {
            if (null != starInfo.getVideoInfo()) {
                videoView.setVideo(starInfo.getVideoInfo());
                handler.sendEmptyMessageDelayed(MSG_HIDE_VIDEO_LOADING, 500);
            }
            UserProfile userProfile = starInfo.getUserInfo();
            if (userProfile != null) {
                nameView.setText(userProfile.getName());
                AppUtils.setGenderBadge(ageView, userProfile.getAge(), userProfile.getSex());
                // A null or empty comment shows the placeholder instead, so the signature line is
                // not blank whenever a profile exists.
                if (userProfile.getComment() != null && !"".equals(userProfile.getComment())) {
                    signView.setText(userProfile.getComment());
                } else {
                    signView.setText("~~~");
                }
            }
        }
    }

    private void setupTitleBar() {
        titleBar.setHomeListener(new SkillVideoBackListener(this));
    }

    private void loadCoverImage(ImageView imageView, String imgUrl) {
        imageView.setTag(imgUrl);
        ImageContainer imageContainer = ImageLoader.getInstance().load(imgUrl, new ImageLoadCallback2(this, imageView), true, false);
        imageRequests.add(imageContainer);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.see_star_skill_book_btn:
                // Without a login this page stays open under the login screen; with a login it
                // opens the form and then finishes, which removes this page from the back stack.
                boolean isUserLoggedIn = AppUtils.isUserLoggedIn(this);
                if (!isUserLoggedIn) {
                    Intent intent = new Intent(SeeStarSkillVideoActivity.this, LoginActivity.class);
                    startActivity(intent);
                    AppUtils.overridePendingTransitionByType(this, 1);
                } else {
                    Intent intent = new Intent(this, BookFormActivity.class);
                    // starSkill is null if the launch extra was missing; the profile extra is
                    // added only when a profile exists.
                    intent.putExtra("skill_data_key", starSkill);
                    if (starInfo != null && starInfo.getUserInfo() != null) {
                        intent.putExtra("star_data_key", starInfo.getUserInfo());
                    }
                    startActivity(intent);
                    AppUtils.overridePendingTransitionByType(this, 1);
                    finish();
                }
                break;
            case R.id.default_content_frame:
                finish();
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
        // Releasing the shared player on every pause stops playback whenever the page leaves the
        // foreground, including when login or the booking form opens.
        PlaybackManager.getInstance().release();
    }

    @Override
    public void finish() {
        // Cancels pending image requests and clears the title bar's home listener; the transition
        // is applied after super.finish so it covers this close.
        if (imageRequests != null) {
            imageRequests.cancelAll();
        }
        if (titleBar != null) {
            titleBar.setHomeListener((TitleBar.OnHomeListener) null);
        }
        super.finish();
        AppUtils.overridePendingTransitionByType(this, 1);
    }
}
