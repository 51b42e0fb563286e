/*
 * Handles a refresh reply of hold-match items for the child view that ChildListPullListener
 * drives. It hides loadingView first. On status 1 it replaces followAdapter's items and removes
 * the no-data header if any items came back. Status -2 goes to the AppUtils error-code handler.
 * Other statuses, or a null response, show the check_cur_net_tips toast.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.HoldMatchResponse;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.utils.AppUtils;

class HoldMatchRefreshCallback extends SimpleListener<HoldMatchResponse> {

	final ChildListPullListener childHolder;

	HoldMatchRefreshCallback(ChildListPullListener mHolder) {
		childHolder = mHolder;
	}

	@Override
	public void onSuccess(HoldMatchResponse response, String cancelKey) {
        childHolder.childView.loadingView.setVisibility(View.GONE);
        if(response != null && (response.getResult().getStatus()== 1)){
            // Replaces the whole list, which matches the offset-0 request that
            // ChildListPullListener.onRefresh sends.
            childHolder.childView.followAdapter.replaceItems(response.getHoldMatchBeanList());
            if(childHolder.childView.noDataView != null){
                if(response.getHoldMatchBeanList() != null && response.getHoldMatchBeanList().size() > 0){
                    childHolder.childView.listView.removeHeaderView(childHolder.childView.noDataView);
                }
            }
        } else {
            if(response != null && (response.getResult().getStatus()==-2)){
                AppUtils.handleErrorCodeWithMessage(childHolder.childView.context,response.getResult().getErrorCode(), response.getResult());//处理错误码
            }else{
                AppUtils.showToast(childHolder.childView.context, childHolder.childView.context.getString(R.string.check_cur_net_tips), 0);
            }
        }
	}

	@Override
	public void onError(VolleyError error, String cancelKey) {
		
	}
	
}
