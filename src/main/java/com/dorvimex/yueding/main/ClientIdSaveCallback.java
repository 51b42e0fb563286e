/*
 * Final step of the push client id upload chain: once the profile update started by
 * ClientIdUploadCallback succeeds, it stores the id locally; on failure it only logs.
 */
package com.dorvimex.yueding.main;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.Logger;
import com.dorvimex.yueding.utils.PreferenceUtil;

class ClientIdSaveCallback extends DataLoader.SimpleListener<TaskResponse> {

    final ClientIdUploadCallback parent;

    ClientIdSaveCallback(ClientIdUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onError(VolleyError err, String url) {
        Logger.debug(MainActivity.TAG, "更新个人信息失败:" + err.toString());
    }

    @Override
    public void onSuccess(TaskResponse obj, String url) {
        Logger.debug(MainActivity.TAG, "成功上传个推 Client Id: " + parent.clientId);
        // Uses the activity reached through the parent chain as the context and stores under the
        // same KEY_CLIENT_ID key that case 104 compares against.
        PreferenceUtil.saveString(parent.handler.activity, "KEY_CLIENT_ID", parent.clientId);
    }
}
