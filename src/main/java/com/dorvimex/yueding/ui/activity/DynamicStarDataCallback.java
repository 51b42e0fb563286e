/*
 * Handles the result of one page request for the dynamic star list and hides the loading view in
 * every case. The pull listener moves the activity's pageOffset in steps of 10 before it requests.
 * Offset 0 makes the results replace the adapter data, and a larger offset makes them extend it.
 * The offset moves back by 10 when a later page fails or comes back empty.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.HelpResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class DynamicStarDataCallback extends DataLoader.SimpleListener<HelpResponse> {
    
    /**
     * activity
     */
    final DynamicStarActivity activity;
    
    /**
     * @param activity activity
     */
    DynamicStarDataCallback(final DynamicStarActivity activity) {
    
        //获取activity
        this.activity = activity;
    }
    
    @Override
    public void onError(final VolleyError error, final String url) {
    
        //隐藏loading
        activity.loadingView.setVisibility(View.GONE);
        
        //提示网络错误信息
        AppUtils.showToast(activity,
            activity.getString(R.string.check_cur_net_tips), Toast.LENGTH_SHORT);
        
        //分页相关
        if (activity.pageOffset > 0) {
            // Undoes the load-more step so the next pull asks for the same page again, e.g. offset
            // 20 goes back to 10; an offset of 0 is left alone.
            activity.pageOffset -= 10;
        }
    }
    
    @Override
    public void onSuccess(final HelpResponse response, final String url) {
    
        //隐藏loading
        activity.loadingView.setVisibility(View.GONE);
        // An empty or missing activity list counts as no data, even when a banner list came back.
        if (null != response && null != response.getActiveInfos()
            && response.getActiveInfos().size() > 0) {
        
            //从0开始要替换掉adapter中已有的数据
            if (activity.pageOffset == 0) {
                activity.adapter.setVideos(response.getBannerList());
                activity.adapter.setOrders(response.getActiveInfos());
            } else {
                //分页加载加到adapter数据源中
                activity.adapter.addVideos(response.getBannerList());
                activity.adapter.addOrders(response.getActiveInfos());
            }
            
            //标题
            activity.title = response.getHelpComment();
        } else if (activity.pageOffset > 0) {
            // Only later pages step back and show a toast; an empty first page leaves the current
            // adapter data in place and shows no toast.
            activity.pageOffset -= 10;
            
            AppUtils.showToast(activity,
                activity.getString(R.string.pull_listview_no_more_data),
                Toast.LENGTH_SHORT);
        }
    }
}
