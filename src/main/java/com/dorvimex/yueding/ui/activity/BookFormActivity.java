/*
 * Shows a booking form over a transparent background. onCreate reads a StarSkill, a UserProfile
 * and an entry type from the launching Intent. It then builds the title bar and a BookFormView
 * from them and adds the form to the content frame. Back presses go through exitWithConfirm, which
 * closes the page at once when the form has no input and otherwise opens a give-up dialog. finish
 * releases the form and nulls it before closing, so any later exitWithConfirm call finishes
 * directly.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.app.Dialog;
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
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.BookFormView;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

public class BookFormActivity extends Activity implements View.OnClickListener {

	/**
	 * Intent extra keys. The skill and star must be put as Serializable extras and the entry type
	 * as an int, to match the getters in onCreate.
	 */
	public static final String skillDataKey = "skill_data_key";
	public static final String starDataKey = "star_data_key";
	public static final String enterTypeKey = "enter_type_key";

	private TitleBar titleBar;
	private FrameLayout contentFrame;
	private Intent intent;
	private Handler handler;

	private ConfigResponse dataManager;
	private BookFormView bookForm;
	private StarSkill skill;
	UserProfile star;
	Dialog dialog;
	/**
	 * Stays 0 when the launching Intent carries no enterTypeKey extra, and is passed to the form
	 * as its sort mode.
	 */
	private int enterType = 0;

	/**
	 * Built as a field initializer, so it exists before onCreate and is ready when initForm hands
	 * it to the form.
	 */
	private BookFormView.SelectListener formListener = new BookFormChatListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.drawable.transparent_bg);
		setContentView(R.layout.defalut_activity_layout);

		dataManager = MainApp.getInstance().getMainModel().getConfig();
		intent = getIntent();
		// Either extra may be absent, leaving skill or star null; initTitleBar falls back to the
		// submit-order title when skill is null.
		skill = (StarSkill) intent.getSerializableExtra(skillDataKey);
		star = (UserProfile) intent.getSerializableExtra(starDataKey);
		enterType = intent.getIntExtra(enterTypeKey, 0);

		initViews();
	}

	private void initViews() {
		initHandler();
		titleBar = (TitleBar) findViewById(R.id.default_action_bar);
		contentFrame = (FrameLayout) findViewById(R.id.default_content_frame);
		initTitleBar();
		initForm();
	}

	private void initHandler() {
		handler = new Handler(new BookFormHandlerCallback(this));
	}

	private void initTitleBar() {
		// With a skill, the title is the book string followed by the skill name between # signs,
		// for example the book text plus "#Singing#". Both branches pass the same title bar mode,
		// 1008.
		if (skill != null) {
			titleBar.setModeWithTitle(
					1008, getResources()
					.getString(R.string.book)
					+ "#" + skill.getName() + "#");
		} else
			titleBar.setModeWithTitle(
					1008, getResources()
					.getString(R.string.titlebar_submit_order));
		titleBar.setHomeListener(new BookFormTitleBarListener(this));
	}

	private void initForm() {
		// The form receives skill and star as read from the Intent, including null.
		bookForm = new BookFormView(this, skill, star);
		bookForm.setListener(formListener);
		bookForm.setSortMode(enterType);
		// Relies on contentFrame having been looked up in initViews before initForm runs.
		contentFrame.addView(bookForm);
	}

	@Override
	public void onClick(View v) {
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
		exitWithConfirm();
	}

	/**
	 * A released or never-built form counts as having no input, so the page then closes without
	 * asking.
	 */
	final void exitWithConfirm() {
		if (bookForm != null && bookForm.hasInput()) {
			showGiveUpDialog();
		} else {
			finish();
		}
	}

	/**
	 * Both button listeners are built with this activity, and the returned dialog is kept in the
	 * dialog field.
	 */
	private void showGiveUpDialog() {
		dialog = DialogHelper.showDefaultDialog(
				this,
				"提示",
				getResources().getString(R.string.give_up_book_edit_tips),
				new BookFormCloseClickListener(this),
				new BookFormClickListener(this));
	}

	@Override
	public void finish() {
		// Nulling the form after release makes a second finish call skip the release.
		if (bookForm != null) {
			bookForm.release();
			bookForm = null;
		}
		super.finish();
		AppUtils.overridePendingTransitionByType(this, 1);
	}

}
