/*
 * Shows a full-screen list of videos for one category. onCreate reads the category id and name
 * from the Intent, puts #name# in the title bar and adds a VideoListView for that id to the
 * content frame. A Handler wired to TypeListMessageHandler is registered with MessageCenter, and
 * TypeListTitleListener handles the home button. Back goes through exitPage, which releases the
 * list view before finishing with transition type 1.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.ui.VideoListView;
import com.dorvimex.yueding.utils.AppUtils;

public class TypeListActivity extends Activity
{
    private TitleBar titleBar;

    private FrameLayout contentFrame;

    private Handler handler;

    private String categoryName;

    private int categoryId;

    private VideoListView categoryListView;

    private Intent intent;

    /**
     * Missing extras give category id 0 and a null name, which the title then shows as #null#.
     */
    private String categoryIdKey = "category_id";

    private String categoryNameKey = "category_name";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);

        setContentView(R.layout.defalut_activity_layout);

        this.intent = getIntent();

        this.categoryName = intent.getStringExtra(categoryNameKey);

        this.categoryId = intent.getIntExtra(categoryIdKey, 0);

        initViews();

    }

    private void initViews()
    {
        // The handler is registered first and is unregistered in releaseResources and onDestroy.
        initHandler();
        titleBar = (TitleBar) findViewById(R.id.default_action_bar);
        contentFrame = (FrameLayout) findViewById(R.id.default_content_frame);

        setupTitleBarListener();

        setupTitle();
    }

    private void setupTitle()
    {
        titleBar.setModeWithTitle(0, "#" + categoryName + "#");

        // The list view is built with the category id from the launch Intent.
        categoryListView = new VideoListView(this, categoryId);

        contentFrame.addView(categoryListView);
    }

    /** 初始化线程同步器 */
    private void initHandler()
    {
        handler = new Handler(new TypeListMessageHandler(this));

        MessageCenter.getInstance().addHandler(handler);
    }

    private void setupTitleBarListener()
    {
        titleBar.setHomeListener(new TypeListTitleListener(this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed()
    {
        exitPage();
    }

    /** 释放资源 */
    private void releaseResources()
    {
        if (handler != null)
        {
            MessageCenter.getInstance().removeHandler(handler);
        }

        if (titleBar != null)
        {
            titleBar.setHomeListener(null);
        }

        if (categoryListView != null)
        {
            // Released and nulled, so a second releaseResources call skips it.
            categoryListView.release();

            categoryListView = null;
        }
    }

    /** 退出该页面 */
    final void exitPage()
    {
        releaseResources();

        finish();
    }

    @Override
    protected void onDestroy()
    {
        // Repeats the unregister in case the activity is destroyed without going through exitPage.
        if (handler != null)
        {
            MessageCenter.getInstance().removeHandler(handler);
        }
        super.onDestroy();
    }

    @Override
    public void finish()
    {
        super.finish();

        // Transition type 1 is applied on every finish, including the one from exitPage.
        AppUtils.overridePendingTransitionByType(this, 1);

    }

}
