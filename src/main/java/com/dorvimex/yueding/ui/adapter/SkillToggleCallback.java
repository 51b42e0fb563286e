/*
 * Handles the result of a skill status request. It hides the loading view of the page named by
 * loadingType, then shows a success toast, the server's message or a generic network hint. On
 * success it also sends message 1 to the adapter's handler, so MySkillHandlerCallback reloads both
 * lists, and closes the options dialog.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult.ResultHeaderBean;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class SkillToggleCallback extends DataLoader.SimpleListener<ResultHeaderBean> {
    
    final MySkillPagerAdapter parent;
    
    /**
     * TAB_ONLINE hides the online loading view; any other value, such as the TAB_OFFLINE used for
     * deletes, hides the offline one.
     */
    final int loadingType;
    
    SkillToggleCallback(MySkillPagerAdapter parent, int loadingType) {
        this.parent = parent;
        this.loadingType = loadingType;
    }
    
    @Override
    public void onError(VolleyError arg0, String arg1) {
        if (loadingType == MySkillPagerAdapter.TAB_ONLINE) {
            parent.onlineLoading.setVisibility(View.GONE);
        } else {
            parent.offlineLoading.setVisibility(View.GONE);
        }
        // A failed request leaves both lists unchanged; only the spinner is hidden and the hint
        // shown.
        AppUtils.showToast(parent.context, parent.context.getString(R.string.check_cur_net_tips), Toast.LENGTH_SHORT);
    }
    
    @Override
    public void onSuccess(ResultHeaderBean result, String arg1) {
        if (loadingType == MySkillPagerAdapter.TAB_ONLINE) {
            parent.onlineLoading.setVisibility(View.GONE);
        } else {
            parent.offlineLoading.setVisibility(View.GONE);
        }
        
        // Status 1 means success, and -2 shows the server's own error text. Any other status, or a
        // null result, shows the generic network hint and leaves the lists as they are.
        if (result != null && result.getResult().getStatus() == 1) {
            AppUtils.showToast(parent.context, parent.context.getString(R.string.my_skill_status_success),
                    Toast.LENGTH_SHORT);
            parent.handler.sendEmptyMessage(1);
            DialogHelper.dismissSafely(parent.context, parent.dialog);
        } else if (result != null && result.getResult().getStatus() == -2) {
            AppUtils.showToast(parent.context, result.getResult().getErrorMessage(), Toast.LENGTH_SHORT);
        } else {
            AppUtils.showToast(parent.context, parent.context.getString(R.string.check_cur_net_tips),
                    Toast.LENGTH_SHORT);
        }
    }
}
