/*
 * Message callback that reloads the book form's stored wallet from the main model when message
 * 100003 or 100005 arrives; any other message is ignored.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.main.MainApp;

class UserInfoHandler implements Handler.Callback
{

    final BookFormView formView;

    UserInfoHandler(BookFormView bookformview)
    {
        formView = bookformview;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        switch(message.what)
        {
        case 100003:
            if(MainApp.getInstance().getMainModel() != null)
                formView.user = MainApp.getInstance().getMainModel().getWallet();
            break;

        case 100005:
            if(MainApp.getInstance().getMainModel() != null)
                formView.user = MainApp.getInstance().getMainModel().getWallet();
            break;

        default:
            break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
