/*
 * Shows user profiles two per row. The flat profile list is grouped into rows of one or two, each
 * list position maps to one row, and getView fills the left and right cells of a reused row view.
 * Each cell gets a square avatar sized from the screen width, the name and age, the last login
 * time, a like count that is abbreviated from ten thousand up, and a click listener built from the
 * adapter and the profile. Avatar loads are collected in a request queue so the host can stop them
 * all with cancelRequests. isFastClick keeps the time of its last call as state that click
 * handlers can share.
 */
package com.dorvimex.yueding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageContainer;
import com.dorvimex.yueding.imageload.ImageLoader2.ImageRequestQueue;
import com.dorvimex.yueding.itemview.BookStarListItemView;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.view.RoundRectImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Title: 邀约主播列表适配器 Description:
 * 
 */
public class BookStarListAdapter extends BaseAdapter {

	/**
	 * Number of profiles per row. buildRows and both width formulas divide by it, and getView only
	 * handles cells 0 and 1.
	 */
	private static final int SPAN_COUNT = 2;
	Context context;
	/**
	 * Each inner list is one displayed row holding one or two profiles, in the order they were
	 * given.
	 */
	private ArrayList<ArrayList<UserProfile>> rows;
	private LayoutInflater inflater;
	/** 2列时的实际列宽 **/
	private float itemWidth;
	/**
	 * Holds every avatar load started by loadImage so that cancelRequests can cancel them
	 * together.
	 */
	private ImageRequestQueue requestQueue = new ImageRequestQueue();
	/** 防止快速点击的标识 */
	private long lastClickTime = 0;

	public BookStarListAdapter(Context context, List<UserProfile> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		rows = new ArrayList<ArrayList<UserProfile>>();

		// Rows are built first. itemWidth is the screen width minus two 12dp margins and one 12dp
		// gap, split over the columns. For a 1080px screen at 3px per dp, (1080 - 72 - 36) / 2 =
		// 486px, which bindStar uses as both the avatar width and height. It is computed only
		// once, here.
		buildRows(items);
		// 计算主播列表列宽
		itemWidth = (ScreenUtils.screenWidth - ScreenUtils
				.dpToPx(12f) * 2 - ScreenUtils
				.dpToPx(12f)) / SPAN_COUNT;
	}

	// 将明星列表数据按列数组装成行数据
	private void buildRows(List<UserProfile> items) {
		// Null or empty input adds no rows.
		if (items != null && items.size() > 0) {
			int size = items.size();
			ArrayList<UserProfile> row = null;
			for (int i = 0; i < size; i++) {
				// Even indexes open a new row and odd indexes close it. For example, 5 items give
				// the rows [0,1] and [2,3] plus a pending [4].
				switch (i % SPAN_COUNT) {
				case 0: // 第1列，新建一行
					row = new ArrayList<UserProfile>();
					row.add(items.get(i));
					break;

				case 1: // 第2列，结束一行
					row.add(items.get(i));
					rows.add(row);
					break;
				}
			}

			// 未装入的数据
			if (size % SPAN_COUNT != 0) {
				// Adds the last one-profile row, which case 1 never closed. Each call starts from
				// a fresh row, so appended items never fill an earlier half row.
				rows.add(row);
			}
		}
	}

	public void setItems(List<UserProfile> items) {
		// Clearing first makes this a replace. A null list leaves the adapter empty but still
		// refreshes.
		if (rows != null) {
			rows.clear();
		}

		buildRows(items);
		notifyDataSetChanged();
	}

	public void appendItems(List<UserProfile> items) {
		// Null input is ignored with no refresh. Otherwise the new rows go after the existing
		// ones.
		if (items != null) {
			buildRows(items);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return rows == null ? 0 : rows.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns a whole row list, not a single profile; getView casts it back.
		return rows == null || position < 0 || position >= getCount() ? null
				: rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookStarListItemView itemView;
		if (convertView == null) {
			itemView = new BookStarListItemView(context, null);
		} else {
			itemView = (BookStarListItemView) convertView;
		}

		ArrayList<UserProfile> row = (ArrayList<UserProfile>) getItem(position); // 行数据
		if (row != null && row.size() > 0) {
			int size = row.size();
			for (int i = 0; i < size; i++) {
				// Binding cell 0 hides the second view, and only cell 1 shows it again. A recycled
				// view that held two profiles therefore shows just one for a final single-profile
				// row.
				switch (i) {
				case 0: // 左侧主播
					itemView.firstView.setVisibility(View.VISIBLE);
					itemView.secondView.setVisibility(View.GONE);
					bindStar(itemView.firstView, row.get(i));
					adjustItemSize(itemView.firstView);
					break;

				case 1: // 右侧主播
					itemView.secondView.setVisibility(View.VISIBLE);
					bindStar(itemView.secondView, row.get(i));
					adjustItemSize(itemView.secondView);
					break;
				}
			}
		}

		return itemView;
	}

	// 绑定挨个主播到行中
	private void bindStar(View view, final UserProfile starInfoBean) {
		if (starInfoBean != null) {
			RoundRectImageView photoImage = (RoundRectImageView) view
					.findViewById(R.id.book_star_pic);
			TextView timeAndPraiseNum = (TextView) view
					.findViewById(R.id.book_star_time_praise);
			TextView nameAndAge = (TextView) view
					.findViewById(R.id.book_star_name_age);

			// 调整主播头像大小
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photoImage
					.getLayoutParams();
			// Square avatar using the width computed in the constructor; the cast drops any
			// fraction.
			params.width = (int) itemWidth;
			params.height = (int) itemWidth;
			photoImage.setLayoutParams(params);

			loadImage(photoImage, starInfoBean.getAvatarUrl(),
					R.drawable.default_bg_small);
			nameAndAge
					.setText(starInfoBean.getName() + " " + starInfoBean.getAge());
			String praise = "";
			float praiseNum = starInfoBean.getLikeCount();
			// A count of zero or below leaves the praise text empty, so only the login time and a
			// space are shown.
			if (praiseNum > 0) {
				praise = context.getString(R.string.discover_praise_num);
				// Below 10000, the raw count replaces the text "num" in the resource string. From
				// 10000 up it is shown in units of 10000 with two decimals and 万, so 12345 becomes
				// 1.23万. From 100000000 up it is shown in units of 亿, so 150000000 becomes 1.50亿.
				if (praiseNum < 10000) {
					praise = praise.replaceAll("num", ""
							+ starInfoBean.getLikeCount());
				} else if (praiseNum < 100000000) {
					DecimalFormat format = new DecimalFormat("0.00");
					praise = praise.replaceAll("num",
							format.format(praiseNum / 10000) + "万");

				} else if (praiseNum >= 100000000) {
					DecimalFormat format = new DecimalFormat("0.00");
					praise = praise.replaceAll("num",
							format.format(praiseNum / 100000000) + "亿");
				}

			}
			timeAndPraiseNum.setText(starInfoBean.getLastLoginTime() + " "
					+ praise);

			// A new listener is set on every bind, replacing the one from the view's previous
			// position.
			view.setOnClickListener(new UserHomepageClickListener(this,
					starInfoBean));
		}
	}// end bindStar

	/** 快速点击判断（两次间隔不超过300毫秒） */
	public boolean isFastClick() {
		// Each call records the current time even when it reports a fast click, so steady taps
		// under 300 ms apart all count as fast. The first call compares against 0 and returns
		// false.
		long nowTime = System.currentTimeMillis();
		long timeDiff = nowTime - lastClickTime;
		lastClickTime = nowTime;
		if (timeDiff <= 300) { // 快速点击
			return true;
		}

		return false;
	}

	/**
	 * 调整item尺寸(适配不同大小2列的item)
	 */
	private void adjustItemSize(View itemView) {
		// Cell width uses a 9dp gap where itemWidth uses 12dp, so each cell is a little wider than
		// its avatar. At 3px per dp on a 1080px screen, (1080 - 72 - 27) / 2 = 490px.
		int width = (ScreenUtils.screenWidth - ScreenUtils.dpToPx(12f) * 2 - ScreenUtils
				.dpToPx(9f)) / SPAN_COUNT;
		android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) itemView
				.getLayoutParams();
		// -1 is MATCH_PARENT, so the cell fills the row height.
		params.height = -1;
		params.width = width;
		itemView.setLayoutParams(params);
	}

	private void loadImage(final RoundRectImageView aview, String url,
			int defaultResId) {
		// The URL is stored as the view's tag before loading, so a callback can tell whether the
		// view has since been rebound to another URL.
		aview.setTag(url);
		ImageContainer imageContainer = ImageLoader.getInstance().load(url,
				new RoundImageCallback(this, aview, defaultResId), true, true);

		requestQueue.add(imageContainer);
	}

	public void cancelRequests() {
		if (requestQueue != null) {
			requestQueue.cancelAll();
		}
	}

}
