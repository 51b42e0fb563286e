/*
 * Handles the response to a load-more request of the square list, reaching the shared
 * SquareCompetitionView through the SquarePullListener that issued it. A good response swaps in a
 * fresh banner header when banners are present and appends competition entries to the existing
 * adapter.
 */
package com.dorvimex.yueding.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.BannerResponse;
import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.bean2.JumpAction;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.List;

class LoadMoreCallback extends DataLoader.SimpleListener<BannerResponse> {
	final SquarePullListener pullListener;

	LoadMoreCallback(SquarePullListener pullListener) {
		this.pullListener = pullListener;
	}

	@Override
	public void onError(VolleyError error, String cacheKey) {
		// Steps pageNumber back by 10, the page size the request was sent with.
		pullListener.view.pageNumber = pullListener.view.pageNumber - 10;
		AppUtils.showToast(pullListener.view.context, pullListener.view.context.getString(R.string.check_cur_net_tips), Toast.LENGTH_SHORT);
		if (pullListener.view.adapter != null) {
			pullListener.view.adapter.setLoadImages(true);
			pullListener.view.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSuccess(BannerResponse response, String cacheKey) {
		if (response != null && response.getResult().getStatus() == 1) {
			List<CompetitionStats> stats = response.getCompetitionInfos();
			List<JumpAction> jumpActions = response.getBannerList();
			if ((jumpActions != null) && jumpActions.size() > 0) {
				// Only one banner header is kept: any earlier one is removed before the new one is
				// added.
				if (pullListener.view.bannerView != null)
					pullListener.view.listView.removeHeaderView(pullListener.view.bannerView);
				pullListener.view.bannerView = new CoupleBannerView(pullListener.view.context, jumpActions);
				pullListener.view.listView.addHeaderView(pullListener.view.bannerView);
			}
			if (pullListener.view.adapter != null && stats != null && stats.size() > 0) {
				pullListener.view.adapter.addAndRefresh(stats);
			}
		}

		// Runs on every success path, including a bad status, so image loading is re-enabled after
		// fast scrolling may have switched it off.
		if (pullListener.view.adapter != null) {
			pullListener.view.adapter.setLoadImages(true);
			pullListener.view.adapter.notifyDataSetChanged();
		}
	}
}
