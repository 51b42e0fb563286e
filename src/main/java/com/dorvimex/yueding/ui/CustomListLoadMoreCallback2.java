/*
 * Handles a load-more reply for the owner view's custom list. On status 1 it appends the returned
 * items to dynamicAdapter and removes the no-data header once items arrive. Status -2 goes to the
 * AppUtils error-code handler. Any other status, or a null response, shows the no_more_cnt toast.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.UserDetailResponse;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.utils.AppUtils;

class CustomListLoadMoreCallback2 extends SimpleListener<UserDetailResponse> {

	final UserHomeRefreshListener childHolder;

	CustomListLoadMoreCallback2(UserHomeRefreshListener mHolder) {
		childHolder = mHolder;
	}

	@Override
	public void onSuccess(UserDetailResponse response, String cancelKey) {

        if(response != null && (response.getResult().getStatus()== 1)){
            childHolder.owner.dynamicAdapter.appendItems(response.getCustomList());
            // The header is removed only when it exists and the page brought at least one item; an
            // empty or null page leaves it in place.
            if(childHolder.owner.noDataView != null){
                if(response.getCustomList() != null && response.getCustomList().size() > 0){
                    childHolder.owner.listView.removeHeaderView(childHolder.owner.noDataView);
                }
            }

        }else {
            if(response != null && (response.getResult().getStatus()==-2)){
                AppUtils.handleErrorCodeWithMessage(childHolder.owner.context,response.getResult().getErrorCode(), response.getResult());//处理错误码
            }else{
                AppUtils.showToast(childHolder.owner.context,childHolder.owner.context.getString(R.string.no_more_cnt), 0);
            }
        }
	}

	@Override
	public void onError(VolleyError error, String cancelKey) {

	}
	
}
