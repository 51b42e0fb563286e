/*
 * Runs a multi-screen application flow inside one content frame. It swaps in a step view, an info
 * editor, a say-hello video view and a comment editor, and reconfigures the title bar's title,
 * second text button and long-title listener for each one. The current title string serves as the
 * screen state: handleBack compares it against string resources to decide whether to finish,
 * rebuild the step view, or return to the info editor. starInfo, applyStatus, bindState,
 * cachedComment and pendingSayHello are package-visible, so the helper listener and callback
 * classes built with this activity can reach them. onActivityResult sends camera, gallery, avatar
 * and phone-binding results into cropping, upload or a change of screen.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.UserTag;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.bean2.VideoTag;
import com.dorvimex.yueding.login.phone.PhoneRegisterActivity;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.ApplicationStarStepView;
import com.dorvimex.yueding.ui.ApplicationStarView;
import com.dorvimex.yueding.ui.AutoReplyView2;
import com.dorvimex.yueding.ui.EditMyCommentView;
import com.dorvimex.yueding.ui.MyInfoView;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.BitmapUtils;
import com.dorvimex.yueding.utils.KeyboardUtils;
import com.dorvimex.yueding.utils.QiniuUploader;
import com.dorvimex.yueding.utils.UriUtil;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.io.File;
import java.util.List;

public class ApplicationStarActivity extends Activity implements View.OnClickListener {
    public static final String EXTRA_VIEW_TYPE = "view_type_key";
    /**
     * Values of EXTRA_VIEW_TYPE. Only TYPE_STEP builds a screen in showViewByType; TYPE_BIND_PHONE
     * leaves the frame empty.
     */
    public static final int TYPE_STEP = 0;
    public static final int TYPE_BIND_PHONE = 1;

    public static final int STEP_INDEX_FIRST = 0;
    public static final int STEP_INDEX_SECOND = 1;

    /**
     * Values of applyStatus. updateStartButton has branches for the first three only, so
     * STATUS_APPROVED leaves the button as it was.
     */
    public static final int STATUS_NOT_APPLIED = -2;
    public static final int STATUS_EDITING = -1;
    public static final int STATUS_IN_REVIEW = 0;
    public static final int STATUS_APPROVED = 1;

    /**
     * In onActivityResult for request 30001, files under 5 * 1024 = 5120 bytes are rejected.
     */
    private static final int MIN_PHOTO_SIZE_BYTES = 5 * 1024;

    private FrameLayout contentFrame;

    TitleBar titleBar;
    private ApplicationStarView homeView;
    private ApplicationStarStepView stepView;

    MyInfoView editInfoView;

    AutoReplyView2 sayHelloView;

    EditMyCommentView commentView;

    Dialog dialogBindPhone, dialogBack;
    private Dialog dialogExtra;
    Dialog dialogSayHello,dialogOther;

    List<UserTag> tags;

    private int viewType = -1;

    /**
     * applyStatus starts as not applied. In onClick, a bindState of 0 sends the start button to
     * the phone-binding dialog instead of the info editor.
     */
    int applyStatus = STATUS_NOT_APPLIED;
    int bindState = 0;

    UserProfile starInfo = null;
    VideoTag starDetail;

    /**
     * Status text shown in red when applyStatus is STATUS_EDITING.
     */
    String cachedComment;

    /**
     * Holds the video from the say-hello screen when handleBack leaves it with a change; it stays
     * null until then.
     */
    VideoInfo pendingSayHello = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.applicatioin_star_activity);

        // A missing extra falls back to TYPE_STEP, which shows the step view.
        viewType = getIntent().getIntExtra(EXTRA_VIEW_TYPE, TYPE_STEP);

        initViews();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.application_star_action_bar);
        contentFrame = (FrameLayout) findViewById(R.id.application_star_content_frame);
        initTitleBar();
        showViewByType(viewType);
    }

    private void initTitleBar() {
        titleBar.setHomeListener(new ApplicationStarTitleBarListener(this));
    }

    private void showViewByType(int viewType) {
        switch (viewType){
            case TYPE_STEP:
                showStepView();
                break;
            case TYPE_BIND_PHONE:
                break;
        }
    }

    /**
     * Each call builds a new step view and starts its data load through StarStatusCallback before
     * attaching it. The title becomes the step title, which handleBack treats as the cue to
     * finish.
     */
    final void showStepView() {
        stepView = new ApplicationStarStepView(this);
        loadStepData();

        contentFrame.removeAllViews();
        contentFrame.addView(stepView);

        titleBar.setTextButton2Background(R.drawable.titlebar_btn_bg_selector);
        titleBar.setTextButton2Color(Color.parseColor("#dd000000"));
        titleBar.setModeWithTitle(1005,
                getString(R.string.application_star_step_title));
        stepView.setStepListener(new ApplicationStarStepToggleListener(this));

        titleBar.setTitleLongListener(new ApplicationStarBackListener(this));

        stepView.setActionListener(new ApplicationStarStepSelectListener(this));
    }

    /**
     * Not applied and editing both leave the button fully opaque (alpha 250) and enabled; editing
     * also shows cachedComment. In review, the button is dimmed to alpha 100 and disabled so it
     * cannot start a new application.
     */
    private void updateStartButton() {
        if (applyStatus == STATUS_NOT_APPLIED) {
            homeView.startButton.setText(getString(R.string.application_star_home_start_content));
            homeView.startButton.getBackground().setAlpha(250);
            homeView.startButton.setEnabled(true);
        } else if (applyStatus == STATUS_EDITING) {
            homeView.startButton.setText(getString(R.string.application_star_home_edit));
            homeView.statusText.setText(cachedComment);
            homeView.statusText.setTextColor(Color.parseColor("#e53a21"));
            homeView.startButton.getBackground().setAlpha(250);
            homeView.startButton.setEnabled(true);
        } else if (applyStatus == STATUS_IN_REVIEW) {
            homeView.startButton.setText(getString(R.string.application_star_home_start_content));
            homeView.statusText.setText(getString(R.string.application_star_home_in_review));
            homeView.statusText.setTextColor(Color.parseColor("#e53a21"));
            homeView.startButton.getBackground().setAlpha(100);
            homeView.startButton.setEnabled(false);
        }
    }

    /**
     * Request code 40001 pairs with onActivityResult: on RESULT_OK it shows a success toast and
     * opens the info editor.
     */
    final void goToBindPhone() {
        Intent intent = new Intent(this, PhoneRegisterActivity.class);
        intent.putExtra("is_bind_phone", true);
        intent.putExtra("enter_type", 1);
        startActivityForResult(intent, 40001);
    }

    /**
     * Replaces the frame content with a new MyInfoView built from info, so editInfoView always
     * points at the latest instance. The second button starts dimmed at alpha 100.
     */
    void showEditInfoView(UserProfile info) {
        titleBar.setModeWithTitle(1005,
                getString(R.string.application_star_edit_info_title));
        titleBar.setTextButton2Background(R.drawable.btn_black_selector);
        titleBar.setTextButton2Alpha(100);
        titleBar.setTextButton2Color(Color.parseColor("#ffffff"));
        titleBar.setTextButton2Visible(true, getString(R.string.application_star_edit_info_next_btn));

        titleBar.setTitleLongListener(new ApplicationStarSwitchListener(this));

        editInfoView = new MyInfoView(this, info);
        editInfoView.setListener(new ApplicationStarTextListener(this));

        contentFrame.removeAllViews();
        contentFrame.addView(editInfoView);
    }

    public void showSayHelloView(VideoTag tag, VideoInfo video) {
        titleBar.setModeWithTitle(1005,
                getString(R.string.application_star_say_hello_title));
        titleBar.setTextButton2Visible(true, getString(R.string.application_star_say_hello_submit));
        titleBar.setTextButton2Background(R.drawable.btn_black_selector);
        titleBar.setTextButton2Alpha(100);
        titleBar.setTextButton2Color(Color.parseColor("#ffffff"));

        titleBar.setTitleLongListener(new ApplicationStarSaveListener(this));

        sayHelloView = new AutoReplyView2(this, tag, video);

        // The submit button turns fully opaque only when a video was passed in or the tag already
        // has videos. Example: video is null and getVideoCount() returns 0, so alpha stays 100.
        // When video is null, tag must be non-null.
        if (video != null || tag.getVideoCount() > 0) {
            titleBar.setTextButton2Alpha(250);
        }

        sayHelloView.setVideoListener(new ApplicationStarStateListener(this));

        contentFrame.removeAllViews();
        contentFrame.addView(sayHelloView);
    }

    /**
     * The view is attached before its text is set and focus is requested. The save button's alpha
     * then reflects the prefilled comment.
     */
    public void showCommentView(String comment) {
        commentView = new EditMyCommentView(this, 1);

        contentFrame.removeAllViews();
        contentFrame.addView(commentView);

        if (comment != null) {
            commentView.setText(comment);
        }

        commentView.requestInputFocus();
        commentView.setListener(new ApplicationStarCommentListener2(this));

        titleBar.setModeWithTitle(1005,
                getString(R.string.my_info_comment));
        titleBar.setTextButton2Visible(true, getString(R.string.save));
        titleBar.setTextButton2Background(R.drawable.btn_black_selector);
        titleBar.setTextButton2Color(Color.parseColor("#ffffff"));

        // Blank text counts as empty: "  " trims to length 0 and gives alpha 100, while "hi" gives
        // 250.
        if (commentView == null || commentView.getText() == null || commentView.getText().trim().length() <= 0) {
            titleBar.setTextButton2Alpha(100);
        } else {
            titleBar.setTextButton2Alpha(250);
        }

        titleBar.setTitleLongListener(new ApplicationStarCommentListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.application_star_view_start_btn:
                // With bindState 0, the user is offered phone binding with confirm and cancel
                // listeners. Any other value opens the info editor directly.
                if (bindState == 0) {
                    dialogBindPhone = DialogHelper.showMessageDialog(this, null, getString(R.string.application_star_bind_phone_dialog_content),
                            getString(R.string.application_star_bind_phone_dialog_confirm), getString(R.string.application_star_bind_phone_dialog_cancel),
                            new ApplicationStarBindListener(this), new ApplicationStarClickListener(this), null);
                } else {
                    showEditInfoView(starInfo);
                }
                break;
            // The phone login button also opens the info editor with the current starInfo.
            case R.id.phone_login_login_btn:
                showEditInfoView(this.starInfo);
                break;


        }
    }


    private void loadStepData() {
        ApiManager.getInstance().loadDetailAll(new StarStatusCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 30000 crops the capture URI only on RESULT_OK. The other request codes below
        // check for data rather than the result code.
        if (resultCode == RESULT_OK && requestCode == 30000) {
            KeyboardUtils.cropImage(this, KeyboardUtils.getCaptureUri());
        } else if (requestCode == 30002 && data != null) {
            Uri originalUri = data.getData();
            Cursor cursor = getContentResolver().query(originalUri, null, null, null,
                    null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 for a missing column, so path becomes null and no crop
                // happens.
                String path = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
                cursor.close();
                if (path != null) {
                    String originalPath = KeyboardUtils.normalizePath(path);
                    KeyboardUtils.cropImage(this, Uri.fromFile(new File(originalPath)));
                }
                return;
            }
            if (originalUri != null && originalUri.toString() != null) {
                String imagePath = UriUtil.getPath(this, originalUri);
                String originalPath = KeyboardUtils.normalizePath(imagePath);
                KeyboardUtils.cropImage(this, Uri.fromFile(new File(originalPath)));
            }
        } else if (data != null && requestCode == 30001) {
            Uri originalUri = data.getData();
            // The avatar result is used only while the info editor exists. Without it, the picked
            // photo is ignored.
            if (originalUri != null && editInfoView != null) {
                File newPhoto = new File(UriUtil.getPath(this, originalUri));
                // Example: a 4000-byte file is under 5120, so a toast shows and nothing is
                // displayed or uploaded.
                if (newPhoto.length() < MIN_PHOTO_SIZE_BYTES) {
                    AppUtils.showToast(this, getString(R.string.my_info_photo_too_small_tips),
                            Toast.LENGTH_LONG);
                    return;
                }
                String photoPath = UriUtil.getPath(this, originalUri);
                Uri uri = Uri.fromFile(new File(photoPath));
                Bitmap bitmap = BitmapUtils.decodeUri(getApplicationContext(), uri, 1);
                // The decoded bitmap is shown at once, and the upload then runs with a listener
                // that receives this activity.
                editInfoView.setAvatarBitmap(bitmap);

                QiniuUploader.getInstance(this)
                        .uploadImage(this, newPhoto, new ApplicationStarPhotoListener(this));
            }
        } else if (requestCode == 40001
                && resultCode == RESULT_OK) {
            AppUtils.showToast(this, getString(R.string.application_bind_success),
                    Toast.LENGTH_SHORT);
            showEditInfoView(starInfo);
        } else if (requestCode == 40002) {
            showStepView();
        }
    }

    @Override
    public void finish() {
        // Views are released before super.finish, and transition type 2 is applied afterwards.
        if (editInfoView != null) {
            editInfoView.releaseImage();
        }

        if (sayHelloView != null) {
            sayHelloView.release();
        }

        super.finish();

        AppUtils.overridePendingTransitionByType(this, 2);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Titles are checked in order, and a title that matches none does nothing. The comment,
     * say-hello and add-tag screens all return to the info editor.
     */
    final void handleBack() {
        if (titleBar.getTitle().equals(getString(R.string.application_star_step_title))) {
            finish();
        } else if (titleBar.getTitle().equals(getString(R.string.application_star_bind_phone_title))) {
            showStepView();
        } else if (titleBar.getTitle().equals(getString(R.string.application_star_edit_info_title))) {
            // editInfoView is set whenever the edit-info title is shown, because showEditInfoView
            // sets both together.
            boolean isModified = editInfoView.isModified() || editInfoView.isChanged();
            // Unsaved edits trigger a confirmation dialog; with no edits the step view is rebuilt
            // directly.
            if (isModified) {
                dialogBack = DialogHelper.showMessageDialog(this, null,
                        getString(R.string.application_star_edit_back_dialog_comment),
                        getString(R.string.application_star_edit_back_dialog_cancel),
                        getString(R.string.application_star_edit_back_dialog_confirm),
                        new ApplicationStarShareListener(this), new ApplicationStarSubmitListener(this), null);
            } else {
                showStepView();
            }
        } else if (titleBar.getTitle().equals(getString(R.string.my_info_comment))) {
            showEditInfoView(this.starInfo);
        } else if (titleBar.getTitle().equals(getString(R.string.application_star_say_hello_title))) {
            // A changed video is kept in pendingSayHello and marked as a change on the rebuilt
            // edit info.
            boolean videoChanged = sayHelloView.hasVideoChanged();
            if (videoChanged) {
                pendingSayHello = sayHelloView.getVideo();
            }
            showEditInfoView(this.starInfo);
            // This must run after showEditInfoView, which has just replaced editInfoView with a
            // new instance.
            if (videoChanged) {
                editInfoView.setChanged(true);
            }
        } else if (titleBar.getTitle().equals(getString(R.string.application_star_add_tag_title))) {
            showEditInfoView(this.starInfo);
        }
    }
}
