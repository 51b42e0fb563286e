/*
 * Shows RewardLimit options as RewardItemView rows, each with a click listener that checks login
 * and balance before reporting the chosen index through OnRewardSelectedListener. The cached
 * account is read from the main model at construction and refreshed by a MessageCenter handler;
 * too low a balance opens a single balance-not-enough dialog that offers a recharge.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.model2.RewardLimit;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.itemview.RewardItemView;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class RewardAdapter extends BaseAdapter {
	private List<RewardLimit> rewards = null;
    OnRewardSelectedListener listener;
	/**
	 * Written by RewardClickListener with the index of the last accepted choice.
	 */
	int selectedIndex = 0;
	Context context;
	private Handler handler;
	/**
	 * Stays null when the main model is absent, and RewardClickListener then treats any reward as
	 * affordable.
	 */
	UserProfile account;
	Dialog dialog;

	public interface OnRewardSelectedListener {
		void onRewardSelected(int index);
	}

	public RewardAdapter(Context context, List<RewardLimit> rewards) {
		this.context = context;
		this.rewards = rewards;
		if (MainApp.getInstance().getMainModel() != null) {
			account = MainApp.getInstance().getMainModel().getUserInfo();
		}
		initHandler();
	}
	
	/**
	 * 初始化消息监听
	 */
	private void initHandler() {
		// The Handler binds to the Looper of the constructing thread, so the adapter must be built
		// on a thread that has one.
		handler = new Handler(new RewardMessageCallback(this));
		// 监听消息
		MessageCenter.getInstance().addHandler(handler);
	}

	public void setRewards(ArrayList<RewardLimit> rewards) {
		this.rewards = rewards;
		notifyDataSetChanged();

	}

	public List<RewardLimit> getRewards() {
		return rewards;
	}

	@Override
	public int getCount() {
		return rewards == null ? 0 : rewards.size();
	}

	@Override
	public Object getItem(int position) {
		return rewards != null && position >= 0 && position < getCount() ? rewards.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RewardItemView itemView;
		if (convertView == null) {
			itemView = new RewardItemView(context, null);
		} else {
			itemView = (RewardItemView) convertView;
		}

		RewardLimit reward = (RewardLimit) getItem(position);
		if (reward != null) {
			// The reward's getCount() value is used directly as a drawable resource id.
			itemView.img.setImageResource(reward.getCount());
		}
		// RewardClickListener reads this position tag back as the selected index.
		itemView.layout.setTag(position);
		itemView.layout.setOnClickListener(new RewardClickListener(this, reward));
		return itemView;
	}

	public void refresh() {
		
	}
    
	public void setOnRewardSelectedListener(OnRewardSelectedListener listener) {
		this.listener = listener;
	}
    
	final void showRechargeDialog(){
		// An open dialog is reused, so repeated taps do not stack a second one.
		if (dialog == null || !dialog.isShowing()) {
			dialog = DialogHelper.showBalanceNotEnoughDialog(context, new RechargeClickListener(this), new DialogClickListener(this));
		}
	}
}
