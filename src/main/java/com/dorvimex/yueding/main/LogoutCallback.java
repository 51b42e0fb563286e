/*
 * Listener for the logout request: both outcomes only write a log line under MainApp.TAG, and the
 * result header is not examined.
 */
package com.dorvimex.yueding.main;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.Logger;

class LogoutCallback
    extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean
> {

    final MainApp app;

    LogoutCallback(MainApp app) {
        this.app = app;
    }

    @Override
    public void onError(VolleyError error, String url) {
        Logger.e(MainApp.TAG, "退出登录请求失败!!");
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean result, String url) {
        Logger.debug(MainApp.TAG, "退出登录请求成功!");
    }
}
