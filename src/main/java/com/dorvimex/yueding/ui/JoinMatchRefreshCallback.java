/*
 * Handles a refresh reply of join-match items for the child view that JoinMatchPullListener
 * drives. On status 1 it replaces fanAdapter's items. Status -2 routes the error code to the
 * AppUtils handler. Any other status, or a null response, shows the check_cur_net_tips toast.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.JoinMatchResponse;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.utils.AppUtils;

class JoinMatchRefreshCallback extends SimpleListener<JoinMatchResponse> {

	final JoinMatchPullListener childHolder;

	JoinMatchRefreshCallback(JoinMatchPullListener mHolder) {
		childHolder = mHolder;
	}

	@Override
	public void onSuccess(JoinMatchResponse response, String cancelKey) {
        if(response != null && (response.getResult().getStatus()== 1)){
            // Replaces every row, which matches the offset-0 request that
            // JoinMatchPullListener.onRefresh sends.
            childHolder.childView.fanAdapter.replaceItems(response.getJoinMatchBeanList());
            // The no-data header is removed only when it exists and at least one item came back;
            // an empty or null list keeps it showing.
            if(childHolder.childView.noDataView != null){
                if(response.getJoinMatchBeanList() != null && response.getJoinMatchBeanList().size() > 0){
                    childHolder.childView.listView.removeHeaderView(childHolder.childView.noDataView);
                }
            }

        }else {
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
