/*
 * Handles a refresh reply for the owner view's custom list. On status 1 it replaces all items in
 * dynamicAdapter. Status -2 routes the error code to AppUtils. Any other status, or a null
 * response, shows the check_cur_net_tips toast.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.UserDetailResponse;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.utils.AppUtils;

class CustomListRefreshCallback2 extends SimpleListener<UserDetailResponse> {

	final UserHomeRefreshListener childHolder;

	CustomListRefreshCallback2(UserHomeRefreshListener mHolder) {
		childHolder = mHolder;
	}

	@Override
	public void onSuccess(UserDetailResponse response, String cancelKey) {

        if(response != null && (response.getResult().getStatus()== 1)){
            // Replaces the list instead of appending to it, so rows from earlier pages are
            // dropped.
            childHolder.owner.dynamicAdapter.replaceItems(response.getCustomList());
            // A null or empty list keeps the no-data header showing.
            if(response.getCustomList() != null && response.getCustomList().size() > 0){
                if(childHolder.owner.noDataView != null){
                    childHolder.owner.listView.removeHeaderView(childHolder.owner.noDataView);
                }
            }
        }else {
            if(response != null && (response.getResult().getStatus()==-2)){
                AppUtils.handleErrorCodeWithMessage(childHolder.owner.context,response.getResult().getErrorCode(), response.getResult());//处理错误码
            }else{
                AppUtils.showToast(childHolder.owner.context,childHolder.owner.context.getString(R.string.check_cur_net_tips), 0);
            }
        }
	}

	@Override
	public void onError(VolleyError error, String cancelKey) {
		
	}
	
}
