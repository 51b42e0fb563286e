/*
 * Shows an AutoReplyView in the default content frame under a title bar titled with the auto-reply
 * string. The title bar's home button goes to AutoReplyBackListener. finish releases the view and
 * then applies transition type 1 after super.finish.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.AutoReplyView;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;

public class AutoReplyActivity extends Activity {
    private FrameLayout contentFrame;
    private TitleBar titleBar;

    private AutoReplyView autoReplyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.defalut_activity_layout);
        initViews();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.default_action_bar);
        contentFrame = (FrameLayout) findViewById(R.id.default_content_frame);
        // The title bar is configured before the content view is created and added.
        initTitleBar();
        initContent();
    }

    private void initContent() {
        autoReplyView = new AutoReplyView(this);
        contentFrame.addView(autoReplyView);
    }

    private void initTitleBar() {
        titleBar.setModeWithTitle(1005,
                getString(R.string.mine_auto_reply));
        titleBar.setHomeListener(new AutoReplyBackListener(this));
    }

    @Override
    public void finish() {
        // The null check skips release if the view was never created, and the view is freed before
        // super.finish.
        if (autoReplyView != null) {
            autoReplyView.release();
        }

        super.finish();

        AppUtils.overridePendingTransitionByType(this, 1);
    }
}
