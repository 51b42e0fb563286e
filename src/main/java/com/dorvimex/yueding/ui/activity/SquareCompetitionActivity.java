/*
 * Shows the square competition view in the default frame, under a titled bar whose home button
 * goes through SquareCompetitionBackListener. A Handler is registered with MessageCenter when the
 * page is built and removed in both finish and onDestroy, so it is unregistered whichever of the
 * two runs first. Back press and finish lead to the same exit.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.ui.SquareCompetitionView;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;

public class SquareCompetitionActivity extends Activity {
    private TitleBar titleBar;
    private FrameLayout contentFrame;
    private LayoutInflater inflater;
    private Handler handler;
    private SquareCompetitionView competitionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.defalut_activity_layout);

        inflater = LayoutInflater.from(this);

        bindViews();
    }

    private void bindViews() {
        titleBar = (TitleBar) findViewById(R.id.default_action_bar);
        contentFrame = (FrameLayout) findViewById(R.id.default_content_frame);
        initHandler();
        initContent();
    }

    private void initHandler() {
        handler = new Handler(new SquareCompetitionHandlerCallback(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    private void initContent() {
        setupTitleBar();
    }

    /**
     * Besides setting the title and home button, this creates the competition view and replaces
     * the frame's contents with it, so the page content is built only here.
     */
    private void setupTitleBar() {
        titleBar.setModeWithTitle(1005, getString(R.string.square_competition_title));
        titleBar.setHomeListener(new SquareCompetitionBackListener(this));
        competitionView = new SquareCompetitionView(this);
        contentFrame.removeAllViews();
        contentFrame.addView(competitionView);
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
    public void onBackPressed() {
        // Back goes straight to finish through exitActivity, which is package-private so other
        // classes in this package can call it too.
        exitActivity();
    }

    final void exitActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Without this (or onDestroy), the handler would stay registered in MessageCenter after
        // the page closes.
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }
        // notifyDataChanged runs before the view is dropped; setting the field to null stops a
        // second finish call from repeating it.
        if (competitionView != null) {
            competitionView.notifyDataChanged();
            competitionView = null;
        }
        super.finish();
        AppUtils.overridePendingTransitionByType(this, 1);
    }
}
