/*
 * Lets the user browse skills. With ENTER_TYPE_STAR it lists the skills of the UserProfile passed
 * in EXTRA_STAR_DATA. Otherwise it lists the common skills from the app's cached config, or asks
 * ApiManager through BookInfoCallback when no config is cached. showStarDetail replaces the list
 * with one skill's detail and shows the title bar in mode 1007. Back in that mode reloads the list
 * with the title bar hidden instead of finishing. A Handler routed to BookHandlerCallback is added
 * to MessageCenter at setup and removed on both finish and destroy; analytics resume and pause
 * calls wrap the visible lifetime.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.BookTypeView;
import com.dorvimex.yueding.ui.StarSkillListView;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.List;

public class BookActivity extends Activity implements View.OnClickListener {
    public static final int ENTER_TYPE_DEFAULT = 0;
    public static final int ENTER_TYPE_STAR = 1;

    private TitleBar titleBar;
    private FrameLayout contentFrame;

    private Handler handler;

    public static final String EXTRA_ENTER_TYPE = "book_type_enter_key";
    public static final String EXTRA_STAR_DATA = "book_type_star_data_key";

    private Intent intent;

    private BookTypeView skillListView;
    private StarSkillListView starDetailView;

    UserProfile starData;

    private ConfigResponse commonSkills;

    int enterType = ENTER_TYPE_DEFAULT;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
        setContentView(R.layout.defalut_activity_layout);

        intent = getIntent();
        enterType = intent.getIntExtra(EXTRA_ENTER_TYPE, ENTER_TYPE_DEFAULT);
        // starData is null when the extra is absent; in star mode loadSkills then shows nothing.
        starData = (UserProfile) intent.getSerializableExtra(EXTRA_STAR_DATA);

        // The config is read once at creation; a null value makes loadCommonSkills fall back to a
        // network load.
        commonSkills = MainApp.getInstance().getMainModel().getConfig();

        initViews();
    }

    private void initViews() {
        initHandler();
        titleBar = (TitleBar) findViewById(R.id.default_action_bar);
        contentFrame = (FrameLayout) findViewById(R.id.default_content_frame);

        initTitleBar();

        loadSkills();
    }

    private void initHandler() {
        handler = new Handler(new BookHandlerCallback(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    private void initTitleBar() {
        titleBar.setHomeListener(new BookTitleBarListener(this));
    }

    private void loadSkills() {
        // The list screen runs with the title bar hidden in mode 0. handleBack finishes whenever
        // the mode is not 1007.
        titleBar.setModeWithTitle(0, "");
        titleBar.setVisibility(View.GONE);

        switch (enterType) {
            case ENTER_TYPE_STAR:
                // A null starData leaves the frame as it was.
                if (starData != null) {
                    showSkillList(this, starData.getSkillList(), 1, starData);
                }
                break;
            default:
                loadCommonSkills();
                break;
        }
    }

    private void loadCommonSkills() {
        if (commonSkills != null) {
            showSkillList(this, commonSkills.getCommonSkills(), 0, null);
        } else {
            // BookInfoCallback receives this activity, so the load result can be handled against
            // it once it arrives.
            ApiManager.getInstance().loadStatus(new BookInfoCallback(this), false);
        }
    }

    /**
     * Each call builds a new BookTypeView wired to the shared skillSelectListener and replaces the
     * frame content. skillType is 1 for a star's skills and 0 for common skills.
     */
    final void showSkillList(Context context, List<StarSkill> skillList, int skillType, UserProfile user) {
        skillListView = new BookTypeView(this, null, skillList, skillType, user);
        skillListView.setListener(skillSelectListener);
        contentFrame.removeAllViews();
        contentFrame.addView(skillListView);
    }

    /**
     * This initializer runs during construction, before onCreate, and one listener instance serves
     * every list view built.
     */
    BookTypeView.BookTypeListener skillSelectListener = new SkillSelectListener(this);

    final void showStarDetail(StarSkill starSkill) {
        // A null skill is ignored and the current screen stays.
        if (starSkill != null) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setModeWithTitle(1007,
                    getString(R.string.titlebar_sel_star));
            starDetailView = new StarSkillListView(this, null, starSkill);
            contentFrame.removeAllViews();
            contentFrame.addView(starDetailView);
        }
    }

    @Override
    public void onClick(final View v) {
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
        handleBack();
    }

    private void releaseResources() {
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }

        if (skillListView != null) {
            // The listener is cleared before release so the list view no longer calls back into
            // this activity.
            skillListView.setListener(null);
            skillListView.release();
            skillListView = null;
        }

        if (starDetailView != null) {
            starDetailView.release();
            starDetailView = null;
        }
    }

    final void handleBack() {
        // Mode 1007 is set only by showStarDetail, so back from the detail returns to the list and
        // back from the list finishes.
        if (titleBar != null && this.titleBar.getMode() == 1007) {
            loadSkills();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The handler is also removed in releaseResources, which finish calls, so it is removed
        // whichever path runs.
        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        releaseResources();
        super.finish();
        AppUtils.overridePendingTransitionByType(this, 1);
    }
}
