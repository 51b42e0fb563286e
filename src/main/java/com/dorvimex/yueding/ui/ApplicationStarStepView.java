/*
 * Shows the two steps of applying as a star, completing profile info and adding a skill video, as
 * rows whose title, reason and button state come from a settings response. Construction inflates
 * the layout and at once requests settings through ApiManager, passing a callback object that
 * holds this view; reload repeats the request. bindData applies a SkillVideoResponse and sets two
 * fields, currentStep and addSkillEnabledFlag. Both buttons share one click handler, which reports
 * those two fields to the ActionListener. The step reported therefore comes from the last bind,
 * not from which button was tapped.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.SkillVideoResponse;
import com.dorvimex.yueding.loader.ApiManager;

/** 申请明星界面的步骤界面 **/
public class ApplicationStarStepView extends LinearLayout implements View.OnClickListener {
	/**
	 * Receives the step to act on, STEP_PERFECT_INFO or STEP_ADD_SKILL, and whether the add-skill
	 * reason was non-empty when that step was chosen.
	 */
	public interface ActionListener {
		public void onAction(int step, boolean enabled);
	}

	/**
	 * Told true when the response's apply-button value is 1, and false for any other value.
	 */
	public interface StepListener {

		public void onStepState(final boolean step);
	}

	public static final int STEP_PERFECT_INFO = 1;

	public static final int STEP_ADD_SKILL = 2;

	private LayoutInflater inflater;

	private View rootView;

	View loadingView;

	View noDataView;

	private View perfectInfoView;

	private TextView perfectInfoButton;

	private TextView perfectInfoTitle;

	private TextView perfectInfoReason;

	private View addSkillView;

	private TextView addSkillButton;

	private TextView addSkillTitle;

	private TextView addSkillReason;

	/**
	 * Starts at STEP_PERFECT_INFO. bindData only ever assigns it, so if a bind takes neither
	 * assigning branch the value from an earlier bind stays.
	 */
	private int currentStep = 1;

	/**
	 * Set only while binding a response that moves the view to STEP_ADD_SKILL: true when the
	 * add-skill reason is non-empty, false otherwise.
	 */
	private boolean addSkillEnabledFlag = false;

	private StepListener stepListener;
	private ActionListener actionListener;

	Context context;

	public ApplicationStarStepView(Context context) {
		this(context, null);
	}

	public ApplicationStarStepView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		initViews();
	}

	private void initViews() {
		rootView = this.inflater.inflate(R.layout.application_star_step_view, this);
		loadingView = rootView.findViewById(R.id.application_star_step_loading);
		noDataView = rootView.findViewById(R.id.application_star_step_no_data);

		perfectInfoView = rootView.findViewById(R.id.application_star_step_perfect_info_view);
		addSkillView = rootView.findViewById(R.id.application_star_step_addskill_view);

		perfectInfoButton = (TextView) perfectInfoView.findViewById(R.id.application_star_step_item_btn);
		perfectInfoTitle = (TextView) perfectInfoView.findViewById(R.id.application_star_step_item_title);
		perfectInfoReason = (TextView) perfectInfoView.findViewById(R.id.application_star_step_item_reason);

		addSkillButton = (TextView) addSkillView.findViewById(R.id.application_star_step_item_btn);
		addSkillTitle = (TextView) addSkillView.findViewById(R.id.application_star_step_item_title);
		addSkillReason = (TextView) addSkillView.findViewById(R.id.application_star_step_item_reason);

		loadData();

	}

	private void loadData() {
		ApiManager.getInstance().loadSettings(new ApplicationStarStepCallback(this));
	}

	/**
	 * Issues a fresh settings request; each response is bound over the current row state.
	 */
	public void reload() {
		loadData();
	}

	/** 绑定数据 **/
	void bindData(SkillVideoResponse response) {
		// A null response leaves both rows as they were and does not notify stepListener.
		if (response == null) {
			return;
		}

		if (this.stepListener != null) {
			if (response.getApplyButton() == 1) {
				this.stepListener.onStepState(true);
			} else {
				this.stepListener.onStepState(false);
			}
		}

		// Titles and click listeners are set on every bind, so the rows show no title and their
		// buttons do nothing until the first response is bound.
		perfectInfoTitle.setText(context.getString(R.string.application_star_step_perfect_info));
		addSkillTitle.setText(context.getString(R.string.application_star_step_add_skill));

		perfectInfoButton.setOnClickListener(this);
		addSkillButton.setOnClickListener(this);

		// 添加技能视频原因
		if (response.getAddSkillVideoReason() != null && !"".equals(response.getAddSkillVideoReason())) {
			// Only a non-null, non-empty reason makes this row visible. A null or empty reason
			// hides it, as does the same check for the perfect-info reason below.
			addSkillReason.setVisibility(View.VISIBLE);
			addSkillReason.setText(response.getAddSkillVideoReason());
		} else {
			addSkillReason.setVisibility(View.GONE);
		}

		// 完善信息原因
		if (response.getPerfectInfoReason() != null && !"".equals(response.getPerfectInfoReason())) {
			perfectInfoReason.setVisibility(View.VISIBLE);
			perfectInfoReason.setText(response.getPerfectInfoReason());
		} else {
			perfectInfoReason.setVisibility(View.GONE);
		}

		// 添加技能按钮
		if (response.getAddSkillVideoButton() == 1) {
			// Button values: 1 and 2 show the finished and on-going labels, dimmed to alpha 100 of
			// 255 and disabled. 0 shows the action label. For example, with perfectInfoButton 1,
			// addSkillVideoButton 0 and reason "x", add-skill becomes enabled at alpha 250,
			// currentStep becomes 2 and the flag becomes true. The perfect-info row then shows
			// finished and is disabled, so a tap reports (2, true).
			addSkillButton.setText(context.getString(R.string.application_star_step_finished));
			addSkillButton.getBackground().setAlpha(100);
			addSkillButton.setEnabled(false);
		} else if (response.getAddSkillVideoButton() == 2) {
			addSkillButton.setText(context.getString(R.string.application_star_step_on_going));
			addSkillButton.getBackground().setAlpha(100);
			addSkillButton.setEnabled(false);
		} else if (response.getAddSkillVideoButton() == 0) {
			addSkillButton.setText(context.getString(R.string.application_star_step_add_skill_show));
			// Add-skill becomes clickable only once the perfect-info value is 1. Otherwise it
			// stays dimmed and disabled even though it shows the action label.
			if (response.getPerfectInfoButton() == 1) { // 完善信息完成，添加技能按钮可点击
				addSkillButton.getBackground().setAlpha(250);
				currentStep = STEP_ADD_SKILL;

				if (response.getAddSkillVideoReason() != null && !"".equals(response.getAddSkillVideoReason())) {
					this.addSkillEnabledFlag = true;
				} else {
					this.addSkillEnabledFlag = false;
				}

				addSkillButton.setEnabled(true);
			} else {
				addSkillButton.getBackground().setAlpha(100);
				addSkillButton.setEnabled(false);
			}
		}

		// 完善信息按钮
		if (response.getPerfectInfoButton() == 0) {
			// Runs after the add-skill block. A perfect-info value of 0 sets currentStep to
			// STEP_PERFECT_INFO and leaves only this button enabled.
			perfectInfoButton.setText(context.getString(R.string.application_star_step_perfect_info_show));
			perfectInfoButton.getBackground().setAlpha(250);
			currentStep = STEP_PERFECT_INFO;
			perfectInfoButton.setEnabled(true);
		} else if (response.getPerfectInfoButton() == 2) {
			perfectInfoButton.setText(context.getString(R.string.application_star_step_on_going));
			perfectInfoButton.getBackground().setAlpha(100);
			perfectInfoButton.setEnabled(false);
		} else if (response.getPerfectInfoButton() == 1) {
			perfectInfoButton.setText(context.getString(R.string.application_star_step_finished));
			perfectInfoButton.getBackground().setAlpha(100);
			perfectInfoButton.setEnabled(false);
		}

	}

	/**
	 * Both buttons land here, so the reported step is currentStep from the last bind. The tapped
	 * view is not inspected.
	 */
	@Override
	public void onClick(View v) {
		if (this.actionListener != null) {
			this.actionListener.onAction(currentStep, this.addSkillEnabledFlag); // 1完善信息 2添加技能视频
		}
	}
	
	public void setStepListener(StepListener listener) {
		this.stepListener = listener;
	}
	
	public void setActionListener(ActionListener listener) {
		this.actionListener = listener;
	}

}
