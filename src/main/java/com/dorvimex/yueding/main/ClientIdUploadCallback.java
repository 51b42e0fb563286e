/*
 * First step of uploading a push client id: it receives the user record from ApiManager.loadAll,
 * sets the new id on it and sends it back through loadUserInfo, handing the result to
 * ClientIdSaveCallback.
 */
package com.dorvimex.yueding.main;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.Logger;

class ClientIdUploadCallback extends DataLoader.SimpleListener<TaskResponse
> {

    final MainHandlerCallback handler;

    final String clientId;

    ClientIdUploadCallback(MainHandlerCallback handler, String clientId) {
        this.handler = handler;
        this.clientId = clientId;
    }

    @Override
    public void onError(VolleyError error, String url) {
        Logger.debug(MainActivity.TAG, "onErrorResponse error:" + error.getMessage());
    }

    @Override
    public void onSuccess(TaskResponse resp, String url) {
        Logger.debug(MainActivity.TAG, "result: " + resp.getResultHeader().getStatus());
        // Only status 1 continues the chain; any other status stops here after the log line above,
        // and getUserInfo is expected to be non-null in that case.
        if (resp.getResultHeader().getStatus() == 1) {
            UserProfile user = resp.getUserInfo();
            user.setClientId(clientId);
            ApiManager.getInstance().loadUserInfo(new ClientIdSaveCallback(this), user);
        }
    }
}
