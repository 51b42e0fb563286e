/*
 * Handles the first load of the square's competition list. It hides the loading view, then either
 * installs banners and a new adapter or shows an empty list with a no-network tip as a list
 * header.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.BannerResponse;
import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.bean2.JumpAction;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.ui.adapter.CompetitionListAdapter3;

import java.util.List;

class SquareInfoCallback extends DataLoader.SimpleListener<BannerResponse> {
	final SquareCompetitionView view;

	SquareInfoCallback(SquareCompetitionView view) {
		this.view = view;
	}

	@Override
	public void onError(VolleyError error, String cacheKey) {
		// The error and bad-status paths are the same: an adapter with null data is still set so
		// the list has one, and the tip view is added as a header with a top margin of 120.
		view.loadingView.setVisibility(View.GONE);
		view.adapter = new CompetitionListAdapter3(view.context, null);
		view.listView.setAdapter(view.adapter);
		view.noDataView.setTips(view.context.getString(R.string.default_net_uncontect_tips));
		view.noDataView.setTopMargin(120);
		view.listView.addHeaderView(view.noDataView);
	}

	@Override
	public void onSuccess(BannerResponse response, String cacheKey) {
		view.loadingView.setVisibility(View.GONE);

		// Only status 1 counts as success; any other status falls to the no-data branch.
		if (response != null && response.getResult().getStatus() == 1) {
			List<CompetitionStats> stats = response.getCompetitionInfos();
			List<JumpAction> jumpActions = response.getBannerList();
			if ((jumpActions != null) && jumpActions.size() > 0) {
				if (view.bannerView != null)
					view.listView.removeHeaderView(view.bannerView);
				view.bannerView = new CoupleBannerView(view.context, jumpActions);
				view.listView.addHeaderView(view.bannerView);
			}
			// A new adapter replaces any earlier one rather than updating it.
			view.adapter = new CompetitionListAdapter3(view.context, stats);
			view.listView.setAdapter(view.adapter);
		} else {
			// 加载广场信息失败
			view.adapter = new CompetitionListAdapter3(view.context, null);
			view.listView.setAdapter(view.adapter);
			view.noDataView.setTips(view.context.getString(R.string.default_net_uncontect_tips));
			view.noDataView.setTopMargin(120);
			view.listView.addHeaderView(view.noDataView);
		}
	}
}
