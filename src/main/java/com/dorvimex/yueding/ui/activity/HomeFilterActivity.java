/*
 * Shows a centered dialog-sized screen for choosing a sex filter and user tags, starting from the
 * sex value and the '#'-joined tag ids passed in the intent. Picking a sex loads that sex's tag
 * list from the app config and rebuilds the tag grid, marking earlier choices only when the sex
 * matches the one passed in. Confirm returns RESULT_OK with the chosen sex and the selected tag
 * ids joined by '#'; cancel closes without setting a result.
 */
package com.dorvimex.yueding.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserTag;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.TagViewUtil;
import com.dorvimex.yueding.view.SkillGridLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFilterActivity extends Activity implements View.OnClickListener {
	private TextView allButton;
	private TextView maleButton;
	private TextView femaleButton;
	private SkillGridLayout tagLayout;
	private TextView cancelButton;
	private TextView confirmButton;

	private List<UserTag> tagList = new ArrayList<UserTag>();

	/**
	 * Sex passed in, later replaced by the confirmed choice: 0 all, 1 male, 2 female, and -1 when
	 * the extra is missing.
	 */
	private int sexValue = -1;
	private String tagString = "";

	public static final String EXTRA_SEX = "sex_value";
	public static final String EXTRA_TAG = "tag_string";

	private int selectedSex = -1;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.dressing_by_screening_dialog_view);
		android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
		getWindow().setGravity(Gravity.CENTER);
		// Screen width less 46dp; on a 1080px screen where 46dp is 138px, the window is 942px
		// wide.
		params.width = ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(46.0F);
		getWindow().setAttributes(params);
		sexValue = getIntent().getIntExtra(EXTRA_SEX, -1);
		// Null when the extra is missing; renderTags checks for null before matching.
		tagString = getIntent().getStringExtra(EXTRA_TAG);
		initViews();
	}

	private void initViews() {
		allButton = (TextView) findViewById(R.id.dressing_by_screening_sex_all);
		maleButton = (TextView) findViewById(R.id.dressing_by_screening_sex_male);
		femaleButton = (TextView) findViewById(R.id.dressing_by_screening_sex_female);
		tagLayout = (SkillGridLayout) findViewById(R.id.dressing_by_screening_tag);
		cancelButton = (TextView) findViewById(R.id.dressing_by_screening_cancel);
		confirmButton = (TextView) findViewById(R.id.dressing_by_screening_confirm);
		tagLayout.setHorizontalSpacing(8);
		tagLayout.setVerticalSpacing(8);
		allButton.setOnClickListener(this);
		femaleButton.setOnClickListener(this);
		maleButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// Both -1 and 0 select "all" and 1 selects male; any other value falls through to female.
		if (sexValue == -1 || sexValue == 0) {
			// Calls onClick directly so the first tag list and button states are set up the same
			// way as a user tap.
			onClick(allButton);
		} else if (sexValue == 1) {
			onClick(maleButton);
		} else {
			onClick(femaleButton);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.dressing_by_screening_sex_all:
			selectedSex = 0;
			// With no config, tagList keeps whatever it held before, so the grid shows the
			// previous list again.
			if (MainApp.getInstance().getMainModel().getConfig() != null) {
				this.tagList = MainApp.getInstance().getMainModel().getConfig().getUserAllTagList();
			}
			renderTags(this, tagLayout, tagList, selectedSex);
			updateSexButtons();
			break;
		case R.id.dressing_by_screening_sex_male:
			selectedSex = 1;
			if (MainApp.getInstance().getMainModel().getConfig() != null) {
				this.tagList = MainApp.getInstance().getMainModel().getConfig().getUserMaleTagList();
			}
			renderTags(this, tagLayout, tagList, selectedSex);
			updateSexButtons();
			break;
		case R.id.dressing_by_screening_sex_female:
			selectedSex = 2;
			if (MainApp.getInstance().getMainModel().getConfig() != null) {
				this.tagList = MainApp.getInstance().getMainModel().getConfig().getUserFemaleTagList();
			}
			renderTags(this, tagLayout, tagList, selectedSex);
			updateSexButtons();
			break;
		case R.id.dressing_by_screening_cancel:
			close();
			break;
		case R.id.dressing_by_screening_confirm:
			// Grid child i is read as tag i, which holds because renderTags adds exactly one view
			// per tag in list order. Selecting tags 3 and 7 builds "3#7#", trimmed to "3#7";
			// selecting none leaves "".
			tagString = "";
			// An incoming -1 comes back as 0 after confirm, since selectedSex is always 0, 1 or 2
			// here.
			sexValue = selectedSex;
			if (tagList != null && tagList.size() > 0) {
				for (int i = 0; i < tagList.size(); i++) {
					TextView view = (TextView) tagLayout.getChildAt(i);
					if (view.isSelected()) {
						tagString = tagString + tagList.get(i).getId() + "#";
					}
				}
				if (!"".equals(tagString)) {
					tagString = tagString.substring(0, tagString.length() - 1);
				}
			}

			Intent intent = new Intent();
			intent.putExtra(EXTRA_SEX, sexValue);
			intent.putExtra(EXTRA_TAG, tagString);
			setResult(RESULT_OK, intent);
			close();
			break;
		default:
			break;
		}
	}

	private void updateSexButtons() {
		// The selected button gets selected state and white text, and the other two get "#323232";
		// values outside 0 to 2 leave the buttons unchanged.
		if (selectedSex == 0) {
			femaleButton.setSelected(false);
			maleButton.setSelected(false);
			allButton.setSelected(true);
			femaleButton.setTextColor(Color.parseColor("#323232"));
			maleButton.setTextColor(Color.parseColor("#323232"));
			allButton.setTextColor(Color.parseColor("#ffffff"));
		} else if (selectedSex == 1) {
			allButton.setSelected(false);
			femaleButton.setSelected(false);
			maleButton.setSelected(true);
			femaleButton.setTextColor(Color.parseColor("#323232"));
			allButton.setTextColor(Color.parseColor("#323232"));
			maleButton.setTextColor(Color.parseColor("#ffffff"));
		} else if (selectedSex == 2) {
			allButton.setSelected(false);
			maleButton.setSelected(false);
			femaleButton.setSelected(true);
			maleButton.setTextColor(Color.parseColor("#323232"));
			femaleButton.setTextColor(Color.parseColor("#ffffff"));
			allButton.setTextColor(Color.parseColor("#323232"));
		}
	}

	private void close() {
		finish();
	}

	private void renderTags(Context context, SkillGridLayout gridLayout, List<UserTag> tagList, int currentSex) {
		// Old tag views are removed first, so switching sex never mixes tag lists.
		gridLayout.removeAllViews();
		if (tagList != null && tagList.size() > 0) {
			int size = tagList.size();

			TextView textView = null;
			for (int i = 0; i < size; i++) {
				textView = TagViewUtil.createTagView(context, tagList.get(i).getComment(), "#dfdfdf", 3, "#979797", 8);
				gridLayout.addView(textView);
				// tagString holds ids joined by '#', so match whole ids only
				if (currentSex == sexValue && tagString != null
						&& ("#" + tagString + "#").indexOf("#" + tagList.get(i).getId() + "#") >= 0) {
					textView.setBackgroundColor(Color.parseColor("#e53a21"));
					textView.setTextColor(Color.parseColor("#ffffff"));
					textView.setSelected(true);
				}
				// Each tag gets its own listener instance, and confirm reads the selected state of
				// each view.
				textView.setOnClickListener(new HomeFilterTagClickListener(this));
			}
		}
	}
 
	
	
	
	
	@Override
	public void finish() {
		super.finish();
		// Applies the same transition type 1 used elsewhere for both cancel and confirm.
		AppUtils.overridePendingTransitionByType(this, 1);
	}

}
