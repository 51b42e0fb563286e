/*
 * Receives MessageCenter messages for one SkillAdapter. For what 100042, it reloads the adapter's
 * new-marker map using the same 3-or-4 choice the constructor makes. It does not notify the
 * adapter, so rows pick up the new map the next time getView runs.
 */
package com.dorvimex.yueding.ui.adapter;

import android.os.Handler;
import android.os.Message;

import com.dorvimex.yueding.model.OrderMsgManager;

class SkillHandlerCallback implements Handler.Callback {

    // ===========================================================
    // Constants
    // ===========================================================

    // ===========================================================
    // Fields
    // ===========================================================

    final SkillAdapter owner;

    // ===========================================================
    // Constructors
    // ===========================================================

    SkillHandlerCallback(SkillAdapter owner) {
        this.owner = owner;
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100042:
                if(owner.type==3){
                    // Assigning a fresh map instead of editing the old one means getView sees
                    // either the whole old map or the whole new one.
                    owner.skillStatusMap = OrderMsgManager.queryNewMsgTypes(3);
                }else {
                    owner.skillStatusMap = OrderMsgManager.queryNewMsgTypes(4);
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler still run its own handleMessage, as Handler.Callback
        // defines.
        return false;
    }

    // ===========================================================
    // Methods
    // ===========================================================

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

}
