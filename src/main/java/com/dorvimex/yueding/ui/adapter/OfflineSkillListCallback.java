/*
 * Handles the reply to the offline skill list request. It hides the page's loading view, then
 * shows either the returned skills or the no-data view. The first non-empty result creates
 * offlineAdapter and attaches it; later results swap the new list into it and notify it. An empty
 * or missing result shows a hint, plus a toast when the server reported a failure.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.VideoUseResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class OfflineSkillListCallback extends DataLoader.SimpleListener<VideoUseResponse> {
    
    final MySkillPagerAdapter parent;
    
    OfflineSkillListCallback(MySkillPagerAdapter parent) {
        this.parent = parent;
    }
    
    /**
     * On a network error only a toast is shown, and any list already displayed stays as it is.
     */
    @Override
    public void onError(VolleyError error, String requestTag) {
        parent.offlineLoading.setVisibility(View.GONE);
        AppUtils.showToast(parent.context, parent.context.getString(R.string.check_cur_net_tips), Toast.LENGTH_SHORT);
    }
    
    @Override
    public void onSuccess(VideoUseResponse response, String requestTag) {
        parent.offlineLoading.setVisibility(View.GONE);

        // A response counts as non-empty only if it has at least one entry; a zero-size list goes
        // to the no-data branch.
        if (response != null && response.getVideoUseInfos() != null && response.getVideoUseInfos().size() > 0) {
            parent.offlineNoData.setVisibility(View.GONE);
            parent.offlineSkills = response.getVideoUseInfos();
            // The third argument 3 is the same value the online callback passes.
            if (parent.offlineAdapter == null) {
                parent.offlineAdapter = new SkillAdapter(parent.context, parent.offlineSkills, 3);
                parent.offlineList.setAdapter(parent.offlineAdapter);
            } else {
                parent.offlineAdapter.setSkills(parent.offlineSkills);
                parent.offlineAdapter.notifyDataSetChanged();
            }
        } else {
            final String hint = parent.context.getString(R.string.my_skill_no_not_online_data);
            ((TextView) parent.offlineNoData.findViewById(R.id.default_no_data_text)).setText(hint);
            parent.offlineNoData.setVisibility(View.VISIBLE);

            // A null response gets a generic service toast, and a status other than 1 shows the
            // server's own message. Status 1 with no skills shows only the hint.
            if (response == null) {
                AppUtils.showToast(parent.context, parent.context.getString(R.string.exception_service_tips), Toast.LENGTH_SHORT);
            } else if (response.getResult().getStatus() != 1) {
                AppUtils.showToast(parent.context, response.getResult().getErrorMessage(), Toast.LENGTH_SHORT);
            }
        }
    }
}
