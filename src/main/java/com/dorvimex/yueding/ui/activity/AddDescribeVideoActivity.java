/*
 * Hosts the screen for describing and publishing a video. It reads a MediaItem and order, tag,
 * skill, competition and withdrawal values from the launching Intent, passes them all to an
 * AddDescribeVideoView, and places that view in the default content frame. onCreate registers a
 * Handler with MessageCenter before building views and sends message 100019 afterwards. Both
 * finish and onDestroy remove that handler. Pressing back never closes the screen directly; it
 * opens a two-button confirmation dialog whose listeners receive this activity.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.FrameLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.model2.MediaItem;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.ui.AddDescribeVideoView;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

public class AddDescribeVideoActivity extends Activity {
    /**
     * Intent extra keys read in initViews; a launcher must use exactly these names, or the
     * defaults apply.
     */
    public static final String EXTRA_DATA_KEY = "data_key";
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_TAG_ID = "tag_id";
    public static final String EXTRA_IS_ADD_SKILL = "is_add_skill";
    public static final String EXTRA_IS_COMPETITION_JOIN = "is_competition_join";
    public static final String EXTRA_COMPETITION_ID = "competition_id";
    public static final String EXTRA_IS_APPLY_WITHDRAWALS = "is_apply_withdrawals";

    private FrameLayout contentFrame;
    private TitleBar titleBar;
    private AddDescribeVideoView videoView;
    private Handler handler;

    Dialog dialog;
    MediaItem videoData;
    /**
     * Only competitionId has an explicit initializer, but both fields are 0 by default. Both are
     * overwritten from the Intent in initViews.
     */
    private long orderId,competitionId =0;
    private int tagId;
    private boolean isCompetitionJoin = false, isApplyWithdrawals = false;
    private boolean isAddSkill = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.defalut_activity_layout);

        // Registering first means this activity's callback is already listening when message
        // 100019 goes out at the end of onCreate.
        registerHandler();
        initViews();

        MessageCenter.getInstance().sendMessage(100019, 0, 0, null);
    }

    private void registerHandler() {
        handler = new Handler(new AddDescribeVideoHandlerCallback(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    private void initViews() {
        contentFrame = (FrameLayout) findViewById(R.id.default_content_frame);
        titleBar = (TitleBar) findViewById(R.id.default_action_bar);
        // videoData is null when the data extra is absent, and it is passed to the view unchanged.
        // The numeric extras fall back to 0 and the flags to false.
        videoData = (MediaItem) getIntent().getSerializableExtra(
                EXTRA_DATA_KEY);
        orderId = getIntent().getLongExtra(EXTRA_ORDER_ID, 0L);
        tagId = getIntent().getIntExtra(EXTRA_TAG_ID, 0);
        isAddSkill = getIntent().getBooleanExtra(EXTRA_IS_ADD_SKILL, false);
        competitionId = getIntent().getLongExtra(EXTRA_COMPETITION_ID,0);
        isCompetitionJoin = getIntent().getBooleanExtra(EXTRA_IS_COMPETITION_JOIN,false);
        isApplyWithdrawals = getIntent().getBooleanExtra(EXTRA_IS_APPLY_WITHDRAWALS,false);
        videoView = new AddDescribeVideoView(this, videoData, orderId, tagId,isAddSkill,isCompetitionJoin,competitionId,isApplyWithdrawals);
        contentFrame.addView(videoView);

        initTitleBar();
    }

    private void initTitleBar() {
        titleBar.setModeWithTitle(1005, "发布视频");
        titleBar.setHomeListener(new AddDescribeBackListener(this));
    }

    @Override
    public void finish() {
        // Unregistering here stops message delivery as soon as closing starts, before onDestroy
        // runs.
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }

        if (videoView != null) {
            // The view is released before super.finish while the activity is still alive.
            videoView.release();
        }

        super.finish();

        // Transition type 1 is applied after super.finish.
        AppUtils.overridePendingTransitionByType(this, 1);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        showDiscardDialog();
    }

    final void showDiscardDialog() {
        // A new dialog is built only when none exists or the last one is no longer showing, so
        // repeated back presses never stack dialogs.
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogHelper.showDefaultDialog(this, "提示",
                    "确定要放弃这段视频吗？", new AddDescribeVideoDeleteListener(this),
                    new AddDescribeVideoShareListener(this));
        }
    }
}
