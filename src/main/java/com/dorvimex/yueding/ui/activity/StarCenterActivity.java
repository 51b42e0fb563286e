/*
 * Shows the star center and its sub-pages in one frame. The first page comes from the view type in
 * the launch intent, and views are swapped as the user moves between pages. handleBack uses only
 * the current title bar text to pick the page to return to, so each show method must set its own
 * title. A Handler registered with MessageCenter lasts as long as the page, and finish releases
 * every sub-view still held in a field. onActivityResult passes photos that were picked or
 * captured for identity checks to the auth view.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.FrameLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.ApplyDrawingView;
import com.dorvimex.yueding.ui.AuthView;
import com.dorvimex.yueding.ui.DiscoverUserListView;
import com.dorvimex.yueding.ui.DoOrderTabView;
import com.dorvimex.yueding.ui.EditMyCommentView;
import com.dorvimex.yueding.ui.InComeRankView;
import com.dorvimex.yueding.ui.InComeView;
import com.dorvimex.yueding.ui.MyHistoryBillView;
import com.dorvimex.yueding.ui.StarCenterView;
import com.dorvimex.yueding.ui.StarWelfareView;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.ui.WithdrawalsRecordView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.KeyboardUtils;
import com.dorvimex.yueding.utils.UriUtil;

public class StarCenterActivity extends Activity {
    public static final String VIEW_TYPE_KEY = "view_type_key";
    public static final int VIEW_TYPE_STAR_CENTER = 1;
    public static final int VIEW_TYPE_DO_ORDER = 2;
    public static final int VIEW_TYPE_INCOME = 3;
    public static final int VIEW_TYPE_INCOME_RANK = 4;
    public static final int VIEW_TYPE_HISTORY_BILL = 5;
    public static final int VIEW_TYPE_DISCOVER_USER = 6;
    public static final int VIEW_TYPE_STAR_WELFARE = 7;
    public static final int VIEW_TYPE_APPLY_DRAWING = 8;
    public static final int VIEW_TYPE_WITHDRAWALS_RECORD = 9;

    TitleBar titleBar;
    private FrameLayout contentFrame;
    private Handler handler;
    private StarCenterView starCenterView;
    private InComeView inComeView;
    private DoOrderTabView doOrderTabView;
    private DiscoverUserListView discoverUserListView;
    private EditMyCommentView editMyCommentView;
    private InComeRankView inComeRankView;
    private MyHistoryBillView historyBillView;
    ApplyDrawingView applyDrawingView;
    private WithdrawalsRecordView withdrawalsRecordView;
    AuthView identityAuthView;
    private StarWelfareView starWelfareView;

    private VideoUseInfo starInfo;

    private boolean pendingRefresh = false;
    int lastViewType = 0;

    /**
     * This stays 0 in this class, so every DoOrderTabView built here receives 0.
     */
    private int doOrderType = 0;
    private int viewType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.star_center_main_layout);

        initViews();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.star_center_action_bar);
        contentFrame = (FrameLayout) findViewById(R.id.star_center_content_frame);
        viewType = getIntent().getIntExtra(VIEW_TYPE_KEY, -1);
        initHandler();
        initTitleBar();
        switchViewType(viewType);
    }

    private void initHandler() {
        handler = new Handler(new StarCenterRankHandlerCallback(this));
        // Registered for the page's lifetime and unregistered in finish() or onDestroy().
        MessageCenter.getInstance().addHandler(handler);
    }

    private void initTitleBar() {
        titleBar.setHomeListener(new StarCenterBackListener(this));
    }

    /**
     * Values 1 to 6 each map to a page. Any other value, including the -1 default when the extra
     * is missing, adds no view and leaves the frame empty.
     */
    private void switchViewType(int vType) {
        switch (vType) {
            case VIEW_TYPE_STAR_CENTER:
                showStarCenter();
                break;
            case VIEW_TYPE_DO_ORDER:
                showDoOrder();
                break;
            case VIEW_TYPE_INCOME:
                showIncome();
                break;
            case VIEW_TYPE_INCOME_RANK:
                showIncomeRank();
                break;
            case VIEW_TYPE_HISTORY_BILL:
                showHistoryBill();
                break;
            case VIEW_TYPE_DISCOVER_USER:
                showDiscoverUser();
                break;
        }
    }

    /**
     * Builds a new StarCenterView each time and replaces the frame contents with it. The title
     * depends on the wallet's jump type. With no main model, no wallet, or jumpType 0, it shows
     * the normal title and no third button; any other jumpType shows the other title plus the
     * reward button. handleBack matches only the second title, so pressing back from the
     * normal-title page falls through to a plain finish and does not send message 100040.
     */
    private void showStarCenter() {
        starCenterView = new StarCenterView(this);
        starCenterView.setListener(new StarCenterViewListener(this));
        contentFrame.removeAllViews();
        contentFrame.addView(starCenterView);
        if (MainApp.getInstance().getMainModel() == null || MainApp.getInstance().getMainModel().getWallet() == null) {
            titleBar.setModeWithTitle(1005, getString(R.string.mine_star_center_normal));
        } else {
            int jumpType = MainApp.getInstance().getMainModel().getWallet().getJumpType();
            if (jumpType == 0) {
                titleBar.setModeWithTitle(1005, getString(R.string.mine_star_center_normal));
            } else {
                titleBar.setModeWithTitle(1005, getString(R.string.mine_star_center));
                titleBar.setThirdButton(R.drawable.ic_star_reward, new StarCenterRightListener(this));
            }
        }
    }

    final void showStarWelfare() {
        starWelfareView = new StarWelfareView(this);
        contentFrame.removeAllViews();
        contentFrame.addView(starWelfareView);
        titleBar.setModeWithTitle(1005, getString(R.string.mine_star_center_star_welfare));
    }

    /**
     * Turns on the title bar's text button and sets its listener, in addition to setting the
     * title.
     */
    private void showIncomeRank() {
        inComeRankView = new InComeRankView(this);
        contentFrame.addView(inComeRankView);
        titleBar.setModeWithTitle(1005, getString(R.string.mine_income_rank));
        titleBar.setTextButtonVisible(true, "月排行");
        titleBar.setTitleListener(new StarCenterHelpListener(this));
    }

    private void showHistoryBill() {
        historyBillView = new MyHistoryBillView(this);
        contentFrame.addView(historyBillView);
        titleBar.setModeWithTitle(1005, getString(R.string.mine_income_history_bill));
    }

    protected void showDiscoverUser() {
        discoverUserListView = new DiscoverUserListView(this);
        contentFrame.removeAllViews();
        contentFrame.addView(discoverUserListView);
        titleBar.setModeWithTitle(1005, getString(R.string.mine_discover_user));
    }

    protected void showDoOrder() {
        doOrderTabView = new DoOrderTabView(this, doOrderType);
        contentFrame.removeAllViews();
        contentFrame.addView(doOrderTabView);
        titleBar.setModeWithTitle(1005, getString(R.string.mine_do_order));
    }

    protected void showIncome() {
        inComeView = new InComeView(this);
        contentFrame.removeAllViews();
        contentFrame.addView(inComeView);
        titleBar.setModeWithTitle(1005, getString(R.string.mine_income));
    }

    /**
     * An existing ApplyDrawingView is reused, so when handleBack returns here from the withdrawals
     * record page, the same instance is shown again. The view is set to null only when handleBack
     * leaves this page for the star center.
     */
    public void showApplyDrawing() {
        if (applyDrawingView == null) {
            applyDrawingView = new ApplyDrawingView(this);
        }
        contentFrame.removeAllViews();
        contentFrame.addView(applyDrawingView);
        titleBar.setModeWithTitle(1005, getString(R.string.titleBar_apply_withdrawals));
        titleBar.setTextButtonVisible(true, getString(R.string.titleBar_withdrawals_record));
        titleBar.setTextButtonBackground(R.drawable.titlebar_btn_bg_selector);
        titleBar.setTextButtonColor(Color.parseColor("#000000"));
        titleBar.setTitleListener(new StarCenterRefreshListener(this));
        applyDrawingView.setListener(new ApplyDrawingListener(this));
    }

    /**
     * Replaces the home listener and adds the auth view on top of the current content without
     * clearing the frame. An existing auth view is reused even if a different userId is passed.
     */
    void showIdentityAuth(String userId) {
        titleBar.setModeWithTitle(1005, getString(R.string.titleBar_id_auth));
        titleBar.setHomeListener(new StarCenterBackPressListener(this));
        if (identityAuthView == null) {
            identityAuthView = new AuthView(this, userId);
        }
        identityAuthView.setListener(new StarCenterDialogListener(this));
        contentFrame.addView(identityAuthView);
    }

    /**
     * Shows a new withdrawals record view and hides the title's text button. The title it sets is
     * the one handleBack sends back to the apply drawing page.
     */
    public void refreshRedDots() {
        withdrawalsRecordView = new WithdrawalsRecordView(this);
        contentFrame.removeAllViews();
        contentFrame.addView(withdrawalsRecordView);
        titleBar.setModeWithTitle(1005, getString(R.string.titleBar_withdrawals_record));
        titleBar.setTextButtonVisible(false, getString(R.string.titleBar_withdrawals_record));
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }
        super.onDestroy();
    }

    /**
     * Releases every sub-view still held in a field, not only the visible one, because fields keep
     * views after they are swapped out of the frame. Removing the handler here and in onDestroy
     * covers both orders of teardown.
     */
    @Override
    public void finish() {
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }
        if (starCenterView != null) {
            starCenterView.cancelImageLoads();
        }
        if (discoverUserListView != null) {
            discoverUserListView.release();
        }
        if (historyBillView != null) {
            historyBillView.release();
        }
        if (inComeRankView != null) {
            inComeRankView.release();
        }
        if (doOrderTabView != null) {
            doOrderTabView.release();
        }
        if (applyDrawingView != null) {
            applyDrawingView.reset();
        }
        if (withdrawalsRecordView != null) {
            withdrawalsRecordView.release();
        }
        if (identityAuthView != null) {
            identityAuthView.release();
        }
        super.finish();
        AppUtils.overridePendingTransitionByType(this, 1);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    protected void handleBack() {
        if (titleBar.getTitle().equals(getString(R.string.mine_star_center))) {
            MessageCenter.getInstance().sendMessage(100040, 0, 0, null);
            finish();
        } else if (titleBar.getTitle().equals(getString(R.string.mine_do_order))) {
            // Leaving the order page clears the stored red-dot flag and broadcasts 100026, but
            // only if the flag was set, so later backs send nothing.
            if (AppUtils.getRedDotState(this, "do_order_red_dot", false)) {
                AppUtils.saveRedDotState("do_order_red_dot", false);
                MessageCenter.getInstance().sendMessage(100026, 0, 0, null);
            }
            showStarCenter();
            if (doOrderTabView != null) {
                doOrderTabView.release();
            }
        } else if (titleBar.getTitle().equals(getString(R.string.mine_discover_user))) {
            if (titleBar.getTitle().equals(getString(R.string.mine_discover_user)) && discoverUserListView != null) {
                discoverUserListView.release();
            }
            showStarCenter();
        } else if (titleBar.getTitle().equals(getString(R.string.mine_income))) {
            if (titleBar.getTitle().equals(getString(R.string.mine_income)) && inComeRankView != null) {
                inComeRankView.release();
            }
            showStarCenter();
        } else if (titleBar.getTitle().equals(getString(R.string.titleBar_apply_withdrawals))) {
            if (applyDrawingView != null) {
                applyDrawingView.reset();
                applyDrawingView = null;
            }
            showStarCenter();
        } else if (titleBar.getTitle().equals(getString(R.string.titleBar_withdrawals_record))) {
            if (withdrawalsRecordView != null) {
                withdrawalsRecordView.release();
                withdrawalsRecordView = null;
            }
            showApplyDrawing();
        } else if (titleBar.getTitle().equals(getString(R.string.mine_star_center_star_welfare))) {
            showStarCenter();
        } else if (titleBar.getTitle().equals(getString(R.string.titleBar_id_auth))) {
            if (identityAuthView != null) {
                identityAuthView.release();
                identityAuthView = null;
            }
            showStarCenter();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 40002 rebuilds the star center whatever the result code, even on cancel.
        if (requestCode == 40002) {
            showStarCenter();
        } else if (resultCode == RESULT_OK && requestCode == 30000) {
            KeyboardUtils.processCapturedPhoto(this, KeyboardUtils.getCaptureFilePath());
        } else if (requestCode == 30002 && data != null) {
            Uri originalUri = data.getData();
            Cursor cursor = getContentResolver().query(originalUri, null, null, null, null);
            // With no cursor or no rows, the path is resolved from the Uri through UriUtil and
            // normalised, and the return skips the cursor read below.
            if (cursor == null || cursor.getCount() == 0) {
                if (originalUri != null && originalUri.toString() != null) {
                    String path = UriUtil.getPath(StarCenterActivity.this, originalUri);
                    path = KeyboardUtils.normalizePath(path);
                    if (identityAuthView != null && path != null) {
                        identityAuthView.setPhoto(originalUri, path);
                    }
                }
                return;
            }
            cursor.moveToFirst();
            // getColumnIndex returns -1 when the _data column is absent; that gives a null path,
            // so no photo is set.
            int column_index = cursor.getColumnIndex("_data");
            String path = column_index >= 0 ? cursor.getString(column_index) : null;
            cursor.close();
            if (path != null && identityAuthView != null) {
                identityAuthView.setPhoto(originalUri, path);
            }
        } else if (data != null && requestCode == 30001) {
            Uri originalUri = data.getData();
            if (identityAuthView != null) {
                // For this request, the file path is resolved from the returned Uri through
                // UriUtil.
                identityAuthView.setPhoto(originalUri, UriUtil.getPath(this, originalUri));
            }
        }
    }
}
