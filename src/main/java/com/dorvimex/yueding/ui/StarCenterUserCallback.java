/*
 * Fills StarCenterView's name, income, avatar and undone-order badge from a fetched TaskResponse.
 * When the response has no user info, it falls back to the cached copy under the same cache key.
 * The loading view is hidden on success and on error.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;

class StarCenterUserCallback extends DataLoader.SimpleListener<TaskResponse> {
	final StarCenterView view;

	StarCenterUserCallback(StarCenterView view) {
		this.view = view;
	}

	@Override
	public void onSuccess(TaskResponse response, String cacheKey) {
		view.loadingView.setVisibility(View.GONE);
		if (response != null) {

			if (response.getUserInfo() == null) {
				// Reads the stored response for cacheKey; if that also lacks user info, the view
				// keeps its current contents.
				TaskResponse localResponse = (TaskResponse) ApiManager.getInstance().loadObject(cacheKey, TaskResponse.class);
				if (localResponse != null && localResponse.getUserInfo() != null) {
					view.nameText.setText(localResponse.getUserInfo().getName());

					// replaceAll swaps every "count" in the income template for the income divided
					// by 100. The shown text is the raw income, then the mine_income string, then
					// that template.
					String formatPrice = view.context.getString(R.string.mine_star_center_income).replaceAll("count", ""
							+ localResponse.getUserInfo().getIncome() / 100);
					view.incomeText.setText(localResponse.getUserInfo().getIncome() + view.context.getString(R.string.mine_income) + formatPrice);
					view.loadImage(view.picImage, localResponse.getUserInfo().getAvatarUrl(), R.drawable.default_photo, false);
					view.updateUnDoOrderBadge(localResponse.getUserInfo());
				}
			} else {
				view.nameText.setText(response.getUserInfo().getName());

				String formatPrice = view.context.getString(R.string.mine_star_center_income).replaceAll("count", "" + response.getUserInfo().getIncome() / 100);
				view.incomeText.setText(response.getUserInfo().getIncome() + view.context.getString(R.string.mine_income) + formatPrice);

				view.loadImage(view.picImage, response.getUserInfo().getAvatarUrl(), R.drawable.default_photo, false);
				view.updateUnDoOrderBadge(response.getUserInfo());
			}

		}
	}

	@Override
	public void onError(VolleyError error, String cacheKey) {
		view.loadingView.setVisibility(View.GONE);
	}
}
