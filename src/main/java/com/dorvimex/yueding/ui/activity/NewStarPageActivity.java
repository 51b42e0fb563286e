/*
 * Shows a single FutureStarListView under a title bar and keeps a MessageCenter handler registered
 * while the page is alive. onCreate builds the title and list. Pressing back goes through exitPage
 * to finish, which unregisters the handler, releases the list and plays the exit transition.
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
import com.dorvimex.yueding.ui.FutureStarListView;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;

public class NewStarPageActivity extends Activity {

    private TitleBar titleBar;
    private FrameLayout contentFrame;
    private LayoutInflater inflater;
    private FutureStarListView starListView;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.defalut_activity_layout);
        inflater = LayoutInflater.from(this);
        initViews();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.default_action_bar);
        contentFrame = (FrameLayout)findViewById(R.id.default_content_frame);
        initHandler();
        initContent();
    }

    private void initHandler() {
        handler = new Handler(new StarPageMessageCallback(this));
        // The matching unregister happens in finish() and onDestroy().
        MessageCenter.getInstance().addHandler(handler);
    }

    private void initContent() {
        setupTitleAndList();
    }

    private void setupTitleAndList() {
        // Sets the title and home listener before building the list; removing all views first
        // leaves the list as the only child of the frame.
        titleBar.setModeWithTitle(1005, getString(R.string.titlebar_future_star));
        titleBar.setHomeListener(new StarPageHomeListener(this));
        starListView = new FutureStarListView(this, null);
        contentFrame.removeAllViews();
        contentFrame.addView(starListView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics tracking is paired across onResume and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Repeats the removal done in finish, so a destroy that skips finish still unregisters the
        // handler.
        if (handler != null)
            MessageCenter.getInstance().removeHandler(handler);
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
        exitPage();
    }
    /**
     * Single exit path, shared with onBackPressed.
     */
    final void exitPage() {
        finish();
    }

    @Override
    public void finish() {
        if (handler != null)
            MessageCenter.getInstance().removeHandler(handler);
        // Nulling after release means a second finish call does not release the list again.
        if(starListView != null){
            starListView.release();
            starListView = null;
        }
        super.finish();
        AppUtils.overridePendingTransitionByType(this, 1);
    }
}
