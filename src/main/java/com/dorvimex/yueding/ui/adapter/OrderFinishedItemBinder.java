/*
 * Binds a finished-order row and also serves as the click target for the category link drawn in
 * it. getView follows the view-holder pattern: a new row inflates order_finished_item and caches
 * its child views in an OrderViewHolder tag, while a recycled row reuses that tag. The RushOrder
 * at the position then fills the order, actor and video parts, each only when present. A single
 * OrderItemClickListener handles the row's avatar, name, score, chat and whole-item clicks.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.callback.LinkSpan;
import com.dorvimex.yueding.ui.activity.TypeListActivity;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class OrderFinishedItemBinder implements AppUtils.SpanClickCallback {

	final OrderAdapter adapter;
	final BookOrder info;

	OrderFinishedItemBinder(OrderAdapter adapter, BookOrder info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}

	/**
	 * Opens TypeListActivity for the category of the order this binder was built with, passing the
	 * id and name under the adapter's keys. When the context is an Activity, it also applies
	 * transition type 2.
	 */
	@Override
	public void onClick() {
		Intent intent = new Intent(adapter.context, TypeListActivity.class);
		intent.putExtra(adapter.categoryIdKey, info.getCategoryId());
		intent.putExtra(adapter.categoryNameKey, info.getCategoryName());
		adapter.context.startActivity(intent);
		if (adapter.context instanceof Activity) {
			AppUtils.overridePendingTransitionByType(
					(Activity) adapter.context, 2);
		}
	}

	private View getView(int position, View convertView) {

		OrderAdapter.OrderViewHolder holder = null;
		// Child views are looked up only for a new row; the holder stored with setTag is what the
		// else branch reads back for recycled rows.
		if (convertView == null) {
			convertView = View.inflate(adapter.context,
					R.layout.order_finished_item, null);
			holder = new OrderAdapter.OrderViewHolder();
			holder.newMarkIcon = (ImageView) convertView
					.findViewById(R.id.order_finished_new);
			holder.userPicView = (ImageView) convertView
					.findViewById(R.id.order_finished_user_pic);
			holder.userNameView = (TextView) convertView
					.findViewById(R.id.order_finished_user_name);
			holder.doneTimeView = (TextView) convertView
					.findViewById(R.id.order_finished_done_time);
			holder.orderPlotView = (TextView) convertView
					.findViewById(R.id.order_finished_order_plot);
			holder.videoThumbView = (ImageView) convertView
					.findViewById(R.id.order_finished_video);
			holder.videoDescView = (TextView) convertView
					.findViewById(R.id.order_finished_video_desc);
			holder.playCountView = (TextView) convertView
					.findViewById(R.id.order_finished_count_play);
			holder.commentCountView = (TextView) convertView
					.findViewById(R.id.order_finished_count_comment);
			holder.likeCountView = (TextView) convertView
					.findViewById(R.id.order_finished_count_praise);
			holder.proImageView = (ImageView) convertView
					.findViewById(R.id.order_finished_pro_img);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.order_finished_price_coin);
			holder.chatView = (TextView) convertView
					.findViewById(R.id.order_finished_chat);
			holder.scoreView = (TextView) convertView
					.findViewById(R.id.order_finished_score);
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.order_finished_item);
			convertView.setTag(holder);
		} else {
			holder = (OrderAdapter.OrderViewHolder) convertView.getTag();
		}
		RushOrder item = (RushOrder) adapter.getItem(position);

		if (null != item) {
			// A fresh listener is built on each bind from the current item, so a recycled row's
			// clicks refer to the order now shown, not the one shown before.
			OrderAdapter.OrderItemClickListener listener = adapter.new OrderItemClickListener(
					item);

			BookOrder info = item.getCustominfo();
			if (info != null) {

				// 是否显示new标志
				if (adapter.newMarkMap != null) {
					if (adapter.newMarkMap.get(info.getId()) != null
							&& adapter.newMarkMap.get(info.getId()) == 1) {
						holder.newMarkIcon.setVisibility(View.VISIBLE);
					} else {
						holder.newMarkIcon.setVisibility(View.GONE);
					}
				}
				holder.priceView.setText(info.getFee()
						+ adapter.context.getString(R.string.order_gold_coin));
				holder.doneTimeView.setText(AppUtils.formatRelativeTime(
						adapter.context, info.getFinishTime()));
				holder.videoDescView.setText(info.getComment());

				String finishedPlot = info.getCustomStr();
				// A placeholder found by this pattern is replaced by the category name between '#'
				// signs, and the '#...#' text is then highlighted as a link that opens the
				// category list. Text with no placeholder is shown as it is.
				Matcher plotMatcher = Pattern.compile(
						"\\u0024\\u0028\\w+\\u0029").matcher(finishedPlot);
				if (plotMatcher.find()) {
					finishedPlot = finishedPlot.replaceAll(
							"\\u0024\\u0028\\w+\\u0029", "#"
									+ info.getCategoryName() + "#");
					AppUtils.highlightMatches(adapter.context,
							holder.orderPlotView, new SpannableString(
									finishedPlot),
							Pattern.compile("#\\w+#"), new LinkSpan(
									new CategoryLinkClickListener(this, info)));
				} else {
					holder.orderPlotView.setText(finishedPlot);
				}

				holder.scoreView.setOnClickListener(listener);
				float score = info.getScore();
				// A score of zero or more means the order is already rated. For example, 4.5 shows
				// the rated prefix, "4.5" and the score suffix, and the view is disabled; a
				// negative score shows the rate prompt and leaves the view clickable.
				if (score >= 0) {
					holder.scoreView.setText(adapter.context
							.getString(R.string.order_have_score)
							+ String.valueOf(score)
							+ adapter.context
									.getString(R.string.order_score));
					holder.scoreView.setEnabled(false);
				} else {
					holder.scoreView.setEnabled(true);
					holder.scoreView.setText(adapter.context
							.getString(R.string.my_book_order_rate));
				}
				adapter.loadImage(holder.proImageView,
						info.getClothesCategoryPic());
			}

			UserProfile profile = item.getActorInfo();
			// Actor and video parts are skipped when absent, so their views keep whatever the
			// recycled row last showed.
			if (profile != null) {
				holder.userNameView.setText(profile.getName());
				adapter.loadImage(holder.userPicView, profile.getAvatarUrl());
				holder.userPicView.setOnClickListener(listener);
				holder.userNameView.setOnClickListener(listener);
			}

			VideoInfo vinfo = item.getVideoInfo();
			if (vinfo != null) {
				adapter.loadImage(holder.videoThumbView, vinfo.getSmallPic());
				holder.playCountView.setText(vinfo.getPlayCount() + "");
				holder.commentCountView.setText(vinfo.getCommentCount() + "");
				holder.likeCountView.setText(vinfo.getLikeCount() + "");
			}
			// Chat and whole-item clicks are wired even when the order info is missing.
			holder.chatView.setOnClickListener(listener);// 聊天
			holder.itemLayout.setOnClickListener(listener);
		}
		return convertView;
	}
}
