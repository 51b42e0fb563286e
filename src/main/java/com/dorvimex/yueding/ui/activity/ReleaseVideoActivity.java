/*
 * Hosts a ReleaseVideoView for publishing a media item, with the title bar hidden. onCreate reads
 * the entry type and payload, registers a MessageCenter handler, builds the view and then sends
 * message 100019 through MessageCenter. releaseResources unregisters the handler and releases the
 * view; it runs from back press, finish and onDestroy. Nulling releaseView means the view itself
 * is released only once, though the handler removal runs on each call.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.model2.MediaItem;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.ReleaseVideoView;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;

public class ReleaseVideoActivity extends Activity implements View.OnClickListener {
    private static final String TAG = ReleaseVideoActivity.class.getSimpleName();

    public static final String DATA_KEY = "data_key";
    public static final String ENTER_TYPE_KEY = "enter_type_key";

    TitleBar titleBar;
    private FrameLayout contentFrame;
    private ReleaseVideoView releaseView;

    private Intent intent;
    private Handler handler;
    private int enterType;
    private MediaItem releaseData;
    private UserProfile videoInfo;
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.defalut_activity_layout);
        inflater = LayoutInflater.from(this);
        // Order matters: initFields must set releaseData before initViews passes it to
        // ReleaseVideoView, and the handler is registered before the message is sent.
        initFields();
        initHandler();
        initViews();
        
        MessageCenter.getInstance().sendMessage(100019, 0, 0, null);
    }

    private void initHandler() {
        handler = new Handler(new ReleaseMessageCallback(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.default_action_bar);
        // The bar is hidden but still gets a home listener and a title in initTitleBar.
        titleBar.setVisibility(View.GONE);
        contentFrame = (FrameLayout) findViewById(R.id.default_content_frame);
        releaseView = new ReleaseVideoView(this, releaseData);
        contentFrame.addView(releaseView);
        initTitleBar();
    }

    private void initTitleBar() {
        titleBar.setHomeListener(new ReleaseHomeListener(this));
        titleBar.setModeWithTitle(1005, getString(R.string.release));
    }

    private void initFields() {
        intent = getIntent();
        // The entry type defaults to 1. Only type 1 reads a MediaItem from DATA_KEY; any other
        // type leaves releaseData null for the view.
        enterType = intent.getIntExtra(ENTER_TYPE_KEY, 1);
        switch (enterType) {
        case 1:
            releaseData = (MediaItem) intent.getSerializableExtra(DATA_KEY);
            break;
        default:
            break;
        }

        // videoInfo holds the UserProfile returned by getWallet on the main model.
        videoInfo = MainApp.getInstance().getMainModel().getWallet();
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
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    private void releaseResources() {
        if (handler != null)
            MessageCenter.getInstance().removeHandler(handler);
        if (releaseView != null) {
            releaseView.release();
            releaseView = null;
        }
    }

    @Override
    public void finish() {
        releaseResources();
        super.finish();
        AppUtils.overridePendingTransitionByType(this, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onBackPressed() {
        exitWithCleanup();
    }

    /**
     * Releases resources and then calls finish, which releases them again. On the second pass
     * releaseView is already null, so only the handler removal repeats.
     */
    final void exitWithCleanup() {
        releaseResources();
        ReleaseVideoActivity.this.finish();
    }
}
