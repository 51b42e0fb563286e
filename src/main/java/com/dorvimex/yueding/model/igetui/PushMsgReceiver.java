/*
 * Receives the push SDK's broadcasts and forwards them to the MsgDispatcher singleton. Payload
 * bytes become a string passed to handlePushMessage, a client id goes to setClientId, and another
 * known action only has its fields logged.
 */
package com.dorvimex.yueding.model.igetui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.dorvimex.yueding.utils.Logger;

public class PushMsgReceiver extends BroadcastReceiver {
    public static final String TAG = PushMsgReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The action code comes as an int extra, and unrecognised codes are only logged.
            switch (bundle.getInt("action")) {
                case 10001:
                    bundle.getString("appid");
                    byte[] payload = bundle.getByteArray("payload");
                    String taskid = bundle.getString("taskid");
                    String messageid = bundle.getString("messageid");
                    // Feedback goes to PushManager with the task and message ids before the
                    // payload is examined, so it is sent even when the payload is null.
                    PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                    if (payload != null) {
                        // The bytes are decoded with the platform default charset.
                        String data = new String(payload);
                        Logger.e(TAG, "Got msg content:" + data);
                        MsgDispatcher.getInstance().handlePushMessage(context, data);
                    }
                    break;
                case 10002:
                    String clientid = bundle.getString("clientid");
                    Logger.e(TAG, "client id:" + clientid);
                    // setClientId caches the id and also forwards it to any registered
                    // TYPE_CLIENT_ID handler.
                    MsgDispatcher.getInstance().setClientId(clientid);
                    break;
                case 10006:
                    String appid = bundle.getString("appid");
                    String taskId = bundle.getString("taskid");
                    String actionId = bundle.getString("actionid");
                    String result1 = bundle.getString("result");
                    // These fields are read only to be logged; nothing is forwarded for this
                    // action.
                    long timestamp = bundle.getLong("timestamp");
                    Logger.debug(TAG, "appid = " + appid);
                    Logger.debug(TAG, "taskid = " + taskId);
                    Logger.debug(TAG, "actionid = " + actionId);
                    Logger.debug(TAG, "result = " + result1);
                    Logger.debug(TAG, "timestamp = " + timestamp);
                    break;
                default:
                    Logger.e(TAG, "未知消息:!!!");
                    break;
            }
        }
    }
}
