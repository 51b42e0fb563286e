/*
 * Hosts one skill screen at a time inside a single content frame, switching between a tab list, an
 * add form, an edit form, a skill-type chooser and a custom-name input. onCreate reads the view
 * type, tab id and skill payload from the intent, registers a handler with the shared
 * MessageCenter, sets the title bar's home listener and then shows the page that matches the view
 * type. Each show method clears the frame, adds its view and resets the title bar's title and
 * second text button. handleTitleAction picks the page to go back to from the current title text,
 * so the title also serves as page state. The add and edit forms share one SkillAddView held in
 * skillEditView, which a back action or finish releases.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.ui.EditMyCommentView;
import com.dorvimex.yueding.ui.MySkillTabView;
import com.dorvimex.yueding.ui.SkillAddView;
import com.dorvimex.yueding.ui.SkillSelectView;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.PreferenceUtil;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

public class MySkillActivity extends Activity {

    /**
     * Intent extra keys read in onCreate; the TYPE_* values choose the first page in
     * setupContentByType.
     */
    public static final String VIEW_SKILL_TAB_ID_KEY = "view_skill_tab_id_key";
    public static final String VIEW_TYPE_KEY = "view_type_key";
    public static final String VIEW_SKILL_DATA_KEY = "view_skill_data";
    public static final int TYPE_TAB = 0;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_EDIT = 2;

    TitleBar titleBar;
    MySkillTabView tabView;
    SkillAddView skillEditView;
    EditMyCommentView commentView;
    private FrameLayout contentFrame;
    private SkillSelectView skillChoiceView;

    private Handler handler;
    Dialog dialog;
    /**
     * Set to false each time the back action leaves the add or edit form.
     */
    boolean giveUpPending = false;

    /**
     * Tab passed to MySkillTabView. It defaults to 0 when the intent has no extra, and
     * showEditView overwrites it.
     */
    int tabId = 0;
    private VideoUseInfo skillData;
    private int viewType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.star_center_main_layout);

        // Missing extras fall back to 0, so a bare intent opens TYPE_TAB at tab 0. skillData stays
        // null unless VIEW_SKILL_DATA_KEY carries a VideoUseInfo.
        tabId = getIntent().getIntExtra(VIEW_SKILL_TAB_ID_KEY, 0);
        viewType = getIntent().getIntExtra(VIEW_TYPE_KEY, 0);
        skillData = (VideoUseInfo) getIntent().
                getSerializableExtra(VIEW_SKILL_DATA_KEY);
        initViews();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.star_center_action_bar);
        contentFrame = (FrameLayout) findViewById(R.id.star_center_content_frame);

        // titleBar and contentFrame must be looked up before setupContentByType, because every
        // show method uses both.
        initHandler();
        initTitleBarListener();

        setupContentByType();
    }

    private void setupContentByType() {
        // A view type other than 0, 1 or 2 matches no case, so no page is built.
        switch (viewType) {
            case TYPE_TAB:
                showSkillTab();
                break;
            case TYPE_ADD:
                showAddSkillView();
                break;
            case TYPE_EDIT:
                // Edit mode passes tab 1, which replaces the tabId read from the intent.
                showEditView(skillData, 1);
                break;
        }
    }

    private void initHandler() {
        // Registered with the shared MessageCenter and unregistered in finish() and onDestroy().
        handler = new Handler(new SkillVideoRestoreCallback(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    private void initTitleBarListener() {
        titleBar.setHomeListener(new MySkillHomeListener(this));
    }

    /**
     * Replaces the frame content with a new MySkillTabView built from the current tabId.
     * handleTitleAction matches the mine_my_skill title set here to finish the activity.
     */
    protected void showSkillTab() {
        contentFrame.removeAllViews();
        tabView = new MySkillTabView(this, tabId);
        contentFrame.addView(tabView);
        titleBar.setModeWithTitle(1005, getString(R.string.mine_my_skill));
        titleBar.setTextButton2Visible(true, getString(R.string.my_skill_add));
        titleBar.setTextButton2Background(R.drawable.btn_black_selector);
        titleBar.setTextButton2Color(Color.parseColor("#ffffff"));
        titleBar.setTitleLongListener(new MySkillTabListener(this));
    }

    public void showEditView(VideoUseInfo skill, int tabId) {
        // If a form already exists it is reused, and the skill argument is not applied to it.
        if (skillEditView == null)
            skillEditView = new SkillAddView(this, skill);
        this.tabId = tabId;
        skillEditView.setListener(new SkillAddFieldListener(this));
        contentFrame.removeAllViews();
        contentFrame.addView(skillEditView);
        titleBar.setModeWithTitle(1005, getString(R.string.my_skill_edit_view));
        titleBar.setTextButton2Visible(true, getString(R.string.my_skill_add_confirm));
        titleBar.setTextButton2Background(R.drawable.red_btn_bg_fifity);
        titleBar.setTextButton2Color(Color.parseColor("#ffffff"));
        // The submit listener keeps the skill passed to this method, not whatever the reused form
        // holds.
        titleBar.setTitleLongListener(new SkillSubmitClickListener(this, skill));
    }

    protected void showAddSkillView() {
        // A new add form starts with a null skill; an existing form is reused as it is.
        if (skillEditView == null)
            skillEditView = new SkillAddView(this, null);
        skillEditView.setListener(new SkillFieldClickListener(this));
        contentFrame.removeAllViews();
        contentFrame.addView(skillEditView);
        titleBar.setModeWithTitle(1005, getString(R.string.my_skill_add_skill));
        titleBar.setTextButton2Visible(true, getString(R.string.my_skill_add_confirm));
        titleBar.setTextButton2Background(R.drawable.red_btn_bg_fifity);
        titleBar.setTextButton2Color(Color.parseColor("#ffffff"));
        titleBar.setTitleLongListener(new SkillAddSubmitListener(this));
    }

    /**
     * Opens the skill-type chooser. handleTitleAction matches its title to return to the add form
     * and copy the chosen skill back.
     */
    void startAddVideoLocalRemote(StarSkill skill) {
        skillChoiceView = new SkillSelectView(this, skill);
        skillChoiceView.setSelectListener(new SkillChoiceListener(this));
        contentFrame.removeAllViews();
        contentFrame.addView(skillChoiceView);
        titleBar.setModeWithTitle(1005, getString(R.string.my_skill_choice_skill_type));
    }

    public void showCustomSkillInput(String skillName) {
        // A new input view is built on every call, with 3 passed to it. A null skillName skips
        // setText.
        commentView = new EditMyCommentView(this, 3);
        contentFrame.removeAllViews();
        contentFrame.addView(commentView);
        if (skillName != null)
            commentView.setText(skillName);
        commentView.requestInputFocus();
        titleBar.setModeWithTitle(1005, 
                getString(R.string.my_skill_add_user_defined_skill));
        titleBar.setTextButton2Visible(true, getString(R.string.save));
        titleBar.setTextButton2Background(R.drawable.btn_black_selector);
        titleBar.setTextButton2Color(Color.parseColor("#ffffff"));
        titleBar.setTitleLongListener(new CustomSkillConfirmListener(this));
    }

  // Navigates back depending on which page the title bar currently shows.
  protected void handleTitleAction() {
    // Compares the title against string resources, and the first matching branch wins. From the
    // custom input page it returns to the add form and, when the input allows submission, turns
    // the trimmed text into a new StarSkill that carries the custom-skill comment.
    if (titleBar.getTitle().equals(getString(R.string.my_skill_add_user_defined_skill))) {
      // showAddSkillView runs first so that skillEditView exists before the custom skill is set on
      // it. Clearing the frame only detaches commentView, so its text can still be read.
      showAddSkillView();
      if (commentView != null && commentView.isSubmitEnabled()) {
        String name = commentView.getText().trim();
        StarSkill skill = new StarSkill();
        skill.setName(name);
        skill.setComment(getString(R.string.my_skill_add_user_defined_skill_comment));
        if (skillEditView != null)
          skillEditView.setSkill(skill);
      }
    } else if (titleBar.getTitle().equals(getString(R.string.mine_my_skill))) {
      finish();
    } else if (titleBar.getTitle().equals(getString(R.string.my_skill_add_skill))) {
      giveUpPending = false;
      // With unsaved changes, a give-up dialog opens and the form stays on screen. Otherwise the
      // page returns to the tab list and the shared form is taken down.
      if (skillEditView != null && skillEditView.isChanged()) {
        dialog = DialogHelper.showMessageDialog(this, null, 
                getString(R.string.my_skill_add_give_up_comment), 
                getString(R.string.my_skill_add_give_up_cancel), 
                getString(R.string.my_skill_add_give_up_confirm), new MineDialogBackListener(this),
                new ClearSkillListener(this), null);
      } else {
        showSkillTab();
        // Clearing the listener, releasing the form and nulling it makes the next add or edit
        // build a new SkillAddView. An empty add_skill_upload_videobean value means no pending
        // video is stored.
        if(skillEditView != null){
        	skillEditView.setListener((SkillAddView.SkillAddListener) null);
        	skillEditView.release();
        	skillEditView = null;
        	PreferenceUtil.saveString(this, "add_skill_upload_videobean", "");
        }
      }
    } else if (titleBar.getTitle().equals(getString(R.string.my_skill_choice_skill_type))) {
      showAddSkillView();
      // Returning from the chooser restores any video stored as JSON under
      // add_skill_upload_videobean; an empty string means none is stored.
      String jsonString = PreferenceUtil.getString(this, "add_skill_upload_videobean", "");
      if(!"".equals(jsonString)){
      	Gson gson = new Gson();
      	VideoInfo bean = gson.fromJson(jsonString, VideoInfo.class);
      	skillEditView.setVideo(bean);
      }
      // The title only matches here after startAddVideoLocalRemote has set skillChoiceView.
      if (skillChoiceView.isSelectionMade()) {
        StarSkill skill = skillChoiceView.getSelectedSkill();
        skillEditView.setSkill(skill);
      }
    } else if(titleBar.getTitle().equals(getString(R.string.my_skill_edit_view))){
    	giveUpPending = false;
        // Same give-up flow as the add page, but with the edit message and edit listeners.
        if (skillEditView != null && skillEditView.isChanged()) {
          dialog = DialogHelper.showMessageDialog(this, null, 
                  getString(R.string.my_skill_edit_give_up_comment), 
                  getString(R.string.my_skill_add_give_up_cancel), 
                  getString(R.string.my_skill_add_give_up_confirm), new MineDialogClickListener(this),
                  new ClearSkillConfirmListener(this), null);
        } else {
        	showSkillTab();
        	if(skillEditView != null){
        		skillEditView.setListener((SkillAddView.SkillAddListener) null);
        		skillEditView.release();
        		skillEditView = null;
        		PreferenceUtil.saveString(this, "add_skill_upload_videobean", "");
        	}
        }
    }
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
  public void finish() {
    // Releases the tab and form views after super.finish. The exit transition uses type 2, while
    // the other screens here use 1.
    super.finish();
    if (handler != null)
      MessageCenter.getInstance().removeHandler(handler);
    if(tabView != null)
      tabView.release();
    if(skillEditView != null)
      skillEditView.release();
    AppUtils.overridePendingTransitionByType(this, 2);
  }

}
