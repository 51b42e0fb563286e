/*
 * Lists ranking entries as UserHomeListItemView rows, each showing a vote-and-reward line, the
 * competition name and a video picture. Items live in a private list filled by the constructor,
 * replaceItems or appendItems, and getView reads them through getItem. loadImage tags each picture
 * view with its url and records the request in imageRequests, so cancelImageRequests can cancel
 * them together. Tapping a row hands the item to CompetitionVoteClickListener, which reads this
 * adapter's context and intent fields.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.UserHomeListItemView;

import java.util.ArrayList;
import java.util.List;

public class CompetitionVoteAdapter extends BaseAdapter {

	/**
	 * Collects the container of each load started in loadImage, for cancelImageRequests.
	 */
	private ImageRequestQueue imageRequests = new ImageRequestQueue();

	Context context;
	Intent intent;
	private LayoutInflater inflater;
	private List<RankInfo> items;

	public CompetitionVoteAdapter(Context context, List<RankInfo> competitionList) {

		this.context = context;
		inflater = LayoutInflater.from(context);
		// items is still null at construction, so a new list is always made here; a null
		// competitionList leaves the adapter empty.
		if (items == null) {

			items = new ArrayList<RankInfo>();
		}
		if (competitionList != null) {
			items.addAll(competitionList);
		}

	}

	/**
	 * A null list is ignored and the current items stay; otherwise the contents are swapped and
	 * the view is notified.
	 */
	public void replaceItems(List<RankInfo> list) {
		if (list != null) {
			if (items == null) {
				items = new ArrayList<RankInfo>();
			} else {
				items.clear();
			}
			items.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void appendItems(List<RankInfo> list) {
		if (list != null) {
			if (items == null) {
				items = new ArrayList<RankInfo>();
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
		return getCount() == 0 || position < 0 || position >= items.size() ? 0
				: position;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup paren) {

		UserHomeListItemView view = (UserHomeListItemView) convertView;

		if (view == null) {
			view = new UserHomeListItemView(context);
		}
		final RankInfo item = (RankInfo) getItem(arg0);
		String accept = context
				.getString(R.string.competition_left_list_iten_vote_content);
		// The template's "count" and "reward" text are filled in here; replaceAll reads these
		// patterns as regular expressions.
		accept = accept.replaceAll("count", "" + item.getVoteCount());
		// The reward is shown as the fee divided by 100; for an integral fee, integer division
		// drops the remainder, so 250 shows 2.
		if (item.getRewardFee() > 100) {
			accept = accept.replaceAll("reward", "" + item.getRewardFee() / 100);

		} else if (item.getRewardFee() > 0) {
			double rewardFee = ((double) item.getRewardFee());
			// Rounds down to one decimal: 57 gives floor(5.7)/10 = 0.5, and 100 gives 1.0.
			double fee = Math.floor((rewardFee / 100.00) * 10.0) / 10.0;
			// Fees under 20 would otherwise round to 0.0 or 0.1 (5 gives 0.0), so they are all
			// shown as 0.1.
			if (item.getRewardFee() < 20) {

				fee = 0.1;
			}
			accept = accept.replaceAll("reward", "" + fee);

		} else if(item.getRewardFee()<=0) {

			// With no reward, the whole "奖金reward元" phrase is removed from the line.
			accept = accept.replaceAll("奖金reward元", "");

		}

		view.contentView.setText(accept);

		view.titleView.setText(item.getCompetitionInfo().getName());

		loadImage(view.picImage, item.getVideoInfo().getBigPic());

	view.rootView.setOnClickListener(new CompetitionVoteClickListener(this, item));
		
		return view;
	}
	private void loadImage(ImageView view, String url ) {
		// The tag must be set before load, because the callback compares it with the response url
		// to drop a result meant for an earlier item on this recycled view.
		view.setTag(url);
		ImageContainer container = ImageLoader.getInstance().load(url,
				new CompetitionVoteImageCallback(this, view), true, false);
		imageRequests.add(container);
	}
	
	


	
	public void cancelImageRequests() {
		if (imageRequests != null) {
			imageRequests.cancelAll();
		}
	}

	
}
