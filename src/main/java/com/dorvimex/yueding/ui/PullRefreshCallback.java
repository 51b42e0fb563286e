/*
 * Handles the response to a pull-to-refresh request of the square list, reaching the shared
 * SquareCompetitionView through the SquarePullListener that issued it. A good response replaces
 * the banner header if banners came back and replaces the list contents, creating and attaching
 * the adapter on first use. Errors and bad statuses only show a network tip.
 */
package com.dorvimex.yueding.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.BannerResponse;
import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.bean2.JumpAction;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.CompetitionListAdapter3;
import com.dorvimex.yueding.utils.AppUtils;

import java.util.List;

class PullRefreshCallback extends DataLoader.SimpleListener<BannerResponse> {
	final SquarePullListener pullListener;

	PullRefreshCallback(SquarePullListener pullListener) {
		this.pullListener = pullListener;
	}

	@Override
	public void onError(VolleyError error, String cacheKey) {
		// Unlike load-more, an error here leaves pageNumber at the 0 that onRefresh set.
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
				if (pullListener.view.bannerView != null)
					pullListener.view.listView.removeHeaderView(pullListener.view.bannerView);
				pullListener.view.bannerView = new CoupleBannerView(pullListener.view.context, jumpActions);
				pullListener.view.listView.addHeaderView(pullListener.view.bannerView);
			}
			// The adapter is built here when none exists yet; otherwise replaceItems gets stats as
			// is, with no null or size check.
			if (pullListener.view.adapter == null) {
				pullListener.view.adapter = new CompetitionListAdapter3(pullListener.view.context, stats);
				pullListener.view.listView.setAdapter(pullListener.view.adapter);
			} else {
				pullListener.view.adapter.replaceItems(stats);
			}
		} else {
			AppUtils.showToast(pullListener.view.context, pullListener.view.context.getString(R.string.check_cur_net_tips), Toast.LENGTH_SHORT);
		}
		// Always re-enables image loading and redraws, on success and on a bad status alike.
		if (pullListener.view.adapter != null) {
			pullListener.view.adapter.setLoadImages(true);
			pullListener.view.adapter.notifyDataSetChanged();
		}
	}
}
