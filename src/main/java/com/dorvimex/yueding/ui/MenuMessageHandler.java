/*
 * Routes MessageCenter messages to a LeftMenuView. Some codes redraw the user block from cached
 * data, 100043 forces a server reload, and others show or re-check the order, star-center and
 * activity red dots. Codes without a case are ignored.
 */
package com.dorvimex.yueding.ui;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.utils.AppUtils;

class MenuMessageHandler implements Handler.Callback{
    final LeftMenuView owner;

    MenuMessageHandler(LeftMenuView menuView){
        this.owner = menuView;
    }

    @Override
    public boolean handleMessage(Message message){
        switch(message.what){
            case 100002:
            case 100004:
                owner.refreshUserInfo();
                break;

            case 100007:
                AppUtils.setImageVisible(this.owner.orderRedDot, true);
                break;

            case 100008:
                // checkOrderRedDot runs first, and 100009 is posted onward only after it.
                owner.checkOrderRedDot();
                MessageCenter.getInstance().sendMessage(100009, 0, 0, null);
                break;

            case 100036:
                owner.setStarCenterRedDot(true);
                break;

            case 100040:
                owner.checkStarCenterRedDot();
                break;

            case 100043:
                owner.refreshUserInfoFromServer();
                break;

            case 100003:
                owner.refreshUserInfo();
                break;

            case 100005:
                owner.refreshUserInfo();
                break;

            case 100013:
                owner.refreshUserInfo();
                break;

            case 100:
            {
                if(message.obj == null){
                }
                break;
            }

            case 100045:{
                AppUtils.setImageVisible(owner.activityRedDot,true);
                break;
            }

            case 100047:{
                owner.checkActivityRedDot();
                break;
            }

        }
        // Returning false lets the Handler's own handleMessage run as well. The Handler built in
        // LeftMenuView does not override it, so that adds nothing.
        return false;
    }

}
