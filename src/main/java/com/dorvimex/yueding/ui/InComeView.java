/*
 * Shows the current user's name and four income summaries: total, day, week and month. Each
 * summary is the same sub-layout included four times, so its child views are looked up inside its
 * own container. At construction the view reads the wallet user from MainApp, binds the views and
 * requests the summary through an IncomeStatsCallback that holds this view. refreshViews fills the
 * texts from the income field. The history-bill and income-rank labels each start an activity from
 * IntentFactory.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.EarningStat;
import com.dorvimex.yueding.bean2.IncomeSummary;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.IntentFactory;

public class InComeView extends LinearLayout implements View.OnClickListener {

	Context context;

	private LayoutInflater inflater;

	/**
	 * refreshViews reads every figure from this object; it starts as a new IncomeSummary, and the
	 * code shown here does not replace it.
	 */
	IncomeSummary income = new IncomeSummary();

	/**
	 * Read once at construction. If the model has no wallet, nameView is left untouched in
	 * refreshViews.
	 */
	private UserProfile user;

	private TextView nameView;
	private RelativeLayout totalLayout;
	private TextView totalGiveView;
	private TextView totalTitleView;
	private TextView totalValueView;

	private RelativeLayout dayLayout;
	private TextView dayGiveView;
	private TextView dayTitleView;
	private TextView dayValueView;

	private RelativeLayout weekLayout;
	private TextView weekGiveView;
	private TextView weekTitleView;
	private TextView weekValueView;

	private RelativeLayout monthLayout;
	private TextView monthGiveView;
	private TextView monthTitleView;
	private TextView monthValueView;

	private TextView historyBillView;
	private TextView incomeRankView;

	public InComeView(Context context) {
		this(context, null);
	}

	public InComeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		user = MainApp.getInstance().getMainModel().getWallet();
		initViews();
	}

	private void initViews() {
		View rootView = inflater.inflate(R.layout.in_come_view, this, true);
		nameView = (TextView) rootView.findViewById(R.id.in_come_name_value);

		// The four blocks share child ids such as default_left_menu_gold_coin_value. Each lookup
		// must therefore start from its own container (total, day, week, month) rather than from
		// rootView, or all four would resolve to the same views.
		View total = rootView.findViewById(R.id.in_come_total);
		totalLayout = (RelativeLayout) total
				.findViewById(R.id.default_left_menu_gold_coin);
		totalGiveView = (TextView) total
				.findViewById((R.id.default_left_menu_gold_coin_give));
		totalTitleView = (TextView) total
				.findViewById((R.id.default_left_menu_gold_coin_title));
		totalValueView = (TextView) total
				.findViewById((R.id.default_left_menu_gold_coin_value));

		View day = rootView.findViewById(R.id.in_come_total_day);
		dayLayout = (RelativeLayout) day
				.findViewById(R.id.default_left_menu_gold_coin);
		dayGiveView = (TextView) day
				.findViewById((R.id.default_left_menu_gold_coin_give));
		dayTitleView = (TextView) day
				.findViewById((R.id.default_left_menu_gold_coin_title));
		dayValueView = (TextView) day
				.findViewById((R.id.default_left_menu_gold_coin_value));

		View week = rootView.findViewById(R.id.in_come_total_week);
		weekLayout = (RelativeLayout) week
				.findViewById(R.id.default_left_menu_gold_coin);
		weekGiveView = (TextView) week
				.findViewById((R.id.default_left_menu_gold_coin_give));
		weekTitleView = (TextView) week
				.findViewById((R.id.default_left_menu_gold_coin_title));
		weekValueView = (TextView) week
				.findViewById((R.id.default_left_menu_gold_coin_value));

		View month = rootView.findViewById(R.id.in_come_total_month);
		monthLayout = (RelativeLayout) month
				.findViewById(R.id.default_left_menu_gold_coin);
		monthGiveView = (TextView) month
				.findViewById((R.id.default_left_menu_gold_coin_give));
		monthTitleView = (TextView) month
				.findViewById((R.id.default_left_menu_gold_coin_title));
		monthValueView = (TextView) month
				.findViewById((R.id.default_left_menu_gold_coin_value));

		historyBillView = (TextView) rootView
				.findViewById(R.id.in_come_history_bill);
		incomeRankView = (TextView) rootView
				.findViewById(R.id.in_come_income_rank);
		historyBillView.setOnClickListener(this);
		incomeRankView.setOnClickListener(this);
		// The request starts only after every view has been bound, so a callback that calls
		// refreshViews finds no null fields.
		loadIncome();
	}

	private void loadIncome() {
		ApiManager.getInstance().loadSummary(
				new IncomeStatsCallback(this));

	}

	/**
	 * Builds each value as the count followed by the mine_income_integral string. For example, a
	 * day count of 120 shows as "120" plus that unit. It assumes the income sub-objects are
	 * non-null.
	 */
	final void refreshViews() {
		if (user != null)
			nameView.setText(user.getName());
		totalValueView.setText(income.getAllIncome().getAllCount()
				+ getResources().getString(R.string.mine_income_integral));
		totalTitleView.setText(getResources().getString(
				R.string.mine_income_total));
		// Only the total block hides its office-reward line; day, week and month fill theirs.
		totalGiveView.setVisibility(View.GONE);

		dayValueView.setText(income.getDayIncome().getAllCount()
				+ getResources().getString(R.string.mine_income_integral));
		dayTitleView.setText(getResources()
				.getString(R.string.mine_income_day));
		dayGiveView.setText(context.getResources().getString(
				R.string.mine_income_officeReward)
				+ income.getDayIncome().getOfficeReward()
				+ context.getResources().getString(
						R.string.mine_income_integral));

		weekValueView
				.setText(income.getWeekIncome().getAllCount()
						+ getResources().getString(
								R.string.mine_income_integral));
		weekTitleView.setText(getResources().getString(
				R.string.mine_income_week));
		weekGiveView.setText(context.getResources().getString(
				R.string.mine_income_officeReward)
				+ income.getWeekIncome().getOfficeReward()
				+ context.getResources().getString(
						R.string.mine_income_integral));

		// The month block uses element 0 of getMonthIncome cast to EarningStat. The list must hold
		// at least one element, or get(0) throws IndexOutOfBoundsException.
		monthValueView.setText(((EarningStat) income.getMonthIncome().get(0)).getAllCount()
				+ getResources().getString(R.string.mine_income_integral));
		// The title is the month string, then the custom count in parentheses with a fixed suffix.
		// For example, a count of 3 gives month text + "(3" + suffix + ")".
		monthTitleView.setText(getResources().getString(
				R.string.mine_income_month)
				+ "("
				+ ((EarningStat) income.getMonthIncome().get(0)).getCustomCount() + "\u5355)");
		monthGiveView.setText(context.getResources().getString(
				R.string.mine_income_officeReward)
				+ ((EarningStat) income.getMonthIncome().get(0)).getOfficeReward()
				+ context.getResources().getString(
						R.string.mine_income_integral));

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.in_come_history_bill:
			intent = IntentFactory.createBillHistoryIntent(context);
			context.startActivity(intent);
			break;
		case R.id.in_come_income_rank:
			intent = IntentFactory.createIncomeRankIntent(context);
			context.startActivity(intent);
			break;

		default:
			break;
		}

	}

}
