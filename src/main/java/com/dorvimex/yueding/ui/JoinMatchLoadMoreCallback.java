/*
 * Handles a load-more reply of join-match items for the child view that JoinMatchPullListener
 * drives. It hides loadingView first. On status 1 it appends the items to fanAdapter and removes
 * the no-data header if any items came back. Status -2 goes to the AppUtils error-code handler.
 * Other statuses, or a null response, show the no_more_cnt toast.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.JoinMatchResponse;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.utils.AppUtils;

class JoinMatchLoadMoreCallback extends SimpleListener<JoinMatchResponse> {

	final JoinMatchPullListener childHolder;

	JoinMatchLoadMoreCallback(JoinMatchPullListener mHolder) {
		childHolder = mHolder;
	}

	@Override
	public void onSuccess(JoinMatchResponse response, String cancelKey) {
        childHolder.childView.loadingView.setVisibility(View.GONE);
        if(response != null && (response.getResult().getStatus()== 1)){
            // The items go after the existing rows, whose count JoinMatchPullListener used as the
            // offset for this page.
            childHolder.childView.fanAdapter.appendItems(response.getJoinMatchBeanList());
            if(childHolder.childView.noDataView != null){
                if(response.getJoinMatchBeanList() != null && response.getJoinMatchBeanList().size() > 0){
                    childHolder.childView.listView.removeHeaderView(childHolder.childView.noDataView);
                }
            }

        }else {
            if(response != null && (response.getResult().getStatus()==-2)){
                AppUtils.handleErrorCodeWithMessage(childHolder.childView.context,response.getResult().getErrorCode(), response.getResult());//处理错误码
            }else{
                AppUtils.showToast(childHolder.childView.context, childHolder.childView.context.getString(R.string.no_more_cnt), 0);
            }
        }
	}

	@Override
	public void onError(VolleyError error, String cancelKey) {
		
	}
	
}
