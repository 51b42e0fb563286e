/*
 * Loads the app config into the main model: a non-null response is stored directly, while a null
 * response or a request error falls back to the copy that ApiManager.loadObject returns for the
 * same url.
 */
package com.dorvimex.yueding.main;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;

class UserInfoCallback
    extends DataLoader.SimpleListener<ConfigResponse
> {

    final MainActivity activity;

    UserInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ConfigResponse resp, String url) {
        // 加载缓存
        if (null == resp) {
            ApiManager apiMgr = ApiManager.getInstance();
            // The cached copy is looked up by the request url, and whatever it returns, null
            // included, replaces the model's config.
            ConfigResponse userInfo = (ConfigResponse) apiMgr.loadObject(url, ConfigResponse.class);
            MainApp.getInstance().getMainModel().setUserInfo(userInfo);
        }
        if (null != resp) {
            MainApp.getInstance().getMainModel().setUserInfo(resp);
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        ApiManager apiMgr = ApiManager.getInstance();
        ConfigResponse userInfo = (ConfigResponse) apiMgr.loadObject(url, ConfigResponse.class);
        MainApp.getInstance().getMainModel().setUserInfo(userInfo);
    }
}
