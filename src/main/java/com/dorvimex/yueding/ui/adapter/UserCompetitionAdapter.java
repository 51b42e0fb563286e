/*
 * Lists a user's competitions as UserHomeListItemView rows showing the reward, the name between #
 * marks and a fixed picture. Tapping a row opens the competition through
 * UserCompetitionClickListener, which reads this adapter's context and intent fields. Items come
 * from the constructor, replaceItems or appendItems, and the last two notify the view.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.itemview.UserHomeListItemView;

import java.util.ArrayList;
import java.util.List;

public class UserCompetitionAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private List<CompetitionStats> items;
	Intent intent;

	public UserCompetitionAdapter(Context context,
			List<CompetitionStats> competitionList) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// items is still null at construction, so a list is always made; a null competitionList
		// leaves it empty.
		if (items == null) {
			items = new ArrayList<CompetitionStats>();
		}
		if (competitionList != null) {
			items.addAll(competitionList);
		}
	}

	public void replaceItems(List<CompetitionStats> list) {
		// A null list is ignored, so this cannot be used to clear the adapter.
		if (list != null) {
			if (items == null) {
				items = new ArrayList<CompetitionStats>();
			} else {
				items.clear();
			}
			items.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void appendItems(List<CompetitionStats> list) {
		if (list != null) {
			if (items == null) {
				items = new ArrayList<CompetitionStats>();
			}
			items.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getCount() == 0 || position < 0 || position >= items.size() ? null
				: items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// An out-of-range position gives id 0, the same as position 0.
		return getCount() == 0 || position < 0 || position >= items.size() ? 0
				: position;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup paren) {

		UserHomeListItemView view = (UserHomeListItemView) convertView;

		if (view == null) {
			view = new UserHomeListItemView(context);
		}
		final CompetitionStats item = (CompetitionStats) getItem(arg0);
		String accept = context
				.getString(R.string.square_item_view_reward_value_string);
		// "value" in the template, read as a regular expression, becomes the fee divided by 100.
		accept = accept.replaceAll("value",
				"" +(item.getCompetitionBean().getFee()/100));
		view.contentView.setText(accept);

		view.titleView.setText("#" + item.getCompetitionBean().getName() + "#");

		// No image is requested: every row shows the same drawable, so this adapter keeps no
		// request queue.
		view.picImage
				.setImageResource(R.drawable.userhome_hold_match);
		view.rootView.setOnClickListener(new UserCompetitionClickListener(this, item));
		return view;
	}

}
