/*
 * Fills the guide's actor grid from a user-list request. The list is stored on the owner, and up
 * to nine image views, looked up through the owner's actorImageIds, each get an avatar, a square
 * size and a click listener holding their index. Network errors and empty or rejected answers show
 * different toasts.
 */
package com.dorvimex.yueding.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.UserInfosResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;

class GuideUserListCallback extends DataLoader.SimpleListener<UserInfosResponse> {
	final GuideViewShiping owner;

	GuideUserListCallback(GuideViewShiping guideViewShiping) {
		this.owner = guideViewShiping;
	}

	@Override
	public void onError(VolleyError error, String tag) {
		AppUtils.showToast(owner.context, owner.context.getString(R.string.guide_video_cur_net_tips),0);
	}

	@Override
	public void onSuccess(UserInfosResponse response, String tag) {
		if (response != null && response.getUserInfos() != null
				&& response.getUserInfos().size() > 0) {
			owner.actorList = response.getUserInfos();
			int actorListSize = owner.actorList.size();
			// at most nine avatars are shown
			int displayCount = actorListSize > 9 ? 9
					: actorListSize;
			for (int index = 0; index < displayCount; ++index) {
				ImageView actorImageView = (ImageView) owner.findViewById(owner.actorImageIds[index]);
				owner.loadImage(actorImageView, ((UserProfile) owner.actorList
						.get(index)).getAvatarUrl());
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) actorImageView
						.getLayoutParams();
				// Each side is one third of the screen width minus 76 dp; for example, a 1080 px
				// screen at density 3, where 76 dp is 228 px, gives (1080 - 228) / 3 = 284 px.
				int computedLength = (ScreenUtils.getScreenWidth(owner.context) - ScreenUtils
						.dpToPx(76.0F)) / 3;
				layoutParams.width = computedLength;
				layoutParams.height = computedLength;
				actorImageView.setLayoutParams(layoutParams);
				actorImageView.setOnClickListener(new GuideAvatarClickListener(
						this, index));
			}
		} else if(response == null || (response != null && response.getResultHeaderBean() != null 
				&& response.getResultHeaderBean().getStatus() == -2) ||
				(response != null && response.getUserInfos() != null && response.getUserInfos().size() <= 0)){
			AppUtils.showToast(owner.context, owner.context.getString(R.string.guide_video_cur_servers_tips),0);
		}
	}
}
