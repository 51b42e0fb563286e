/*
 * Turns handler messages into a reload of both skill lists, online first and then offline; codes
 * other than the two handled ones are ignored.
 */
package com.dorvimex.yueding.ui.adapter;

import android.os.Handler;
import android.os.Message;

class MySkillHandlerCallback implements Handler.Callback {
    
    final MySkillPagerAdapter adapter;
    
    MySkillHandlerCallback(MySkillPagerAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        // What 1 is sent by SkillToggleCallback after a successful status change, and what 100042
        // gets the same reload.
        switch (msg.what) {
        case 1:
            adapter.loadOnlineSkills();
            adapter.loadOfflineSkills();

            break;
        case 100042:
            adapter.loadOnlineSkills();
            adapter.loadOfflineSkills();
            break;
        default:
            break;
        }
        // Returning false lets the Handler's own handleMessage run too; for the plain Handler
        // built in the adapter, that method does nothing.
        return false;
    }
}
