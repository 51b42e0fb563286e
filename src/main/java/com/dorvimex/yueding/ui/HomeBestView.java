/*
 * Shows a pull-to-refresh list of videos laid out two per row, with an optional banner header. The
 * constructor inflates the layout, wires the refresh listener and requests data from ApiManager
 * through a HomeBestLoadCallback that holds this view. buildItems takes a response and a cache
 * key: it adds the banner header once, then buildVideoItems turns the video list, or a cached copy
 * when the response has none, into row pages and sets hasMore. refresh only stops the refresh and
 * load-more indicators. reset releases the adapter and banner and clears hasBanner, so the next
 * buildItems with banners adds a new header.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.HomeResponse;
import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.bean2.JumpAction;
import com.dorvimex.yueding.model2.CommentPage;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.ui.adapter.HomeBestAdapter;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.view.pulllistview.PullListView;

import java.util.ArrayList;
import java.util.List;

public class HomeBestView extends RelativeLayout {

	private BannerView bannerView;

	/**
	 * Adapter that reset releases and clears; it is not assigned in the code shown here.
	 */
	HomeBestAdapter pendingTask;

	/**
	 * Keeps buildItems from adding a second banner header on later loads; only reset sets it back
	 * to false.
	 */
	private boolean hasBanner = false;

	/**
	 * Written by every buildVideoItems call from the size of the video list it used.
	 */
	boolean hasMore = false;

	int page = 0;

	PullListView.OnRefreshListener scrollListener = new HomeBestPullListener(
			this);
	/**
	 * Videos per row in groupVideos; the switch relies on it being 2, so its cases are 0 and 1.
	 */
	private static final int ROW_SIZE = 2;

	View loadingView;
	View noDataView;
	PullListView listView;

	Handler handler;

	Context context;

	private LayoutInflater inflater;

	private View rootView;

	public HomeBestView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		initHandler();
		// initViews starts the first load, so handler must already exist when it runs.
		initViews();
	}

	private void initHandler() {
		handler = new Handler(new HomeMessageHandler(this));

	}

	private void initViews() {
		rootView = inflater
				.inflate(R.layout.default_pulllistview, this, true);
		loadingView = rootView.findViewById(R.id.default_pulllistview_loading);
		noDataView = rootView.findViewById(R.id.default_pulllistview_nodata);
		listView = (PullListView) rootView
				.findViewById(R.id.default_pulllistview);
		loadData();
	}

	private View loadData() {
		listView.setOnRefreshListener(scrollListener);
		listView.setLoadMoreEnabled(true);
		// The last argument, 24, is the same page size that buildVideoItems tests against when it
		// sets hasMore.
		ApiManager.getInstance().loadByCategory(
				new HomeBestLoadCallback(this), 1, 0L, 24);
		return rootView;
	}

	final List<CommentPage> buildItems(HomeResponse data, String cacheKey) {
		List<CommentPage> pages = new ArrayList<CommentPage>();

		List<JumpAction> mBannerList = null;
		// A null response and a response with no banner list both give null, so the banner branch
		// runs only for a non-empty list.
		mBannerList = (null == data || data.getBannerList() == null) ? null
				: data.getBannerList();
		if (mBannerList != null && mBannerList.size() > 0) {
			listView.setPullRefreshEnabled(true);
			// The pull-to-refresh flag is set whenever banners arrive, but the header is created
			// only while hasBanner is false.
			if (!hasBanner) {
				bannerView = new BannerView(context, null, mBannerList);
				bannerView.setDividerMargins(ScreenUtils.dpToPx(4.0F),
						ScreenUtils.dpToPx(8.0F), ScreenUtils.dpToPx(4.0F), ScreenUtils.dpToPx(2.0F));
				listView.addHeaderView(bannerView);
				hasBanner = true;
			}
		}
		pages.addAll(buildVideoItems(data, cacheKey));
		return pages;
	}

	final List<CommentPage> buildVideoItems(HomeResponse data, String cacheKey) {
		List<CommentPage> comments = new ArrayList<CommentPage>();
		List<DetailBundle> info = null;
		// When the response or its video list is null, the rows come from the response cached
		// under cacheKey; if that cache is also missing, info stays null and no rows are built.
		if (null == data || data.getVideoList() == null) {
			HomeResponse cache = (HomeResponse) ApiManager.getInstance().loadObject(cacheKey,
					HomeResponse.class);
			info = cache != null ? cache.getVideoList() : null;
		} else {
			info = data.getVideoList();
		}
		if (info != null && info.size() > 0) {
			List<List<DetailBundle>> groups = groupVideos(info);
			int rows = groups.size();
			for (int i = 0; i < rows; i++) {
				CommentPage comment = new CommentPage();
				// Every row page is created with page 0, whatever load produced it.
				comment.setPage(0);
				comment.setComments(groups.get(i));
				comments.add(comment);
			}
		}
		// a full page of 24 videos means more may follow
		if (info != null && info.size() % 24 == 0) {
			// Traced: 24 or 48 videos give true and 30 give false (30 % 24 = 6). An empty list
			// also gives true because 0 % 24 == 0, and a null list gives false.
			hasMore = true;
		} else {
			hasMore = false;
		}
		return comments;
	}

	// pairs the videos into rows of two
	private List<List<DetailBundle>> groupVideos(List<DetailBundle> videos) {
		// With an odd count the last video gets a row of its own, so 5 videos give 3 rows.
		List<List<DetailBundle>> groups = new ArrayList<List<DetailBundle>>();
		if (videos != null && videos.size() > 0) {
			int size = videos.size();
			List<DetailBundle> vids = null;
			for (int i = 0; i < size; i++) {
				// Even indices start a new row. Odd indices complete the row and append it, so 4
				// videos give rows [0,1] and [2,3].
				switch (i % ROW_SIZE) {
				case 0:
					vids = new ArrayList<DetailBundle>();
					vids.add(videos.get(i));
					break;
				case ROW_SIZE - 1:
					vids.add(videos.get(i));
					groups.add(vids);
					break;
				}
			}
			// After the loop the unpaired last row has been built but not yet appended; this
			// appends it.
			if (size % ROW_SIZE != 0) {
				groups.add(vids);
			}
		}
		return groups;
	}

	/**
	 * Only ends both loading indicators; it neither reloads data nor touches the adapter.
	 */
	final void refresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * Clearing hasBanner first means the next buildItems with banners builds a fresh BannerView,
	 * because bannerView is released and nulled below.
	 */
	public void reset() {
		hasBanner = false;
		if (pendingTask != null) {
			pendingTask.release();
			pendingTask = null;
		}
		if (bannerView != null) {
			bannerView.release();
			bannerView = null;
		}
	}
}
