/*
 * Handles the reply to a complaint request from MineSearchListener. It shows a toast on
 * owner.activity for each outcome and tells the activity when the complaint succeeded.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ResultResponse2;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * 举报请求返回监听
 *
 */
class ComplaintListener extends DataLoader.SimpleListener<ResultResponse2> {

    /**
     * Gives access to owner.activity for toasts, strings and the success callback.
     */
    final MineSearchListener owner ;

    ComplaintListener(MineSearchListener owner ) {this.owner = owner ;}

    @Override
    public void onError(VolleyError volleyError, String s) {
        AppUtils.showToast(owner.activity,  owner.activity.getString(R.string.check_cur_net_tips), 0);
    }

    @Override
    public void onSuccess(ResultResponse2 response, String s) {


        // Status 1 is success and calls onComplaintSuccess. Status -2 shows the server's own error
        // message. A null response, a null result or any other status gets the same network-check
        // tip that onError shows.
        if (response != null && response.getResult() != null && response.getResult().getStatus() == 1) {
            AppUtils.showToast(owner.activity,  owner.activity.getString(R.string.video_live_dialog_complaint_success), 0);
            owner.activity.onComplaintSuccess() ;
        } else if (response != null && response.getResult() != null && response.getResult().getStatus() == -2) {
            AppUtils.showToast(owner.activity,  response.getResult().getErrorMessage(), 0);
        } else {
            AppUtils.showToast(owner.activity,  owner.activity.getString(R.string.check_cur_net_tips), 0);
        }
    }
}
