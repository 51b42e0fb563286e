/*
 * Turns MessageCenter messages into the closing of a LoginActivity: the flow-end and failure codes
 * finish it at once, the failure case first logging a "login_fail" analytics event, and the
 * success code shows a toast before finishing, guarded by the activity's loginSucceeded flag. Any
 * other code is left unhandled.
 */
package com.dorvimex.yueding.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;

class LoginActivityHandler implements Handler.Callback
{
    /**
     * Holds the activity for as long as this callback's Handler stays registered, which ends in
     * the activity's finish() or onDestroy().
     */
    final LoginActivity activity;

    LoginActivityHandler(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // 登录流程结束
            case 100001:
                // LoginActivity's finish() removes this handler from MessageCenter, so no new
                // messages are routed to it afterwards.
                activity.finish();
                break;

            // 登录失败
            case 100002:
                MobclickAgent.onEvent(MainApp.getInstance().getApplicationContext(), "login_fail");
                activity.finish();
                break;

            // 登录成功
            case 100003:
                if (!activity.loginSucceeded)    // 只响应一次
                {
                    activity.loginSucceeded = true;
                    // 显示登录成功的Toast并结束Activity
                    AppUtils.showToast(activity, activity.getString(R.string.login_success),
                            Toast.LENGTH_SHORT);
                    activity.finish();
                }
                break;

            default:
                // Unknown codes return false, as every handled case does too; when a callback
                // returns false the Handler then calls its own handleMessage, which does nothing
                // for a plain Handler.
                return false;
        }
        return false;
    }
}
