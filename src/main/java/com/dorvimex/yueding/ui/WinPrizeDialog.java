/*
 * A dialog that pages through prize entries in a ViewPager with previous and next arrows. The
 * prize list is shared with the listeners in this package: PrizeActionListener removes entries and
 * re-feeds the adapter, the arrow listeners move the pager, and each change calls updateButtons.
 * Back presses, taps on the prize layout and running out of prizes are reported to the
 * PrizeDialogListener instead of dismissing here. The views exist only after onCreate.
 */
package com.dorvimex.yueding.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.JumpEntry;
import com.dorvimex.yueding.ui.adapter.UnfinishTipsPagerAdapter;
import com.dorvimex.yueding.view.WrapContentHeightViewPager;

import java.util.List;

public class WinPrizeDialog extends Dialog {

	private Context context;
	UnfinishTipsPagerAdapter prizeAdapter;
	
	private View rootView;
	private ImageView lastButton;
	private ImageView nextButton;
	private RelativeLayout prizeLayout;

	WrapContentHeightViewPager viewPager;
	PageChangeListener pageListener = new PageChangeListener();

	PrizeDialogListener listener;

	/**
	 * This is the same list object the caller passed in. Removals and appends happen in place, so
	 * the caller's list changes too.
	 */
	List<JumpEntry> prizes;

	public WinPrizeDialog(Context context, List<JumpEntry> prizes) {
		super(context, R.style.win_prize_dialog);
		this.context = context;
		this.prizes = prizes;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		
		rootView = getLayoutInflater().inflate(R.layout.task_tips_dialog, null);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(lp);
		setContentView(rootView, lp);
		// Outside touches do not cancel the dialog; closing always goes through the listener.
		setCanceledOnTouchOutside(false);
		getWindow().setWindowAnimations(R.style.dialog_anim);
		
		prizeLayout = (RelativeLayout) rootView.findViewById(R.id.win_prize_layout);
		prizeLayout.setOnClickListener(new CloseClickListener(this));

		viewPager = (WrapContentHeightViewPager) rootView.findViewById(R.id.win_prize_viewpager);
		prizeAdapter = new UnfinishTipsPagerAdapter(context, prizes);
		prizeAdapter.setListener(new PrizeActionListener(this));
		viewPager.setAdapter(prizeAdapter);
		viewPager.setOnPageChangeListener(pageListener);

		lastButton = (ImageView) rootView.findViewById(R.id.win_prize_last);
		lastButton.setOnClickListener(new PrevClickListener(this));

		nextButton = (ImageView) rootView.findViewById(R.id.win_prize_next);
		nextButton.setOnClickListener(new NextClickListener(this));
		
		updateButtons();

	}

	// Shows the previous/next arrows only where there is a page to move to.
	final void updateButtons() {
		int index = viewPager.getCurrentItem();
		// With 3 prizes, index 2 hides next and shows previous, and index 0 hides previous and
		// shows next.
		if (index == prizes.size() - 1) {
			nextButton.setVisibility(View.INVISIBLE);
		} else {
			nextButton.setVisibility(View.VISIBLE);
		}

		if (index == 0) {
			lastButton.setVisibility(View.INVISIBLE);
		} else {
			lastButton.setVisibility(View.VISIBLE);
		}

		// A single prize hides both arrows whatever the index checks above decided.
		if (prizes.size() == 1) {
			nextButton.setVisibility(View.INVISIBLE);
			lastButton.setVisibility(View.INVISIBLE);
		}
	}

	public void addPrizes(List<JumpEntry> prizes) {
		// Before onCreate the adapter is null, so the call does nothing and the prizes are not
		// added either.
		if (prizeAdapter != null) {
			this.prizes.addAll(prizes);
			prizeAdapter.replaceItems(this.prizes);
			updateButtons();
		}
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			updateButtons();
		}

	}

	@Override
	public void onBackPressed() {
		// A back press does not dismiss the dialog by itself; with no listener set it does
		// nothing.
		if (listener != null) {
			listener.onClose();
		}
	}

	/**
	 * Drops the pager, adapter and page listener references. Call it only when the dialog is done,
	 * because updateButtons and the arrow listeners read viewPager.
	 */
	public void release() {
		if (viewPager != null) {
			viewPager = null;
		}
		if (prizeAdapter != null) {
			prizeAdapter = null;
		}
		if (pageListener != null) {
			pageListener = null;
		}
	}

	/**
	 * Implemented by the owner: onClose is called on every close path, and onPrizeSelected when a
	 * prize page is checked.
	 */
	public interface PrizeDialogListener {
		void onClose();

		void onPrizeSelected(JumpEntry jumpEntry);
	}

	public void setListener(PrizeDialogListener listener) {
		this.listener = listener;
	}
}
